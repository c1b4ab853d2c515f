/*
 * Binds one row per pool entry from the activity's poolAdapter, reusing child views through a
 * CoursePoolViewHolder kept in the row tag. Text and colors come from entry fields, string
 * resources and the activity's theme resources, and the joined and open badges toggle their
 * visibility per entry.
 */
package com.sollerix.course.android.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.customview.BaseListAdapter;
import com.sollerix.course.android.entity.CalendarInfo;

/**
 * Renders server pool courses with week range, teacher, creator, grade and joined/open badges.
 */
final class CoursePoolAdapter extends BaseListAdapter {
    /**
     * Provides the items, the theme resources, string formatting and the joined-course lookup used
     * in getView.
     */
    final CoursePoolActivity activity;
    /**
     * Used only for the LayoutInflater of new rows.
     */
    Context context;

    public CoursePoolAdapter(CoursePoolActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup viewGroup) {
        CoursePoolViewHolder holder;
        // A new row gets its nine child views looked up once and stored in the holder; a recycled
        // row reads them back from its tag.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_coursepool_item, null);
            holder = new CoursePoolViewHolder(this);
            holder.container = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_CoursePool_ListView_Item_Root);
            holder.nameView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_CourseName);
            holder.weeksView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_Week);
            holder.labelView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_LabelTeacher);
            holder.teacherView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_TeacherName);
            holder.joinedView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_Selected);
            holder.openView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_OpenCourse);
            holder.gradeView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_Grade);
            holder.creatorView = (TextView) contentView.findViewById(R.id.textView_CoursePool_ListView_Item_Creator);
            contentView.setTag(holder);
        } else {
            holder = (CoursePoolViewHolder) contentView.getTag();
        }
        // Items are CalendarInfo entries, which CoursePoolLoadTask adds after a successful query.
        CalendarInfo summary = (CalendarInfo) this.activity.poolAdapter.getItem(position);
        // The background drawable is reapplied on each bind so recycled rows follow the current
        // theme.
        holder.container.setBackgroundDrawable(this.activity.themeResources.getDrawable(R.drawable.listview_item_coursepool_bg_selector));
        holder.nameView.setText(summary.getCourseName());
        holder.nameView.setTextColor(this.activity.themeResources.getColor(R.color.normal_text_selector));
        // Start week and end week are boxed into an Object array to fill the resource's format
        // arguments in that order.
        holder.weeksView.setText(this.activity.getString(R.string.course_pool_item_weeks, new Object[]{Integer.valueOf(summary.getStartWeek()), Integer.valueOf(summary.getEndWeek())}));
        holder.weeksView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        holder.labelView.setText(this.activity.getText(R.string.course_pool_item_teacher_label));
        holder.labelView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        holder.teacherView.setText(summary.getTeacherName());
        holder.teacherView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        // The joined badge depends on loadSelectedCourse for the entry's server id.
        if (this.activity.loadSelectedCourse(summary.getServerId())) {
            holder.joinedView.setText(R.string.course_pool_item_joined);
            holder.joinedView.setTextColor(this.activity.themeResources.getColor(R.color.hasaddcourse_text_selector));
            holder.joinedView.setVisibility(View.VISIBLE);
        } else {
            // Setting GONE on each miss matters because a recycled row may still carry VISIBLE
            // from an entry that was joined.
            holder.joinedView.setVisibility(View.GONE);
        }
        // The open-course badge is shown when the entry reports enabled.
        if (summary.isPublic()) {
            holder.openView.setText(R.string.course_pool_item_open);
            holder.openView.setTextColor(this.activity.themeResources.getColor(R.color.opencourse_text_selector));
            holder.openView.setVisibility(View.VISIBLE);
        } else {
            // Same reset for the open badge, so it does not carry over from a previous entry onto
            // a recycled row.
            holder.openView.setVisibility(View.GONE);
        }
        // Creator and grade lines are formatted through string resources on every bind.
        holder.creatorView.setText(this.activity.getString(R.string.course_pool_item_creator, new Object[]{summary.getNickname()}));
        holder.creatorView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        // The grade line shows the entry's add count, not a separate grade field.
        holder.gradeView.setText(this.activity.getString(R.string.course_pool_item_grade, new Object[]{Integer.valueOf(summary.getAddCount())}));
        holder.gradeView.setTextColor(this.activity.themeResources.getColor(R.color.sub_text_selector));
        return contentView;
    }
}
