/*
 * Returns a fixed school entry with id 127 and a built-in name to the search screen's caller with
 * result code 0, then closes the search screen.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.entity.Label;

final class OtherSchoolSelectListener implements
			View.OnClickListener
	{

		OtherSchoolSelectListener(SearchSchoolActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			Label school = new Label();
			school.setSchoolId(127L);
			school.setSchoolName("\u5176\u4ED6\u5B66\u6821");
			Intent intent = new Intent();
			intent.putExtra("school", school);
			activity.setResult(0, intent);
			activity.finish();
		}

		final SearchSchoolActivity activity;
	}
