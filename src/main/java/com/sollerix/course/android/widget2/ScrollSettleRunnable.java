/*
 * Uses the same wait as ScrollCheckRunnable: it clears the panel's scrolled flag and sleeps 100 ms
 * until a pass finds the flag still clear. It then posts without checking the scroll state. The
 * message code depends on the list's item count, and an exception ends the run without posting.
 */
package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

// 自动滚停的线程
final class ScrollSettleRunnable implements Runnable
{
  final PickerScrollListener owner;
  private final View listView;
  private final Handler handler;

  ScrollSettleRunnable(PickerScrollListener owner, View listView, Handler handler)
  {
    this.owner = owner;
    this.listView = listView;
    this.handler = handler;
  }

  public final void run()
  {
	  try{
		  while ( owner.picker.scrolled )
		  {
			  owner.picker.scrolled = false;

			  Thread.sleep(100L);
		  }

		  if (((ListView)this.listView).getCount() == 16 || ((ListView)this.listView).getCount() == 152)
		  {
			  this.handler.sendEmptyMessage(1);
		  }else{
			  this.handler.sendEmptyMessage(2);
		  }
	  }catch(Exception ex){
		  
	  }
  }
}
