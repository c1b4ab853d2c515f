package com.sollerix.course.android.schedule;

import android.content.Context;
import android.content.Intent;

import com.sollerix.course.android.database.DatabaseOperator;

/**
 * Static entry points that refresh the course widget for one course, either by regenerating its
 * instances in the background or by deleting them.
 */
public final class CourseWidgetUpdater {

	static Context appContext;
    
	/**
	 * 在后台生成课程实例并通知小部件刷新
	 * @param context 上下文
	 * @param eventId 课程ID
	 */
	public static void startWidgetUpdate(Context context, long eventId) {
		// The task takes the course as its parameter, so a second call before the task runs does
		// not change the course it builds.
		appContext = context;
        new WidgetRefreshTask().execute(eventId);
	}
	
	public static void deleteInstancesAndNotify(Context context, long eventId) {
		
		DatabaseOperator db = new DatabaseOperator(context);
		// The old instances are removed before the broadcast so the widget never redraws from
		// stale rows.
		db.deleteScheduleInstancesByReference(eventId);
		context.sendBroadcast(new Intent("com.sollerix.course.android.widget.changecourse"));
	}
}
