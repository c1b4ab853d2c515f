/*
 * Background wait started when a list goes idle: once the picker's scrolled flag stays clear for
 * one interval, it sends message 1 to the handler, which snaps the list.
 */
package com.sollerix.course.android.widget2;

import android.os.Handler;

final class ScrollSettleTask implements Runnable {
	final ScrollSettleListener scrollListener;
	private final Handler handler;

	ScrollSettleTask(ScrollSettleListener scrollListener, Handler handler) {
		this.scrollListener = scrollListener;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// Wait until no scroll event has arrived for one 100 ms interval.
			while (this.scrollListener.picker.scrolled) {
				this.scrollListener.picker.scrolled = false;
				Thread.sleep(100L);
			}

			// The handler ignores what the message holds; an interrupted sleep is swallowed and
			// sends nothing.
			this.handler.sendEmptyMessage(1);
			return;
		} catch (Exception e) {
		}
	}
}
