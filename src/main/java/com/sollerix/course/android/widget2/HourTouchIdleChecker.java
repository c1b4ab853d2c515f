package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Runnable that waits until the list has not scrolled for 100 milliseconds and then, if the list
 * is still in a touch scroll or fling state, asks the handler to snap it.
 */
final class HourTouchIdleChecker implements Runnable {
    /**
     * The touch listener whose picker holds the activity flag and scroll state.
     */
    final HourTouchListener host;
    private final View target;
    private final Handler handler;

    HourTouchIdleChecker(HourTouchListener host, View view, Handler handler) {
        this.host = host;
        target = view;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // check if user has been inactive for more than 100 milliseconds
            while (host.host.scrolled) {
                host.host.scrolled = false;
                Thread.sleep(100);
            }

            // When the list has already reported idle, no snap is sent, so it is not repeated
            // alongside the scroll listener's snap.
            if ((host.host.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    && (host.host.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
                return;
            }

            // Both branches only differ in the message code, and the handler does not read it.
            if (((ListView) target).getCount() == 16
                    || ((ListView) target).getCount() == 152) {
                // the snapping happens in the message queue
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
        }
    }
}
