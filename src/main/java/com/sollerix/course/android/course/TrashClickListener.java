/*
 * Click handler for the trash control. It logs, then shows a non-cancelable confirmation whose OK
 * runs TrashConfirmListener and whose Cancel runs TrashCancelListener.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.sollerix.course.android.R;

final class TrashClickListener implements View.OnClickListener {

    final CourseViewActivity activity;

    TrashClickListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.v("Activity.CourseView", "Trash");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getText(R.string.dialog_trash_confirm))
               .setCancelable(false)
               .setPositiveButton(activity.getText(R.string.alert_dialog_ok), 
                        new TrashConfirmListener(this))
               .setNegativeButton(
                               activity.getText(R.string.alert_dialog_cancel),
                               new TrashCancelListener(this));

        // Kept on the activity so TrashCancelListener can dismiss it; the back key does not close
        // it.
        activity.courseDialog = builder.create();
        activity.courseDialog.show();
    }
}
