/*
 * Callback for the course time picker. After a pick it enters edit mode and builds a ScheduleRule
 * for the selected weekday and class slot from the picker's text and week range. It then stores
 * the rule in ruleCombine, recomputes the week range and marks the grid cell as used.
 */
package com.sollerix.course.android.course;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.widget2.CourseTimePicker;
import com.sollerix.course.android.widget2.DatePickedCallback;

final class CourseGridCallback implements
        DatePickedCallback {

    final CourseViewActivity activity;

    CourseGridCallback(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPicked(CourseTimePicker picker) {
        activity.switchMode(true);

        ScheduleRule rule = new ScheduleRule();

        rule.setWeekday(activity.selectedWeekday);
        rule.setClassSeq(activity.selectedClassSeq);

        rule.setDescription(picker.getInputText());
        rule.setStartWeek(picker.getStartWeek());
        rule.setWeekInterval(picker.getInterval());
        // Inclusive count of weeks: start 1, end 9, interval 2 gives (9-1)/2+1 = 5 weeks
        // (1,3,5,7,9). Integer division drops a partial step, so end 10 also gives 5.
        rule.setWeekCount((picker.getEndWeek() - picker.getStartWeek())
                / picker.getInterval() + 1);

        activity.ruleCombine.putRule(rule);

        // The range is taken from all rules in ruleCombine, so it covers the new rule together
        // with earlier ones.
        activity.updateWeekRange(activity.ruleCombine.getEarliestRuleStart(), 
                    activity.ruleCombine.getLatestRuleEnd());

        // cells is indexed [weekday][classSeq], the same slot the rule was built for.
        activity.cells[activity.selectedWeekday][activity.selectedClassSeq]
                .setImageDrawable(activity.themeResources.getDrawable(R.drawable.cell_used));
    }
}
