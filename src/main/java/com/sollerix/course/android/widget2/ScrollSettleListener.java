package com.sollerix.course.android.widget2;

import android.widget.AbsListView;

/**
 * Tracks list scrolling; once scrolling goes idle (state 0), a background wait starts and later
 * snaps the list to its centered row.
 */
final class ScrollSettleListener implements AbsListView.OnScrollListener {
	final CourseTimePicker picker;

	ScrollSettleListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		this.picker.enabled = true;
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// The last scroll state is kept so the touch listener can tell whether a finger-up ended a
		// scroll.
		this.picker.counter = paramInt;
		switch (paramInt) {
		case 0:
			try {
				ScrollSettleHandler scrollHandler = new ScrollSettleHandler(this, paramAbsListView);
				new Thread(new ScrollSettleTask(this, scrollHandler)).start();
				return;
			} catch (RuntimeException localRuntimeException) {
				localRuntimeException.printStackTrace();
				return;
			}
		case 1:
			this.picker.enabled = true;
			break;
		case 2:
			this.picker.enabled = true;
			break;
		default:
			break;
		}
	}
}
