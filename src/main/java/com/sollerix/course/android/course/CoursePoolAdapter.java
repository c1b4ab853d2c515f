package com.sollerix.course.android.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.customview.BaseListAdapter;
import com.sollerix.course.android.entity.CalendarInfo;

/**
 * Renders server pool courses with week range, description, counts and joined/full badges.
 */
final class CoursePoolAdapter extends BaseListAdapter {
    final CoursePoolActivity activity;
    Context context;

    public CoursePoolAdapter(CoursePoolActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup viewGroup) {
        CoursePoolAdapter tag = this;
        CoursePoolViewHolder holder;
        // Rows are inflated once and their views cached in the holder, so recycled rows skip
        // lookups.
        if (contentView == null) {
            contentView = LayoutInflater.from(tag.context).inflate(2130903069, null);
            holder = new CoursePoolViewHolder(tag);
            holder.container = (RelativeLayout) contentView.findViewById(2131427629);
            holder.nameView = (TextView) contentView.findViewById(2131427630);
            holder.timeView = (TextView) contentView.findViewById(2131427633);
            holder.labelView = (TextView) contentView.findViewById(2131427634);
            holder.placeView = (TextView) contentView.findViewById(2131427635);
            holder.joinedView = (TextView) contentView.findViewById(2131427631);
            holder.fullView = (TextView) contentView.findViewById(2131427632);
            holder.countView = (TextView) contentView.findViewById(2131427637);
            holder.descView = (TextView) contentView.findViewById(2131427636);
            contentView.setTag(holder);
        } else {
            holder = (CoursePoolViewHolder) contentView.getTag();
        }
        CalendarInfo grade = (CalendarInfo) tag.activity.poolAdapter.getItem(position);
        holder.container.setBackgroundDrawable(tag.activity.themeResources.getDrawable(2130837621));
        holder.nameView.setText(grade.getCalendarName());
        holder.nameView.setTextColor(tag.activity.themeResources.getColor(2131165204));
        holder.timeView.setText(tag.activity.getString(2131230889, new Object[]{Integer.valueOf(grade.getStartWeek()), Integer.valueOf(grade.getEndWeek())}));
        holder.timeView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        holder.labelView.setText(tag.activity.getText(2131230888));
        holder.labelView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        holder.placeView.setText(grade.getDescription());
        holder.placeView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        // Every branch sets visibility explicitly because a recycled row may still show a badge
        // from its previous course.
        if (tag.activity.loadSelectedCourse(grade.getCalendarId())) {
            holder.joinedView.setText(2131230893);
            holder.joinedView.setTextColor(tag.activity.themeResources.getColor(2131165202));
            // 0 and 8 are View.VISIBLE and View.GONE.
            holder.joinedView.setVisibility(0);
        } else {
            holder.joinedView.setVisibility(8);
        }
        // The full badge is shown when the entry reports enabled.
        if (grade.isEnabled()) {
            holder.fullView.setText(2131230894);
            holder.fullView.setTextColor(tag.activity.themeResources.getColor(2131165205));
            holder.fullView.setVisibility(0);
        } else {
            holder.fullView.setVisibility(8);
        }
        // Description and count lines are formatted through string resources on every bind.
        holder.descView.setText(tag.activity.getString(2131230890, new Object[]{grade.getSyncToken()}));
        holder.descView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        holder.countView.setText(tag.activity.getString(2131230891, new Object[]{Integer.valueOf(grade.getWeekCount())}));
        holder.countView.setTextColor(tag.activity.themeResources.getColor(2131165206));
        return contentView;
    }
}
