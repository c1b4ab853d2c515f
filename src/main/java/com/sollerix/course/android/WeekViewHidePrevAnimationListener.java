package com.sollerix.course.android;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the previous-week button once its hide animation ends.
 */
final class WeekViewHidePrevAnimationListener
  implements Animation.AnimationListener
{
  final WeekViewActivity activity;

  WeekViewHidePrevAnimationListener(WeekViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // INVISIBLE, not GONE, so the button keeps its layout space and the row does not shift.
    this.activity.prevButton.setVisibility(View.INVISIBLE);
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
