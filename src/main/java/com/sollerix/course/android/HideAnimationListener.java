/*
 * WeekGestureListener sets this on the course list's slide-out animation. When the animation ends,
 * the footer panel becomes invisible, so the panel stays on screen while it slides out. Start and
 * repeat events do nothing.
 */
package com.sollerix.course.android;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final WeekGestureListener gestureListener;

    HideAnimationListener(WeekGestureListener gestureListener) {
        super();
        this.gestureListener = gestureListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.gestureListener.activity.courseListPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
