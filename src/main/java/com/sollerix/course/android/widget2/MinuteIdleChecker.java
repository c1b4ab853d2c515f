package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

/**
 * Runnable that waits until the list has not scrolled for 100 milliseconds and then asks the
 * handler to snap it.
 */
final class MinuteIdleChecker implements Runnable {
    /**
     * The scroll listener whose picker holds the activity flag.
     */
    final MinuteScrollListener host;
    private final View target;
    private final Handler handler;

    MinuteIdleChecker(MinuteScrollListener host, View view, Handler handler) {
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

            // Counts of 16 or 152 send message 1 and others send message 2. The handler treats
            // both the same.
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
