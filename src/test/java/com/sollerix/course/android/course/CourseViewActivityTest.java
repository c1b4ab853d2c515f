package com.sollerix.course.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseViewActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DatabaseOperator db = new DatabaseOperator(context);
	private Semester term;
	private ScheduleEntity math;

	@Before
	public void storeCourse() {
		term = CourseFixture.term(context);
		// Two rules, both weeks 1 to 8 every week: weekday 1 period 2 in A1, weekday 3 period 4 in
		// A2.
		math = CourseFixture.course(context, term, "Math", true, new ScheduleRule(1, 8, 1, 1, 2, "A1"), new ScheduleRule(1, 8, 1, 3, 4, "A2"));
		// Builds Math's class instances so week() sees them before any edit.
		CourseWidgetUpdater.startWidgetUpdate(context, math.getId());
		ShadowLooper.idleMainLooper();
	}

	private static CourseViewActivity open(Intent intent) {
		CourseViewActivity view = Robolectric.buildActivity(CourseViewActivity.class, intent).setup().get();
		// Applies what the start-up tasks posted to the main looper.
		ShadowLooper.idleMainLooper();
		return view;
	}

	private CourseViewActivity openMath() {
		Intent local = new Intent("ACTION_COURSE_VIEW_FROM_LOCAL").putExtra("schedule", db.getSchedule(math.getId()))
				.putExtra("schedule_user", db.getScheduleUser(math.getId(), CourseFixture.USER));
		return open(local);
	}

	private static void type(CourseViewActivity view, String name, String shortName, String teacher) {
		view.nameEdit.setText(name);
		view.shortNameEdit.setText(shortName);
		view.teacherEdit.setText(teacher);
	}

	/** Taps a grid cell and returns the rule dialog it opens. */
	private static Dialog cell(CourseViewActivity view, int weekday, int period) {
		// Cells are indexed [weekday][period], the same values a rule holds.
		view.cells[weekday][period].performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static void click(View view) {
		view.performClick();
		// Idles a second so delayed posts also run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private String week(int week) {
		StringBuilder classes = new StringBuilder();
		for (Object instance : db.listScheduleInstancesByWeek(week, term.getId())) {
			ScheduleInstance lesson = (ScheduleInstance) instance;
			// Each class reads "weekday/period name place;", so an empty week gives "".
			classes.append(lesson.getWeekday() + "/" + lesson.getClassSeq() + " " + lesson.getCourseName() + " " + lesson.getPlace() + ";");
		}
		return classes.toString();
	}

	@Test
	public void aNewCourseGetsItsRuleFromTheDialogAndIsSavedWithItsClasses() {
		CourseViewActivity view = open(new Intent("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE"));
		type(view, "Physics", "Phys", "Dr. Bohr");
		Dialog rule = cell(view, 5, 3);
		// An empty cell has no rule to clear, so the trash button is hidden.
		assertEquals(View.GONE, rule.findViewById(R.id.trash_button).getVisibility());
		((EditText) rule.findViewById(R.id.editView_Location)).setText("Lab");
		click(rule.findViewById(R.id.positive_button));
		// A new rule spans the whole term, weeks 1 to 16.
		assertEquals(view.getString(R.string.schedule_week_range_text, 1, 16), view.weekRangeText.getText().toString());
		// btnCancel saves the course here; mode moves from 2 to 1 once it is stored.
		click(view.findViewById(R.id.btnCancel));
		assertEquals(1, view.mode);
		ScheduleEntity physics = db.getSchedule(view.schedule.getId());
		assertEquals("Physics", physics.getCourseName());
		assertEquals("Phys", physics.getShortName());
		assertEquals("Dr. Bohr", physics.getTeacherName());
		assertEquals(term.getId(), physics.getCalendarId());
		assertEquals(CourseFixture.USER, physics.getCreatorId());
		SyncSettings owner = db.getScheduleUser(physics.getId(), CourseFixture.USER);
		assertTrue(owner.isCreator() && owner.isAllowEdit());
		// Week 1 has both Math classes and the new one, ordered by weekday and period.
		assertEquals("1/2 Math A1;3/4 Math A2;5/3 Physics Lab;", week(1));
		// Math ends in week 8, so week 16 has only Physics.
		assertEquals("5/3 Physics Lab;", week(16));
	}

	@Test
	public void aTermEndingOnAFridayStillOffersItsLastWeek() {
		// 15 weeks and 4 days (109 days) after the start: the term ends inside week 16, which
		// still has to count.
		term.setEndDate(term.getStartDate() + 15 * 7 * 86400 + 4 * 86400);
		db.updateSchoolCalendar(term);
		CourseViewActivity view = open(new Intent("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE"));
		click(cell(view, 5, 3).findViewById(R.id.positive_button));
		assertEquals(view.getString(R.string.schedule_week_range_text, 1, 16), view.weekRangeText.getText().toString());
	}

	@Test
	public void aRuleChangedOrClearedInTheDialogIsSavedWithoutADuplicate() {
		CourseViewActivity view = openMath();
		Dialog rule = cell(view, 1, 2);
		// The positive button stays hidden until the rule is changed.
		assertEquals(View.GONE, rule.findViewById(R.id.positive_button).getVisibility());
		((EditText) rule.findViewById(R.id.editView_Location)).setText("B5");
		assertEquals(View.VISIBLE, rule.findViewById(R.id.positive_button).getVisibility());
		click(rule.findViewById(R.id.positive_button));
		rule = cell(view, 3, 4);
		assertEquals(View.VISIBLE, rule.findViewById(R.id.trash_button).getVisibility());
		// Trash clears the rule of this cell.
		click(rule.findViewById(R.id.trash_button));
		assertEquals(View.VISIBLE, view.findViewById(R.id.btnCancel).getVisibility());
		click(view.findViewById(R.id.btnCancel));
		ScheduleRuleCombineEntity rules = db.getSchedule(math.getId()).toRuleCombine();
		// One rule is left: the changed one replaced the old one rather than being added beside
		// it.
		assertEquals(1, rules.getRuleCount());
		assertEquals("B5", rules.getRuleAt(1, 2).getDescription());
		assertEquals("1/2 Math B5;", week(1));
	}

	@Test
	public void editsAreDiscardedAfterConfirmation() {
		CourseViewActivity view = openMath();
		view.nameEdit.setText("Calculus");
		// btnConfirm appears once a field changes; here it discards the edits after the dialog.
		assertEquals(View.VISIBLE, view.findViewById(R.id.btnConfirm).getVisibility());
		click(view.findViewById(R.id.btnConfirm));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Math", view.nameEdit.getText().toString());
		assertEquals(View.GONE, view.findViewById(R.id.btnConfirm).getVisibility());
		assertEquals("Math", db.getSchedule(math.getId()).getCourseName());
	}

	@Test
	public void trashAsksThenDeletesTheCourseAndItsClasses() {
		CourseViewActivity view = openMath();
		// btnAdd asks to delete the course here.
		click(view.findViewById(R.id.btnAdd));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(view.isFinishing());
		assertNull(db.getSchedule(math.getId()));
		assertNull(db.getScheduleUser(math.getId(), CourseFixture.USER));
		assertEquals("", week(1));
	}

	@Test
	public void aNewCourseIsRefusedUntilItsFieldsAndARuleAreThere() {
		CourseViewActivity view = open(new Intent("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE"));
		// Each case lets one check fail, in field order; the last has valid fields but no rule. A
		// wide-character short name gets its own message.
		String[][] cases = {
				{ "", "Phys", "Dr. Bohr", context.getString(R.string.toast_row1_empty) },
				{ "Physics", "", "Dr. Bohr", context.getString(R.string.toast_row2_empty) },
				{ "Physics", "Physics for all", "Dr. Bohr", context.getString(R.string.toast_row2_too_long) },
				{ "Physics", "\u7269\u7406\u5b66\u57fa\u7840\u8bfe\u7a0b", "Dr. Bohr", context.getString(R.string.toast_row2_too_long_wide) },
				{ "Physics", "Phys", "", context.getString(R.string.toast_row3_empty) },
				{ "Physics", "Phys", "Dr. Bohr", context.getString(R.string.toast_no_rule) } };
		for (String[] input : cases) {
			type(view, input[0], input[1], input[2]);
			click(view.findViewById(R.id.btnCancel));
			assertEquals(input[3], ShadowToast.getTextOfLatestToast());
			// Mode stays 2 after a refusal.
			assertEquals(2, view.mode);
		}
	}

	@Test
	public void courseNamesAreSuggestedFromTheSuggestionDatabase() {
		// Opens and closes the suggestion database once so it exists before the view queries it.
		new SuggestionDatabaseHelper(context).getReadableDatabase().close();
		CourseViewActivity view = open(new Intent("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE"));
		view.nameEdit.requestFocus();
		view.nameEdit.setText("Algebra");
		// Polls up to 100 × 50 ms, 5 s of looper time, for the filtered suggestions.
		for (int i = 0; i < 100 && view.nameEdit.getAdapter().getCount() == 0; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		// Column 0 of the suggestion row holds the course name.
		assertEquals("Linear Algebra", ((Cursor) view.nameEdit.getAdapter().getItem(0)).getString(0));
	}
}
