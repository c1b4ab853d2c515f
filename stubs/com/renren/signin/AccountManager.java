/*
 * Stand-in for the Renren social sign-in service, which is not rebuilt: the account manager that
 * AccountSettingActivity.accountManager holds. login() signs in one stand-in identity at once and
 * calls the callback back with its uid and name, where the real service showed its sign-in page.
 */
package com.renren.signin;

import com.sollerix.course.android.control.LoginCallback;

public final class AccountManager {
	public static final long STAND_IN_UID = 100001L;
	public static final String STAND_IN_NAME = "Renren User";

	private LoginCallback loginCallback;

	public final void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public final void login() {
		loginCallback.onLoginSuccess(STAND_IN_UID, STAND_IN_NAME);
	}
}
