/*
 * Cancel-button handler for the TimePicker: notifies the pick listener, if set, with the picker,
 * then cancels the dialog set by attachDialog.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class PickerCancelListener implements View.OnClickListener {
    final TimePicker host;

    PickerCancelListener(TimePicker host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.pickListener != null) {
            host.pickListener.onPicked(host);
        }
        host.dialog.cancel();
    }
}
