/*
 * Background wait for a list whose finger has lifted. It polls the picker's scrolled flag until
 * one 100 ms interval passes with no scroll event, then asks the handler to snap only if the list
 * is still touch-scrolling or flinging.
 */
package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.widget.AbsListView;

final class TouchSettleTask implements Runnable {
	final TouchSettleListener touchListener;
	private final Handler handler;

	TouchSettleTask(TouchSettleListener touchListener, Handler handler) {
		this.touchListener = touchListener;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// Wait until no scroll event has arrived for one 100 ms interval.
			while (this.touchListener.picker.scrolled) {
				this.touchListener.picker.scrolled = false;
				Thread.sleep(100L);
			}

			// If the state has become idle in the meantime, no message is sent here.
			if ((this.touchListener.picker.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
					|| (this.touchListener.picker.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
				// An interrupted sleep lands in the empty catch and sends nothing.
				this.handler.sendEmptyMessage(1);
				return;
			}
		} catch (Exception e) {
		}
	}
}
