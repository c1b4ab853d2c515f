/*
 * Dialog button listener that does nothing; the dialog's own button handling still closes the
 * dialog.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class CoursePoolNoOpClickListener implements DialogInterface.OnClickListener {
    final CoursePoolActivity activity;

    CoursePoolNoOpClickListener(CoursePoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
