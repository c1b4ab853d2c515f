/*
 * Stand-in for the analytics SDK's agent, which cannot be had: events and pause/resume go to the log.
 */
package com.analytics.agent;

import android.content.Context;

import com.a.a.a;

public final class Analytics {

	public static void init(Context context) {
	}

	public static void configure() {
	}

	public static void setCallback(AnalyticsCallback callback) {
	}

	public static void start(Context context) {
		a.a(context, "start", "");
	}

	public static void onResume(Context context) {
		a.b(context);
	}

	public static void onPause(Context context) {
		a.a(context);
	}

	public static void onEvent(Context context, String eventId, String label) {
		a.a(context, eventId, label);
	}
}
