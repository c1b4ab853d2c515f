/*
 * OK-button handler for the course time input: copies the input field's text into the picker's
 * inputText, notifies its change listener if set, then dismisses the dialog.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class InputOkListener implements View.OnClickListener {
    final CourseTimePicker host;

    InputOkListener(CourseTimePicker host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.inputText = host.inputView.getText().toString();
        if (host.changeListener != null) {
            host.changeListener.onPicked(host);
        }
        host.dialog.dismiss();
    }
}
