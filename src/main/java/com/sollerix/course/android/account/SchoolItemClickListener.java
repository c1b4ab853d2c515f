/*
 * Returns the tapped school to the caller with result code 1 and closes the list. The back
 * listener uses 0, so the caller can tell a pick from a back press.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class SchoolItemClickListener
			implements AdapterView.OnItemClickListener
	{

		SchoolItemClickListener(SchoolListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id)
		{
			// Subtracts the header count so positions map to adapter items; header taps and taps
			// on an empty list are ignored. With one header, position 1 selects item 0.
			if (activity.schoolAdapter.getCount() > 0 && position - activity.listView.getHeaderViewsCount() >= 0)
			{
				Intent intent = new Intent();
				intent.putExtra("school", (Serializable)activity.schoolAdapter.getItem(position - activity.listView.getHeaderViewsCount()));
				activity.setResult(1, intent);
				activity.finish();
			}
		}

		final SchoolListActivity activity;
	}
