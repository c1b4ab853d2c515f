package com.sollerix.course.android.widget;

import com.sollerix.course.android.entity.ScheduleInstance;

import java.util.Comparator;

/**
 * Orders courses by class sequence number, ascending, which puts them in period order.
 */
final class CourseOrderComparator implements Comparator{
    final CourseWidgetProvider provider;

    CourseOrderComparator(CourseWidgetProvider provider) {
        this.provider = provider;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        int classSeq1 = ((ScheduleInstance) obj1).getClassSeq();
        int classSeq2 = ((ScheduleInstance) obj2).getClassSeq();
        return classSeq1 > classSeq2 ? 1 : (classSeq1 < classSeq2 ? -1 : 0);
    }
}
