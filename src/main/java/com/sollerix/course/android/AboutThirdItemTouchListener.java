/*
 * Shows a pressed look on the about screen's third row while it is touched, swapping its text
 * color, icon and middle background between pressed and default theme resources held by the
 * activity.
 */
package com.sollerix.course.android;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class AboutThirdItemTouchListener
  implements View.OnTouchListener
{
  final AboutActivity activity;

  AboutThirdItemTouchListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  private void resetButtonStyle()
  {
    this.activity.rowThreeText.setTextColor(this.activity.themeHelper.getColor(R.color.common_normal_text));
    this.activity.rowThreeIcon.setImageDrawable(this.activity.themeHelper.getDrawable(R.drawable.button_phone_default));
    this.activity.rowThreeLayout.setBackgroundDrawable(this.activity.themeHelper.getDrawable(R.drawable.background_layout_input_mid_default));
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      resetButtonStyle();
    }
    else if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      this.activity.rowThreeText.setTextColor(this.activity.themeHelper.getColor(R.color.common_normal_text_pressed));
      this.activity.rowThreeIcon.setImageDrawable(this.activity.themeHelper.getDrawable(R.drawable.button_phone_pressed));
      this.activity.rowThreeLayout.setBackgroundDrawable(this.activity.themeHelper.getDrawable(R.drawable.background_layout_input_mid_pressed));
    }
    else if (event.getAction() == MotionEvent.ACTION_MOVE)
    {
      // Leaving the view's bounds resets the style; contains excludes the right and bottom edges,
      // so on an unscrolled 200 px wide view x 200 is already outside.
      Rect rect = new Rect();
      view.getDrawingRect(rect);
      if (!rect.contains((int)event.getX(), (int)event.getY()))
        resetButtonStyle();
    }
    // Returning false leaves the event unconsumed, so the view's own click handling still runs.
    return false;
  }
}
