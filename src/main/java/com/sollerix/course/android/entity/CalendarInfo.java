package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * A course in the shared pool, as the pool query lists it. startWeek, endWeek and nickname have no
 * initializer, so they default to 0, 0 and null.
 */
public final class CalendarInfo implements Serializable {
    
    private long serverId = 0;
    private String courseName = "";
    private String teacherName = "";
    
    private int startWeek;
    private int endWeek;
    
    /**
     * How many users have added the course.
     */
    private int addCount = 0;
    private boolean isPublic = false;
    private String nickname;
    
    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }
    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
    
    public boolean isPublic() {
        return isPublic;
    }
    public long getServerId() {
        return serverId;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
    }
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    
    public String getCourseName() {
        return courseName;
    }
    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public String getTeacherName() {
        return teacherName;
    }
    public int getStartWeek() {
        return startWeek;
    }
    public int getEndWeek() {
        return endWeek;
    }
    public int getAddCount() {
        return addCount;
    }
    public String getNickname() {
        return nickname;
    }
    
    /**
     * Course name and teacher name separated by one space. A null field prints as "null".
     */
    @Override
    public String toString() {
        return courseName + " " + teacherName;
    }
    
}
