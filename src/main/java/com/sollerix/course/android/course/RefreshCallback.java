/*
 * Confirm callback that clears the selected grid slot. It enters edit mode, removes the rule at
 * the selected weekday and class seq, recomputes the week range and marks the cell unused.
 */
package com.sollerix.course.android.course;

import com.sollerix.course.android.R;
import com.sollerix.course.android.widget2.ConfirmCallback;

final class RefreshCallback implements ConfirmCallback {

    final CourseViewActivity activity;

    RefreshCallback(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmed() {
        activity.switchMode(true);

        activity.ruleCombine.removeRuleAt(activity.selectedWeekday, 
                    activity.selectedClassSeq);

        // The range is recomputed after the removal, so it can shrink when the removed rule was
        // the earliest or latest.
        activity.updateWeekRange(activity.ruleCombine.getEarliestRuleStart(), 
                    activity.ruleCombine.getLatestRuleEnd());

        activity.cells[activity.selectedWeekday][activity.selectedClassSeq]
                .setImageDrawable(activity.themeResources.getDrawable(R.drawable.cell_unused));
    }
}
