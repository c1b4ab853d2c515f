/*
 * Feeds a ListView that sets two timetables side by side, one row per period index. It reads
 * currentPeriods and diffPeriods straight from the owning DiffTimetableActivity on every call. The
 * row count is the longer of the two lists, and a side with no period at that index shows a slash
 * placeholder. Rows are recycled through a TimetableRowHolder kept as the view tag. Each bind
 * restyles the row from the ThemeManager: a top, middle or bottom background by position, and red
 * text on both sides wherever the formatted times differ.
 */
package com.sollerix.course.android.timetable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.util.StringFormatter;
import com.sollerix.course.android.theme.ThemeManager;

final class DiffTimetableAdapter extends BaseAdapter {
	final DiffTimetableActivity activity;

	private Context	context;	
	private LayoutInflater inflater;
    private ThemeManager theme;

    public DiffTimetableAdapter(DiffTimetableActivity diffTimetableActivity, Context context)
    {
    	super();
        activity = diffTimetableActivity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        theme = ThemeManager.getInstance(context);
    }
    
    @Override
	public final int getCount()
    {
        // Takes the larger size so the list covers every period of both timetables; e.g. 8 current
        // and 10 new periods give 10 rows.
        int count = activity.currentPeriods.size();
        if (count < activity.diffPeriods.size())
            count = activity.diffPeriods.size();
        return count;
    }

    @Override
	public final Object getItem(int position)
    {
        // Casts both entries to ClassPeriod and lets formatRangeTo build the value from the
        // current period and the other list's period at the same index.
        ClassPeriod period = (ClassPeriod) activity.currentPeriods.get(position);
        return period.formatRangeTo((ClassPeriod) activity.diffPeriods.get(position));
    }

    @Override
	public final long getItemId(int position)
    {
        // Defaults to 0 and keeps 0 when the lookup throws, such as for a row past the end of
        // currentPeriods, so those rows share id 0.
        long index = 0L;
        try
        {
            index = ((ClassPeriod) activity.currentPeriods.get(position)).getIndex();
        }
        catch(Exception e)
        {
        }
        return index;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        TimetableRowHolder holder;
        // A null convertView means there is no recycled row: inflate the layout, look up its views
        // once and keep them in a holder tag so later binds skip findViewById.
        if(convertView == null)
        {
            view = inflater.inflate(R.layout.layout_timetableview_diff_item, null);
            holder = new TimetableRowHolder(this);
            holder.container = (RelativeLayout)view.findViewById(R.id.item_root_bg);
            holder.startView = (TextView)view.findViewById(R.id.origin_start_time);
            holder.endView = (TextView)view.findViewById(R.id.origin_end_time);
            holder.startDiffView = (TextView)view.findViewById(R.id.new_start_time);
            holder.endDiffView = (TextView)view.findViewById(R.id.new_end_time);
            holder.separatorView = (TextView)view.findViewById(R.id.waveline1);
            holder.labelView = (TextView)view.findViewById(R.id.waveline2);
            holder.indexView = (TextView)view.findViewById(R.id.textView_compare);
            view.setTag(holder);
        } else
        {
            view = convertView;
            holder = (TimetableRowHolder)view.getTag();
        }
        // Position 0 gets the top background and the last row gets the bottom one, judged by the
        // activity's adapter count; a lone row takes the top one because the first test wins.
        if(position == 0)
            holder.container.setBackgroundDrawable(theme.getDrawable(R.drawable.background_layout_input_top_default));
        else
        if(position == activity.adapter.getCount() - 1)
            holder.container.setBackgroundDrawable(theme.getDrawable(R.drawable.background_layout_input_bottom_default));
        else
            holder.container.setBackgroundDrawable(theme.getDrawable(R.drawable.background_layout_input_mid_default));
        // Placeholder for a side with no period at this position; if the lookup or either format
        // call throws, both times on that side stay as this placeholder.
        String currentStart = "  /  ";
        String currentEnd = "  /  ";
        String diffStart = "  /  ";
        String diffEnd = "  /  ";
        try
        {
            ClassPeriod classPeriod = (ClassPeriod)activity.currentPeriods.get(position);
            currentStart = StringFormatter.formatWithColon(classPeriod.getStartTime());
            currentEnd = StringFormatter.formatWithColon(classPeriod.getEndTime());
        }
        catch(Exception e) { currentStart = "  /  "; }
        try
        {
            ClassPeriod diffClassPeriod = (ClassPeriod)activity.diffPeriods.get(position);
            diffStart = StringFormatter.formatWithColon(diffClassPeriod.getStartTime());
            diffEnd = StringFormatter.formatWithColon(diffClassPeriod.getEndTime());
        }
        catch(Exception e) { diffStart = "  /  "; }
        holder.startView.setText(currentStart);
        holder.endView.setText(currentEnd);
        holder.startDiffView.setText(diffStart);
        holder.endDiffView.setText(diffEnd);
        // Every time view, and at the end the row itself, carries the row position as its id.
        holder.startView.setId(position);
        holder.endView.setId(position);
        holder.startDiffView.setId(position);
        holder.endDiffView.setId(position);
        // Compares the formatted strings, so a row with one side missing is red, while a row with
        // both sides missing stays normal because both placeholders match; a start match with an
        // end mismatch still turns all four times red.
        if(currentStart.equals(diffStart) && currentEnd.equals(diffEnd))
        {
            holder.startView.setTextColor(theme.getColor(R.color.common_normal_text));
            holder.endView.setTextColor(theme.getColor(R.color.common_normal_text));
            holder.startDiffView.setTextColor(theme.getColor(R.color.common_normal_text));
            holder.endDiffView.setTextColor(theme.getColor(R.color.common_normal_text));
        } else
        {
            holder.startView.setTextColor(theme.getColor(R.color.red));
            holder.endView.setTextColor(theme.getColor(R.color.red));
            holder.startDiffView.setTextColor(theme.getColor(R.color.red));
            holder.endDiffView.setTextColor(theme.getColor(R.color.red));
        }
        holder.separatorView.setTextColor(theme.getColor(R.color.common_normal_text));
        holder.labelView.setTextColor(theme.getColor(R.color.common_normal_text));
        holder.indexView.setTextColor(theme.getColor(R.color.common_normal_text));
        view.setId(position);
        return view;
    }


}
