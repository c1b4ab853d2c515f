/*
 * Opens the course item menu on a long-press, first storing the pressed view, adapter index and id
 * for the menu and delete listeners to read.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.course.android.R;

final class CourseListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CourseListActivity activity;

    CourseListItemLongClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.pressedView = view;
        // The stored index excludes header rows; a press on a header itself gives a negative
        // value.
        this.activity.pendingIndex = position - this.activity.courseListView.getHeaderViewsCount();
        this.activity.pendingId = id;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getText(R.string.course_menu_title));
        builder.setItems(R.array.strArray_CourseList_CourseLongClick, new CourseItemMenuClickListener(this));
        this.activity.menuDialog = builder.create();
        this.activity.menuDialog.setCanceledOnTouchOutside(true);
        this.activity.menuDialog.show();
        // Returning true consumes the press so no ordinary item click follows.
        return true;
    }
}
