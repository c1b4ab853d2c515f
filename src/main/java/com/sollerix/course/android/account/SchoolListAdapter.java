/*
 * Renders each row of the school list from the simple list item layout, recycling rows through a
 * view holder kept in the row's tag. Each Label is read through the activity's schoolAdapter
 * field, and the school name is shown with the theme manager's color and background.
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
import com.sollerix.course.android.entity.Label;

final class SchoolListAdapter extends BaseListAdapter
	{

		public SchoolListAdapter(SchoolListActivity activity,    Context context)
		{
			// getView below inflates its own row layout instead of using this resource.
			super(context, android.R.layout.simple_expandable_list_item_1);
			this.activity = activity;
			this.context = context;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent)
		{
			SchoolViewHolder viewholder;
			Label school;
			if (view == null)
			{
				// Inflated only when no recycled row is given; later binds reuse the holder's
				// cached views.
				view = LayoutInflater.from(context).inflate(R.layout.layout_listview_item_simple, null);
				viewholder = new SchoolViewHolder(this);
				viewholder.title = (TextView)view.findViewById(R.id.header_title);
				viewholder.container = (RelativeLayout)view.findViewById(R.id.schedule_list_group_bar);
				view.setTag(viewholder);
			} else
			{
				viewholder = (SchoolViewHolder)view.getTag();
			}
			school = (Label)activity.schoolAdapter.getItem(position);
			viewholder.title.setText(school.getSchoolName());
			// Set on every bind so recycled rows reflect the theme manager's current values.
			viewholder.title.setTextColor(activity.themeManager.getColor(R.color.normal_text_selector));
			viewholder.container.setBackgroundDrawable(activity.themeManager.getDrawable(R.drawable.listview_item_simple_bg_selector));
			return view;
		}

		Context context;
		final SchoolListActivity activity;

	}
