/*
 * Cancel-button handler for the year picker: notifies the year listener, if set, with the picker,
 * then cancels the picker's dialog.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class ButtonCancelListener implements View.OnClickListener {
    final YearPicker host;

    ButtonCancelListener(YearPicker host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.yearListener != null) {
            host.yearListener.onPicked(host);
        }
        host.dialog.cancel();
    }
}
