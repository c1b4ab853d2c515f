/*
 * Binds the activity's timeSlots list of ClassPeriod items to list rows. Each row shows a period
 * label and its start and end times, and view holders let inflated rows be reused. Every bind
 * writes the row position into the row and its clickable views as view ids. The listeners in this
 * package read those ids back to find the slot they act on. Colours and drawables are fetched from
 * ThemeManager on every bind.
 */
package com.sollerix.course.android.timetable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.theme.ThemeManager;

final class TimetableAdapter extends BaseAdapter {
	final TimetableViewActivity activity;
	private LayoutInflater inflater;
	private ThemeManager theme;

	private Context context;

	public TimetableAdapter(TimetableViewActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		theme = ThemeManager.getInstance(this.context);
	}

	@Override
	public final int getCount() {
		return activity.timeSlots.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.timeSlots.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id comes from the slot's own index, not from its position in the list.
		return ((ClassPeriod) activity.timeSlots.get(position)).getIndex();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TimetableViewHolder holder;
		// A new row is inflated, and its child lookups and listeners are wired once; a recycled
		// row gets its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_timetableview_item, null);
			holder = new TimetableViewHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.root);
			holder.periodLabel = (TextView) convertView.findViewById(R.id.period);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.start);
			holder.separatorView = (TextView) convertView.findViewById(R.id.seprate);
			holder.endTimeView = (TextView) convertView.findViewById(R.id.end);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.remove);

			// Start time, end time and the icon each get their own listener.
			holder.startTimeView
					.setOnClickListener(this.activity.timeSlotListener);
			holder.endTimeView
					.setOnClickListener(this.activity.endTimeListener);
			holder.deleteIcon
					.setOnClickListener(this.activity.removeListener);

			convertView.setTag(holder);
		} else {
		    holder = (TimetableViewHolder) convertView.getTag();
		}
		
		// Set on every bind, not only on inflate, so a recycled row shows the colours the theme
		// gives now.
		holder.periodLabel.setTextColor(theme.getColor(R.color.common_normal_text));
		holder.startTimeView.setTextColor(theme.getColor(R.color.common_normal_text));
		holder.separatorView.setTextColor(theme.getColor(R.color.common_normal_text));
		holder.endTimeView.setTextColor(theme.getColor(R.color.common_normal_text));
		holder.deleteIcon.setImageDrawable(theme.getDrawable(R.drawable.button_search_delete));
		
		// Position picks the background: with four rows, row 0 gets top, rows 1 and 2 get mid, and
		// row 3 gets bottom. With a single row, position 0 is checked first, so it gets the top
		// background.
		if (position == 0) {
			holder.container.setBackgroundDrawable(theme
					.getDrawable(R.drawable.background_layout_input_top_default));
		} else if (position == activity.slotAdapter.getCount() - 1) {
			holder.container.setBackgroundDrawable(theme
					.getDrawable(R.drawable.background_layout_input_bottom_default));
		} else {
			holder.container.setBackgroundDrawable(theme
					.getDrawable(R.drawable.background_layout_input_mid_default));
		}

		ClassPeriod item = (ClassPeriod) activity.timeSlots.get(position);
		// Period numbers are 1-based: position 0 is shown through padTwo(1).
		holder.periodLabel.setText(String.format(context.getString(R.string.timetable_period_label), TimetableViewActivity.padTwo(position + 1)));
		holder.separatorView.setText("~");
		String startTime = item.getStartTime();
		String endTime = item.getEndTime();
		// Times are stored as "HHMM" and shown as "HH:MM", so "0830" becomes "08:30". A string
		// shorter than two characters makes substring throw.
		holder.startTimeView.setText(String.valueOf(startTime.substring(0, 2))
				+ ':' + startTime.substring(2));
		holder.endTimeView.setText(String.valueOf(endTime.substring(0, 2))
				+ ':' + endTime.substring(2));

		// These ids carry the position to the listeners. The click listeners call getId() to find
		// the slot, and ItemRemoveClickListener matches it against the row ids.
		holder.startTimeView.setId(position);
		holder.endTimeView.setId(position);
		holder.deleteIcon.setId(position);
		holder.container.setId(position);
		convertView.setId(position);

		return convertView;
	}
}
