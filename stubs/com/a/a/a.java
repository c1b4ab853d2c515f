/*
 * Stand-in for the analytics and update-check SDK (obfuscated entry class), which cannot be had.
 * Events and pause/resume go to the log; the update check calls its listener back with "no update".
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class a {

	/** Update status meaning "no update". */
	static final int NO_UPDATE = 1;

	private static d listener;

	/** Records an event. */
	public static void a(Context context, String eventId, String label) {
		Log.i("Analytics", eventId + " " + label);
	}

	/** Records the activity's pause. */
	public static void a(Context context) {
		Log.i("Analytics", "pause " + context.getClass().getSimpleName());
	}

	/** Records the activity's resume. */
	public static void b(Context context) {
		Log.i("Analytics", "resume " + context.getClass().getSimpleName());
	}

	/** Sets the listener that the update check calls back. */
	public static void a(d updateListener) {
		listener = updateListener;
	}

	/** Checks for an update: there is never one here. */
	public static void c(Context context) {
		if (listener != null) {
			listener.a(NO_UPDATE);
		}
	}
}
