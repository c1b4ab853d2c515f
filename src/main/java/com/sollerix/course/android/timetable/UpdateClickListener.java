/*
 * Starts a new AchieveTimetableTask bound to the editor activity, with no arguments, each time the
 * update control is clicked.
 */
package com.sollerix.course.android.timetable;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

	final TimetableViewActivity activity;
	
    UpdateClickListener(TimetableViewActivity timetableViewActivity)
    {
        activity = timetableViewActivity;
    }

    @Override
	public final void onClick(View view)
    {
        (new AchieveTimetableTask(activity)).execute(new Void[0]);
        com.a.a.a.a(activity, "EVENT_TIMETABLE", "LABEL_TIMETABLE_CLICK_UPDATE");
    }

}
