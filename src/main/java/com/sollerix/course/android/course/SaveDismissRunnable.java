/*
 * Delayed end of a save: it dismisses the progress dialog opened by SaveCourseClickListener, then
 * closes the edit screen.
 */
package com.sollerix.course.android.course;

final class SaveDismissRunnable implements Runnable {
	
	
	final SaveCourseClickListener outer;
	SaveDismissRunnable(SaveCourseClickListener listener) {
		outer = listener;
	}
	
	
	public final void run() {
		outer.activity.progressDialog.dismiss();
		outer.activity.finish();
	}
}
