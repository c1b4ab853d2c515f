package com.sollerix.course.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.entity.ScheduleInstance;

/**
 * Lists the courses in the tapped cell. It is cleared and refilled by WeekGestureListener.onDown.
 */
final class CourseListAdapter extends ArrayAdapter {
    final WeekViewActivity activity;
    Context context;

    public CourseListAdapter(WeekViewActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemViewHolder holder;
        // Views are recycled through ItemViewHolder tags, so each row layout is looked up only
        // once.
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(2130903097, null);
            holder = new ItemViewHolder();
            holder.rootLayout = ((RelativeLayout) view.findViewById(2131427811));
            holder.nameView = ((TextView) view.findViewById(2131427812));
            holder.timeView = ((TextView) view.findViewById(2131427813));
            holder.teacherView = ((TextView) view.findViewById(2131427814));
            holder.iconView = ((ImageView) view.findViewById(2131427815));
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (ItemViewHolder) convertView.getTag();
        }

        ScheduleInstance instance = (ScheduleInstance) this.getItem(position);
        holder.nameView.setText(instance.getClassName());
        // The field names do not match what they show: timeView gets the teacher and teacherView
        // gets the place.
        holder.timeView.setText(instance.getTeacherName());
        holder.teacherView.setText(instance.getPlace());
        holder.nameView.setTextColor(this.activity.themeManager.getColor(2131165185));
        holder.timeView.setTextColor(this.activity.themeManager.getColor(2131165185));
        holder.teacherView.setTextColor(this.activity.themeManager.getColor(2131165185));
        // Clears the background each time so recycled rows carry none over.
        holder.rootLayout.setBackgroundColor(0);
        return view;
    }
}
