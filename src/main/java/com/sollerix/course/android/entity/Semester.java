/*
 * Mutable serializable record of one semester: ids, owner flags, a title, and start and end dates
 * stored as seconds since the epoch. The date helpers multiply by 1000, build a java.util.Date and
 * read it in the device's default time zone. They give yyyy-MM-dd text, a four-digit year, a
 * 1-based month, the day of month, or the number of weeks spanned.
 */
package com.sollerix.course.android.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Semester implements Serializable {
    /**
     * Always 1, regardless of any instance.
     */
    public static int getFirstWeek() {
        return 1;
    }

    private long id = 0;

    public final long getId() {
        return this.id;
    }

    public final void setId(final long value) {
        this.id = value;
    }

    private long serverId;

    public final long getServerId() {
        return this.serverId;
    }

    public final void setServerId(final long value) {
        this.serverId = value;
    }

    private String uuid = "";

    /**
     * @return 学期标题
     */
    @Override
    public final String toString() {
        return this.title;
    }

    public final void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * A new semester counts as owned by its creator and not public.
     */
    private boolean ownByCreator = true;

    public final void setOwnByCreator(final boolean value) {
        this.ownByCreator = value;
    }

    private long schoolId = 0;

    public final long getSchoolId() {
        return this.schoolId;
    }

    public final void setSchoolId(final long value) {
        this.schoolId = value;
    }

    /**
     * Stored in seconds, not milliseconds, and 0 by default.
     */
    private long startDate = 0;

    public final long getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(final long value) {
        this.startDate = value;
    }

    private long endDate = 0;

    public final long getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(final long value) {
        this.endDate = value;
    }

    private String title = "";

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(final String value) {
        this.title = value;
    }

    private long creatorId = 0;

    public final void setCreatorId(final long value) {
        this.creatorId = value;
    }

    public final long getCreatorId() {
        return this.creatorId;
    }

    public final boolean isOwnByCreator() {
        return this.ownByCreator;
    }

    private boolean isPublic = false;

    public final void setPublic(final boolean value) {
        this.isPublic = value;
    }

    public final boolean isPublic() {
        return this.isPublic;
    }

    private long syncTime = 0;

    private long syncVersion = 0;

    private String separator = " ";

    public final String getStartDateText() {
        // A new formatter is built on each call, so none is shared between calls or threads.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(new Date(this.startDate * 1000));
    }

    public final String getEndDateText() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(new Date(this.endDate * 1000));
    }

    public final int getStartYear() {
        // Date.getYear counts years from 1900, so 1900 is added back.
        return new Date(this.startDate * 1000).getYear() + 1900;
    }

    public final int getStartMonth() {
        // Date.getMonth is 0-based, so adding 1 gives 1 to 12, the form the date pickers receive.
        return new Date(this.startDate * 1000).getMonth() + 1;
    }

    public final int getStartDay() {
        return new Date(this.startDate * 1000).getDate();
    }

    public final int getEndYear() {
        return new Date(this.endDate * 1000).getYear() + 1900;
    }

    public final int getEndMonth() {
        return new Date(this.endDate * 1000).getMonth() + 1;
    }

    public final int getEndDay() {
        return new Date(this.endDate * 1000).getDate();
    }

    public final int getWeekCount() {
        final Date start = new Date(this.startDate * 1000);
        final Date end = new Date(this.endDate * 1000);

        // Counts whole weeks elapsed, truncated, plus one. An end six days after the start gives 0
        // + 1 = 1, and an end 146 days after gives 20 + 1 = 21. An end less than a week before the
        // start also gives 1, because integer division truncates toward zero.
        return (int) (((end.getTime() - start.getTime()) / 1000) / (86400 * 7) + 1);
    }

}
