package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * Describes a school calendar. startWeek, endWeek and syncToken have no initializer, so they
 * default to 0, 0 and null.
 */
public final class CalendarInfo implements Serializable {
    
    private long calendarId = 0;
    private String calendarName = "";
    private String description = "";
    
    private int startWeek;
    private int endWeek;
    
    /**
     * weekCount is set independently of startWeek and endWeek. Nothing here keeps it consistent
     * with them.
     */
    private int weekCount = 0;
    private boolean enabled = false;
    private String syncToken;
    
    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }
    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }
    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    public long getCalendarId() {
        return calendarId;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getCalendarName() {
        return calendarName;
    }
    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }
    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }
    
    public String getDescription() {
        return description;
    }
    public int getStartWeek() {
        return startWeek;
    }
    public int getEndWeek() {
        return endWeek;
    }
    public int getWeekCount() {
        return weekCount;
    }
    public String getSyncToken() {
        return syncToken;
    }
    
    /**
     * Name and description separated by one space. A null field prints as "null".
     */
    @Override
    public String toString() {
        String result = new String();
        
        result = calendarName + " " + description;
        
        return result;
    }
    
}
