package com.sollerix.course.android.control;

/**
 * Told how a social sign-in ended: cancelled, or signed in with the account's uid and name.
 */
public interface LoginCallback {
	/**
	 * Called when the sign-in is abandoned; no uid or name is available then.
	 */
	void onLoginCancel();

	/**
	 * The uid is the signed-in account's number, and the name is its display name.
	 */
	void onLoginSuccess(long uid, String renrenName);
}
