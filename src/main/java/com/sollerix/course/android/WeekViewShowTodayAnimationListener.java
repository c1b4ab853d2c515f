package com.sollerix.course.android;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the today button visible as its show animation starts.
 */
final class WeekViewShowTodayAnimationListener
  implements Animation.AnimationListener
{
  final WeekViewActivity activity;

  WeekViewShowTodayAnimationListener(WeekViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
    // Set at the start so the animation is seen from its first frame.
    this.activity.todayButton.setVisibility(View.VISIBLE);
  }
}
