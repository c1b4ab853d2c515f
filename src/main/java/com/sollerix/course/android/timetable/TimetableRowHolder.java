/*
 * Holds the views of one comparison row; they are found once when the row is inflated and reused
 * from the view tag on later binds.
 */
package com.sollerix.course.android.timetable;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class TimetableRowHolder {
	final DiffTimetableAdapter adapter;
	
    TextView startDiffView;
    TextView endDiffView;
    TextView separatorView;
    TextView labelView;
    TextView indexView;

	RelativeLayout container;
	TextView startView;	
	TextView endView;

    TimetableRowHolder(DiffTimetableAdapter diffTimetableAdapter)
    {
        adapter = diffTimetableAdapter;
    }
    
}
