package com.sollerix.course.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DatabaseOperator db = new DatabaseOperator(context);
	private Semester term;
	private ScheduleEntity math;
	private ScheduleEntity art;
	private CourseListActivity list;

	@Before
	public void storeCourses() {
		term = CourseFixture.term(context);
		// Starts in week 2, five times, every second week: weeks 2, 4, 6, 8, 10, so the row reads
		// weeks 2 to 10.
		math = CourseFixture.course(context, term, "Math", true, new ScheduleRule(2, 5, 2, 1, 2, "A1"));
		// Weeks 1 to 3, not editable; its delete keeps the course row.
		art = CourseFixture.course(context, term, "Art", false, new ScheduleRule(1, 3, 1, 5, 7, "B2"));
		// A course of another term, so the list of the current term must not count it.
		Semester other = new Semester();
		db.insertSchoolCalendar(other);
		CourseFixture.course(context, other, "Old", true, new ScheduleRule(1, 1, 1, 1, 1, ""));
		list = Robolectric.buildActivity(CourseListActivity.class).setup().get();
	}

	private View row(int index) {
		// Children start after the header spacer, so row 0 is child getHeaderViewsCount().
		return list.courseListView.getChildAt(index + list.courseListView.getHeaderViewsCount());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Long-presses a row and picks an item of its menu. */
	private void menu(int index, int item) {
		// Adapter position is the row index plus one for the header spacer.
		list.courseListView.getOnItemLongClickListener().onItemLongClick(list.courseListView, row(index), index + 1, 0);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// Items as used here: 0 opens the course, 1 deletes it, 2 closes the menu.
		assertEquals(3, shadowOf(menu).getItems().length);
		shadowOf(menu).clickOnItem(item);
	}

	@Test
	public void listShowsTheTermsCoursesAndOpensOne() {
		assertEquals(2, list.courseAdapter.getCount());
		// the spacers above and below the rows take no taps
		assertFalse(list.courseListView.getAdapter().isEnabled(0));
		// Position 3 comes after the header and the two rows, so it is the spacer below them.
		assertFalse(list.courseListView.getAdapter().isEnabled(3));
		View first = row(0);
		assertEquals("Math", text(first, R.id.textView_CourseList_ListView_Item_CourseName));
		assertEquals(list.getString(R.string.course_list_item_weeks, 2, 10), text(first, R.id.textView_CourseList_ListView_Item_StartAndEndWeek));
		assertEquals("Dr. Math", text(first, R.id.textView_CourseList_ListView_Item_TeacherName));
		list.courseListView.performItemClick(first, 1, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(CourseViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("ACTION_COURSE_VIEW_FROM_LOCAL", open.getAction());
		assertEquals("Math", ((ScheduleEntity) open.getSerializableExtra("schedule")).getCourseName());
		assertNotNull(open.getSerializableExtra("schedule_user"));
		// Row 1 is Art, so opening from the menu starts its view.
		menu(1, 0);
		assertEquals("Art", ((ScheduleEntity) shadowOf(list).getNextStartedActivity().getSerializableExtra("schedule")).getCourseName());
		menu(1, 2);
		assertFalse(list.menuDialog.isShowing());
	}

	@Test
	public void deleteAfterConfirmationRemovesInstancesUserAndTheEditableCourse() {
		// Builds Math's class instances, so week 2 holds its one class before the delete.
		CourseWidgetUpdater.startWidgetUpdate(context, math.getId());
		assertEquals(1, db.listScheduleInstancesByWeek(2, term.getId()).size());
		menu(0, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.course_delete_confirm), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles for a second so delayed posts of the delete run too.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, list.courseAdapter.getCount());
		assertTrue(db.listScheduleInstancesByWeek(2, term.getId()).isEmpty());
		assertNull(db.getScheduleUser(math.getId(), CourseFixture.USER));
		assertNull(db.getSchedule(math.getId()));
		// a course the user may not edit keeps its row; only the user's link goes
		menu(0, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(db.getScheduleUser(art.getId(), CourseFixture.USER));
		assertNotNull(db.getSchedule(art.getId()));
	}

	@Test
	public void rowsAndLabelOpenTheirScreens() {
		list.findViewById(R.id.course_list_reduce_row_layout).performClick();
		Intent create = shadowOf(list).getNextStartedActivity();
		assertEquals(CourseViewActivity.class.getName(), create.getComponent().getClassName());
		assertEquals("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE", create.getAction());
		list.findViewById(R.id.course_list_course_pool_layout).performClick();
		assertEquals(CoursePoolActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.course_list_add_button).performClick();
		assertEquals(CourseAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}
}
