/*
 * Opens the tapped local course in CourseViewActivity, passing the schedule, its user settings and
 * the local-view action.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.course.android.entity.ScheduleBundle;

final class CourseListItemClickListener implements AdapterView.OnItemClickListener {
    final CourseListActivity activity;

    CourseListItemClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are shifted by the header count; with one header, a tap on position 0 gives -1
        // and is ignored, while position 1 maps to item 0. An empty adapter is skipped.
        if (this.activity.courseAdapter.getCount() > 0 && position - this.activity.courseListView.getHeaderViewsCount() >= 0) {
            ScheduleBundle bundle = (ScheduleBundle) this.activity.courseAdapter.getItem(position - this.activity.courseListView.getHeaderViewsCount());
            Intent i = new Intent();
            i.setClass(this.activity, CourseViewActivity.class);
            i.putExtra("schedule", bundle.getSchedule());
            i.putExtra("schedule_user", bundle.getScheduleUser());
            i.setAction("ACTION_COURSE_VIEW_FROM_LOCAL");
            this.activity.startActivity(i);
        }
    }
}
