/*
 * Opens the feedback screen with the ACTION_FEEDBACK_FROM_ABOUT action; the about screen is left
 * open, so pressing back returns to it.
 */
package com.sollerix.course.android;

import android.content.Intent;
import android.view.View;

final class OpenFeedbackClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  OpenFeedbackClickListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, FeedbackActivity.class);
    intent.setAction("ACTION_FEEDBACK_FROM_ABOUT");
    this.activity.startActivity(intent);
  }
}
