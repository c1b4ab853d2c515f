package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * In-memory form of a row in the schedule table. The six repeat* strings hold ';'-joined per-rule
 * lists, and all six must keep the same element order.
 */
public final class ScheduleEntity implements Serializable {
    
    public ScheduleEntity() {
        id = 0;
        serverId = 0;
        uuid = "";
        created = 0;
        // This assigns created twice, so modified keeps its Java default of 0.
        created = 0;

        color = 0;
        className = "";
        weekStart = 0;
        reminder = true;
        ownedByCreator = false;

        teacherName = "";
        shortName = "";
        lessonStart = 0;
        lessonEnd = 0;
        isPublic = false;

        repeatStartWeek = "";
        repeatCount = "";
        repeatWeekday = "";
        repeatPlace = "";
        repeatClassSeq = "";
        repeatInterval = "";

        startDate = 0;
        endDate = 0;
        // The default note is a single space, not an empty string.
        note = " ";
    }
    
    /**
     * Copy constructor. The fields are copied one by one, and String fields share the same
     * immutable objects.
     */
    public ScheduleEntity(ScheduleEntity s) {
        id = s.id;
        serverId = s.serverId;
        uuid = s.uuid;
        created = s.created;
        modified = s.modified;

        color = s.color;
        className = s.className;
        weekStart = s.weekStart;
        reminder = s.reminder;
        ownedByCreator = s.ownedByCreator;

        teacherName = s.teacherName;
        shortName = s.shortName;
        lessonStart = s.lessonStart;
        lessonEnd = s.lessonEnd;
        isPublic = s.isPublic;

        repeatStartWeek = s.repeatStartWeek;
        repeatCount = s.repeatCount;
        repeatWeekday = s.repeatWeekday;
        repeatPlace = s.repeatPlace;
        repeatClassSeq = s.repeatClassSeq;
        repeatInterval = s.repeatInterval;

        startDate = s.startDate;
        endDate = s.endDate;
        note = s.note;
        creatorId = s.creatorId;
    }
    
    private long id;
    private long serverId;
    private String uuid;
    private long created;
    private long modified;

    private int color;
    private String className;
    private long weekStart;
    private boolean reminder;
    private boolean ownedByCreator;

    private String teacherName;
    private String shortName;
    private int lessonStart;
    private int lessonEnd;
    private boolean isPublic;

    private String repeatStartWeek;
    private String repeatCount;
    private String repeatWeekday;
    private String repeatPlace;
    private String repeatClassSeq;
    private String repeatInterval;

    private long startDate;
    private long endDate;
    private String note;
    private long creatorId;
    public long getCreatorId() {
        return creatorId;
    }
    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }
    public void setColor(int color) {
        this.color = color;
    }
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    /**
     * The join outputs land in differently named fields. For example repeatStartWeek receives
     * joinIds and repeatPlace receives joinWeekCounts. toRuleCombine passes the fields in the
     * matching order, so the pair round-trips. Change both together or neither.
     */
    public void applyRule(ScheduleRuleCombineEntity ruleCombine) {
        repeatStartWeek = ruleCombine.joinIds();
        repeatCount = ruleCombine.joinStartWeeks();
        repeatPlace = ruleCombine.joinWeekCounts();
        repeatWeekday = ruleCombine.joinWeekdays();
        repeatInterval = ruleCombine.joinClassSeqs();
        repeatClassSeq = ruleCombine.joinPlaces();

        // getMinRuleId returns the smallest value from the ids list, and it returns -1 when there
        // are no rules.
        lessonStart = ruleCombine.getMinRuleId();
        // This is the largest ids + (startWeeks-1)*weekCounts over all rules, and -1 when there
        // are no rules.
        lessonEnd = ruleCombine.getLatestRuleEnd();
    }
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
    public long getServerId() {
        return serverId;
    }
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    public void setOwnedByCreator(boolean ownedByCreator) {
        this.ownedByCreator = ownedByCreator;
    }
    public void setLessonStart(int lessonStart) {
        this.lessonStart = lessonStart;
    }
    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
    public long getCreated() {
        return created;
    }
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }
    public void setLessonEnd(int lessonEnd) {
        this.lessonEnd = lessonEnd;
    }
    public void setCreated(long created) {
        this.created = created;
    }
    public long getModified() {
        return modified;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public void setModified(long modified) {
        this.modified = modified;
    }
    public long getWeekStart() {
        return weekStart;
    }
    public void setRepeatStartWeek(String repeatStartWeek) {
        this.repeatStartWeek = repeatStartWeek;
    }
    public void setWeekStart(long weekStart) {
        this.weekStart = weekStart;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public void setRepeatCount(String repeatCount) {
        this.repeatCount = repeatCount;
    }
    public String getTeacherName() {
        return teacherName;
    }
    public void setRepeatWeekday(String repeatWeekday) {
        this.repeatWeekday = repeatWeekday;
    }
    public String getShortName() {
        return shortName;
    }
    public void setRepeatPlace(String repeatPlace) {
        this.repeatPlace = repeatPlace;
    }
    public String getClassName() {
        return className;
    }
    
    public void setRepeatInterval(String repeatInterval) {
        this.repeatInterval = repeatInterval;
    }
    
    public int getColor() {
        return color;
    }
    public void setRepeatClassSeq(String repeatClassSeq) {
        this.repeatClassSeq = repeatClassSeq;
    }
    
    public int getLessonStart() {
        return lessonStart;
    }
    public int getLessonEnd() {
        return lessonEnd;
    }
    public boolean isPublic() {
        return isPublic;
    }
    public boolean isOwnedByCreator() {
        return ownedByCreator;
    }
    public boolean isReminder() {
        return reminder;
    }
    
    public String getRepeatStartWeek() {
        return repeatStartWeek;
    }
    public String getRepeatCount() {
        return repeatCount;
    }
    public String getRepeatWeekday() {
        return repeatWeekday;
    }
    public String getRepeatPlace() {
        return repeatPlace;
    }
    public String getRepeatInterval() {
        return repeatInterval;
    }
    public String getRepeatClassSeq() {
        return repeatClassSeq;
    }

    /**
     * Argument order must mirror applyRule's field mapping. For example repeatPlace is passed in
     * the week_counts slot because applyRule stored joinWeekCounts there.
     */
    public ScheduleRuleCombineEntity toRuleCombine() {
        return new ScheduleRuleCombineEntity(repeatStartWeek, repeatCount, repeatPlace, 
                                                repeatWeekday, repeatInterval, repeatClassSeq);
    }
    
    /**
     * toString returns only the teacher name, not the class name.
     */
    @Override
    public String toString() {
        return teacherName;
    }

}
