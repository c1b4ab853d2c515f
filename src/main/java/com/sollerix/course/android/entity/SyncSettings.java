package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * In-memory form of a row in schedule_user: a user's link to a schedule, with whether the user
 * created it and may edit it. New instances default to creator and allowEdit both true, and the
 * ids and other counters start at 0.
 */
public final class SyncSettings implements Serializable {

    public SyncSettings() {
        super();
        
        this.id = 0;
        this.scheduleId = 0;
        this.userId = 0;
        this.retryCount = 0;
        this.creator = true;
        this.allowEdit = true;
        this.lastModified = 0;
        this.syncInterval = 0;
        // The default account is a single space, not an empty string.
        this.account = " ";
    }

    /**
     * The copy constructor copies every field, serverId (the course's server id) too.
     */
    public SyncSettings(SyncSettings settings) {
        super();
        
        this.id = settings.id;
        this.scheduleId = settings.scheduleId;
        this.userId = settings.userId;
        this.retryCount = settings.retryCount;
        this.serverId = settings.serverId;
        this.creator = settings.creator;
        this.allowEdit = settings.allowEdit;
        this.lastModified = settings.lastModified;
        this.syncInterval = settings.syncInterval;
        this.account = settings.account;
    }

    private String account;
    private long id;
    private long scheduleId;
    private long userId;
    private long serverId;
    private long retryCount;
    
    private boolean creator;
    private boolean allowEdit;
    
    private long lastModified;
    private long syncInterval;
    
    public long getId() {
        return id;
    }

    public void setCreator(boolean creator) {
        this.creator = creator;
    }
    public void setId(long id) {
        this.id = id;
    }
    public long getScheduleId() {
        return scheduleId;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }
    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }
    public long getUserId() {
        return userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public long getRetryCount() {
        return retryCount;
    }
    public long getServerId() {
        return serverId;
    }
    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
    public void setRetryCount(long retryCount) {
        this.retryCount = retryCount;
    }
    public boolean isCreator() {
        return creator;
    }
    public boolean isAllowEdit() {
        return allowEdit;
    }

    
}
