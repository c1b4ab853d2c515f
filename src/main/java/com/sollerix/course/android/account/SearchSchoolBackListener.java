/*
 * Closes the school search screen without setting a result, so the caller gets the default
 * canceled result.
 */
package com.sollerix.course.android.account;

import android.view.View;

final class SearchSchoolBackListener implements View.OnClickListener
	{

		SearchSchoolBackListener(SearchSchoolActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			activity.finish();
		}

		final SearchSchoolActivity activity;
	}
