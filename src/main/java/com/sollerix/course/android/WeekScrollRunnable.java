/*
 * WeekTouchListener posts this as the activity's reboundBottomRunnable. Each run adjusts the shown
 * WeekView, redraws it and reposts itself on the activity handler every 20 ms. The final run
 * removes the pending repost and clears the activity's scrolling flag.
 */
package com.sollerix.course.android;

// Eases the week view back to its maximum scroll offset after an overscroll at the bottom.
final class WeekScrollRunnable implements Runnable {
    final WeekViewActivity activity;

    WeekScrollRunnable(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each step divides the gap to getMaxScroll by 1.2. For example, max -400 and offset -500
        // give -483.3 and then -469.4, and the gap falls under 1 after about 26 steps.
        this.activity.weekViews[this.activity.currentIndex].setScrollOffset((float) (this
                .activity.weekViews[this.activity.currentIndex]
                .getMaxScroll()
                + (this.activity.weekViews[this.activity.currentIndex]
                .getScrollOffset() - this.activity.weekViews[this.activity.currentIndex]
                .getMaxScroll()) / 1.2));
        this.activity.weekViews[this.activity.currentIndex].invalidate();
        this.activity.handler.postDelayed(this, 20L);
        if (Math.abs(this.activity.weekViews[this.activity.currentIndex]
                .getScrollOffset()
                - this.activity.weekViews[this.activity.currentIndex].getMaxScroll()) < 1f) {
            // The repost above is already queued, so removing the callbacks here is what ends the
            // loop. The offset then snaps exactly to the limit, and scrolling is cleared so
            // touches work again.
            this.activity
                    .handler
                    .removeCallbacks(this.activity.reboundBottomRunnable);
            this.activity.weekViews[this.activity.currentIndex]
                    .setScrollOffset(this.activity.weekViews[this.activity.currentIndex]
                            .getMaxScroll());
            this.activity.scrolling = false;
        }
    }
}
