package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * A school: its id and name. Its other id and timestamps have no accessors here.
 */
public final class Label implements Serializable {
    private long labelId = 0;

    private long schoolId = 0;

    public final long getSchoolId() {
        return this.schoolId;
    }

    public final void setSchoolId(final long value) {
        this.schoolId = value;
    }

    private String schoolName = "";

    public final void setSchoolName(final String str) {
        this.schoolName = str;
    }

    public final String getSchoolName() {
        return this.schoolName;
    }

    private long createTime = 0;

    private long updateTime = 0;

    /**
     * Returns the school name, so widgets that call toString show the name directly.
     */
    @Override
    public final String toString() {
        return this.schoolName;
    }
}
