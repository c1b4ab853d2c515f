package com.sollerix.course.android.widget;

import com.sollerix.course.android.entity.ScheduleInstance;

import java.util.Comparator;

/**
 * Orders courses by week sequence number, ascending, which puts them in period order.
 */
final class CourseOrderComparator implements Comparator{
    final CourseWidgetProvider provider;

    CourseOrderComparator(CourseWidgetProvider provider) {
        this.provider = provider;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        int weekSeq1 = ((ScheduleInstance) obj1).getWeekseqOfSchoolCalendar();
        int weekSeq2 = ((ScheduleInstance) obj2).getWeekseqOfSchoolCalendar();
        // Equal week sequence numbers are never reported as equal, so their relative order is not
        // fixed.
        return weekSeq1 > weekSeq2 ? 1 : -1;
    }
}
