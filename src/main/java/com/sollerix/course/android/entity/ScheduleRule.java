/*
 * Describes one weekly repeat of a lesson. It starts at startWeek, occurs weekCount times
 * weekInterval weeks apart, and sits on weekday in class slot classSeq. When
 * ScheduleRuleCombineEntity builds one, description carries that rule's place text. getLastWeek
 * derives the final week, and formatText turns the week range into localized text.
 */
package com.sollerix.course.android.entity;

import android.content.Context;
import android.content.res.Resources;

import com.sollerix.course.android.R;

public final class ScheduleRule {
    
    public ScheduleRule() {
        startWeek = 0;
        weekCount = 0;
        weekInterval = 0;
        weekday = 0;
        classSeq = 0;
        description = "";
    }
    
    /**
     * The parameters come in the same order that ScheduleRuleCombineEntity.getRule and getRuleAt
     * pass their list values: start week, count, interval, weekday, class sequence and place text.
     */
    public ScheduleRule(int start_week, int week_count, int week_interval, int weekday, 
                        int class_seq, String description) {
        super();
        
        this.startWeek = start_week;
        this.weekCount = week_count;
        this.weekInterval = week_interval;
        this.weekday = weekday;
        this.classSeq = class_seq;
        this.description = description;
    }
    
    /**
     * For example, start 3, count 5 and interval 2 give 3 + 4*2 = 11. A count of 0 yields
     * startWeek - weekInterval, which is earlier than the start.
     */
    public int getLastWeek() {
        return startWeek + (weekCount - 1) * weekInterval;
    }
    
    private int startWeek;
    private int weekCount;
    private int weekInterval;
    private int weekday;
    private int classSeq;
    private String description;
    
	/**
	 * This field is package-private and is replaced on every formatText call, so it only holds the
	 * last Context's Resources.
	 */
	Resources resources;

    
    public String formatText(Context context) {
        String result = new String();
        
        resources = context.getResources();
        // If the Context supplies no Resources, the method returns null instead of a string.
        if (resources == null) return null;
        
        // Only an interval of exactly 1 selects the one-week text, with start and last week as its
        // arguments. Every other value, 0 included, takes the default text, which also receives
        // the interval as a third format argument.
        switch (weekInterval) {
        case 1:
            result = resources.getString(R.string.lesson_layout_rule_interval_one_week_text, startWeek, getLastWeek());
            break;
        default:
            result = resources.getString(R.string.lesson_layout_rule_interval_above_two_weeks_text, startWeek, getLastWeek(), weekInterval);
        }
        
        return result;
    }
    
    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public int getStartWeek() {
        return startWeek;
    }
    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }
    public int getWeekCount() {
        return weekCount;
    }
    public void setWeekInterval(int weekInterval) {
        this.weekInterval = weekInterval;
    }
    public int getWeekInterval() {
        return weekInterval;
    }
    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
    public int getWeekday() {
        return weekday;
    }
    public void setClassSeq(int classSeq) {
        this.classSeq = classSeq;
    }
    public int getClassSeq() {
        return classSeq;
    }
    public String getDescription() {
        return description;
    }
}
