/*
 * Holds a row's title and container views so the school adapter can rebind a recycled row without
 * looking them up again.
 */
package com.sollerix.course.android.account;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class SchoolViewHolder
	{

		TextView title;
		RelativeLayout container;
		final SchoolListAdapter adapter;

		SchoolViewHolder(SchoolListAdapter adapter)
		{
			this.adapter = adapter;
		}
	}
