package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Touch listener attached to the wheels. When the finger is lifted during a touch scroll, the
 * nearest item is snapped to once the list is idle.
 */
final class HourTouchListener implements View.OnTouchListener {
    /**
     * The picker whose scroll state is read on finger lift.
     */
    final YearPicker host;

    HourTouchListener(YearPicker host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // This acts only when the finger is lifted while the list is still in a touch scroll. A
        // lift during a fling or at rest is left to the scroll listener.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (host.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
            try {
                // The handler is built on the UI thread so the snap runs there.
                Handler handler = new HourTouchSnapHandler(this, v);
                new Thread(new HourTouchIdleChecker(this, v, handler)).start();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // always return false so we don't consume the event
        return false;
    }
}
