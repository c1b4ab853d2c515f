/*
 * Scroll listener for DatePickerPanel columns: records every state change and sets the panel's
 * scrolled flag on scroll activity.
 */
package com.sollerix.course.android.widget2;

import android.widget.AbsListView;

final class PickerScrollListener
		implements AbsListView.OnScrollListener {
	final DatePickerPanel picker;

	PickerScrollListener(DatePickerPanel datePicker) {
		this.picker = datePicker;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.picker.scrolled = true;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		this.picker.scrollState = scrollState;
		switch (scrollState) {
			default:
				return;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				try {
					// On idle it builds a ListCenterHandler for the list on this thread and starts
					// a thread running ScrollSettleRunnable with it; a RuntimeException here is
					// printed and no thread starts.
					ListCenterHandler handler = new ListCenterHandler(this, view);
					new Thread(new ScrollSettleRunnable(this, view, handler)).start();
					return;
				}
				catch (RuntimeException e) {
					e.printStackTrace();
					return;
				}
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				this.picker.scrolled = true;
				return;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				this.picker.scrolled = true;
				return;
		}
	}
}
