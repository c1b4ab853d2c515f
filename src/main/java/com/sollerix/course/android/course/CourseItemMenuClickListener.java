/*
 * Handles the long-press menu, whose item index picks the action: 0 opens the course, 1 asks for
 * delete confirmation, 2 closes the menu, and any other index does nothing.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sollerix.course.android.R;

final class CourseItemMenuClickListener implements DialogInterface.OnClickListener {
    final CourseListItemLongClickListener parent;

    CourseItemMenuClickListener(CourseListItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The header count is added back because the item click listener subtracts it;
                // with one header and pendingIndex 2 the simulated click lands at position 3.
                this.parent.activity.courseListView.performItemClick(
                        this.parent.activity.pressedView, this.parent.activity.pendingIndex + this.parent.activity.courseListView.getHeaderViewsCount(), this.parent.activity.pendingId);
                return;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity);
                builder.setMessage(this.parent.activity.getText(R.string.course_delete_confirm)).setCancelable(false)
                        .setPositiveButton(this.parent.activity.getText(R.string.alert_dialog_ok), new CourseDeleteConfirmListener(this)).setNegativeButton(this.parent.activity.getText(R.string.alert_dialog_cancel), new CourseDeleteCancelListener(this));
                // The dialog is kept on the activity so CourseDeleteCancelListener can dismiss it
                // later.
                this.parent.activity.deleteDialog = builder.create();
                this.parent.activity.deleteDialog.show();
                return;
            case 2:
                this.parent.activity.menuDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
