/*
 * Mutable serializable timetable: ids, a name, a declared period count and a list of ClassPeriod
 * entries with HHmm start times. createDefaultTimetable builds an eleven-period timetable, inserts
 * it through DatabaseOperator and records its id in the "setting" preferences as the current
 * school timetable. findAfternoonIndex and findEveningIndex scan the period list in order and
 * compare start times as numbers.
 */
package com.sollerix.course.android.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Timetable implements Serializable {
    private long timetableId = 0;

    public final long getTimetableId() {
        return this.timetableId;
    }

    public final void setTimetableId(final long value) {
        this.timetableId = value;
    }

    private long serverId = 0;

    public final long getServerId() {
        return this.serverId;
    }

    public final void setServerId(final long value) {
        this.serverId = value;
    }

    private long schoolId = 0;

    public final long getSchoolId() {
        return this.schoolId;
    }

    public final void setSchoolId(final long value) {
        this.schoolId = value;
    }

    private String name = "";

    public final String getName() {
        return this.name;
    }

    public final void setName(final String value) {
        this.name = value;
    }

    /**
     * Kept separately from periods; nothing here keeps it equal to the list's size.
     */
    private int periodCount = 0;

    public final int getPeriodCount() {
        return this.periodCount;
    }

    public final void setPeriodCount(final int value) {
        this.periodCount = value;
    }

    private List periods = new ArrayList();

    /**
     * Returns the live list itself, so a caller that changes it changes this timetable.
     */
    public final List getPeriods() {
        return this.periods;
    }

    public static void createDefaultTimetable(final Context context,
                                              final long schoolId) {
        final Timetable timetable = new Timetable();

        timetable.setServerId(0);
        timetable.setSchoolId(schoolId);
        timetable.setName(context
                .getString(R.string.model_courses_sample_university));
        // Eleven matches the number of periods added below.
        timetable.setPeriodCount(11);

        final List periods = new ArrayList();
        final ClassPeriod period1 = new ClassPeriod();
        // Times are four-digit HHmm strings, so they parse to numbers such as 800 or 2130, which
        // the find methods compare.
        period1.setStartTime("0800");
        period1.setEndTime("0850");
        period1.setIndex(1);
        periods.add(period1);

        final ClassPeriod period2 = new ClassPeriod();
        period2.setStartTime("0900");
        period2.setEndTime("0950");
        period2.setIndex(2);
        periods.add(period2);

        final ClassPeriod period3 = new ClassPeriod();
        period3.setStartTime("1010");
        period3.setEndTime("1100");
        period3.setIndex(3);
        periods.add(period3);

        final ClassPeriod period4 = new ClassPeriod();
        period4.setStartTime("1110");
        period4.setEndTime("1200");
        period4.setIndex(4);
        periods.add(period4);

        final ClassPeriod period5 = new ClassPeriod();
        period5.setStartTime("1400");
        period5.setEndTime("1450");
        period5.setIndex(5);
        periods.add(period5);

        final ClassPeriod period6 = new ClassPeriod();
        period6.setStartTime("1500");
        period6.setEndTime("1550");
        period6.setIndex(6);
        periods.add(period6);

        final ClassPeriod period7 = new ClassPeriod();
        period7.setStartTime("1610");
        period7.setEndTime("1700");
        period7.setIndex(7);
        periods.add(period7);

        final ClassPeriod period8 = new ClassPeriod();
        period8.setStartTime("1710");
        period8.setEndTime("1800");
        period8.setIndex(8);
        periods.add(period8);

        final ClassPeriod period9 = new ClassPeriod();
        period9.setStartTime("1840");
        period9.setEndTime("1930");
        period9.setIndex(9);
        periods.add(period9);

        final ClassPeriod period10 = new ClassPeriod();
        period10.setStartTime("1940");
        period10.setEndTime("2030");
        period10.setIndex(10);
        periods.add(period10);

        final ClassPeriod period11 = new ClassPeriod();
        period11.setStartTime("2040");
        period11.setEndTime("2130");
        period11.setIndex(11);
        periods.add(period11);

        // The field is replaced with the new list before the insert, so the database call sees all
        // eleven periods.
        timetable.periods = periods;

        new DatabaseOperator(context).insertSchoolTimetable(timetable);

        final SharedPreferences.Editor editor = context.getSharedPreferences(
                "setting", Context.MODE_PRIVATE).edit();
        // The id is read after the insert. It is whatever the insert left in the object, or the
        // default 0 if the insert set none.
        editor.putLong("current_school_timetable_id", timetable.getTimetableId());
        editor.commit();
    }

    /**
     * Returns the list position of the first period starting strictly after 1200, not its
     * ClassPeriod index. With the default timetable that is position 4, the period starting at
     * 1400. A period starting exactly at 1200 counts as morning, and -1 means none was found.
     */
    public final int findAfternoonIndex() {
        for (int i = 0; i < this.periods.size(); i++) {
            final ClassPeriod period = (ClassPeriod) this.periods.get(i);

            // Integer.valueOf throws NumberFormatException for a non-numeric time, including the
            // empty default of a new ClassPeriod. "0930" parses to 930.
            if (Integer.valueOf(period.getStartTime()).intValue() > 1200) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Runs the same scan with the threshold 1800. The default timetable gives position 8, the
     * period starting at 1840.
     */
    public final int findEveningIndex() {
        for (int i = 0; i < this.periods.size(); i++) {
            final ClassPeriod period = (ClassPeriod) this.periods.get(i);

            if (Integer.valueOf(period.getStartTime()).intValue() > 1800) {
                return i;
            }
        }

        return -1;
    }
}
