package com.sollerix.course.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.database.SuggestionDatabaseHelper;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseAddListUpdateActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DatabaseOperator db = new DatabaseOperator(context);
	private Semester term;
	private ScheduleEntity math;

	@Before
	public void storeCourse() {
		term = CourseFixture.term(context);
		math = CourseFixture.course(context, term, "Math", true, new ScheduleRule(1, 8, 1, 1, 2, "A1"));
		CourseWidgetUpdater.startWidgetUpdate(context, math.getId());
		ShadowLooper.idleMainLooper();
	}

	/**
	 * An id of -1 opens a blank editor for the slot, as the list's "add new" row does.
	 */
	private static CourseAddListUpdateActivity open(long id, int weekday, int period) {
		Intent slot = new Intent().putExtra("scheduleId", id).putExtra("weekDay", weekday).putExtra("classSeq", period);
		return Robolectric.buildActivity(CourseAddListUpdateActivity.class, slot).setup().get();
	}

	private static void fill(CourseAddListUpdateActivity editor, String start, String end, String repeat) {
		editor.startEdit.setText(start);
		editor.endEdit.setText(end);
		editor.repeatEdit.setText(repeat);
	}

	/** Taps save and lets the saving dialog run out; true when the screen closed. */
	private static boolean save(CourseAddListUpdateActivity editor) {
		editor.findViewById(R.id.base_header_save_layout).performClick();
		// Three seconds of looper time let the saving dialog run out. The screen only finishes on
		// a successful save.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return editor.isFinishing();
	}

	/** The classes of the week, as "weekday/period name". */
	private String week(int week) {
		StringBuilder classes = new StringBuilder();
		// The list's items come back untyped, hence the cast.
		for (Object instance : db.listScheduleInstancesByWeek(week, term.getId())) {
			ScheduleInstance lesson = (ScheduleInstance) instance;
			classes.append(lesson.getWeekday() + "/" + lesson.getClassSeq() + " " + lesson.getCourseName() + ";");
		}
		return classes.toString();
	}

	@Test
	public void aCourseTypedInFromBlankIsSavedWithItsClasses() {
		CourseAddListUpdateActivity editor = open(-1, 2, 3);
		editor.nameEdit.setText("Physics");
		editor.shortNameEdit.setText("Phys");
		editor.teacherEdit.setText("Dr. Bohr");
		editor.placeEdit.setText("Lab 1");
		// A blank course defaults to weeks 1 to 16.
		assertEquals("1", editor.startEdit.getText().toString());
		assertEquals("16", editor.endEdit.getText().toString());
		// Weeks 3 to 9, every 3rd week: weeks 3, 6 and 9. Week 4 therefore has only Math, and week
		// 10 nothing.
		fill(editor, "3", "9", "3");
		assertTrue(save(editor));
		ScheduleEntity physics = db.getSchedule(editor.course.getId());
		assertEquals("Physics", physics.getCourseName());
		assertEquals("Dr. Bohr", physics.getTeacherName());
		assertEquals(term.getId(), physics.getCalendarId());
		SyncSettings owner = db.getScheduleUser(physics.getId(), CourseFixture.USER);
		// The user who types in a course becomes its creator and may edit it.
		assertTrue(owner.isCreator() && owner.isAllowEdit());
		assertEquals("1/2 Math;2/3 Physics;", week(3));
		assertEquals("1/2 Math;", week(4));
		assertEquals("2/3 Physics;", week(9));
		assertEquals("", week(10));
	}

	@Test
	public void anExistingCourseTakesANewRuleAtTheSlot() {
		// Opened at a slot Math does not hold, the name is locked and the new rule is added beside
		// the old one.
		CourseAddListUpdateActivity editor = open(math.getId(), 4, 5);
		assertEquals("Math", editor.nameEdit.getText().toString());
		assertFalse(editor.nameEdit.isEnabled());
		// Weeks 2 to 6 every 2nd week include 4 but not 5.
		fill(editor, "2", "6", "2");
		editor.placeEdit.setText("B3");
		assertTrue(save(editor));
		ScheduleRuleCombineEntity rules = db.getSchedule(math.getId()).toRuleCombine();
		assertEquals(2, rules.getRuleCount());
		assertEquals("B3", rules.getRuleAt(4, 5).getDescription());
		assertEquals("1/2 Math;4/5 Math;", week(4));
		assertEquals("1/2 Math;", week(5));
	}

	@Test
	public void aChangedRuleReplacesTheOldOneAndTheCourseKeepsItsIds() {
		// Opened at Math's own slot, the fields show that rule, and saving replaces it instead of
		// adding one.
		CourseAddListUpdateActivity editor = open(math.getId(), 1, 2);
		assertEquals("8", editor.endEdit.getText().toString());
		assertEquals("Dr. Math", editor.teacherEdit.getText().toString());
		fill(editor, "1", "4", "1");
		editor.nameEdit.setText("Calculus");
		assertTrue(save(editor));
		ScheduleEntity saved = db.getSchedule(math.getId());
		assertEquals(1, saved.toRuleCombine().getRuleCount());
		assertEquals(4, saved.getLastWeek());
		// The server id and the term stay those the course had before the edit.
		assertEquals(900, saved.getServerId());
		assertEquals(term.getId(), saved.getCalendarId());
		assertEquals("1/2 Calculus;", week(4));
		assertEquals("", week(5));
	}

	@Test
	public void aScreenTurnedWhileSavingTakesItsSavingDialogAlong() {
		Intent slot = new Intent().putExtra("scheduleId", math.getId()).putExtra("weekDay", 1).putExtra("classSeq", 2);
		ActivityController<CourseAddListUpdateActivity> turned = Robolectric.buildActivity(CourseAddListUpdateActivity.class, slot).setup();
		turned.get().findViewById(R.id.base_header_save_layout).performClick();
		Dialog saving = ShadowDialog.getLatestDialog();
		// Recreating while saving must dismiss the old screen's dialog; the idle then lets the
		// save run out.
		turned.recreate();
		assertFalse(saving.isShowing());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
	}

	@Test
	public void theSlotIsRemovedAfterConfirmation() {
		CourseAddListUpdateActivity editor = open(math.getId(), 1, 2);
		View delete = editor.findViewById(R.id.base_header_previous_imageview);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(editor.isFinishing());
		// The slot's rule is gone but the course itself stays stored.
		assertEquals(0, db.getSchedule(math.getId()).toRuleCombine().getRuleCount());
		assertEquals("", week(1));
	}

	@Test
	public void eachBadInputIsRefusedWithItsToast() {
		CourseAddListUpdateActivity editor = open(-1, 2, 3);
		// Columns: start week, end week, repeat, name, teacher, expected toast. Weeks run 1 to 16
		// and repeat 1 to 15; the number checks come before the name and teacher checks, and text
		// that is no number gets the general error.
		String[][] cases = {
				{ "0", "8", "1", "Physics", "Dr. Bohr", context.getString(R.string.course_start_week_too_small) },
				{ "17", "17", "1", "Physics", "Dr. Bohr", context.getString(R.string.course_start_week_too_large, 16, 16) },
				{ "1", "0", "1", "Physics", "Dr. Bohr", context.getString(R.string.course_end_week_too_small) },
				{ "1", "17", "1", "Physics", "Dr. Bohr", context.getString(R.string.course_end_week_too_large, 16, 16) },
				{ "5", "4", "1", "Physics", "Dr. Bohr", context.getString(R.string.course_start_after_end) },
				{ "1", "8", "0", "Physics", "Dr. Bohr", context.getString(R.string.course_repeat_too_small) },
				{ "1", "8", "16", "Physics", "Dr. Bohr", context.getString(R.string.course_repeat_too_large, 16) },
				{ "1", "8", "1", "", "Dr. Bohr", context.getString(R.string.course_name_empty) },
				{ "1", "8", "1", "Physics", "", context.getString(R.string.course_teacher_empty) },
				{ "1", "x", "1", "Physics", "Dr. Bohr", context.getString(R.string.course_add_error) } };
		for (String[] input : cases) {
			fill(editor, input[0], input[1], input[2]);
			editor.nameEdit.setText(input[3]);
			editor.teacherEdit.setText(input[4]);
			// Each refusal leaves the screen open, so one editor serves every case.
			assertFalse(save(editor));
			assertEquals(input[5], ShadowToast.getTextOfLatestToast());
		}
		// No refused input left a course stored under id 2.
		assertNull(db.getSchedule(2));
	}

	@Test
	public void courseNamesAreSuggestedFromTheSuggestionDatabase() {
		// the app primes the suggestion database at its start
		new SuggestionDatabaseHelper(context).getReadableDatabase().close();
		CourseAddListUpdateActivity editor = open(-1, 2, 3);
		editor.nameEdit.requestFocus();
		editor.nameEdit.setText("Algebra");
		// Suggestions fill in asynchronously; the loop waits up to 100 × 50 ms = 5 s of looper
		// time for a first row.
		for (int i = 0; i < 100 && editor.nameEdit.getAdapter().getCount() == 0; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		Cursor suggestion = (Cursor) editor.nameEdit.getAdapter().getItem(0);
		// Column 0 holds the suggested name; "Algebra" matches the end of "Linear Algebra".
		assertEquals("Linear Algebra", suggestion.getString(0));
	}
}
