/*
 * Click listener that logs a debug line and finishes the about screen it was created for; that
 * activity reference is its only state.
 */
package com.sollerix.course.android;

import android.util.Log;
import android.view.View;

final class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Log.d("Activity.About", "finish");
        this.activity.finish();
    }
}
