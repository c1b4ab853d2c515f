/*
 * Builds one schedule instance row for each class meeting of a course on a background thread, then
 * broadcasts the widget change intent. doInBackground reads the course by the id passed to execute
 * and loads its semester. It then expands each rule of the course's rule set into dated rows,
 * stepping from the rule's start week to its last week by its interval. It takes its context from
 * CourseWidgetUpdater.appContext, so startWidgetUpdate must set that field before execute. Rows
 * are inserted one at a time, and the broadcast goes out only after the last one.
 */
package com.sollerix.course.android.schedule;

import android.content.Intent;
import android.os.AsyncTask;

import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleConstants;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;

import java.util.Calendar;

final class WidgetRefreshTask extends AsyncTask {

	protected final Object doInBackground(Object... params) {
		DatabaseOperator db = new DatabaseOperator(CourseWidgetUpdater.appContext);
	    ScheduleEntity schedule = db.getSchedule((Long) params[0]);
	    Semester semester = db.getSchoolCalendar(schedule.getCalendarId());
	    // A course with an empty repeat weekday produces no rows and no broadcast.
	    if(schedule.getRepeatWeekday().equals("")) 
	    	return null;
	    ScheduleRuleCombineEntity ruleCombine = schedule.toRuleCombine();
	    for(int i = 0; i < ruleCombine.getRuleCount(); i++) {
	    	int ruleStartWeek = ruleCombine.getRule(i).getStartWeek();
	    	int ruleEndWeek = ruleCombine.getRule(i).getLastWeek();
	    	int ruleInterval = ruleCombine.getRule(i).getWeekInterval();
	    	int ruleWeekDay = ruleCombine.getRule(i).getWeekday();
	    	int ruleClassSeq = ruleCombine.getRule(i).getClassSeq();
	    	String rulePlace = ruleCombine.getRule(i).getDescription();
	    	// Example: start week 2, last week 8 and interval 3 give weeks 2, 5 and 8. The
	    	// interval must be at least 1 for this loop to end.
	    	for(int j = 0; j*ruleInterval + ruleStartWeek <= ruleEndWeek; j++) {
	    		int weekSeq = j*ruleInterval + ruleStartWeek; 
	    		// The offset is counted in calendar days from the semester start, so the date is the
	    		// local midnight the widget looks up even across a change of the clocks. For weekday 3
	    		// in week 2: 2 + 1*7 = 9 days past the start.
	    		Calendar day = Calendar.getInstance();
	    		// The semester start and the stored instance date are both seconds since the
	    		// epoch, so the value is scaled to milliseconds for Calendar and back afterwards.
	    		day.setTimeInMillis(semester.getStartDate() * 1000L);
	    		day.add(Calendar.DAY_OF_MONTH, (ruleWeekDay-1) + (weekSeq-1)*7);
	    		long date = day.getTimeInMillis() / 1000L;
	    		ScheduleInstance instance = new ScheduleInstance();
	    		instance.setReferenceId(schedule.getId());
	    		instance.setReferenceType(ScheduleConstants.tableName);
	    		instance.setSchoolCalendarId(schedule.getCalendarId());
	    		instance.setWeekseqOfSchoolCalendar(weekSeq);
	    		instance.setWeekday(ruleWeekDay);
	    		instance.setDate(date);
	    		instance.setClassSeq(ruleClassSeq);
	    		instance.setPlace(rulePlace);
	    		instance.setCourseName(schedule.getCourseName());
	    		instance.setTeacherName(schedule.getTeacherName());
	    		instance.setShortname(schedule.getShortName());
	    		instance.setColor(schedule.getColor());
	    		db.insertScheduleInstance(instance);
	    	}
	    }
		CourseWidgetUpdater.appContext.sendBroadcast(new Intent("com.sollerix.course.android.widget.changecourse"));
		return null;
	}

}
