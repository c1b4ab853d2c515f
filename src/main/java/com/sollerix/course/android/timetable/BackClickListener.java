/*
 * Closes the comparison screen when its back control is clicked: it logs the action, then finishes
 * the DiffTimetableActivity it was built with.
 */
package com.sollerix.course.android.timetable;

import android.util.Log;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final DiffTimetableActivity activity;

    BackClickListener(DiffTimetableActivity diffTimetableActivity)
    {
        activity = diffTimetableActivity;
    }
    
    @Override
	public final void onClick(View view)
    {
      Log.v("DiffTimetableActivity", "Back Finish");
      activity.finish();
    }

}
