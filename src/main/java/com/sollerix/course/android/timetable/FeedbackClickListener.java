/*
 * Opens the feedback screen from the timetable view, using an explicit class and the action
 * "ACTION_FEEDBACK_FROM_SCHOOL_TIMETABLE" to mark where it was started.
 */
package com.sollerix.course.android.timetable;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.FeedbackActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final TimetableViewActivity activity;

    FeedbackClickListener(TimetableViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, FeedbackActivity.class);
        intent.setAction("ACTION_FEEDBACK_FROM_SCHOOL_TIMETABLE");
        this.activity.startActivity(intent);
    }
}
