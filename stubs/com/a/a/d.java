/*
 * Stand-in for the analytics SDK's update-check listener, which cannot be had.
 */
package com.a.a;

public interface d {

	/** Called with the update check's status: 0 update found, 1 no update, 2 none, 3 network error. */
	void a(int status);
}
