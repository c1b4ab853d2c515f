/*
 * Handles the editor's save-or-back button in up to three steps that share the activity's switched
 * and modified flags. A switched timetable becomes current by writing its id to the setting
 * preferences. A modified timetable is checked by validateTimeSlots; if it passes, its name and
 * periods are written to the database and the school's timetable list is reloaded. The activity
 * finishes only when neither step saved and nothing is still modified; otherwise it sends a
 * change-course broadcast and the screen stays open.
 */
package com.sollerix.course.android.timetable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ClassPeriod;

final class SaveAndExitClickListener implements View.OnClickListener{

	final TimetableViewActivity activity;
  
    SaveAndExitClickListener(TimetableViewActivity timetableViewActivity)
    {
        activity = timetableViewActivity;
    }

    @Override
	public final void onClick(View view)
    {
        boolean nothingSaved = true;
        // Switched is cleared before the write, so a later click does not write the preference
        // again.
        if (activity.switched)
        {
            activity.setSwitched(false);
            Editor editor = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
            editor.putLong("current_school_timetable_id", activity.currentTimetable.getTimetableId());
            editor.commit();
            nothingSaved = false;
        }
        // Validation runs only when modified. A failed check leaves modified true, so the click
        // neither saves nor finishes and only sends the broadcast after the validation toast.
        if (activity.modified && validateTimeSlots(activity))
        {
            if (activity.timeSlots.size() > 0)
            {
                activity.setModified(false);
                activity.currentTimetable.setName(activity.nameEdit.getText().toString());
                DatabaseOperator database = new DatabaseOperator(activity);
                database.updateSchoolTimetable(activity.currentTimetable);
                activity.timetables = database.listSchoolTimetablesBySchool(activity.currentTimetable.getSchoolId());
                com.a.a.a.a(activity, "EVENT_TIMETABLE", "LABEL_SAVE_TIMETABLE");
                nothingSaved = false;
            } else
            {
                Toast.makeText(activity, activity.getResources().getString(R.string.timetable_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A click that saved anything takes the broadcast path and keeps the screen open; only a
        // click with nothing pending closes it, e.g. the first click saves and a second click
        // finishes.
        if (nothingSaved && !activity.modified)
            activity.finish();
        else
        {
            Intent intent = new Intent("com.sollerix.course.android.widget.changecourse");
            activity.sendBroadcast(intent);
        }
    }

    // Each period must end after it starts and before the next one starts
    private boolean validateTimeSlots(TimetableViewActivity timetableActivity)
    {
        int count = activity.timeSlots.size();
        if(count == 0)
        {
			activity.toast.setText(activity.getString(R.string.timetable_no_periods));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
            return false;
        }
        for(int j = 0; j < count; j++)
        {
            // Start and end are compared as plain integers of their hhmm text, e.g. 0830 parses to
            // 830 and 0915 to 915, which orders them the same way as the clock times.
            int start = Integer.parseInt(((ClassPeriod)activity.timeSlots.get(j)).getStartTime());
            int end = Integer.parseInt(((ClassPeriod)activity.timeSlots.get(j)).getEndTime());
            if(start >= end)
            {
    			// Messages number periods from 1, so j + 1 names the failing period here and j + 2
    			// below names the following one, padded to two digits.
    			activity.toast.setText(activity.getString(R.string.timetable_period_ends_before_start, new Object[] {
    			        TimetableViewActivity.padTwo(j + 1)
    			    }));
    			activity.toast.setDuration(Toast.LENGTH_LONG);
    			activity.toast.show();
                return false;
            }
            if(j != count - 1)
            {
                int nextStart = Integer.parseInt(((ClassPeriod)activity.timeSlots.get(j + 1)).getStartTime());
                if(nextStart < end)
                {
        			activity.toast.setText(activity.getString(R.string.timetable_period_overlaps, new Object[] {
    			            TimetableViewActivity.padTwo(j + 2)
    			        }));
        			activity.toast.setDuration(Toast.LENGTH_LONG);
        			activity.toast.show();
                    return false;
                }
            }
        }

        // The period count is recorded on the timetable only after every period has passed.
        activity.currentTimetable.setPeriodCount(count);
        return true;
    }
}
