/*
 * Holds one dated occurrence of a lesson: the week of the school calendar, the weekday, the class
 * sequence, the date and place, and the display names and color. It has thirteen fields, which
 * mirror the thirteen columns of the schedule_instance table. referenceId and referenceType point
 * at the record the occurrence was expanded from. Being Serializable, an instance can be written
 * through Java serialization, for example into an Intent extra.
 */
package com.sollerix.course.android.entity;

import java.io.Serializable;

public final class ScheduleInstance implements Serializable {

    /**
     * Every field except id is set here to 0 or an empty string. id keeps the Java default of 0,
     * so no getter returns null unless a setter is given null.
     */
    public ScheduleInstance() {
        referenceId = 0;
        schoolCalendarId = 0;
        referenceType = "";
        weekseqOfSchoolCalendar = 0;
        weekday = 0;
        classSeq = 0;
        date = 0;
        place = "";
        courseName = "";
        teacherName = "";
        shortname = "";
        color = 0;
    }

    /**
     * A freshly built instance has id 0 until setId is called. No other code in this class assigns
     * it.
     */
    private long id;
    private long referenceId;
    private long schoolCalendarId;
    private String referenceType;
    private int weekday;
    private int classSeq;
    /**
     * date is a long, like the date column of schedule_instance. It starts at 0 and is never
     * derived from weekday or weekseqOfSchoolCalendar here.
     */
    private long date;
    private int weekseqOfSchoolCalendar;
    private String place;
    private String courseName;
    private String teacherName;
    private String shortname;
    private int color;
    
    public long getSchoolCalendarId() {
        return schoolCalendarId;
    }
    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
    public long getReferenceId() {
        return referenceId;
    }
    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }
    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }
    public String getReferenceType() {
        return referenceType;
    }
    public void setClassSeq(int classSeq) {
        this.classSeq = classSeq;
    }
    public void setSchoolCalendarId(long schoolCalendarId) {
        this.schoolCalendarId = schoolCalendarId;
    }
    public void setPlace(String place) {
        this.place = place;
    }
    public long getId() {
        return id;
    }
    public void setWeekseqOfSchoolCalendar(int weekseqOfSchoolCalendar) {
        this.weekseqOfSchoolCalendar = weekseqOfSchoolCalendar;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public int getWeekday() {
        return weekday;
    }
    public void setColor(int color) {
        this.color = color;
    }
    public void setDate(long date) {
        this.date = date;
    }
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    public int getClassSeq() {
        return classSeq;
    }
    public void setShortname(String shortname) {
        this.shortname = shortname;
    }
    public long getDate() {
        return date;
    }
    public int getWeekseqOfSchoolCalendar() {
        return weekseqOfSchoolCalendar;
    }
    public String getPlace() {
        return place;
    }
    public String getCourseName() {
        return courseName;
    }
    public String getTeacherName() {
        return teacherName;
    }
    public String getShortname() {
        return shortname;
    }
    public int getColor() {
        return color;
    }
    
    
}
