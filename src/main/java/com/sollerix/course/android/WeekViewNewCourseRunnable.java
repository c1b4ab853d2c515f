/*
 * Opens the course view for a new empty local course with request code 1, then either finishes the
 * week view or records a shared preference flag.
 */
package com.sollerix.course.android;

import android.content.Context;
import android.content.Intent;

import com.sollerix.course.android.course.CourseViewActivity;
import com.sollerix.course.android.preference.PreferenceReader;

final class WeekViewNewCourseRunnable
  implements Runnable
{
  final WeekViewActivity activity;

  WeekViewNewCourseRunnable(WeekViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    Intent intent = new Intent();
    intent.setAction("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE");
    intent.setClass(this.activity, CourseViewActivity.class);
    this.activity.startActivityForResult(intent, 1);
    if (PreferenceReader.hasSeenWeekviewHint(this.activity))
    {
      this.activity.finish();
      return;
    }
    // commit writes synchronously; the flag goes to the setting file only when hasSeenWeekviewHint
    // returned false.
    this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("already_has_weekview", true).commit();
  }
}
