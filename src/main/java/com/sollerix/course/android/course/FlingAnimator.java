/*
 * Damps the course view's scroll offset toward zero, dividing it by 1.2 and redrawing it every 20
 * ms.
 */
package com.sollerix.course.android.course;

final class FlingAnimator implements Runnable {
    final CourseAddActivity activity;

    FlingAnimator(CourseAddActivity courseAddActivity) {
        activity = courseAddActivity;
    }

    @Override
    public final void run() {
        activity.courseView.setOffset((float) (activity.courseView.getOffset() / 1.2D));
        activity.courseView.invalidate();
        activity.handler.postDelayed(this, 20L);
        // Once below one pixel it snaps to zero and clears pendingRefresh; starting from 100, this
        // takes 26 steps, about 520 ms.
        if (Math.abs(activity.courseView.getOffset()) < 1.0F) {
            activity.handler.removeCallbacks(activity.refreshTask);
            activity.courseView.setOffset(0.0F);
            activity.pendingRefresh = false;
        }
    }
}
