package com.sollerix.course.android.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceReaderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void givesBackTheStoredUserInformationTermAndTimetable() {
		// These file names and keys are the ones PreferenceReader reads; renaming either side
		// breaks the lookup.
		context.getSharedPreferences("user_information", Context.MODE_PRIVATE).edit()
				.putString("user_name", "amy").putLong("user_id", 12).putString("renren_name", "Amy")
				.putLong("renren_uid", 34).putString("school_name", "North University").putLong("school_id", 2)
				.putString("department_name", "Physics").putLong("department_id", 5)
				.putInt("enroll_year", 2025).putInt("user_type", 1).commit();
		// The term and timetable are stored first so their local ids exist before they go into the
		// settings.
		DatabaseOperator db = new DatabaseOperator(context);
		Semester term = new Semester();
		term.setTitle("Autumn term");
		db.insertSchoolCalendar(term);
		Timetable timetable = new Timetable();
		timetable.setName("Main campus");
		db.insertSchoolTimetable(timetable);
		// The settings hold only ids, which PreferenceReader resolves through the database.
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putLong("current_school_calendar_id", term.getId())
				.putLong("current_school_timetable_id", timetable.getTimetableId()).commit();

		CourseEntry user = PreferenceReader.getUserInfo(context);
		assertEquals("amy 12 Amy 34 North University 2 Physics 5 2025 1", user.getName() + " " + user.getUserId() + " "
				+ user.getRenrenName() + " " + user.getRenrenUid() + " " + user.getSchoolName() + " " + user.getSchoolId() + " "
				+ user.getDepartmentName() + " " + user.getDepartmentId() + " " + user.getEnrollYear() + " " + user.getUserType());
		assertEquals(2, PreferenceReader.getSchoolId(context));
		assertEquals("Autumn term", PreferenceReader.getSchoolCalendar(context).getTitle());
		assertEquals("Main campus", PreferenceReader.getSchoolTimetable(context).getName());
	}
}
