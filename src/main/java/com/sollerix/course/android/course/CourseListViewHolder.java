/*
 * Caches one course list row's child views so CourseListAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.sollerix.course.android.course;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class CourseListViewHolder {
    final CourseListAdapter adapter;
    RelativeLayout container;
    TextView labelView;
    TextView nameView;
    TextView teacherView;
    TextView weeksView;

    CourseListViewHolder(CourseListAdapter adapter) {
        this.adapter = adapter;
    }
}
