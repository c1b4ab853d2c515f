/*
 * Renders each row of the department list from the simple list item layout, recycling rows through
 * a view holder kept in the row's tag. Each item is read through the activity's adapter field
 * rather than through this adapter directly. The text color and row background come from the
 * activity's theme manager.
 */
package com.sollerix.course.android.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.customview.BaseListAdapter;
import com.sollerix.course.android.entity.ScheduleStat;

final class DepartmentListAdapter extends BaseListAdapter
	{

		public DepartmentListAdapter(DepartmentListActivity activity,    Context context)
		{
			// getView below inflates its own row layout instead of using this resource.
			super(context, android.R.layout.simple_expandable_list_item_1);
			this.activity = activity;
			this.context = context;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent)
		{
			DepartmentViewHolder viewholder;
			ScheduleStat department;
			if (view == null)
			{
				// Inflated only when no recycled row is given; the holder caches both child
				// lookups so reused rows skip findViewById.
				view = LayoutInflater.from(context).inflate(R.layout.layout_listview_item_simple, null);
				viewholder = new DepartmentViewHolder(this);
				viewholder.title = (TextView)view.findViewById(R.id.header_title);
				viewholder.container = (RelativeLayout)view.findViewById(R.id.schedule_list_group_bar);
				view.setTag(viewholder);
			} else
			{
				viewholder = (DepartmentViewHolder)view.getTag();
			}
			department = (ScheduleStat)activity.adapter.getItem(position);
			viewholder.title.setText(department.getName());
			// Color and background are set on every bind, not only on inflate, so recycled rows
			// also pick up the theme manager's current values.
			viewholder.title.setTextColor(activity.themeManager.getColor(R.color.normal_text_selector));
			viewholder.container.setBackgroundDrawable(activity.themeManager.getDrawable(R.drawable.listview_item_simple_bg_selector));
			return view;
		}

		Context context;
		final DepartmentListActivity activity;

	}
