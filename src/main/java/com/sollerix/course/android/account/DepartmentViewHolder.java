/*
 * Holds a row's title and container views so the department adapter can rebind a recycled row
 * without looking them up again.
 */
package com.sollerix.course.android.account;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class DepartmentViewHolder
	{

		TextView title;
		RelativeLayout container;
		final DepartmentListAdapter adapter;

		DepartmentViewHolder(DepartmentListAdapter adapter)
		{
			this.adapter = adapter;
		}
	}
