/*
 * Touch listener on the week switcher that passes every event to the activity's gesture detector
 * and returns its result. When the finger lifts, it first starts a rebound if the grid was dragged
 * past the top or bottom. It also ends vertical mode so that the next drag chooses its direction
 * again.
 */
package com.sollerix.course.android;

import android.view.MotionEvent;
import android.view.View;

final class WeekTouchListener implements View.OnTouchListener {
    final WeekViewActivity activity;

    WeekTouchListener(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean gestureHandled;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Start the rebound animation when the view was dragged past either end
            if (this.activity.weekViews[this.activity.currentIndex].getScrollOffset() > 0f) {
                // An offset above zero is past the top, and one below getMaxScroll is past the
                // bottom. Raising scrolling blocks presses and drags while the rebound runs.
                this.activity.handler.postDelayed(this.activity.reboundTopRunnable, 20L);
                this.activity.scrolling = true;
            }
            else if (this.activity.weekViews[this.activity.currentIndex].getScrollOffset()
                    < this.activity.weekViews[this.activity.currentIndex].getMaxScroll()) {
                this.activity.handler.postDelayed(this.activity.reboundBottomRunnable, 20L);
                this.activity.scrolling = true;
            }

            // The up event still goes to the detector afterwards, so that tap and fling detection
            // can complete.
            this.activity.verticalScrolling = false;
            gestureHandled = this.activity.gestureDetector.onTouchEvent(event);
        }
        else {
            gestureHandled = this.activity.gestureDetector.onTouchEvent(event);
        }

        return gestureHandled;
    }
}
