/*
 * Cancel button of the exit confirmation built by ExitDialogListener. It only dismisses that
 * dialog and leaves edits and mode as they are.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class ExitCancelListener implements
        DialogInterface.OnClickListener {

    final ExitDialogListener holder;

    ExitCancelListener(ExitDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        holder.activity.exitDialog.dismiss();
    }
}
