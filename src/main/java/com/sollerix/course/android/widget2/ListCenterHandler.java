/*
 * A Handler that snaps a picker ListView to the row nearest its vertical centre and reports the
 * new value to the owner's picker. Each message measures the on-screen rectangles of the visible
 * children against the list's own rectangle.
 */
package com.sollerix.course.android.widget2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

final class ListCenterHandler extends Handler {

	final PickerScrollListener owner;

	private final View listView;

	ListCenterHandler(PickerScrollListener owner, View listView) {
		this.owner = owner;
		this.listView = listView;
	}

	/**
	 * Selects the item closest to the vertical center of the list and reports
	 * the resulting position.
	 */
	@Override
	public final void handleMessage(Message msg) {
		int i, pos, deltaY, min;

		listView.postInvalidate();

		Rect listRect = new Rect();
		listView.getGlobalVisibleRect(listRect);
		View nearestView = null;
		// Starts far above any real pixel distance, so the first child measured always becomes the
		// nearest.
		min = 1000000;

		int childCount = ((ListView) listView).getChildCount();
		for (i = 0; i < childCount; i++) {
			Rect r = new Rect();
			View cur = ((ListView) listView).getChildAt(i);
			cur.getGlobalVisibleRect(r);
			deltaY = Math.abs(r.centerY() - listRect.centerY());
			if (deltaY < min) {
				nearestView = cur;
				min = deltaY;
			}
		}

		pos = ((ListView) listView).getPositionForView(nearestView);
		int count = ((ListView) listView).getCount();
		int selection;
		// Clamps the selection so the first and last rows are never chosen. With count 10, pos 0
		// or 1 gives 1, pos 5 gives 4, and pos 8 or 9 gives 6.
		if (pos <= 1) {
			selection = 1;
		} else if (1 < pos && pos < count - 2) {
			selection = pos - 1;
		} else {
			selection = count - 4;
		}
		((ListView) listView).setSelection(selection);
		// The picker receives selection + 1, not the raw selection.
		owner.picker.onColumnChanged(listView, selection + 1);
	}

}
