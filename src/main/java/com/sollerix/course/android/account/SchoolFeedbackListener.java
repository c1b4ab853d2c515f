/*
 * Opens the feedback screen with a school-specific action, forwarding the "input_school" search
 * text this list was started with. It is null if the launching intent lacked that extra.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.FeedbackActivity;

final class SchoolFeedbackListener
			implements View.OnClickListener
	{

		SchoolFeedbackListener(SchoolListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			Intent intent = new Intent();
			intent.setClass(activity, FeedbackActivity.class);
			intent.setAction("ACTION_FEEDBACK_FROM_SCHOOL");
			intent.putExtra("input_school", activity.getIntent().getStringExtra("input_school"));
			activity.startActivity(intent);
		}

		final SchoolListActivity activity;
	}
