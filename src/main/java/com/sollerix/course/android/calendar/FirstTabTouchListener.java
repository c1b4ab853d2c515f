/*
 * Gives the start-date row pressed feedback. On touch down, its title, value and arrow turn white
 * over a pressed background. On up, on cancel, or on a move that leaves the view's bounds, the
 * themed blue colours, the thin-lined arrow and the middle list-header background come back. Every
 * colour and drawable is fetched from the activity's theme manager at the moment it is applied.
 */
package com.sollerix.course.android.calendar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

final class FirstTabTouchListener
    implements android.view.View.OnTouchListener
{

    final CalendarViewActivity activity;

    FirstTabTouchListener(CalendarViewActivity activity)
    {
    	this.activity = activity;
    }

    /**
     * Restores the idle look of the start-date row. It is shared by the up/cancel branch and the
     * move-outside branch, so the two stay identical.
     */
    private void resetTabColors()
    {
        activity.startDateTitle.setTextColor(activity.themeManager.getColor(R.color.bule_title));
        activity.startArrow.setImageDrawable(activity.themeManager.getDrawable(R.drawable.form_view_arrow));
        activity.startDateValue.setTextColor(activity.themeManager.getColor(R.color.bule_title));
        activity.startDateLayout.setBackgroundDrawable(activity.themeManager.getDrawable(R.drawable.calendar_list_header_middle));        
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            resetTabColors();
        } else
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.startDateTitle.setTextColor(activity.themeManager.getColor(R.color.white));
            activity.startDateValue.setTextColor(activity.themeManager.getColor(R.color.white));
            activity.startArrow.setImageDrawable(activity.themeManager.getDrawable(R.drawable.white_arrow_thin));
            activity.startDateLayout.setBackgroundDrawable(activity.themeManager.getDrawable(R.drawable.first_tab_pressed));            
        } else
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // getDrawingRect is in the view's own coordinates, and so are event x/y. For an
            // unscrolled view the rect spans 0,0 to width,height, so a finger dragged to y = -5
            // above the top edge resets the colours.
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            if(!rect.contains((int)event.getX(), (int)event.getY()))
                resetTabColors();
        }
        // Returning false lets the view's own onTouchEvent handle each event as well, so click
        // handling on the row is not swallowed here.
        return false;
    }
}
