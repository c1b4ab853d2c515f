/*
 * Stores the newer timetable shown on the comparison screen. It inserts it when no stored
 * timetable has its server id, and otherwise updates that row in place. Afterwards it reloads the
 * school's timetable list into the activity, redraws the current index and broadcasts a
 * change-course intent.
 */
package com.sollerix.course.android.timetable;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;

final class SaveDiffClickListener implements View.OnClickListener {

	final DiffTimetableActivity activity;

    SaveDiffClickListener(DiffTimetableActivity diffTimetableActivity)
    {
        activity = diffTimetableActivity;
    }
    
    @Override
	public final void onClick(View view)
    {
        com.a.a.a.a(activity, "EVENT_TIMETABLE", "LABEL_SAVE_DIFF_TIMETABLE");
        DatabaseOperator database = new DatabaseOperator(activity);
        // The server id is passed as the lookup key for an existing row.
        Timetable selectTimetable = database.getSchoolTimetableBySid(activity.newTimetable.getServerId());
        if (selectTimetable == null)
        {
            Log.v("DiffTimetableActivity", "插入");
            database.insertSchoolTimetable(activity.newTimetable);
        } else
        {
            Log.v("DiffTimetableActivity", "更新");
            // Copying the stored local id onto the new timetable makes the update overwrite the
            // existing row instead of adding a second one.
            activity.newTimetable.setTimetableId(selectTimetable.getTimetableId());
            database.updateSchoolTimetable(activity.newTimetable);
        }
        Toast.makeText(activity, "更新为最新的时间表成功", Toast.LENGTH_SHORT).show();
        // The list is reloaded before showTimetable so the redraw uses the list that now holds the
        // saved timetable.
        activity.timetables = database.listSchoolTimetablesBySchool(PreferenceReader.getSchoolId(activity));
        activity.showTimetable(activity.currentIndex);
        
        Intent intent = new Intent("com.sollerix.course.android.widget.changecourse");
        activity.sendBroadcast(intent);
    }

}
