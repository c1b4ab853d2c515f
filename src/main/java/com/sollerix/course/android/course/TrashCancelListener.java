/*
 * Cancel button of the delete confirmation built by TrashClickListener. It only dismisses
 * courseDialog and deletes nothing.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class TrashCancelListener implements
        DialogInterface.OnClickListener {

    final TrashClickListener holder;

    TrashCancelListener(TrashClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        holder.activity.courseDialog.dismiss();
    }
}
