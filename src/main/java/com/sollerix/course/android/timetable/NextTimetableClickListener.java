/*
 * Advances the comparison screen's currentIndex by one and redraws it through showTimetable; when
 * the next index would reach timetableCount it shows a toast instead, so currentIndex stays below
 * that count.
 */
package com.sollerix.course.android.timetable;

import android.view.View;
import android.widget.Toast;

final class NextTimetableClickListener implements View.OnClickListener {

	final DiffTimetableActivity activity;
	
    NextTimetableClickListener(DiffTimetableActivity diffTimetableActivity)
    {
        activity = diffTimetableActivity;
    }

    @Override
	public final void onClick(View view)
    {
      if (activity.currentIndex + 1 >= activity.timetableCount)
        Toast.makeText(activity, "已经预览至最后一个时间表了", Toast.LENGTH_SHORT).show();
      else
      {
          activity.currentIndex = 1 + activity.currentIndex;
          activity.showTimetable(activity.currentIndex);
      }
    }
}
