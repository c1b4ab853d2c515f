package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Touch listener attached to the hour and minute wheels. When the finger is lifted during a touch
 * scroll, the nearest item is snapped to once the list is idle.
 */
final class MinuteTouchListener implements View.OnTouchListener {
    /**
     * The time picker whose scroll state is read on finger lift.
     */
    final TimePicker host;

    MinuteTouchListener(TimePicker host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // This only acts when the finger lifts during a touch scroll. Flings and rest are handled
        // by the scroll listener.
        if ((event.getAction() == MotionEvent.ACTION_UP)
                && (host.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
            try {
                // The handler is created on the UI thread so the snap runs there.
                Handler handler = new MinuteTouchSnapHandler(this, v);
                new Thread(new MinuteTouchIdleChecker(this, v, handler)).start();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // always return false so we don't consume the event
        return false;
    }
}
