/*
 * Toggles whether the shown shared course is collected locally. The current state comes from
 * collectedByLocal for the schedule's server id. The label and icon switch to the opposite state,
 * the collection is cancelled or added, and a long toast confirms the action.
 */
package com.sollerix.course.android.course;

import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.R;

final class CollectToggleListener implements View.OnClickListener {

    final CourseViewActivity activity;

    CollectToggleListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The branch follows the stored collect state, not the button's current look.
        if (activity.collectedByLocal(activity.schedule.getServerId())) {
            activity.collectButtonLabel.setText(R.string.status_label_not_shared_string);
            activity.collectButtonIcon.setImageDrawable(activity.themeResources
                    .getDrawable(R.drawable.course_guanzhu_no));

            // Cancelling works on the user's sync settings, while collecting below is given the
            // schedule itself.
            activity.cancelCollectedCourse(activity.scheduleUser);

            // The toast object belongs to the activity and is reused, so its text and duration are
            // set again before each show.
            activity.toast.setText(activity
                    .getString(R.string.cancel_collect_confirm_hint));
            activity.toast.setDuration(Toast.LENGTH_LONG);
            activity.toast.show();
        } else {
            activity.collectButtonLabel.setText(R.string.status_label_shared_string);
            activity.collectButtonIcon.setImageDrawable(activity.themeResources
                    .getDrawable(R.drawable.course_guanzhu_yes));

            activity.collectSharedCourse(activity.schedule);

            activity.toast.setText(activity
                    .getString(R.string.collect_confirm_hint));
            activity.toast.setDuration(Toast.LENGTH_LONG);
            activity.toast.show();
        }
    }
}
