/*
 * On click, this starts FeedbackActivity from the calendar activity through an explicit intent
 * that also carries a fixed action string.
 */
package com.sollerix.course.android.calendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.FeedbackActivity;

final class FeedbackClickListener
    implements android.view.View.OnClickListener
{

    final CalendarViewActivity activity;

    FeedbackClickListener(CalendarViewActivity activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        // setClass already chooses the target, so the action only travels as data that the started
        // activity may inspect through getIntent.
        intent.setAction("ACTION_FEEDBACK_FROM_SCHOOL_CALENDAR");
        activity.startActivity(intent);
    }
}
