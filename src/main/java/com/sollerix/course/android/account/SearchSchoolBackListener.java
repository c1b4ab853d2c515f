package com.sollerix.course.android.account;

import android.view.View;

/**
 * Leaves the school search without setting a result.
 */
final class SearchSchoolBackListener implements View.OnClickListener
	{

		SearchSchoolBackListener(SearchSchoolActivity searchschool)
		{
			activity = searchschool;
		}

		@Override
		public void onClick(View view)
		{
			activity.finish();
		}

		final SearchSchoolActivity activity;
	}
