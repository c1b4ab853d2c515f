/*
 * Gives the enrollment-year row a pressed look in the same way as the department row. Touch down
 * applies the pressed color, arrow and background taken from themeManager. Touch up, or a move
 * outside the view's bounds, puts the defaults back. Returning false leaves the event to the
 * view's own handling, so clicks still fire.
 */
package com.sollerix.course.android.account;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

final class AccountInfoEnrollYearTouchListener implements View.OnTouchListener
{
   final AccountInformationActivity activity;

   AccountInfoEnrollYearTouchListener(AccountInformationActivity activity) {
      this.activity = activity;
   }

   /**
    * One place holds the enrollment-year row's unpressed look, so the up and move-out branches
    * restore exactly the same state.
    */
   private void restoreDefaultColors() {
	   this.activity.enrollYearLabel.setTextColor(this.activity.themeManager.getColor(R.color.refresh_selected));
       this.activity.enrollYearArrow.setImageDrawable(this.activity.themeManager.getDrawable(R.drawable.arrow_focused));
       this.activity.enrollYearText.setTextColor(this.activity.themeManager.getColor(R.color.refresh_selected));
       this.activity.enrollYearRow.setBackgroundDrawable(this.activity.themeManager.getDrawable(R.drawable.top_blank_row_bg));
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
    	  restoreDefaultColors();
      } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	  this.activity.enrollYearLabel.setTextColor(this.activity.themeManager.getColor(R.color.time_label_pressed));
          this.activity.enrollYearText.setTextColor(this.activity.themeManager.getColor(R.color.time_label_pressed));
          this.activity.enrollYearArrow.setImageDrawable(this.activity.themeManager.getDrawable(R.drawable.arrow_pressed));
          this.activity.enrollYearRow.setBackgroundDrawable(this.activity.themeManager.getDrawable(R.drawable.top_blank_row_pressed));
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
    	  Rect rect = new Rect();
          view.getDrawingRect(rect);
          // The point is compared in view-local coordinates, so sliding off the row in any
          // direction counts as leaving it, even before the finger is lifted.
          if (!rect.contains((int)event.getX(), (int)event.getY())){
        	  restoreDefaultColors();
          }
      }
      return false;
   }
}
