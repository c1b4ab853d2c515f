/*
 * Eases the course view's offset toward its target by reposting itself on the activity's handler,
 * snapping to the target once within one unit.
 */
package com.sollerix.course.android.course;

final class CourseAddAnimateRunnable implements Runnable {
    final CourseAddActivity activity;

    CourseAddAnimateRunnable(CourseAddActivity activity) {
        this.activity = activity;
    }

    // Moves the offset a step toward its target every 20 ms until it is within one unit.
    @Override
    public final void run() {
        // Each pass covers the remaining gap divided by 1.2; from offset 0 to target 120 that
        // gives 100, about 116.7, then about 119.4, where the gap drops below one and the snap
        // follows.
        this.activity.courseView.setOffset((float) (this.activity.courseView.getOffset() + ((this.activity.courseView.getTargetOffset() - this.activity.courseView.getOffset()) / 1.2d)));
        this.activity.courseView.invalidate();
        this.activity.handler.postDelayed(this, 20);
        if (Math.abs(this.activity.courseView.getTargetOffset() - this.activity.courseView.getOffset()) < 1.0f) {
            this.activity.handler.removeCallbacks(this.activity.reloadTask);
            this.activity.courseView.setOffset(this.activity.courseView.getTargetOffset());
            this.activity.pendingRefresh = false;
        }
    }
}
