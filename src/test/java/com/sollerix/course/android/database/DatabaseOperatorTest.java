package com.sollerix.course.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.ScheduleBundle;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.Timetable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Each test gets a fresh application, so the counts asserted below count only rows stored in that
 * same test.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOperatorTest {

	/**
	 * JUnit builds a new instance per test, so every test uses its own operator bound to that
	 * test's application.
	 */
	private final DatabaseOperator db = new DatabaseOperator(RuntimeEnvironment.getApplication());

	@Test
	public void courseRoundTripsEveryColumnThroughTheProvider() {
		// Every column gets a distinct value, so a dropped or swapped column fails the read-back.
		ScheduleEntity course = new ScheduleEntity();
		course.setServerId(41);
		course.setUuid("u-1");
		course.setCalendarId(7);
		course.setCreatorId(99);
		// The flags are mixed, true, true and later false, so a flag read from the wrong column
		// shows up.
		course.setOwnedByCreator(true);
		course.setPublic(true);
		course.setShortName("Dr. Li");
		course.setCourseName("Linear Algebra");
		course.setTeacherName("Room 101");
		course.setColor(3);
		course.setFirstWeek(2);
		course.setLastWeek(16);
		course.setOpenClass(false);
		// The repeat fields are semicolon-joined lists with one entry per rule, kept as strings in
		// the order given.
		course.setRepeatStartWeek("2;3");
		course.setRepeatCount("15;14");
		course.setRepeatWeekday("1;3");
		course.setRepeatClassSeq("1;2");
		course.setRepeatInterval("1;1");
		course.setRepeatPlace("A;B");
		// A successful insert also sets the local id on the object passed in, which the next lines
		// rely on.
		assertTrue(db.insertSchedule(course));

		// This looks the course up by server id 41, not by its local id.
		ScheduleEntity read = db.getScheduleBySid(41);
		assertEquals(course.getId(), read.getId());
		assertEquals("u-1", read.getUuid());
		assertEquals(7, read.getCalendarId());
		assertEquals(99, read.getCreatorId());
		assertTrue(read.isOwnedByCreator() && read.isPublic() && !read.isOpenClass());
		// Joining the fields with "|" makes one assertion report every mismatched field at once.
		assertEquals("Dr. Li|Linear Algebra|Room 101|3|2|16", read.getShortName() + "|" + read.getCourseName()
				+ "|" + read.getTeacherName() + "|" + read.getColor() + "|" + read.getFirstWeek() + "|" + read.getLastWeek());
		assertEquals("2;3|15;14|1;3|1;2|1;1|A;B", read.getRepeatStartWeek() + "|" + read.getRepeatCount() + "|"
				+ read.getRepeatWeekday() + "|" + read.getRepeatClassSeq() + "|" + read.getRepeatInterval() + "|" + read.getRepeatPlace());

		read.setCourseName("Calculus");
		// Update, reassign and delete return the number of rows touched, so 1 means exactly this
		// course.
		assertEquals(1, db.updateSchedule(read));
		assertEquals("Calculus", db.getSchedule(read.getId()).getCourseName());
		// This moves every course of creator 99 to creator 5, and only one exists here.
		assertEquals(1, db.reassignSchedulesCreator(99, 5));
		assertEquals(5, db.getSchedule(read.getId()).getCreatorId());
		assertEquals(1, db.deleteSchedule(read.getId()));
		// After the delete the lookup gives null rather than throwing.
		assertNull(db.getSchedule(read.getId()));
	}

	@Test
	public void courseUsersAreFoundByCourseUserAndTerm() {
		ScheduleEntity course = new ScheduleEntity();
		course.setServerId(8);
		course.setCalendarId(3);
		db.insertSchedule(course);
		SyncSettings scheduleUser = new SyncSettings();
		scheduleUser.setServerId(8);
		// The link uses the local course id that insertSchedule has just set, so the course must
		// be inserted first.
		scheduleUser.setScheduleId(course.getId());
		scheduleUser.setUserId(12);
		scheduleUser.setCreator(true);
		scheduleUser.setAllowEdit(false);
		assertTrue(db.insertScheduleUser(scheduleUser));

		SyncSettings read = db.getScheduleUser(course.getId(), 12);
		assertEquals(scheduleUser.getId(), read.getId());
		assertEquals(8, read.getServerId());
		assertTrue(read.isCreator() && !read.isAllowEdit());
		// This lookup takes the server id 8 and the user id, not the local course id.
		SyncSettings bySid = db.getScheduleUserByScheduleAndUser(8, 12);
		assertEquals(8, bySid.getServerId());
		bySid.setAllowEdit(true);
		assertEquals(1, db.updateScheduleUser(bySid));
		assertEquals(8, db.getScheduleUser(course.getId(), 12).getServerId());

		// The listing reaches users through their course's calendar id 3, so calendar 4 finds
		// nothing.
		List bundles = db.listScheduleUsersBySchoolCalendar(3);
		assertEquals(1, bundles.size());
		assertTrue(((ScheduleBundle) bundles.get(0)).getScheduleUser().isAllowEdit());
		assertEquals(0, db.listScheduleUsersBySchoolCalendar(4).size());
		// The row now belongs to user 13, so the lookup for user 12 is null, but a delete by id
		// still finds it.
		assertEquals(1, db.reassignScheduleUser(12, 13));
		assertNull(db.getScheduleUser(course.getId(), 12));
		assertEquals(1, db.deleteScheduleUser(read.getId()));
	}

	@Test
	public void termCalendarRoundTrips() {
		Semester term = new Semester();
		term.setServerId(21);
		term.setUuid("uuid-t");
		term.setSchoolId(4);
		// Start and end are epoch seconds stored as long values, and they must come back whole.
		term.setStartDate(1788307200L);
		term.setEndDate(1800403200L);
		term.setTitle("Autumn term");
		term.setCreatorId(6);
		term.setOwnByCreator(false);
		term.setPublic(true);
		assertTrue(db.insertSchoolCalendar(term));

		Semester read = db.getSchoolCalendarBySid(21);
		assertEquals(term.getId(), read.getId());
		assertEquals("uuid-t|4|1788307200|1800403200|Autumn term|6", read.getUuid() + "|" + read.getSchoolId()
				+ "|" + read.getStartDate() + "|" + read.getEndDate() + "|" + read.getTitle() + "|" + read.getCreatorId());
		assertTrue(!read.isOwnByCreator() && read.isPublic());
		read.setTitle("Spring term");
		assertEquals(1, db.updateSchoolCalendar(read));
		assertEquals("Spring term", db.getSchoolCalendar(read.getId()).getTitle());
	}

	@Test
	public void timetableRoundTripsWithItsPeriods() {
		Timetable timetable = new Timetable();
		timetable.setServerId(31);
		timetable.setSchoolId(4);
		timetable.setName("Main campus");
		timetable.setPeriodCount(2);
		// The periods travel in the timetable's own list and are stored with it under
		// getTimetableId().
		timetable.getPeriods().add(period(1, "0800", "0845"));
		timetable.getPeriods().add(period(2, "0855", "0940"));
		assertTrue(db.insertSchoolTimetable(timetable));

		Timetable read = db.getSchoolTimetable(timetable.getTimetableId());
		assertEquals("Main campus|31|4|2", read.getName() + "|" + read.getServerId() + "|" + read.getSchoolId() + "|" + read.getPeriodCount());
		// Periods come back in index order, so position 1 holds period 2.
		ClassPeriod second = (ClassPeriod) read.getPeriods().get(1);
		assertEquals("2 0855 0940", second.getIndex() + " " + second.getStartTime() + " " + second.getEndTime());
		assertEquals(timetable.getTimetableId(), db.getSchoolTimetableBySid(31).getTimetableId());

		read.getPeriods().add(period(3, "1000", "1045"));
		// The period count is set apart from the list and kept equal to its size here.
		read.setPeriodCount(3);
		assertEquals(1, db.updateSchoolTimetable(read));
		// get(0) holds only because this is school 4's sole timetable in this test.
		assertEquals(3, ((Timetable) db.listSchoolTimetablesBySchool(4).get(0)).getPeriods().size());
	}

	@Test
	public void courseInstancesAreListedByWeekAndDateAndDeletedByCourse() {
		// Two rows for course 5 in weeks 2 and 3, one week apart (1789516800 − 1788912000 = 604800
		// = 7 × 86400), and one row for course 6 on the same date in week 2.
		db.insertScheduleInstance(instance(5, 2, 1788912000L));
		db.insertScheduleInstance(instance(5, 3, 1789516800L));
		db.insertScheduleInstance(instance(6, 2, 1788912000L));

		List week = db.listScheduleInstancesByWeek(2, 7);
		assertEquals(2, week.size());
		// The first row of the week is expected to be course 5's.
		ScheduleInstance read = (ScheduleInstance) week.get(0);
		assertEquals("5 schedule 7 2 3 4 Lab Maths Dr. Li M 9", read.getReferenceId() + " " + read.getReferenceType() + " "
				+ read.getSchoolCalendarId() + " " + read.getWeekseqOfSchoolCalendar() + " " + read.getWeekday() + " "
				+ read.getClassSeq() + " " + read.getPlace() + " " + read.getCourseName() + " " + read.getTeacherName() + " "
				+ read.getShortname() + " " + read.getColor());
		assertEquals(2, db.listScheduleInstancesByDate(1788912000L, 7).size());
		// Deleting by reference removes course 5's rows in every week, 2 in all, and leaves course
		// 6's.
		assertEquals(2, db.deleteScheduleInstancesByReference(5));
		assertEquals(1, db.listScheduleInstancesByWeek(2, 7).size());
	}

	private static ClassPeriod period(int index, String start, String end) {
		ClassPeriod period = new ClassPeriod();
		period.setIndex(index);
		period.setStartTime(start);
		period.setEndTime(end);
		return period;
	}

	/**
	 * All instances share calendar 7, weekday 3 and period 4, so only the course, week and date
	 * tell them apart.
	 */
	private static ScheduleInstance instance(long courseId, int week, long date) {
		ScheduleInstance instance = new ScheduleInstance();
		instance.setReferenceId(courseId);
		instance.setReferenceType("schedule");
		instance.setSchoolCalendarId(7);
		instance.setWeekseqOfSchoolCalendar(week);
		instance.setWeekday(3);
		instance.setDate(date);
		instance.setClassSeq(4);
		instance.setPlace("Lab");
		instance.setCourseName("Maths");
		instance.setTeacherName("Dr. Li");
		instance.setShortname("M");
		instance.setColor(9);
		return instance;
	}
}
