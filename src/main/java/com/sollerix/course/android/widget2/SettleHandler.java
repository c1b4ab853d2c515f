/*
 * Runs on the thread that created it and snaps a settled list into a fixed row position.
 * handleMessage finds the child whose vertical centre is closest to the list's centre and maps it
 * to an adapter position. It then scrolls so the row just above that one is at the top and reports
 * the row after the top row to the panel's onColumnChanged. The same work is done for any message
 * code.
 */
package com.sollerix.course.android.widget2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

// 滚停监听(使焦点移动固定的行)
final class SettleHandler extends Handler
{
  final PickerTouchListener touchListener;
  private final View listView;

  SettleHandler(PickerTouchListener touchListener, View listView)
  {
    this.touchListener = touchListener;
    this.listView = listView;
  }

  public final void handleMessage(Message message)
  {
    this.listView.postInvalidate();

    Rect homeViewRect = new Rect();
    this.listView.getGlobalVisibleRect(homeViewRect);
    // 当前聚集行
    View currentSelection = null;
    // 要聚集的行
    View selectedView = null;
    // Starts larger than any on-screen distance so that the first child always becomes the
    // candidate.
    int minY = 1000000;
    int selectedY;
    //遍历列表的子控件
    int childCounter = ((ListView)this.listView).getChildCount();
    for (int i = 0; i < childCounter; ++i)
    {
      Rect rect = new Rect();
      currentSelection = ((ListView)this.listView).getChildAt(i);
      currentSelection.getGlobalVisibleRect(rect);

      selectedY = Math.abs(rect.centerY()-homeViewRect.centerY());
      if (selectedY < minY)
      {
        selectedView = currentSelection;
        minY = selectedY;

      }
    }

    int position = ((ListView)this.listView).getPositionForView(selectedView);
    int strollTo;
    int count = ((ListView)this.listView).getCount();
    // Example with 20 items: position 0 or 1 puts row 1 at the top, position 10 puts row 9 at the
    // top, and positions 18 and 19 put row 16 (count minus 4) at the top.
    if (position <= 1) // 第0行或者1行
    {
      strollTo = 1; // 跳到1行 位置的Item在屏幕的二行
    }
    else if (1 < position && position < count - 2)
    {
      strollTo = position - 1; // 跳到当前位置正上方的位置 使焦点item在屏幕的第二行
    }
    else // 末尾两行
    {
      strollTo = count - 4;
    }
    ((ListView)this.listView).setSelection(strollTo);

    // Reports the second visible row, which is the top row plus one; for example, top row 9
    // reports position 10.
    this.touchListener.picker.onColumnChanged(this.listView, strollTo + 1);
  }
}
