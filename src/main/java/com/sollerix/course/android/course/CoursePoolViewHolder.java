/*
 * Holds one pool row's child views, filled once when CoursePoolAdapter inflates the row and reused
 * whenever the row is recycled.
 */
package com.sollerix.course.android.course;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class CoursePoolViewHolder {
    final CoursePoolAdapter adapter;
    RelativeLayout container;
    TextView gradeView;
    TextView creatorView;
    TextView openView;
    TextView joinedView;
    TextView labelView;
    TextView nameView;
    TextView teacherView;
    TextView weeksView;

    CoursePoolViewHolder(CoursePoolAdapter adapter) {
        this.adapter = adapter;
    }
}
