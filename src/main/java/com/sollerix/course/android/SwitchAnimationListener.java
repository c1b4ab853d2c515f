/*
 * The four slide animations of the week switch share this listener. It raises the activity's
 * scrolling flag while one of them runs, which makes onDown and onScroll ignore touches, and
 * lowers the flag when an animation ends.
 */
package com.sollerix.course.android;

import android.view.animation.Animation;

final class SwitchAnimationListener implements Animation.AnimationListener {
    final WeekViewActivity activity;

    SwitchAnimationListener(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.scrolling = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.activity.scrolling = true;
    }
}
