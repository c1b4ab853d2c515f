/*
 * Forwards a click on the submit view to the activity's static password-change routine, passing
 * the activity this listener was built with.
 */
package com.sollerix.course.android.account;

import android.view.View;

final class AccountChangePasswordSubmitListener implements
			View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			AccountChangePasswordActivity.submitPasswordChange(activity);
		}

		AccountChangePasswordSubmitListener(AccountChangePasswordActivity activity)
		{
			this.activity = activity;
		}

		final AccountChangePasswordActivity activity;
	}
