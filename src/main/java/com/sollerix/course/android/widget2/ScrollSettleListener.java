/*
 * Scroll listener for CourseTimePicker columns: it marks scroll activity in the picker's shared
 * scrolled flag and records each state. When scrolling stops, it hands the list to a
 * ScrollSettleHandler through a ScrollSettleTask thread.
 */
package com.sollerix.course.android.widget2;

import android.widget.AbsListView;

/**
 * Tracks list scrolling; once scrolling goes idle, a background wait starts and later
 * snaps the list to its centered row.
 */
final class ScrollSettleListener implements AbsListView.OnScrollListener {
	final CourseTimePicker picker;

	ScrollSettleListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each scroll step sets the flag again, and ScrollSettleTask's wait loop keeps clearing
		// it.
		this.picker.scrolled = true;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		this.picker.scrollState = scrollState;
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			try {
				// The handler is created on the calling thread, so the snap runs back on that
				// thread after the background wait.
				ScrollSettleHandler scrollHandler = new ScrollSettleHandler(this, view);
				new Thread(new ScrollSettleTask(this, scrollHandler)).start();
				return;
			} catch (RuntimeException e) {
				e.printStackTrace();
				return;
			}
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.picker.scrolled = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			this.picker.scrolled = true;
			break;
		default:
			break;
		}
	}
}
