package com.sollerix.course.android.entity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sollerix.course.android.R;
import com.sollerix.course.android.preference.PreferenceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

	@Test
	public void defaultTimetableIsStoredWithElevenPeriodsAndMadeCurrent() {
		Context context = RuntimeEnvironment.getApplication();
		// This stores the default for school 4 and makes it the current timetable that the
		// preferences read back.
		Timetable.createDefaultTimetable(context, 4);

		Timetable current = PreferenceReader.getSchoolTimetable(context);
		assertEquals(context.getString(R.string.model_courses_sample_university), current.getName());
		assertEquals(4, current.getSchoolId());
		assertEquals(11, current.getPeriods().size());
		// Index 10 is the eleventh period, since the list starts at zero.
		ClassPeriod last = (ClassPeriod) current.getPeriods().get(10);
		assertEquals("11 2040 2130", last.getIndex() + " " + last.getStartTime() + " " + last.getEndTime());
		assertEquals(4, current.findAfternoonIndex());
		assertEquals(8, current.findEveningIndex());
	}
}
