/*
 * Gives the department row of the account-information screen a pressed look. On touch down, the
 * label, name text, arrow and row background switch to the pressed color and drawables from the
 * activity's themeManager. On touch up, or when a move leaves the view, they switch back. onTouch
 * returns false, so the view still handles the event itself, including its click.
 */
package com.sollerix.course.android.account;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

final class AccountInfoDepartmentTouchListener implements View.OnTouchListener
{
   final AccountInformationActivity activity;

   AccountInfoDepartmentTouchListener(AccountInformationActivity activity) {
      this.activity = activity;
   }

   /**
    * Puts all four department-row views back in their unpressed look; both the up branch and the
    * move-out branch share it.
    */
   private void restoreDefaultColors() {
	   this.activity.departmentLabel.setTextColor(this.activity.themeManager.getColor(R.color.refresh_selected));
       this.activity.departmentArrow.setImageDrawable(this.activity.themeManager.getDrawable(R.drawable.arrow_focused));
       this.activity.departmentNameText.setTextColor(this.activity.themeManager.getColor(R.color.refresh_selected));
       this.activity.departmentRow.setBackgroundDrawable(this.activity.themeManager.getDrawable(R.drawable.top_blank_row_bg));
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
    	  restoreDefaultColors();
      } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	  this.activity.departmentLabel.setTextColor(this.activity.themeManager.getColor(R.color.time_label_pressed));
          this.activity.departmentNameText.setTextColor(this.activity.themeManager.getColor(R.color.time_label_pressed));
          this.activity.departmentArrow.setImageDrawable(this.activity.themeManager.getDrawable(R.drawable.arrow_pressed));
          this.activity.departmentRow.setBackgroundDrawable(this.activity.themeManager.getDrawable(R.drawable.top_blank_row_pressed));
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
    	  Rect rect = new Rect();
          view.getDrawingRect(rect);
          // getDrawingRect is in the view's own coordinates, as are event.getX and getY. So a
          // finger dragged above the row, for example to y = -5, falls outside the rect and resets
          // the look.
          if (!rect.contains((int)event.getX(), (int)event.getY())){
        	  restoreDefaultColors();
          }
      }
      return false;
   }
}
