package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * Pairs a schedule with its schedule_user row. Both start as fresh default instances, so neither
 * getter returns null unless setSchedule is passed null.
 */
public final class ScheduleBundle implements Serializable {

    private ScheduleEntity schedule =  new ScheduleEntity();
    private SyncSettings scheduleUser = new SyncSettings();
    public ScheduleEntity getSchedule() {
        return schedule;
    }
    public void setSchedule(ScheduleEntity schedule) {
        this.schedule = schedule;
    }
    public SyncSettings getScheduleUser() {
        return scheduleUser;
    }
    
    @Override
    public String toString() {
        // If schedule was set to null, this throws instead of returning null.
        return schedule.toString();
    }
    
}
