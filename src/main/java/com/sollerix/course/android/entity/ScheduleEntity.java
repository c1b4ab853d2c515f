package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * In-memory form of a row in the schedule table. The six repeat* strings hold ';'-joined per-rule
 * lists, and all six must keep the same element order. The columns and server keys keep other
 * names: the course name is stored as teacher_name, the short name as class_name and the teacher
 * as shortname; repeatInterval as repeat_place, repeatClassSeq as repeat_interval and repeatPlace
 * as repeat_class_seq; firstWeek and lastWeek as week_start and week_end.
 */
public final class ScheduleEntity implements Serializable {
    
    public ScheduleEntity() {
        id = 0;
        serverId = 0;
        uuid = "";
        calendarId = 0;
        // This assigns calendarId twice, so calendarServerId keeps its Java default of 0.
        calendarId = 0;

        color = 0;
        shortName = "";
        weekStart = 0;
        openClass = true;
        ownedByCreator = false;

        courseName = "";
        teacherName = "";
        firstWeek = 0;
        lastWeek = 0;
        isPublic = false;

        repeatStartWeek = "";
        repeatCount = "";
        repeatWeekday = "";
        repeatInterval = "";
        repeatPlace = "";
        repeatClassSeq = "";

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
        calendarId = s.calendarId;
        calendarServerId = s.calendarServerId;

        color = s.color;
        shortName = s.shortName;
        weekStart = s.weekStart;
        openClass = s.openClass;
        ownedByCreator = s.ownedByCreator;

        courseName = s.courseName;
        teacherName = s.teacherName;
        firstWeek = s.firstWeek;
        lastWeek = s.lastWeek;
        isPublic = s.isPublic;

        repeatStartWeek = s.repeatStartWeek;
        repeatCount = s.repeatCount;
        repeatWeekday = s.repeatWeekday;
        repeatInterval = s.repeatInterval;
        repeatPlace = s.repeatPlace;
        repeatClassSeq = s.repeatClassSeq;

        startDate = s.startDate;
        endDate = s.endDate;
        note = s.note;
        creatorId = s.creatorId;
    }
    
    private long id;
    private long serverId;
    private String uuid;
    private long calendarId;
    private long calendarServerId;

    private int color;
    private String shortName;
    private long weekStart;
    private boolean openClass;
    private boolean ownedByCreator;

    private String courseName;
    private String teacherName;
    private int firstWeek;
    private int lastWeek;
    private boolean isPublic;

    private String repeatStartWeek;
    private String repeatCount;
    private String repeatWeekday;
    private String repeatInterval;
    private String repeatPlace;
    private String repeatClassSeq;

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
     * Each join output lands in the repeat field of the same name. toRuleCombine passes the fields
     * in the matching order, so the pair round-trips. Change both together or neither.
     */
    public void applyRule(ScheduleRuleCombineEntity ruleCombine) {
        repeatStartWeek = ruleCombine.joinStartWeeks();
        repeatCount = ruleCombine.joinWeekCounts();
        repeatInterval = ruleCombine.joinWeekIntervals();
        repeatWeekday = ruleCombine.joinWeekdays();
        repeatClassSeq = ruleCombine.joinClassSeqs();
        repeatPlace = ruleCombine.joinPlaces();

        // getEarliestRuleStart returns the smallest start week, and it returns -1 when there are no
        // rules.
        firstWeek = ruleCombine.getEarliestRuleStart();
        // This is the largest startWeeks + (weekCounts-1)*weekIntervals over all rules, and -1
        // when there are no rules.
        lastWeek = ruleCombine.getLatestRuleEnd();
    }
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
    public long getServerId() {
        return serverId;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public void setOwnedByCreator(boolean ownedByCreator) {
        this.ownedByCreator = ownedByCreator;
    }
    public void setFirstWeek(int firstWeek) {
        this.firstWeek = firstWeek;
    }
    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
    public long getCalendarId() {
        return calendarId;
    }
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    public void setOpenClass(boolean openClass) {
        this.openClass = openClass;
    }
    public void setLastWeek(int lastWeek) {
        this.lastWeek = lastWeek;
    }
    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }
    public long getCalendarServerId() {
        return calendarServerId;
    }
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
    public void setCalendarServerId(long calendarServerId) {
        this.calendarServerId = calendarServerId;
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
    public String getCourseName() {
        return courseName;
    }
    public void setRepeatWeekday(String repeatWeekday) {
        this.repeatWeekday = repeatWeekday;
    }
    public String getTeacherName() {
        return teacherName;
    }
    public void setRepeatInterval(String repeatInterval) {
        this.repeatInterval = repeatInterval;
    }
    public String getShortName() {
        return shortName;
    }
    
    public void setRepeatClassSeq(String repeatClassSeq) {
        this.repeatClassSeq = repeatClassSeq;
    }
    
    public int getColor() {
        return color;
    }
    public void setRepeatPlace(String repeatPlace) {
        this.repeatPlace = repeatPlace;
    }
    
    public int getFirstWeek() {
        return firstWeek;
    }
    public int getLastWeek() {
        return lastWeek;
    }
    public boolean isPublic() {
        return isPublic;
    }
    public boolean isOwnedByCreator() {
        return ownedByCreator;
    }
    public boolean isOpenClass() {
        return openClass;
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
    public String getRepeatInterval() {
        return repeatInterval;
    }
    public String getRepeatClassSeq() {
        return repeatClassSeq;
    }
    public String getRepeatPlace() {
        return repeatPlace;
    }

    /**
     * Argument order must mirror applyRule's field mapping. For example repeatInterval is passed in
     * the week_intervals slot because applyRule stored joinWeekIntervals there.
     */
    public ScheduleRuleCombineEntity toRuleCombine() {
        return new ScheduleRuleCombineEntity(repeatStartWeek, repeatCount, repeatInterval, 
                                                repeatWeekday, repeatClassSeq, repeatPlace);
    }
    
    /**
     * toString returns only the course name.
     */
    @Override
    public String toString() {
        return courseName;
    }

}
