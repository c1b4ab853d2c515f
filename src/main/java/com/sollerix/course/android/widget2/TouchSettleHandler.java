/*
 * Performs the same snap as ScrollSettleHandler for touch-released lists. It picks the visible
 * child whose vertical centre is nearest the list's centre, selects that child's adapter position
 * and reports it to onColumnChanged.
 */
package com.sollerix.course.android.widget2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

final class TouchSettleHandler extends Handler {
	final TouchSettleListener listener;
	private final View target;

	TouchSettleHandler(TouchSettleListener settleTouchListener, View view) {
		this.listener = settleTouchListener;
		this.target = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.target.postInvalidate();
		Rect layoutRect = new Rect();
		this.target.getGlobalVisibleRect(layoutRect);
		// Any real distance beats this start value, so the first child becomes the first
		// candidate.
		int minDistance = 1000000;
		View alignView = null;
		int listSize = ((ListView) this.target).getChildCount();
		// Snap the list to the child nearest its vertical center.
		for (int i = 0; i < listSize; i++) {
			Rect testRect = new Rect();
			View testView = ((ListView) this.target).getChildAt(i);
			testView.getGlobalVisibleRect(testRect);
			int distance = Math.abs(testRect.centerY() - layoutRect
					.centerY());
			// Only a strictly smaller distance replaces the candidate, so a tie keeps the earlier
			// child.
			if (distance < minDistance) {
				minDistance = distance;
				alignView = testView;
			}
		}
		// There is no try block here, so any exception from these steps propagates out of
		// handleMessage.
		int viewPosition = ((ListView) this.target).getPositionForView(alignView);
		((ListView) this.target).setSelection(viewPosition);
		this.listener.picker.onColumnChanged(this.target,
				viewPosition);
	}
}
