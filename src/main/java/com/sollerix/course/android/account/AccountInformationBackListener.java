/*
 * Closes the account information screen when its back view is clicked, logging the action under
 * that screen's log tag first.
 */
package com.sollerix.course.android.account;

import android.util.Log;
import android.view.View;

final class AccountInformationBackListener
			implements View.OnClickListener
	{

		AccountInformationBackListener(AccountInformationActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			Log.v("Activity.AccountInformation", "Back Finish");
			activity.finish();
		}

		final AccountInformationActivity activity;
	}
