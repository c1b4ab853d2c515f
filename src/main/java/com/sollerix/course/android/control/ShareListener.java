package com.sollerix.course.android.control;

/**
 * Told how a post of a course to the social feed ended.
 */
public interface ShareListener {
	void onShareSuccess();

	/**
	 * Reported apart from onShareFailure, so callers can handle an unauthorized post on its own.
	 */
	void onShareUnauthorized();

	void onShareFailure();
}
