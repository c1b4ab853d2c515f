package com.sollerix.course.android.widget2;

import android.widget.AbsListView;

/**
 * Date picker scroll tracking: when the list goes idle it starts a delayed snap to the centered
 * row, and any scroll movement keeps that snap waiting.
 */
final class PickerScrollListener
		implements AbsListView.OnScrollListener {
	final DatePickerPanel picker;

	PickerScrollListener(DatePickerPanel datePicker) {
		this.picker = datePicker;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
		this.picker.scrolled = true;
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		// The last scroll state is kept so the touch listener can tell whether a finger-up ended a
		// scroll.
		this.picker.scrollState = paramInt;
		switch (paramInt) {
			default:
				return;
			case 0:
				try {
					ListCenterHandler localListCenterHandler = new ListCenterHandler(this, paramAbsListView);
					new Thread(new ScrollSettleRunnable(this, paramAbsListView, localListCenterHandler)).start();
					return;
				}
				catch (RuntimeException localRuntimeException) {
					localRuntimeException.printStackTrace();
					return;
				}
			case 1:
				this.picker.scrolled = true;
				return;
			case 2:
				this.picker.scrolled = true;
				return;
		}
	}
}
