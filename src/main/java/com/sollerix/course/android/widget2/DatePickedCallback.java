/*
 * Callback that receives the CourseTimePicker a date was picked from.
 */
package com.sollerix.course.android.widget2;

public interface DatePickedCallback {
	public abstract void onPicked(CourseTimePicker picker);
}
