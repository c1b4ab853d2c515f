package com.sollerix.course.android.customview;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * List adapter for screens that load their rows from the server; subclasses draw the rows in
 * getView and the loading tasks append items with addItem.
 */
public class BaseListAdapter extends ArrayAdapter
	{

		public BaseListAdapter(Context context, int resource)
		{
			super(context, resource);
		}

		public final void addItem(Object item)
		{
			// Same as ArrayAdapter.add: appends at the end and by default refreshes the list.
			add(item);
		}
	}
