/*
 * Gives the school row a pressed look on touch down and restores it on touch up or when a move
 * leaves the view. This row uses the blank_row backgrounds, while the department and year rows use
 * the top_blank_row ones. The listener never consumes the event, so the row's click handling still
 * runs.
 */
package com.sollerix.course.android.account;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

final class AccountInfoTouchListener implements View.OnTouchListener
{
   final AccountInformationActivity activity;

   AccountInfoTouchListener(AccountInformationActivity activity) {
      this.activity = activity;
   }

   /**
    * Restores the school row's four views to their unpressed color and drawables from
    * themeManager.
    */
   private void restoreDefaultColors() {
	   this.activity.schoolLabel.setTextColor(this.activity.themeManager.getColor(R.color.refresh_selected));
       this.activity.schoolArrow.setImageDrawable(this.activity.themeManager.getDrawable(R.drawable.arrow_focused));
       this.activity.schoolNameText.setTextColor(this.activity.themeManager.getColor(R.color.refresh_selected));
       this.activity.schoolRow.setBackgroundDrawable(this.activity.themeManager.getDrawable(R.drawable.blank_row_bg));
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
    	  restoreDefaultColors();
      } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	  this.activity.schoolLabel.setTextColor(this.activity.themeManager.getColor(R.color.time_label_pressed));
          this.activity.schoolNameText.setTextColor(this.activity.themeManager.getColor(R.color.time_label_pressed));
          this.activity.schoolArrow.setImageDrawable(this.activity.themeManager.getDrawable(R.drawable.arrow_pressed));
          this.activity.schoolRow.setBackgroundDrawable(this.activity.themeManager.getDrawable(R.drawable.blank_row_pressed));
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
    	  Rect rect = new Rect();
          view.getDrawingRect(rect);
          // A move whose point is outside the drawing rect restores the defaults. A move that
          // stays inside keeps the pressed look.
          if (!rect.contains((int)event.getX(), (int)event.getY())){
        	  restoreDefaultColors();
          }
      }
      return false;
   }
}
