/*
 * Stand-in for the Renren feed share, which is not rebuilt: posting a course to the signed-in
 * user's feed. The app keeps the Renren account it signed in with (com.renren.signin.AccountManager)
 * in its user information; with one there the post succeeds, without one it is unauthorized.
 */
package com.sollerix.course.android.control;

import android.content.Context;
import android.util.Log;

import com.sollerix.course.android.preference.PreferenceReader;

public final class RenrenShare {
	private Context context;
	private ShareListener shareListener;

	public RenrenShare(Context context) {
		this.context = context;
	}

	public final void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	public final void shareScheduleToFeed(long sid, String name, String weekRange, String teacher, String description) {
		long renrenUid = PreferenceReader.getUserInfo(context).getRenrenUid();
		if (renrenUid == 0) {
			shareListener.onShareUnauthorized();
			return;
		}
		Log.v("RenrenShare", "feed of " + renrenUid + ": " + name + " (" + sid + ") " + weekRange + " " + teacher + " " + description);
		shareListener.onShareSuccess();
	}
}
