/*
 * Dialog button handler that dismisses the activity's exitDialog field, not the dialog passed in,
 * so it acts on whatever that field holds when clicked.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class DismissDialogListener implements
        DialogInterface.OnClickListener {

    final CourseViewActivity activity;

    DismissDialogListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.exitDialog.dismiss();
    }
}
