package com.sollerix.course.android.course;

import android.content.Context;

import com.sollerix.course.android.ServerRule;
import com.sollerix.course.android.control.ScheduleControl;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.TimeSpan;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

/** The stand-in server in-process for the pool and share tests (a fresh one each test); the current term (server id 55), the user. */
abstract class CoursePoolServer {
	/**
	 * The fixture's user, so links stored here match the user the activities read.
	 */
	static final long USER = CourseFixture.USER;
	final Context context = RuntimeEnvironment.getApplication();
	final DatabaseOperator db = new DatabaseOperator(context);
	/**
	 * Talks to the server the rule runs for this test.
	 */
	final ScheduleControl server = new ScheduleControl(context);
	Semester term;

	@Rule
	public final ServerRule rule = new ServerRule();

	@Before
	public void setUpTerm() {
		term = CourseFixture.term(context);
	}

	/** Uploads a course of the fixture's term and shares it (nickname null: anonymously); its sid. */
	long shared(String name, String nickname, boolean open) {
		ScheduleEntity course = new ScheduleEntity();
		course.setUuid("uuid-" + name);
		// Same server id as the fixture's term, so queries for 55 and the pool screen find it.
		course.setCalendarServerId(55);
		course.setCourseName(name);
		course.setShortName(name + " short");
		course.setTeacherName("Dr. " + name);
		course.setPublic(open);
		course.setFirstWeek(2);
		// Shown as weeks 2 to 8 in the pool row.
		course.setLastWeek(8);
		ScheduleRuleCombineEntity rules = new ScheduleRuleCombineEntity();
		// Starts in week 2, four times, every second week: weeks 2, 4, 6, 8.
		rules.addRule(new ScheduleRule(2, 4, 2, 3, 4, "B7"));
		course.applyRule(rules);
		TimeSpan span = new TimeSpan();
		// The upload sets the course's server id, which the share and add calls below need.
		server.uploadSchedule(span, course);
		if (nickname == null) {
			server.shareScheduleAnonymously(span, course.getServerId(), "Anonymous", new CourseEntry());
		} else {
			server.shareScheduleWithNickname(span, course.getServerId(), nickname);
		}
		// Each shared course thus starts with an add count of 1.
		server.addSchedule(span, course.getServerId());
		return course.getServerId();
	}

}
