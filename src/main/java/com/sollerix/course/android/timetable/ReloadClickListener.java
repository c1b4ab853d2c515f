/*
 * Drops edits by calling the activity's loadTimetable, which reloads the timetable held in
 * preferences and clears the modified and switched flags.
 */
package com.sollerix.course.android.timetable;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	final TimetableViewActivity activity;
	
    ReloadClickListener(TimetableViewActivity timetableViewActivity)
    {
      activity = timetableViewActivity;
    }

    @Override
	public final void onClick(View view)
    {
      activity.loadTimetable();
    }

}
