/*
 * Dialog button handler that only dismisses the dialog whose button was pressed, whichever button
 * that is, and changes nothing else.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final CourseAddPresenter owner;

    DismissDialogClickListener(CourseAddPresenter presenter){
        owner = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
