package com.sollerix.course.android.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sollerix.course.android.ServerRule;
import com.sollerix.course.android.entity.CalendarInfo;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleStat;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.entity.Timetable;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The controls' server calls, against the stand-in server started in-process (reached through the proxy setting). */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Each call leaves its outcome in span, read back by assertSpan as "state/info".
	 */
	private final TimeSpan span = new TimeSpan();

	@Rule
	public final ServerRule rule = new ServerRule();

	private void assertSpan(String start, String end) {
		assertEquals(start + "/" + end, span.getState() + "/" + span.getInfo());
	}

	/**
	 * Only the school id is set, as the school calls here need nothing else.
	 */
	private static Label school(long id) {
		Label school = new Label();
		school.setSchoolId(id);
		return school;
	}

	@Test
	public void schoolSearchMatchesPartOfTheName() {
		List<Label> schools = new SchoolInfoControl(context).searchSchools(span, "river");
		assertSpan("ok", "ok");
		// Lower-case "river" finds names spelled "River", so the match ignores case.
		assertEquals("[North River University, Hill River Institute of Technology]", schools.toString());
	}

	@Test
	public void departmentsAreThoseOfTheSchoolAsked() {
		List<ScheduleStat> departments = new SchoolInfoControl(context).getDepartments(span, school(2));
		assertEquals("[Education, Music]", departments.toString());
		assertEquals(21, departments.get(0).getDepartmentId());
	}

	@Test
	public void calendarsAreTheSchoolsTermsFromNowOn() {
		List<Semester> terms = new SchoolInfoControl(context).getSchoolCalendar(span, school(1));
		assertEquals("[Spring term, Autumn term]", "[" + terms.get(0).getTitle() + ", " + terms.get(1).getTitle() + "]");
		// whole weeks from a Monday to a Sunday, as the term screen and the week count take them
		Semester autumn = terms.get(1);
		// Times go in as milliseconds, hence * 1000; %<t reuses the same argument. Day names and
		// hours follow the default locale and time zone. The term ends at the very start of its
		// last Sunday.
		assertEquals("Mon 00:00 - Sun 00:00, 20 weeks", String.format("%ta %<tR - %ta %<tR, %d weeks",
				autumn.getStartDate() * 1000, autumn.getEndDate() * 1000, autumn.getWeekCount()));
	}

	@Test
	public void timetableComesWithItsClassPeriods() {
		List<Timetable> timetables = new SchoolInfoControl(context).getSchoolTimetable(span, school(3));
		assertEquals(5, timetables.get(0).getPeriods().size());
		// Period index 1 is the second class period; its start time comes back as the string
		// "1000".
		assertEquals("1000", ((ClassPeriod) timetables.get(0).getPeriods().get(1)).getStartTime());
	}

	@Test
	public void uploadedUserInformationIsFoundByRenrenUid() {
		CourseEntry info = new CourseEntry();
		info.setRenrenUid(777); // renren_uid
		info.setSchoolId(1); // school_id
		info.setDepartmentId(12); // department_id
		info.setEnrollYear(2011); // enroll_year
		SchoolInfoControl control = new SchoolInfoControl(context);
		control.uploadUserInformation(span, info);
		assertSpan("ok", "ok");
		CourseEntry found = control.getUserInformation(span, 777);
		// The user id on info after the upload is the one the lookup by renren uid returns.
		assertEquals(info.getUserId(), found.getUserId());
		assertEquals("North River University/Mathematics/2011", found.getSchoolName() + "/" + found.getDepartmentName() + "/" + found.getEnrollYear());
	}

	@Test
	public void userInformationGoesOverTlsAndNotInCleartext() throws Exception {
		// Binding port 0 and closing it gives a local port where nothing listens. With the plain
		// http proxy pointed there, any cleartext request fails, so "ok" shows the upload went
		// over https.
		ServerSocket cleartext = new ServerSocket(0);
		cleartext.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(cleartext.getLocalPort()));
		CourseEntry info = new CourseEntry();
		info.setSchoolId(1); // school_id
		info.setDepartmentId(12); // department_id
		try {
			new SchoolInfoControl(context).uploadUserInformation(span, info);
		} finally {
			// Cleared in finally so the later tests do not inherit the dead proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertSpan("ok", "ok");
	}

	@Test
	public void feedbackIsStored() {
		new FeedbackControl(context).insertFeedback(span, "1.0", "android", "web", "Löschen & mehr");
		assertSpan("ok", "ok");
		// The last stored entry; the umlaut and the ampersand have to arrive unchanged.
		assertEquals("Löschen & mehr", rule.server.feedback.get(rule.server.feedback.size() - 1).get("description"));
	}

	@Test
	public void registeredAccountTakesItsNameAndATakenNameIsRefused() {
		AccountControl control = new AccountControl(context);
		CourseEntry first = control.autoRegister(span);
		// The fourth argument is taken as the old password, and the auto-registered account's own
		// name passes as it.
		control.modifyAccount(span, first.getUserId(), "alice", first.getName(), "secret1");
		assertSpan("ok", "ok");
		CourseEntry second = control.autoRegister(span);
		control.modifyAccount(span, second.getUserId(), "alice", second.getName(), "secret2");
		// A second account asking for the name already taken gets "exist" back.
		assertSpan("server_error", "exist");
	}

	@Test
	public void passwordChangeNeedsTheOldPassword() {
		AccountControl control = new AccountControl(context);
		CourseEntry account = control.autoRegister(span);
		// A wrong old password is refused even though the name stays the same.
		control.modifyAccount(span, account.getUserId(), account.getName(), "wrong", "secret");
		assertSpan("server_error", "wrong password");
	}

	/**
	 * The upload sets the server id on the returned course; term is the calendar's server id.
	 */
	private ScheduleEntity upload(String uuid, long term) {
		ScheduleEntity course = new ScheduleEntity();
		course.setUuid(uuid);
		course.setCalendarServerId(term);
		course.setCourseName("Linear Algebra");
		course.setRepeatWeekday("1;3");
		new ScheduleControl(context).uploadSchedule(span, course);
		return course;
	}

	@Test
	public void uploadSetsTheServerIdAndTheCourseComesBack() {
		ScheduleEntity course = upload("u-up", 101);
		assertNotEquals(0, course.getServerId());
		ScheduleEntity fetched = new ScheduleControl(context).querySchedule(span, course.getServerId());
		assertSpan("ok", "ok");
		assertEquals("Linear Algebra 1;3", fetched.getCourseName() + " " + fetched.getRepeatWeekday());
	}

	@Test
	public void sharedCourseIsInItsTermsPoolOnce() {
		ScheduleControl control = new ScheduleControl(context);
		long sid = upload("u-share", 102).getServerId();
		control.shareScheduleWithNickname(span, sid, "bob");
		List<CalendarInfo> pool = control.querySchedulePool(span, new CourseEntry(), 102);
		assertEquals(sid + " Linear Algebra bob", pool.get(0).getServerId() + " " + pool.get(0).getCourseName() + " " + pool.get(0).getNickname());
		// A second upload with the same uuid in the same term, shared again, is refused as a
		// duplicate.
		control.shareScheduleAnonymously(span, upload("u-share", 102).getServerId(), "anon", new CourseEntry());
		assertSpan("server_error", "duplicate");
	}

	@Test
	public void poolCountsAddsAndDropsACourseRemovedByAll() {
		ScheduleControl control = new ScheduleControl(context);
		long sid = upload("u-pool", 103).getServerId();
		control.shareScheduleAnonymously(span, sid, "anon", new CourseEntry());
		control.addSchedule(span, sid);
		// Adding the shared course once makes its add count 1.
		assertEquals(1, control.querySchedulePool(span, new CourseEntry(), 103).get(0).getAddCount());
		control.removeGradeFromPool(span, sid);
		assertSpan("ok", "ok");
		// After the removal the term's pool is empty: null comes back, with "not found".
		assertNull(control.querySchedulePool(span, new CourseEntry(), 103));
		assertSpan("server_error", "not found");
	}

	@Test
	public void unknownCourseIsNotFound() {
		// No upload produces this id.
		assertNull(new ScheduleControl(context).querySchedule(span, 424242));
		assertSpan("server_error", "not found");
	}

	@Test
	public void serverNotRunningGivesHttpError() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		// Only the https port is changed; it is put back to the rule's server in finally, not
		// cleared, so the following tests still reach it.
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			new ScheduleControl(context).addSchedule(span, 1);
		} finally {
			System.setProperty("https.proxyPort", String.valueOf(rule.server.port()));
		}
		// The info holds the simple name of the exception the connection raised.
		assertSpan("http_error", "ConnectException");
	}
}
