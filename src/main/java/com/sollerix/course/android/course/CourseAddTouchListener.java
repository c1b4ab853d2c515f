/*
 * Watches raw touches on the timetable, starts pull actions on release, and forwards every event
 * to the activity's gesture detector. On ACTION_UP, an offset above 0 schedules refreshTask, and
 * an offset below getTargetOffset schedules reloadTask, each 20 ms later. Either case sets
 * pendingRefresh, which CourseAddGestureListener checks so it can ignore taps and scrolls.
 */
package com.sollerix.course.android.course;

import android.view.MotionEvent;
import android.view.View;

final class CourseAddTouchListener implements View.OnTouchListener {       // 响应touch事件
	
	
	final CourseAddActivity activity;
	CourseAddTouchListener(CourseAddActivity activity) {
		this.activity = activity;
	}

	
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (activity.courseView.getOffset() > 0) {
				activity.handler.postDelayed(activity.refreshTask, 20);
				activity.pendingRefresh = true;
			}
			else if (activity.courseView.getOffset() < activity.courseView.getTargetOffset()) {
				activity.handler.postDelayed(activity.reloadTask, 20);
				activity.pendingRefresh = true;
			}
			// changed is reset on every release, whether or not a task was scheduled.
			activity.changed = false;
			return activity.gestureDetector.onTouchEvent(event);
		}
		else {
			return activity.gestureDetector.onTouchEvent(event);
		}
	}
	
}
