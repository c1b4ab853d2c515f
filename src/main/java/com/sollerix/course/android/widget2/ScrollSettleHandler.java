/*
 * Runs on the thread that created it. On any message it snaps a ListView to the visible child
 * whose global vertical centre is closest to the list's centre, selects that child's adapter
 * position and reports it to the CourseTimePicker.
 */
package com.sollerix.course.android.widget2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

final class ScrollSettleHandler extends Handler {
	final ScrollSettleListener listener;
	private final View target;

	ScrollSettleHandler(ScrollSettleListener scrollListener, View targetView) {
		this.listener = scrollListener;
		this.target = targetView;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			this.target.postInvalidate();
			Rect layoutRect = new Rect();
			this.target.getGlobalVisibleRect(layoutRect);
			View alignView = null;
			// Any real distance beats this start value, so the first child always becomes the
			// candidate.
			int minDistance = 1000000;
			int listSize = ((ListView) this.target).getChildCount();
			// Snap the list to the child nearest its vertical center.
			for (int i = 0; i < listSize; i++) {
				Rect testRect = new Rect();
				View testView = ((ListView) this.target).getChildAt(i);
				testView.getGlobalVisibleRect(testRect);
				int distance = Math.abs(testRect.centerY() - layoutRect.centerY());
				// Only a strictly smaller distance replaces the candidate, so a tie keeps the
				// earlier child.
				if (distance < minDistance) {
					minDistance = distance;
					alignView = testView;
				}
			}
			// With rows centred at 50, 150 and 250 and the list centred at 150, the middle row
			// wins and its position is selected and passed on.
			int viewPosition = ((ListView) this.target).getPositionForView(alignView);
			((ListView) this.target).setSelection(viewPosition);
			this.listener.picker.onColumnChanged(this.target, viewPosition);
			return;
		} catch (Exception e) {
			// Any exception is printed and leaves the list where it stopped.
			e.printStackTrace();
		}
	}
}
