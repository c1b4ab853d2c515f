/*
 * On click, logs the choice and opens the school search screen for a result with request code 0,
 * so the chosen school comes back through the activity's onActivityResult.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class AccountInformationSchoolListener implements
			View.OnClickListener {
		final AccountInformationActivity activity;

		AccountInformationSchoolListener(AccountInformationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			Log.v("Activity.AccountInformation", "Select school");
			activity.startActivityForResult(new Intent(activity,
					com.sollerix.course.android.account.SearchSchoolActivity.class), 0);
		}
	}
