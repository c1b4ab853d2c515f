/*
 * OK-button handler for the TimePicker: resets hour and minute to the constructor's defaults
 * through setTime, then dismisses the dialog set by attachDialog.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class PickerOkListener implements View.OnClickListener {
    final TimePicker host;

    PickerOkListener(TimePicker host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.setTime(host.defaultHour, host.defaultMinute);
        if (host.marker != null) {
            SelectionMarker marker = host.marker;
        }
        host.dialog.dismiss();
    }
}
