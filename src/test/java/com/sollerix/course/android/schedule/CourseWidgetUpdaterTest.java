package com.sollerix.course.android.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sollerix.course.android.ServerRule;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.TimeSpan;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CourseWidgetUpdaterTest {
	@Rule
	public final ServerRule rule = new ServerRule();
	private final Application context = RuntimeEnvironment.getApplication();
	private final DatabaseOperator db = new DatabaseOperator(context);

	@Test
	public void aCoursesRulesBecomeDatedClassesOnTheirWeekdayPeriodAndWeeksAndGoAgain() {
		// AsyncTask work now runs inline, so after the start only main-looper posts remain, and
		// the idle drains them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Label school = new Label();
		school.setSchoolId(1);
		// The term comes from the rule's server, so its dates are the downloaded ones.
		Semester term = new SchoolInfoControl(context).getSchoolCalendar(new TimeSpan(), school).get(0); // as the app downloads it
		db.insertSchoolCalendar(term);
		ScheduleEntity course = new ScheduleEntity();
		course.setCourseName("Math");
		course.setShortName("M");
		course.setTeacherName("Dr. Lee");
		course.setCalendarId(term.getId());
		ScheduleRuleCombineEntity rules = new ScheduleRuleCombineEntity();
		// The assertions below read this rule as start week 3, 4 lessons, every 2nd week, weekday
		// 5, period 6: weeks 3, 5, 7 and 9.
		rules.addRule(new ScheduleRule(3, 4, 2, 5, 6, "Hall"));
		course.applyRule(rules);
		db.insertSchedule(course);
		CourseWidgetUpdater.startWidgetUpdate(context, course.getId());
		ShadowLooper.idleMainLooper();
		for (int week = 1; week <= 16; week++) {
			List classes = db.listScheduleInstancesByWeek(week, term.getId());
			assertEquals("week " + week, week >= 3 && week <= 9 && week % 2 == 1 ? 1 : 0, classes.size());
			if (classes.size() == 1) {
				ScheduleInstance lesson = (ScheduleInstance) classes.get(0);
				assertEquals(course.getId(), lesson.getReferenceId());
				assertEquals(5, lesson.getWeekday());
				assertEquals(6, lesson.getClassSeq());
				// The date is local midnight of term start + (week − 1) × 7 + 4 days, so week 3 is
				// 18 days in.
				assertEquals(Instant.ofEpochSecond(term.getStartDate()).atZone(ZoneId.systemDefault()).plusDays((week - 1) * 7 + 4).toEpochSecond(), lesson.getDate());
				// Dates are stored in seconds and %ta takes milliseconds; the term starts on a
				// Monday, so weekday 5 is a Friday.
				assertEquals("Fri", String.format("%ta", lesson.getDate() * 1000));
				assertEquals("Math Dr. Lee M Hall", lesson.getCourseName() + " " + lesson.getTeacherName() + " " + lesson.getShortname() + " " + lesson.getPlace());
			}
		}
		// Other broadcasts may come first; only the last one must be the widget change.
		List<Intent> sent = shadowOf(context).getBroadcastIntents();
		assertEquals("com.sollerix.course.android.widget.changecourse", sent.get(sent.size() - 1).getAction());
		CourseWidgetUpdater.deleteInstancesAndNotify(context, course.getId());
		assertTrue(db.listScheduleInstancesByWeek(3, term.getId()).isEmpty());
	}

	/** Stores a course of the term with one rule and starts its update, as a save does. */
	private void update(Semester term, String name, ScheduleRule rule) {
		ScheduleEntity course = new ScheduleEntity();
		course.setCourseName(name);
		course.setCalendarId(term.getId());
		ScheduleRuleCombineEntity rules = new ScheduleRuleCombineEntity();
		rules.addRule(rule);
		course.applyRule(rules);
		db.insertSchedule(course);
		CourseWidgetUpdater.startWidgetUpdate(context, course.getId());
	}

	@Test
	public void aLessonAfterTheClocksGoBackIsDatedAtItsLocalMidnight() {
		TimeZone zone = TimeZone.getDefault();
		// The default zone is swapped for the test and restored in finally, so later tests keep
		// their own.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			Semester term = new Semester();
			term.setStartDate(1792360800L); // Monday 19 October 2026, 00:00 in Berlin; the clocks go back on the 25th
			term.setEndDate(1792360800L + 4 * 7 * 86400);
			db.insertSchoolCalendar(term);
			// Week 2's Monday falls after the clocks go back, so 7 × 86400 seconds from the start
			// would give 23:00 on Sunday; the date has to be counted in local days.
			update(term, "Math", new ScheduleRule(2, 1, 1, 1, 1, "Hall"));
			ShadowLooper.idleMainLooper();
			ScheduleInstance lesson = (ScheduleInstance) db.listScheduleInstancesByWeek(2, term.getId()).get(0);
			assertEquals("Mon 26 00:00", String.format("%ta %<td %<tR", lesson.getDate() * 1000));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void twoUpdatesStartedTogetherBuildEachCourseOnce() {
		List<Runnable> queued = new ArrayList<>();
		// The executor only queues, so both updates are started before either runs, and then both
		// run together.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		Semester term = new Semester();
		term.setStartDate(1788912000L);
		term.setEndDate(1788912000L + 16 * 7 * 86400);
		db.insertSchoolCalendar(term);
		for (int weekday = 1; weekday <= 2; weekday++) {
			update(term, "Course " + weekday, new ScheduleRule(1, 1, 1, weekday, 1, "Hall"));
		}
		queued.forEach(Runnable::run);
		ShadowLooper.idleMainLooper();
		List<String> names = new ArrayList<>();
		for (Object lesson : db.listScheduleInstancesByWeek(1, term.getId())) {
			names.add(((ScheduleInstance) lesson).getCourseName());
		}
		// The listing order is not asserted; each course must appear exactly once.
		Collections.sort(names);
		assertEquals("[Course 1, Course 2]", names.toString());
	}
}
