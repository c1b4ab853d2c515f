/*
 * Feeds the slot list, an expandable list with three groups. Group 0 (GROUP_CLASS_EXISTED) lists
 * courses already in the chosen slot, group 1 is a header-only "new" row with no children, and
 * group 2 (GROUP_CLASS_PICKABLE) lists courses that can be picked. addSchedule appends each
 * schedule to its group's item list and a precomputed subtitle to the matching label list, keeping
 * the two the same length and index-aligned; getChildView relies on that. Labels read the
 * activity's weekDay and classSeq, so those must be set before addSchedule is called. All colors
 * and drawables come from the activity's theme object.
 */
package com.sollerix.course.android.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;

import java.util.ArrayList;
import java.util.List;

final class CourseAddListAdapter extends BaseExpandableListAdapter
{


	/**
	 * Group 1 has no constant; getGroupView and GroupClickListener handle it as the literal 1.
	 */
	static final int GROUP_CLASS_EXISTED = 0;
	static final int GROUP_CLASS_PICKABLE = 2;
	private Context context;
	/**
	 * The array length of 3 sets getGroupCount. Titles come from setGroupTitle, and getGroupView
	 * reads only entries 1 and 2.
	 */
	private String[] groupTitles = new String[3];
	private List<ScheduleEntity> existedItems = new ArrayList<ScheduleEntity>();
	private List<ScheduleEntity> pickableItems = new ArrayList<ScheduleEntity>();
	/**
	 * Subtitle for each existed item, at the same index as existedItems: the formatted rule that
	 * sits at the activity's weekDay and classSeq.
	 */
	private List<String> existedLabels = new ArrayList();
	/**
	 * Week-range subtitle for each pickable item, at the same index as pickableItems.
	 */
	private List<String> pickableLabels = new ArrayList();
	
	final CourseAddListActivity activity;
	public CourseAddListAdapter(CourseAddListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * Returns null for group 1 and any other position without a list. An out-of-range
	 * childPosition throws IndexOutOfBoundsException from the list.
	 */
	public final ScheduleEntity getSchedule(int groupPosition, int childPosition) {
		ScheduleEntity result = null;
		switch (groupPosition) {
		case GROUP_CLASS_EXISTED:
			result = existedItems.get(childPosition);
			break;
		case GROUP_CLASS_PICKABLE:
			result = pickableItems.get(childPosition);
			break;
		}
		return result;
	}
	
	
	/**
	 * Labels are built once here rather than on every getChildView. Any groupPosition other than
	 * the two constants adds nothing.
	 */
	public final void addSchedule(int groupPosition, ScheduleEntity item) {
		switch (groupPosition) {
		case GROUP_CLASS_EXISTED:
			existedItems.add(item);
			ScheduleRuleCombineEntity rules = item.toRuleCombine();
			// getRuleAt picks the rule placed in the current slot, and formatText renders it using
			// the activity as context.
			existedLabels.add(rules.getRuleAt(activity.weekDay, activity.classSeq).formatText(activity));
			break;
		case GROUP_CLASS_PICKABLE:
			pickableItems.add(item);
			
			ScheduleRuleCombineEntity pickableRules = item.toRuleCombine();
			String itemLabel = new String();
			// The course_week_display format receives the earliest rule start and the latest rule
			// end, in that order.
			itemLabel = activity.getResources().getString(R.string.course_week_display, pickableRules.getEarliestRuleStart(), pickableRules.getLatestRuleEnd());
			pickableLabels.add(itemLabel);
			break;
		}
	}
	
	/**
	 * groupSeq must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public final void setGroupTitle(int groupSeq, String title) {
		groupTitles[groupSeq] = title;
	}
	
	
	public final Object getChild(int groupPosition, int childPosition) {
		return getSchedule(groupPosition, childPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0, which goes with hasStableIds returning false.
		return 0;
	}
	
	public final View getChildView(int groupPosition, int childPosition,
			boolean isExpanded, View convertView, ViewGroup parent) {
		
		ChildViewHolder viewHolder;

		// reuse the view only if it was built for the same group
		if (convertView == null || !(convertView == null || ((ChildViewHolder)convertView.getTag()).viewType == groupPosition)) {
			viewHolder = new ChildViewHolder(this);
			
			// Only the two groups with children get a layout here. Both read the same four text
			// views and color them from the theme.
			switch (groupPosition) {
			case GROUP_CLASS_EXISTED:
				convertView = LayoutInflater.from(context).inflate(R.layout.course_add_list_divide_child, null);
				viewHolder.layout = (RelativeLayout)convertView.findViewById(R.id.l_course_add_list_divide);
				viewHolder.titleView = (TextView)convertView.findViewById(R.id.course_add_divide_title);
				viewHolder.subtitleView = (TextView)convertView.findViewById(R.id.course_add_divide_subtitle);
				viewHolder.detailView = (TextView)convertView.findViewById(R.id.course_add_divide_time);
				viewHolder.extraView = (TextView)convertView.findViewById(R.id.course_add_divide_week);
				
				// apply theme
				viewHolder.titleView.setTextColor(activity.theme.getColorStateList(R.color.basic_orange_title));
				viewHolder.subtitleView.setTextColor(activity.theme.getColorStateList(R.color.course_add_point_style));
				viewHolder.detailView.setTextColor(activity.theme.getColorStateList(R.color.course_add_point_style));
				viewHolder.extraView.setTextColor(activity.theme.getColorStateList(R.color.course_add_point_style));
				
				break;

			case GROUP_CLASS_PICKABLE:
				convertView = LayoutInflater.from(context).inflate(R.layout.course_add_list_pickable_child, null);
				viewHolder.layout = (RelativeLayout)convertView.findViewById(R.id.l_course_add_list_pickable);
				viewHolder.titleView = (TextView)convertView.findViewById(R.id.course_add_pickable_title);
				viewHolder.subtitleView = (TextView)convertView.findViewById(R.id.course_add_pickable_subtitle);
				viewHolder.detailView = (TextView)convertView.findViewById(R.id.course_add_pickable_time);
				viewHolder.extraView = (TextView)convertView.findViewById(R.id.course_add_pickable_week);
				// apply theme
				viewHolder.titleView.setTextColor(activity.theme.getColorStateList(R.color.basic_orange_title));
				viewHolder.subtitleView.setTextColor(activity.theme.getColorStateList(R.color.course_add_point_style));
				viewHolder.detailView.setTextColor(activity.theme.getColorStateList(R.color.course_add_point_style));
				viewHolder.extraView.setTextColor(activity.theme.getColorStateList(R.color.course_add_point_style));
				break;
			}
			// Storing the holder as the tag is what lets the reuse test find viewType on later
			// calls.
			viewHolder.viewType = groupPosition;
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ChildViewHolder)convertView.getTag();
		}
		
		switch (groupPosition) {
		case GROUP_CLASS_EXISTED:
			viewHolder.titleView.setText(existedItems.get(childPosition).getCourseName());
			viewHolder.subtitleView.setText(existedLabels.get(childPosition));
			// Existed rows show the teacher in detailView; extraView is left as inflated.
			viewHolder.detailView.setText(existedItems.get(childPosition).getTeacherName());
			viewHolder.layout.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.course_add_list_divide_background));
			convertView.setBackgroundColor(activity.theme.getColorStateList(R.color.basic_content_bg).getDefaultColor());
			break;

		case GROUP_CLASS_PICKABLE:
			viewHolder.titleView.setText(pickableItems.get(childPosition).getCourseName());
			viewHolder.subtitleView.setText(pickableLabels.get(childPosition));
			viewHolder.detailView.setText(pickableItems.get(childPosition).getTeacherName());

			if (this.getChildrenCount(groupPosition) == 1) {   // 如果是一门课，只用一个背景块
				viewHolder.layout.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.singlecourse_background));
			}
			else if (childPosition == 0) {
				viewHolder.layout.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.leadingcourse_background));
			}
			else if (childPosition == this.getChildrenCount(groupPosition) - 1) {
				viewHolder.layout.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.trailingcourse_background));
			}
			else {
				viewHolder.layout.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.coursebackground));
			}
			break;
		}

		return convertView;
	}

	public final int getChildrenCount(int groupPosition) {
		// Group 1 and any other position report 0 children.
		int result = 0;
		switch (groupPosition) {
		case GROUP_CLASS_EXISTED:
			result = existedItems.size();
			break;
		case GROUP_CLASS_PICKABLE:
			result = pickableItems.size();
			break;
		}
		return result;
	}

	public final Object getGroup(int groupPosition) {
		// Returns a title only for positions 1 and 2; position 0 and anything past the array
		// return null.
		return groupPosition < groupTitles.length && groupPosition > 0 ? groupTitles[groupPosition] : null;
	}

	public final int getGroupCount() {
		return groupTitles.length;
	}

	public final long getGroupId(int groupPosition) {
		return 0;
	}
	
	
	
	/**
	 * Each of the three headers is inflated fresh and convertView is ignored, so group headers are
	 * never recycled.
	 */
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		switch (groupPosition) {
		case GROUP_CLASS_EXISTED:
			convertView = LayoutInflater.from(context).inflate(R.layout.course_add_list_divide_group, null);
			break;
		case 1:
			convertView = LayoutInflater.from(context).inflate(R.layout.course_add_list_new_group, null);
			RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.l_course_list_add_new);
			layout.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.course_add_dialog_new));
			TextView view = (TextView) convertView.findViewById(R.id.coursepooltitledisplay);
			view.setTextColor(activity.theme.getColorStateList(R.color.basic_orange_title));
			view.setText(groupTitles[groupPosition]);
			
			break;
		case GROUP_CLASS_PICKABLE:
			// An empty pickable group falls back to the plain divider header, so no pickable title
			// shows.
			if (pickableItems.size() == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.course_add_list_divide_group, null);
				break;
			}
			convertView = LayoutInflater.from(context).inflate(R.layout.course_add_list_pickable_group, null);
			RelativeLayout lPickable = (RelativeLayout) convertView.findViewById(R.id.l_pickable_layout);
			lPickable.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.course_add_pickable_title_background));
			TextView pickableTitle = (TextView) convertView.findViewById(R.id.coursetitledisplay);
			pickableTitle.setTextColor(activity.theme.getColorStateList(R.color.basic_orange_content));
			pickableTitle.setText(groupTitles[groupPosition]);
			
			
			// Header height follows the expansion state: 40 dp with the full background when
			// expanded, 34 dp with the compact background when collapsed. For example, density 2.0
			// gives 80 and 68 pixels.
			if (activity.expandableList.isGroupExpanded(groupPosition)) {
				pickableTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (40 * activity.metrics.density)));
				lPickable.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.course_add_pickable_title_background));
			}
			else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (34 * activity.metrics.density));
				pickableTitle.setLayoutParams(params);
				lPickable.setBackgroundDrawable(activity.theme.getDrawable(R.drawable.course_add_pickable_title_background_compact));
			}
			
			break;
		}
		return convertView;
	}

	public final boolean hasStableIds() { 
		return false;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child taps reach ChildClickListener.
		return true;
	}

}
