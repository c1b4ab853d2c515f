package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

/**
 * Runnable that waits until the list has not scrolled for 100 milliseconds and then asks the
 * handler to snap it.
 */
final class HourIdleChecker implements Runnable {
    /**
     * The scroll listener whose picker holds the shared activity flag.
     */
    final HourScrollListener host;
    private final View target;
    private final Handler handler;

    HourIdleChecker(HourScrollListener host, View view, Handler handler) {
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

            // Lists with 16 or 152 items get message 1 and all others get message 2. The snap
            // handler ignores the message code, so both take the same path.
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
