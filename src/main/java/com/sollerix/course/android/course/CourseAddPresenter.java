package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.view.View;

import com.sollerix.course.android.R;

/**
 * Asks whether to take the course out of this slot; yes removes the slot's rule.
 */
final class CourseAddPresenter implements View.OnClickListener {
    final CourseAddListUpdateActivity activity;

    CourseAddPresenter(CourseAddListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // Not cancelable, so back cannot dismiss it; the user must pick OK, which starts the
        // removal, or Cancel.
        builder.setMessage(this.activity.getText(R.string.course_slot_delete_confirm)).setCancelable(false)
                .setPositiveButton(this.activity.getText(R.string.alert_dialog_ok), new SlotDeleteConfirmListener(this))
                .setNegativeButton(this.activity.getText(R.string.alert_dialog_cancel), new DismissDialogClickListener(this));
        builder.create().show();
    }
}
