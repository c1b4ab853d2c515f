package com.sollerix.course.android;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the first about row between pressed and normal styles as the finger goes down, up or
 * leaves.
 */
final class AboutFirstItemTouchListener
  implements View.OnTouchListener
{
  final AboutActivity activity;

  AboutFirstItemTouchListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  private void resetButtonStyle()
  {
    this.activity.rowOneText.setTextColor(this.activity.themeHelper.getColor(2131165186));
    this.activity.rowOneIcon.setImageDrawable(this.activity.themeHelper.getDrawable(2130837525));
    this.activity.rowOneLayout.setBackgroundDrawable(this.activity.themeHelper.getDrawable(2130837512));
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Action 1 is ACTION_UP, 0 is ACTION_DOWN and 2 is ACTION_MOVE.
    if (event.getAction() == 1)
    {
      resetButtonStyle();
    }
    else if (event.getAction() == 0)
    {
      this.activity.rowOneText.setTextColor(this.activity.themeHelper.getColor(2131165187));
      this.activity.rowOneIcon.setImageDrawable(this.activity.themeHelper.getDrawable(2130837526));
      this.activity.rowOneLayout.setBackgroundDrawable(this.activity.themeHelper.getDrawable(2130837513));
    }
    else if (event.getAction() == 2)
    {
      // A move outside the view's own drawing rect clears the pressed look even though the finger
      // is still down.
      Rect rect = new Rect();
      view.getDrawingRect(rect);
      if (!rect.contains((int)event.getX(), (int)event.getY()))
        resetButtonStyle();
    }
    // Returning false leaves the event unconsumed so the row's click listener still fires.
    return false;
  }
}
