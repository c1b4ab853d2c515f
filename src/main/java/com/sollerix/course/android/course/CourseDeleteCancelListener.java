/*
 * Cancel button of the delete confirmation: it only dismisses the dialog stored on the course list
 * activity, reached through the menu and long-click listeners.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class CourseDeleteCancelListener implements DialogInterface.OnClickListener {
    final CourseItemMenuClickListener parent;

    CourseDeleteCancelListener(CourseItemMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.parent.activity.deleteDialog.dismiss();
    }
}
