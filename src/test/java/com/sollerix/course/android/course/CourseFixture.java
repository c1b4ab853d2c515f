package com.sollerix.course.android.course;

import android.content.Context;

import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.Timetable;

import java.util.Calendar;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The current term (16 weeks from a Monday), the sample timetable, a signed-up user and stored courses. */
final class CourseFixture {
	static final long USER = 7;

	/** Also runs the app's background tasks at once on the calling thread (their results still post to the main looper). */
	static Semester term(Context context) {
		// Set before any activity is built, so every task a test starts runs inline and its result
		// only needs the main looper idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Calendar monday = Calendar.getInstance();
		// Clears the current time of day, so the start is midnight of that Monday in the default
		// time zone rather than the moment the test runs.
		monday.clear();
		monday.set(2024, Calendar.SEPTEMBER, 2);
		Semester term = new Semester();
		// The term keeps epoch seconds, not milliseconds.
		term.setStartDate(monday.getTimeInMillis() / 1000);
		// 16 × 7 days minus one day is 111 days (9,590,400 s) after the start, the Sunday that
		// closes week 16.
		term.setEndDate(term.getStartDate() + 16 * 7 * 86400 - 86400);
		term.setServerId(55);
		term.setTitle("Autumn 2024");
		new DatabaseOperator(context).insertSchoolCalendar(term);
		// Reads the id only after the insert, which sets it; commit() writes before returning, so
		// an activity built next sees the value.
		context.getSharedPreferences("setting", 0).edit().putLong("current_school_calendar_id", term.getId()).commit();
		context.getSharedPreferences("user_information", 0).edit().putLong("user_id", USER).commit();
		Timetable.createDefaultTimetable(context, 1);
		return term;
	}

	/** Stores a course of the term with the given rules (start week, count, interval, weekday, period, place). */
	static ScheduleEntity course(Context context, Semester term, String name, boolean editable, ScheduleRule... rules) {
		ScheduleEntity course = new ScheduleEntity();
		course.setCourseName(name);
		course.setShortName(name + " short");
		course.setTeacherName("Dr. " + name);
		course.setCalendarId(term.getId());
		// Every course stored here gets the same server id.
		course.setServerId(900);
		ScheduleRuleCombineEntity combine = new ScheduleRuleCombineEntity();
		for (ScheduleRule rule : rules) {
			combine.addRule(rule);
		}
		// Applied once, after every rule is added.
		course.applyRule(combine);
		DatabaseOperator db = new DatabaseOperator(context);
		db.insertSchedule(course);
		SyncSettings scheduleUser = new SyncSettings();
		// The course id exists only after insertSchedule, so the user link has to be stored after
		// the course.
		scheduleUser.setScheduleId(course.getId());
		scheduleUser.setUserId(USER);
		// Editable sets both flags together; a non-editable course is neither created by the user
		// nor editable.
		scheduleUser.setCreator(editable);
		scheduleUser.setAllowEdit(editable);
		db.insertScheduleUser(scheduleUser);
		return course;
	}
}
