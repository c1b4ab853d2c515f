/*
 * Starts the week view with the ACTION_WEEK_VIEW_SHOW action and finishes the main activity, so
 * back does not return to it.
 */
package com.sollerix.course.android;

import android.content.Intent;

final class MainToWeekViewRunnable
  implements Runnable
{
  final MainActivity activity;

  MainToWeekViewRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, WeekViewActivity.class);
    intent.setAction("ACTION_WEEK_VIEW_SHOW");
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
