/*
 * When the finger lifts during a touch scroll, starts a worker thread that waits for the list to
 * stop and then posts to a SettleHandler. The handler is built here, on the thread that delivers
 * touch events, so the snap runs on that thread. Returning false leaves the touch for the list to
 * handle itself.
 */
package com.sollerix.course.android.widget2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

// 滚动触摸监听
final class PickerTouchListener implements View.OnTouchListener
{
  final DatePickerPanel picker;

  PickerTouchListener(DatePickerPanel picker)
  {
    this.picker = picker;
  }

  public final boolean onTouch(View view, MotionEvent ev)
  {
    if (ev.getAction() == MotionEvent.ACTION_UP)
    {
      if (this.picker.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
      {
        try
        {
          Handler handler = new SettleHandler(this, view);
          new Thread((new ScrollCheckRunnable(this, view, handler))).start();
        }
        catch (RuntimeException e)
        {
          e.printStackTrace();
        }
      }

    }
    return false;
  }
}
