package com.sollerix.course.android.calendar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

/**
 * Gives the start-date tab a pressed look while a finger is down on it.
 */
final class FirstTabTouchListener
    implements android.view.View.OnTouchListener
{

    final CalendarViewActivity activity;

    FirstTabTouchListener(CalendarViewActivity calendarviewactivity)
    {
    	activity = calendarviewactivity;
    }

    private void resetTabColors()
    {
        activity.startDateTitle.setTextColor(activity.themeManager.getColor(R.color.bule_title));
        activity.startArrow.setImageDrawable(activity.themeManager.getDrawable(R.drawable.form_view_arrow));
        activity.startDateValue.setTextColor(activity.themeManager.getColor(R.color.bule_title));
        activity.startDateLayout.setBackgroundDrawable(activity.themeManager.getDrawable(R.drawable.calendar_list_header_middle));        
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action values follow MotionEvent: 1 is ACTION_UP, 3 is ACTION_CANCEL, 0 is ACTION_DOWN and
        // 2 is ACTION_MOVE.
        if(motionevent.getAction() == 1 || motionevent.getAction() == 3)
        {
            resetTabColors();
        } else
        if(motionevent.getAction() == 0)
        {
            activity.startDateTitle.setTextColor(activity.themeManager.getColor(R.color.white));
            activity.startDateValue.setTextColor(activity.themeManager.getColor(R.color.white));
            activity.startArrow.setImageDrawable(activity.themeManager.getDrawable(R.drawable.white_arrow_thin));
            activity.startDateLayout.setBackgroundDrawable(activity.themeManager.getDrawable(R.drawable.first_tab_pressed));            
        } else
        if(motionevent.getAction() == 2)
        {
            // When the finger slides out of the view's own drawing rectangle, the tab reverts to
            // its normal look.
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            if(!rect.contains((int)motionevent.getX(), (int)motionevent.getY()))
                resetTabColors();
        }
        // Returning false lets the click handling on the same view still receive the event.
        return false;
    }
}
