/*
 * Asks before leaving an edit. It builds a non-cancelable dialog whose OK runs ExitConfirmListener
 * and whose Cancel runs ExitCancelListener; both reach the activity through this listener.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.view.View;

import com.sollerix.course.android.R;

final class ExitDialogListener implements View.OnClickListener {

    final CourseViewActivity activity;

    ExitDialogListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getText(R.string.dialog_exit_confirm))
               .setCancelable(false)
               .setPositiveButton(activity.getText(R.string.alert_dialog_ok), 
                          new ExitConfirmListener(this))
               .setNegativeButton(
                          activity.getText(R.string.alert_dialog_cancel),
                          new ExitCancelListener(this));

        // Kept on the activity so ExitCancelListener can dismiss it; because it is not cancelable,
        // only the two buttons close it.
        activity.exitDialog = builder.create();
        activity.exitDialog.show();
    }
}
