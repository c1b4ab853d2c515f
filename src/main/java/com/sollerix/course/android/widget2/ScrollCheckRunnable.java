/*
 * Runs on a worker thread: it waits for a list to stop moving, then asks the settle handler to
 * snap it. Each pass clears the panel's scrolled flag and sleeps 100 ms, so the wait ends after
 * the first 100 ms in which nothing set the flag again. It posts only if the panel is still in
 * touch-scroll or fling state.
 */
package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

// 等待ListView的自动滚动完成
final class ScrollCheckRunnable implements Runnable
{
  final PickerTouchListener touchListener;
  private final View listView;
  private final Handler handler;

  ScrollCheckRunnable(PickerTouchListener touchListener, View listView, Handler handler)
  {
    this.touchListener = touchListener;
    this.listView = listView;
    this.handler = handler;
  }

  public final void run()
  {
	  try{
		  while (this.touchListener.picker.scrolled )
		  {
			  this.touchListener.picker.scrolled = false;

			  Thread.sleep(100L); // sleep 0.1s
		  }

		  if (this.touchListener.picker.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				  || this.touchListener.picker.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING )
		  {
			  // The message code depends only on the list's item count. An interruption or any
			  // other exception ends the run without posting.
			  if (((ListView)this.listView).getCount() == 16 || ((ListView)this.listView).getCount() == 152)
			  {
				  this.handler.sendEmptyMessage(1);
			  }
			  else
			  {
				  this.handler.sendEmptyMessage(2);
			  }
		  }

	  }catch(Exception ex){

	  }
  }
}
