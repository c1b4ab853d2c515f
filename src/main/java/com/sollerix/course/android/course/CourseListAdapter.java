package com.sollerix.course.android.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.entity.ScheduleBundle;

/**
 * Renders each local course with the theme's background and colours.
 */
final class CourseListAdapter extends ArrayAdapter {
    final CourseListActivity activity;
    Context context;

    public CourseListAdapter(CourseListActivity activity, Context context) {
        super(context, android.R.layout.simple_expandable_list_item_1);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup viewGroup) {
        CourseListAdapter tag = this;
        CourseListViewHolder holder;
        // Rows are inflated once and their views cached in a holder, so recycled rows skip
        // findViewById.
        if (contentView == null) {
            contentView = LayoutInflater.from(tag.context).inflate(2130903067, null);
            holder = new CourseListViewHolder(tag);
            holder.container = (RelativeLayout) contentView.findViewById(2131427615);
            holder.nameView = (TextView) contentView.findViewById(2131427616);
            holder.timeView = (TextView) contentView.findViewById(2131427617);
            holder.labelView = (TextView) contentView.findViewById(2131427619);
            holder.placeView = (TextView) contentView.findViewById(2131427618);
            contentView.setTag(holder);
        } else {
            holder = (CourseListViewHolder) contentView.getTag();
        }
        ScheduleBundle schedule = (ScheduleBundle) tag.activity.courseAdapter.getItem(position);
        // Background and colours are reapplied on every bind, so recycled rows always pick up the
        // current theme resources.
        holder.container.setBackgroundDrawable(tag.activity.themeResources.getDrawable(2130837618));
        holder.nameView.setText(schedule.getSchedule().getTeacherName());
        holder.nameView.setTextColor(tag.activity.themeResources.getColor(2131165204));
        // The time line formats the lesson start and end into one string resource.
        holder.timeView.setText(tag.activity.getString(2131230883, new Object[]{Integer.valueOf(schedule.getSchedule().getLessonStart()), Integer.valueOf(schedule.getSchedule().getLessonEnd())}));
        holder.timeView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        holder.labelView.setText(tag.activity.getText(2131230884));
        holder.labelView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        holder.placeView.setText(schedule.getSchedule().getShortName());
        holder.placeView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        return contentView;
    }
}
