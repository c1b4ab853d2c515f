package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * A start/end pair held as strings, with no format enforced here.
 */
public final class TimeSpan implements Serializable {
    private String start = "";

    public final String getStart() {
        return this.start;
    }

    public final void setStart(final String value) {
        this.start = value;
    }

    private String end = "";

    public final String getEnd() {
        return this.end;
    }

    public final void setEnd(final String value) {
        this.end = value;
    }
}
