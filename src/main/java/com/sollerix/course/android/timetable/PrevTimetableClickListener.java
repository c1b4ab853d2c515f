/*
 * Moves the comparison screen's currentIndex back by one and redraws it with showTimetable; at
 * index 0 it shows a toast and returns, so currentIndex never goes negative.
 */
package com.sollerix.course.android.timetable;

import android.view.View;
import android.widget.Toast;

final class PrevTimetableClickListener implements View.OnClickListener {

	final DiffTimetableActivity activity;
	
	PrevTimetableClickListener(DiffTimetableActivity diffTimetableActivity)
    {
        activity = diffTimetableActivity;
    }

    @Override
	public final void onClick(View view)
    {
      if (activity.currentIndex - 1 < 0)
      {
        Toast.makeText(activity, "已经预览至第一个时间表了", Toast.LENGTH_SHORT).show();
        return;
      }
      activity.currentIndex = -1 + activity.currentIndex;
      activity.showTimetable(activity.currentIndex);
    }
    
}
