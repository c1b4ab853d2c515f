/*
 * Steps the timetable editor to the next timetable in the school list. It finds the current
 * timetable by id in the activity's timetables, loads the following one's periods and name, and
 * rebinds the slot list. The switched flag ends up true unless the new timetable is the school
 * timetable held in preferences. A click on the last entry, or when the current id is not in the
 * list, only shows a toast.
 */
package com.sollerix.course.android.timetable;

import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;

final class NextSlotClickListener implements View.OnClickListener {

	final TimetableViewActivity activity;

    NextSlotClickListener(TimetableViewActivity timetableViewActivity)
    {
        activity = timetableViewActivity;
    }
    
    @Override
	public final void onClick(View view)
    {
        int index = -1;
        for (int i = 0; i < activity.timetables.size(); i++)
            if (((Timetable) activity.timetables.get(i)).getTimetableId() == activity.currentTimetable.getTimetableId())
            {
                index = i;
                break;
            }

        if (index == -1 || index == activity.timetables.size() - 1)
            Toast.makeText(activity, "已经预览至最后一个时间表了", Toast.LENGTH_SHORT).show();
        else
        {
            activity.switched = true;
            activity.currentTimetable = (Timetable) activity.timetables.get(index + 1);
            activity.timeSlots = activity.currentTimetable.getPeriods();
            activity.nameEdit.setText(activity.currentTimetable.getName());
            if (activity.currentTimetable.getTimetableId() == PreferenceReader.getSchoolTimetable(activity).getTimetableId())
                activity.switched = false;
            activity.setSwitched(activity.switched);
            activity.listView.setAdapter(activity.slotAdapter);
        }
    }

	
}
