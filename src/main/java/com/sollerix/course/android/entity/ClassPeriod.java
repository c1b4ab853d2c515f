/*
 * One numbered class period whose start and end times are held as strings such as "0800".
 * formatRangeTo renders this period and the next as two colon-formatted ranges joined by "->", and
 * toString gives the index.
 */
package com.sollerix.course.android.entity;

import com.sollerix.course.android.util.StringFormatter;

import java.io.Serializable;

public final class ClassPeriod implements Serializable {
    /**
     * Times start empty, and Integer.valueOf cannot parse an empty string as a number.
     */
    private String startTime = "";

    public final String getStartTime() {
        return this.startTime;
    }

    private String endTime = "";

    /**
     * next must not be null, because its fields are read directly. The result has the shape "start
     * ~ end->start ~ end".
     */
    public final String formatRangeTo(final ClassPeriod next) {
        final String thisRange = StringFormatter.formatWithColon(this.startTime)
                + " ~ " + StringFormatter.formatWithColon(this.endTime);
        final String nextRange = StringFormatter.formatWithColon(next.startTime)
                + " ~ " + StringFormatter.formatWithColon(next.endTime);

        return thisRange + "->" + nextRange;
    }

    private int index = 0;

    public final void setIndex(final int value) {
        this.index = value;
    }

    public final void setStartTime(final String time) {
        this.startTime = time;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(final String time) {
        this.endTime = time;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.index);
    }
}
