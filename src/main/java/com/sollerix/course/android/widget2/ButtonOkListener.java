/*
 * OK-button handler for the year picker: resets the picker's year to its startYear value, then
 * dismisses the picker's dialog, which must already be set.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class ButtonOkListener implements View.OnClickListener {
    final YearPicker host;

    ButtonOkListener(YearPicker host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.setYear(host.startYear);
        if (host.dismissListener != null) {
            DismissMarker listener = host.dismissListener;
        }
        host.dialog.dismiss();
    }
}
