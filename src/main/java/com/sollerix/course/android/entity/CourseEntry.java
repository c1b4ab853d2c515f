package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * A course placed in a weekly slot given by dayOfWeek and periodIndex, running between startDate
 * and endDate.
 */
public final class CourseEntry implements Serializable {
    public final String getName() {
        return this.name;
    }

    public final void setName(String newName) {
        this.name = newName;
    }

    public final String getTeacher() {
        return this.teacher;
    }

    public final void setTeacher(String newTeacher) {
        this.teacher = newTeacher;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(long newStartDate) {
        this.startDate = newStartDate;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long newUpdateTime) {
        this.updateTime = newUpdateTime;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final void setRemarks(String newRemarks) {
        this.remarks = newRemarks;
    }

    public final int getPeriodIndex() {
        return this.periodIndex;
    }

    public final void setPeriodIndex(int newValue) {
        this.periodIndex = newValue;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(long newEndDate) {
        this.endDate = newEndDate;
    }

    public final int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final void setDayOfWeek(int newDayOfWeek) {
        this.dayOfWeek = newDayOfWeek;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String newLocation) {
        this.location = newLocation;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(long newCreateTime) {
        this.createTime = newCreateTime;
    }

    private String name = "";

    private long startDate = 0;

    private String location = "";

    private long endDate = 0;

    private String teacher = "";

    private long updateTime = 0;

    private String remarks = "";

    private long createTime = 0;

    private int dayOfWeek = 0;

    private int periodIndex = 0;

    public CourseEntry() {
    }

    /**
     * A field-by-field copy. The strings are immutable, so sharing them is enough for the copy to
     * be independent.
     */
    public CourseEntry(final CourseEntry course) {
        this.name = course.name;
        this.startDate = course.startDate;
        this.location = course.location;
        this.endDate = course.endDate;
        this.teacher = course.teacher;
        this.updateTime = course.updateTime;
        this.remarks = course.remarks;
        this.createTime = course.createTime;
        this.dayOfWeek = course.dayOfWeek;
        this.periodIndex = course.periodIndex;
    }
}
