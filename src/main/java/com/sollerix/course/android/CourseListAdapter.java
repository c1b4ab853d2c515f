/*
 * Binds each schedule instance added to this adapter to a list row showing its course name,
 * teacher and place. WeekGestureListener fills and clears the items when a grid cell is pressed.
 * getView recycles rows through a holder kept in each row's tag and takes text colours from the
 * week activity's theme manager.
 */
package com.sollerix.course.android;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.entity.ScheduleInstance;

final class CourseListAdapter extends ArrayAdapter {
    final WeekViewActivity activity;
    Context context;

    /**
     * The resource id is 0 because getView inflates its own row layout instead of using
     * ArrayAdapter's default binding.
     */
    public CourseListAdapter(WeekViewActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemViewHolder holder;
        // With no recycled row, the layout is inflated and its five child views are cached in a
        // holder stored as the tag. A recycled row brings its holder back, so the lookups are
        // skipped.
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_weekview_courselist_item, null);
            holder = new ItemViewHolder();
            holder.rootLayout = ((RelativeLayout) view.findViewById(R.id.relativeLayout_WeekView_CourseListItem_Root));
            holder.nameView = ((TextView) view.findViewById(R.id.textView_WeekView_CourseListItem_ClassName));
            holder.teacherView = ((TextView) view.findViewById(R.id.textView_WeekView_CourseListItem_TeacherName));
            holder.placeView = ((TextView) view.findViewById(R.id.textView_WeekView_CourseListItem_Place));
            holder.iconView = ((ImageView) view.findViewById(R.id.imageView_WeekView_CourseListItem_Ispublic));
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Every item must be a ScheduleInstance, or this cast fails.
        ScheduleInstance instance = (ScheduleInstance) this.getItem(position);
        holder.nameView.setText(instance.getCourseName());
        holder.teacherView.setText(instance.getTeacherName());
        holder.placeView.setText(instance.getPlace());
        // Colours and the transparent background are reset on each bind, so recycled rows also
        // follow the current theme.
        holder.nameView.setTextColor(this.activity.themeManager.getColor(R.color.common_title_text));
        holder.teacherView.setTextColor(this.activity.themeManager.getColor(R.color.common_title_text));
        holder.placeView.setTextColor(this.activity.themeManager.getColor(R.color.common_title_text));
        holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }
}
