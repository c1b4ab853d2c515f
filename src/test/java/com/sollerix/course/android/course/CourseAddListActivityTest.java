package com.sollerix.course.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.Semester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseAddListActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theSlotListsItsCoursesAndTheOnesThatCanTakeItAndEachOpensTheEditor() {
		Semester term = CourseFixture.term(context);
		// Math holds Monday, period 2, so it is listed as existing. Art, at period 4, can take the
		// slot.
		ScheduleEntity math = CourseFixture.course(context, term, "Math", true, new ScheduleRule(1, 8, 1, 1, 2, "A1"));
		ScheduleEntity art = CourseFixture.course(context, term, "Art", true, new ScheduleRule(1, 8, 1, 4, 4, "B2"));
		// The course built with false shows in neither group.
		CourseFixture.course(context, term, "Borrowed", false, new ScheduleRule(1, 8, 1, 5, 5, "C3"));
		Intent slot = new Intent().putExtra("weekDay", 1).putExtra("classSeq", 2);
		CourseAddListActivity list = Robolectric.buildActivity(CourseAddListActivity.class, slot).setup().get();
		assertEquals("Monday, period 2", ((TextView) list.findViewById(R.id.textView_CourseAddList_Title)).getText().toString());
		assertEquals(1, list.adapter.getChildrenCount(CourseAddListAdapter.GROUP_CLASS_EXISTED));
		assertEquals("Math", list.adapter.getSchedule(0, 0).getCourseName());
		assertEquals(1, list.adapter.getChildrenCount(CourseAddListAdapter.GROUP_CLASS_PICKABLE));
		// Group 2 holds the courses that can take the slot.
		assertEquals("Art", list.adapter.getSchedule(2, 0).getCourseName());
		// flat positions: group 0, Math, group 1 ("add new"), group 2, Art
		list.expandableList.performItemClick(list.expandableList, 4, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(CourseAddListUpdateActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(art.getId(), edit.getLongExtra("scheduleId", 0));
		assertEquals(1, edit.getIntExtra("weekDay", 0));
		assertEquals(2, edit.getIntExtra("classSeq", 0));
		// The list closes once the editor opens, so each further click needs a newly built screen.
		assertTrue(list.isFinishing());
		list = Robolectric.buildActivity(CourseAddListActivity.class, slot).setup().get();
		list.expandableList.performItemClick(list.expandableList, 1, 0);
		assertEquals(math.getId(), shadowOf(list).getNextStartedActivity().getLongExtra("scheduleId", 0));
		list = Robolectric.buildActivity(CourseAddListActivity.class, slot).setup().get();
		list.expandableList.performItemClick(list.expandableList, 2, 0);
		// The "add new" row opens the editor with id -1, a blank course.
		assertEquals(-1, shadowOf(list).getNextStartedActivity().getLongExtra("scheduleId", 0));
	}
}
