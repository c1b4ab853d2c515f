package com.sollerix.course.android;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the next-week button visible as its show animation starts.
 */
final class WeekViewShowNextAnimationListener
  implements Animation.AnimationListener
{
  final WeekViewActivity activity;

  WeekViewShowNextAnimationListener(WeekViewActivity activity)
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
    this.activity.nextButton.setVisibility(View.VISIBLE);
  }
}
