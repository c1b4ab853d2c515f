/*
 * Records a YearPicker wheel's movement in the picker's scrolled and scrollState fields. Each time
 * the list goes idle, it starts an HourIdleChecker thread. That thread waits until no scroll has
 * been seen for 100 ms, then messages an HourScrollSnapHandler, which snaps the wheel on the UI
 * thread.
 */
package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.widget.AbsListView;

/**
 * Listener attached to the wheels, used to automatically snap to the nearest item when idle.
 */
final class HourScrollListener implements AbsListView.OnScrollListener {
    final YearPicker host;

    HourScrollListener(YearPicker host) {
        this.host = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        host.scrolled = true;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // HourTouchListener reads this to decide whether a finger lift ends a touch scroll.
        host.scrollState = scrollState;
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                try {
                    // The handler is built on the calling thread so snapping runs on that thread's
                    // looper; without a looper the Handler constructor throws a RuntimeException,
                    // caught below.
                    Handler handler = new HourScrollSnapHandler(this, view);
                    new Thread(new HourIdleChecker(this, view, handler)).start();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // remember our user is active
                host.scrolled = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                host.scrolled = true;
                break;
            default:
                break;
        }
    }
}
