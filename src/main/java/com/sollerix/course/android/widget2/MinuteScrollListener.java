/*
 * Serves both TimePicker wheels, recording movement in the picker's single scrolled flag and its
 * scrollState. When a wheel goes idle, it starts a MinuteIdleChecker thread that waits until no
 * scroll has been seen for 100 ms. That thread then messages a MinuteScrollSnapHandler to snap the
 * wheel on the UI thread.
 */
package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.widget.AbsListView;

/**
 * Listener attached to the hour and minute wheels, used to automatically snap to the nearest item when idle.
 */
final class MinuteScrollListener implements AbsListView.OnScrollListener {
    final TimePicker host;

    MinuteScrollListener(TimePicker host) {
        this.host = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        host.scrolled = true;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // MinuteTouchListener reads this to decide whether a finger lift ends a touch scroll.
        host.scrollState = scrollState;
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                try {
                    // Built on the calling thread so snapping runs on its looper; a thread without
                    // a looper makes the Handler constructor throw a RuntimeException, caught
                    // below.
                    Handler handler = new MinuteScrollSnapHandler(this, view);
                    new Thread(new MinuteIdleChecker(this, view, handler)).start();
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
