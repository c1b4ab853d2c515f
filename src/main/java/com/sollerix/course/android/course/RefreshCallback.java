package com.sollerix.course.android.course;

import com.sollerix.course.android.R;
import com.sollerix.course.android.widget2.ConfirmCallback;

/**
 * Clears the rule of the selected cell once the user confirms, and marks the cell unused.
 */
final class RefreshCallback implements ConfirmCallback {

    final CourseViewActivity activity;

    RefreshCallback(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmed() {
        activity.switchMode(true);

        activity.repeatRules.removeRule(activity.selectedRow, 
                    activity.selectedCol);

        // Removing a rule can shrink the week range, so it is recomputed from the remaining rules.
        activity.updateWeekRange(activity.repeatRules.getMinWeek(), 
                    activity.repeatRules.getMaxWeek());

        activity.dayCells[activity.selectedRow][activity.selectedCol]
                .setImageDrawable(activity.themeResources.getDrawable(R.drawable.cell_unused));
    }
}
