package com.sollerix.course.android.course;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.course.api.ApiServer;
import com.sollerix.course.android.control.ScheduleControl;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.entity.Timetable;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The stand-in server in-process for the pool and share tests (a fresh one each test); the current term (server id 55), the user. */
abstract class CoursePoolServer {
	static final long USER = 7;
	final Context context = RuntimeEnvironment.getApplication();
	final DatabaseOperator db = new DatabaseOperator(context);
	final ScheduleControl server = new ScheduleControl(context);
	final Semester term = new Semester();
	ApiServer api;

	@Before
	public void startServer() throws Exception {
		api = new ApiServer(0, ApiServer.SEED);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(api.port()));
		Calendar monday = Calendar.getInstance();
		monday.clear();
		monday.set(2024, Calendar.SEPTEMBER, 2);
		term.setStartDate(monday.getTimeInMillis() / 1000);
		term.setEndDate(term.getStartDate() + 16 * 7 * 86400 - 86400);
		term.setTermId(55);
		term.setTitle("Autumn 2024");
		db.insertSchoolCalendar(term);
		context.getSharedPreferences("setting", 0).edit().putLong("current_school_calendar_id", term.getUpdateTime()).commit();
		context.getSharedPreferences("user_information", 0).edit().putLong("user_id", USER).commit();
		Timetable.createDefaultTimetable(context, 1);
	}

	@After
	public void stopServer() {
		api.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Uploads a course of the fixture's term and shares it (nickname null: anonymously); its sid. */
	long shared(String name, String nickname, boolean open) {
		ScheduleEntity course = new ScheduleEntity();
		course.setUuid("uuid-" + name);
		course.setModified(55);
		course.setTeacherName(name);
		course.setClassName(name + " short");
		course.setShortName("Dr. " + name);
		course.setPublic(open);
		course.setLessonStart(2);
		course.setLessonEnd(8);
		ScheduleRuleCombineEntity rules = new ScheduleRuleCombineEntity();
		rules.addRule(new ScheduleRule(2, 4, 2, 3, 4, "B7"));
		course.applyRule(rules);
		TimeSpan span = new TimeSpan();
		server.uploadSchedule(span, course);
		if (nickname == null) {
			server.shareScheduleAnonymously(span, course.getServerId(), "Anonymous", new CourseEntry());
		} else {
			server.shareScheduleWithNickname(span, course.getServerId(), nickname);
		}
		server.addSchedule(span, course.getServerId());
		return course.getServerId();
	}

	/** Runs the main looper until the condition holds (the tasks work on a background thread). */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
