/*
 * Ends the feedback screen when its close control is clicked, logging under the same tag the
 * feedback task uses.
 */
package com.sollerix.course.android;

import android.util.Log;
import android.view.View;

final class FeedbackCloseClickListener
  implements View.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackCloseClickListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Log.d("Activity.Feedback", "finish");
    this.activity.finish();
  }
}
