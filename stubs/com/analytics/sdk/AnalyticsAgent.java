/*
 * Stand-in for the analytics SDK's agent under its other name, which cannot be had.
 */
package com.analytics.sdk;

import android.content.Context;

import com.analytics.agent.Analytics;

public final class AnalyticsAgent {

	public static void onResume(Context context) {
		Analytics.onResume(context);
	}

	public static void onPause(Context context) {
		Analytics.onPause(context);
	}
}
