/*
 * Returns the tapped department to the caller with result code 0 and closes the list.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class DepartmentItemClickListener
			implements AdapterView.OnItemClickListener
	{

		DepartmentItemClickListener(DepartmentListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id)
		{
			// List positions count header views, so the header count is subtracted to index the
			// adapter; taps on a header or on an empty list do nothing. With one header, position
			// 3 maps to item 2.
			if (activity.adapter.getCount() > 0 && position - activity.listView.getHeaderViewsCount() >= 0)
			{
				Intent intent = new Intent();
				intent.putExtra("department", (Serializable)activity.adapter.getItem(position - activity.listView.getHeaderViewsCount()));
				activity.setResult(0, intent);
				activity.finish();
			}
		}

		final DepartmentListActivity activity;
	}
