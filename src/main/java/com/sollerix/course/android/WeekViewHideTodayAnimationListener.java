package com.sollerix.course.android;

import android.view.animation.Animation;

/**
 * Hides the today button once its hide animation ends.
 */
final class WeekViewHideTodayAnimationListener
  implements Animation.AnimationListener
{
  final WeekViewActivity activity;

  WeekViewHideTodayAnimationListener(WeekViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // 4 is INVISIBLE, so the button keeps its layout space.
    this.activity.todayButton.setVisibility(4);
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
