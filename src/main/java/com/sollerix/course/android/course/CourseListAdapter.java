/*
 * Fills the local course list rows: each row shows a course's name, week range and teacher taken
 * from a ScheduleBundle, with colors and background from the activity's theme resources. Rows are
 * recycled through a CourseListViewHolder stored as the view tag.
 */
package com.sollerix.course.android.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleBundle;

final class CourseListAdapter extends ArrayAdapter {
    /**
     * Source of the theme resources, the string resources and the adapter items read in getView.
     */
    final CourseListActivity activity;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    Context context;

    public CourseListAdapter(CourseListActivity activity, Context context) {
        // Rows come from layout_courselist_item in getView, not from this built-in layout.
        super(context, android.R.layout.simple_expandable_list_item_1);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup viewGroup) {
        CourseListViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; recycled rows reuse
        // those lookups through the tag, saving a findViewById per field on each bind.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_courselist_item, null);
            holder = new CourseListViewHolder(this);
            holder.container = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_Root);
            holder.nameView = (TextView) contentView.findViewById(R.id.textView_CourseList_ListView_Item_CourseName);
            holder.weeksView = (TextView) contentView.findViewById(R.id.textView_CourseList_ListView_Item_StartAndEndWeek);
            holder.labelView = (TextView) contentView.findViewById(R.id.textView_CourseList_ListView_Item_LabelTeacher);
            holder.teacherView = (TextView) contentView.findViewById(R.id.textView_CourseList_ListView_Item_TeacherName);
            contentView.setTag(holder);
        } else {
            holder = (CourseListViewHolder) contentView.getTag();
        }
        ScheduleBundle bundle = (ScheduleBundle) this.activity.courseAdapter.getItem(position);
        // Background and colors are set on every bind, not only at inflation, so recycled rows
        // take the current theme's drawables and colors.
        holder.container.setBackgroundDrawable(this.activity.themeResources.getDrawable(R.drawable.listview_item_course_bg_selector));
        holder.nameView.setText(bundle.getSchedule().getCourseName());
        holder.nameView.setTextColor(this.activity.themeResources.getColor(R.color.normal_text_selector));
        // The weeks line formats the lesson start and end into one string resource.
        holder.weeksView.setText(this.activity.getString(R.string.course_list_item_weeks, new Object[]{Integer.valueOf(bundle.getSchedule().getFirstWeek()), Integer.valueOf(bundle.getSchedule().getLastWeek())}));
        holder.weeksView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        holder.labelView.setText(this.activity.getText(R.string.course_list_item_teacher_label));
        holder.labelView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        holder.teacherView.setText(bundle.getSchedule().getTeacherName());
        holder.teacherView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        return contentView;
    }
}
