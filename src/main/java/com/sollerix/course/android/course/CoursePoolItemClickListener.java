/*
 * Opens the tapped pool entry in CourseViewActivity with the server-view action, and waits for a
 * result with request code 0.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.course.android.entity.CalendarInfo;

final class CoursePoolItemClickListener implements AdapterView.OnItemClickListener {
    final CoursePoolActivity activity;

    CoursePoolItemClickListener(CoursePoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped; other positions have the header count subtracted, so with one
        // header position 1 reads item 0.
        if (position != 0 && this.activity.poolAdapter.getCount() > 0) {
            CalendarInfo summary = (CalendarInfo) this.activity.poolAdapter.getItem(position - this.activity.courseListView.getHeaderViewsCount());
            Intent i = new Intent();
            i.setClass(this.activity, CourseViewActivity.class);
            i.putExtra("schedule_summary", summary);
            i.setAction("ACTION_COURSE_VIEW_FROM_SERVER");
            this.activity.startActivityForResult(i, 0);
        }
    }
}
