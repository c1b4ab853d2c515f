package com.sollerix.course.android.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.course.android.FeedbackActivity;
import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.Semester;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The term screen, driven through its views, with the date picker. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DatabaseOperator db = new DatabaseOperator(context);
	private Semester term;
	private CalendarViewActivity activity;

	@Before
	public void storeTermAndOpen() {
		term = new Semester();
		term.setTitle("Autumn term");
		term.setStartDate(seconds(2025, 9, 1));
		term.setEndDate(seconds(2026, 1, 18));
		db.insertSchoolCalendar(term);
		// The screen reads the current term id from these preferences when it is built, so this
		// commit has to come before buildActivity.
		context.getSharedPreferences("setting", 0).edit().putLong("current_school_calendar_id", term.getId()).commit();
		activity = Robolectric.buildActivity(CalendarViewActivity.class).setup().get();
		idle();
	}

	/**
	 * Calendar months count from 0, hence month - 1; milliseconds are left as they were and
	 * dropped by the division. seconds(2025, 9, 1) is local midnight of 1 September 2025 in Unix
	 * seconds.
	 */
	private static long seconds(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day, 0, 0, 0);
		return calendar.getTimeInMillis() / 1000;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String shown() {
		return activity.nameInput.getText() + " " + activity.startDateValue.getText() + " " + activity.endDateValue.getText();
	}

	private Semester stored() {
		return db.getSchoolCalendar(term.getId());
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Opens the date picker of a row, turns the wheels given (year, month, day; 0 leaves one) and keeps the date. */
	private void pick(int row, int year, int month, int day) throws InterruptedException {
		click(row);
		Dialog picker = ShadowDialog.getLatestDialog();
		ViewGroup wheels = picker.findViewById(R.id.date_picker_area_left);
		// The year wheel's rows count from 1900, so 2025 selects row 125; month and day select the
		// row of their own number. A year of 0 gives -1900 and, like the other zeros, is skipped.
		int[] rows = { year - 1900, month, day };
		for (int i = 0; i < 3; i++) {
			if (rows[i] > 0) {
				ListView wheel = (ListView) wheels.getChildAt(i);
				wheel.setSelection(rows[i]);
				idle();
				// The lift at (0, 0) and the real-time wait let the wheel settle on the selected
				// row before the next wheel is turned.
				wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
				Thread.sleep(400);
				idle();
			}
		}
		// This button keeps the picked date: the tests read the new date on screen afterwards.
		picker.findViewById(R.id.date_picker_cancel).performClick();
		idle();
	}

	@Test
	public void showsTheCurrentTerm() {
		assertEquals("Autumn term 2025-09-01 2026-01-18", shown());
	}

	@Test
	public void changedNameAndDatesAreSaved() throws Exception {
		activity.nameInput.setText("Autumn 2025");
		// 8 September 2025 is a Monday and 25 January 2026 a Sunday, so this term passes the check
		// at save.
		pick(R.id.start_date_layout, 0, 0, 8);
		pick(R.id.end_date_layout, 0, 0, 25);
		assertEquals("Autumn 2025 2025-09-08 2026-01-25", shown());
		// The first back press saves and hides the reset button. The second, with nothing changed,
		// closes the screen.
		click(R.id.back_button);
		Semester saved = stored();
		assertEquals("Autumn 2025", saved.getTitle());
		assertEquals(seconds(2025, 9, 8), saved.getStartDate());
		assertEquals(seconds(2026, 1, 25), saved.getEndDate());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.cancel_button).getVisibility());
		click(R.id.back_button);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveRefusesATermNotFromMondayToSunday() throws Exception {
		// 2 September 2025 is a Tuesday, so the start is refused.
		pick(R.id.start_date_layout, 0, 0, 2);
		click(R.id.back_button);
		assertEquals(context.getString(R.string.calendar_start_date_2), ShadowToast.getTextOfLatestToast());
		pick(R.id.start_date_layout, 0, 0, 8);
		// 24 January 2026 is a Saturday, so the end is refused.
		pick(R.id.end_date_layout, 0, 0, 24);
		click(R.id.back_button);
		assertEquals(context.getString(R.string.calendar_end_date_2), ShadowToast.getTextOfLatestToast());
		// Monday 26 January 2026 comes after the end, Sunday 25 January, so the order is refused.
		// The screen keeps the bad dates while the stored term stays as it was.
		pick(R.id.start_date_layout, 2026, 1, 26);
		pick(R.id.end_date_layout, 0, 0, 25);
		click(R.id.back_button);
		assertEquals(context.getString(R.string.calendar_end_date_lower), ShadowToast.getTextOfLatestToast());
		assertEquals("Autumn term 2026-01-26 2026-01-25", shown());
		assertFalse(activity.isFinishing());
		assertEquals(seconds(2025, 9, 1), stored().getStartDate());
	}

	@Test
	public void aLeapDayTurnedToACommonYearBecomesTheLastDayOfFebruary() throws Exception {
		pick(R.id.start_date_layout, 2024, 2, 29);
		assertEquals("Autumn term 2024-02-29 2026-01-18", shown());
		// Only the year wheel turns; 29 February has no place in 2025, so the day drops to 28.
		pick(R.id.start_date_layout, 2025, 0, 0);
		assertEquals("Autumn term 2025-02-28 2026-01-18", shown());
	}

	@Test
	public void resetBringsBackTheStoredTerm() throws Exception {
		activity.nameInput.setText("Autumn 2025");
		pick(R.id.start_date_layout, 0, 0, 8);
		click(R.id.cancel_button);
		assertEquals("Autumn term 2025-09-01 2026-01-18", shown());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.cancel_button).getVisibility());
	}

	@Test
	public void feedbackIconOpensFeedbackForTheTerm() {
		click(R.id.edit_icon);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("ACTION_FEEDBACK_FROM_SCHOOL_CALENDAR", started.getAction());
	}
}
