/*
 * Hides the week view's today button once its hide animation finishes, so it stays visible while
 * the animation plays.
 */
package com.sollerix.course.android;

import android.view.View;
import android.view.animation.Animation;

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
    // INVISIBLE, not GONE, so the button keeps its layout space.
    this.activity.todayButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Nothing is needed on repeat or start; only the end state matters.
   */
  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
