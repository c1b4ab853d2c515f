/*
 * Closes the introduction screen when its close control is clicked, returning to whatever activity
 * lies beneath it.
 */
package com.sollerix.course.android;

import android.view.View;

final class IntroductionCloseClickListener
  implements View.OnClickListener
{
  final IntroductionActivity activity;

  IntroductionCloseClickListener(IntroductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
