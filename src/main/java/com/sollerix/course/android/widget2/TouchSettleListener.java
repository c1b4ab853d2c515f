package com.sollerix.course.android.widget2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * When a finger lifts while the list is still in touch-scroll state, starts the same delayed
 * snap as a settled scroll.
 */
final class TouchSettleListener implements View.OnTouchListener {
	final CourseTimePicker picker;

	TouchSettleListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_UP) && (this.picker.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL))
			try {
				TouchSettleHandler touchHandler = new TouchSettleHandler(this, view);
				new Thread(new TouchSettleTask(this, touchHandler)).start();
				// Returning false leaves the event unconsumed, so the list still handles its own
				// scrolling.
				return false;
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		return false;
	}
}
