package com.sollerix.course.android.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.sollerix.course.android.ServerRule;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.Timetable;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The school timetable screen, driven through its views, with the time picker and the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TimetableViewActivityTest {
	@Rule
	public final ServerRule rule = new ServerRule();
	private final Context context = RuntimeEnvironment.getApplication();
	private final DatabaseOperator db = new DatabaseOperator(context);
	private Timetable main;
	private Timetable evening;
	private TimetableViewActivity activity;

	@Before
	public void storeTimetablesAndOpen() {
		main = store(201, "Main campus", "0800", "0845", "0855", "0940");
		evening = store(0, "Evening", "1900", "1945");
		context.getSharedPreferences("setting", 0).edit().putLong("current_school_timetable_id", main.getTimetableId()).commit();
		context.getSharedPreferences("user_information", 0).edit().putLong("school_id", 1).commit();
		activity = Robolectric.buildActivity(TimetableViewActivity.class).setup().get();
		idle();
	}

	static Timetable store(long sid, String name, String... times) {
		Timetable timetable = new Timetable();
		timetable.setServerId(sid);
		timetable.setSchoolId(1);
		timetable.setName(name);
		for (int i = 0; i < times.length; i += 2) {
			ClassPeriod period = new ClassPeriod();
			period.setIndex(i / 2 + 1);
			period.setStartTime(times[i]);
			period.setEndTime(times[i + 1]);
			timetable.getPeriods().add(period);
		}
		timetable.setPeriodCount(times.length / 2);
		new DatabaseOperator(RuntimeEnvironment.getApplication()).insertSchoolTimetable(timetable);
		return timetable;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private TimetableViewHolder row(int index) {
		// The + 1 skips child 0, which is not a period row.
		return (TimetableViewHolder) activity.listView.getChildAt(index + 1).getTag();
	}

	private String shown() {
		StringBuilder text = new StringBuilder(activity.nameEdit.getText());
		// Two list items are not periods; the last one is the add row.
		for (int i = 0; i < activity.listView.getCount() - 2; i++) {
			text.append(" | ").append(row(i).periodLabel.getText()).append(' ').append(row(i).startTimeView.getText())
					.append(row(i).separatorView.getText()).append(row(i).endTimeView.getText());
		}
		return text.toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Turns the wheels of the time picker the view opens to the time given and presses the button that keeps it. */
	static void pick(View timeView, int hour, int minute) throws InterruptedException {
		timeView.performClick();
		idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		ViewGroup wheels = picker.findViewById(R.id.hour_container);
		turn((ListView) wheels.getChildAt(0), hour);
		turn((ListView) wheels.getChildAt(1), minute);
		picker.findViewById(R.id.button_cancel).performClick();
		idle();
	}

	/** Scrolls a wheel so the value stands in its middle row, then lifts the finger: the wheel snaps and reports. */
	static void turn(ListView wheel, int value) throws InterruptedException {
		wheel.setSelection(value + 1);
		idle();
		// Lifting the finger makes the wheel snap; the sleep lets real time pass so the snap
		// reports before the idle.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Thread.sleep(400);
		idle();
	}

	private Timetable stored() {
		return db.getSchoolTimetable(main.getTimetableId());
	}

	private static String times(Timetable timetable) {
		StringBuilder text = new StringBuilder(timetable.getName());
		for (Object period : timetable.getPeriods()) {
			text.append(' ').append(((ClassPeriod) period).getStartTime()).append('-').append(((ClassPeriod) period).getEndTime());
		}
		return text.toString();
	}

	@Test
	public void showsTheCurrentTimetable() {
		assertEquals("Main campus | Period 01 08:00~08:45 | Period 02 08:55~09:40", shown());
	}

	@Test
	public void startAndEndChangedWithThePickerAreSaved() throws Exception {
		pick(row(1).startTimeView, 9, 5);
		// Both times of period 2 change, and the rows show colons while the store keeps four
		// digits.
		pick(row(1).endTimeView, 10, 30);
		assertEquals("Main campus | Period 01 08:00~08:45 | Period 02 09:05~10:30", shown());
		// The first back saves and stays open; the screen finishes only on a back with nothing
		// left to save.
		click(R.id.back);
		assertEquals("Main campus 0800-0845 0905-1030", times(stored()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deletedPeriodIsGoneAndSaved() {
		row(0).deleteIcon.performClick();
		// The removal is animated; moving the clock 600 ms lets it finish.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals("Main campus | Period 01 08:55~09:40", shown());
		click(R.id.back);
		assertEquals("Main campus 0855-0940", times(stored()));
	}

	@Test
	public void addRowAppendsAPeriodUntilTheDayIsFull() throws Exception {
		// The new period starts 10 minutes after the last end and lasts 45: 09:40 + 10 = 09:50, +
		// 45 = 10:35.
		activity.listView.performItemClick(null, activity.listView.getCount() - 1, 0);
		idle();
		assertEquals("Main campus | Period 01 08:00~08:45 | Period 02 08:55~09:40 | Period 03 09:50~10:35", shown());
		// With the last period ending at 23:00, the add row refuses and shows a toast.
		pick(row(2).endTimeView, 23, 0);
		activity.listView.performItemClick(null, activity.listView.getCount() - 1, 0);
		idle();
		assertEquals(context.getString(R.string.timetable_no_room_for_period), ShadowToast.getTextOfLatestToast());
		assertEquals(3, activity.listView.getCount() - 2);
		click(R.id.back);
		assertEquals("Main campus 0800-0845 0855-0940 0950-2300", times(stored()));
	}

	@Test
	public void addRowAfterALastPeriodEndingBeforeItStartsAddsNoPeriodBeforeMidnight() throws Exception {
		// An end before its start wraps past midnight; the screen shows it, but adding a period is
		// refused.
		pick(row(1).endTimeView, 0, 5);
		activity.listView.performItemClick(null, activity.listView.getCount() - 1, 0);
		idle();
		assertEquals(context.getString(R.string.timetable_no_room_for_period), ShadowToast.getTextOfLatestToast());
		assertEquals("Main campus | Period 01 08:00~08:45 | Period 02 08:55~00:05", shown());
	}

	@Test
	public void renamedTimetableIsSaved() {
		activity.nameEdit.setText("North gate");
		click(R.id.back);
		assertEquals("North gate", stored().getName());
	}

	@Test
	public void steppingToAnotherTimetableAndSavingMakesItCurrent() {
		click(R.id.imageView_previous);
		assertEquals("已经预览至第一个时间表了", ShadowToast.getTextOfLatestToast());
		click(R.id.imageView_next);
		assertEquals("Evening | Period 01 19:00~19:45", shown());
		click(R.id.imageView_next);
		assertEquals("已经预览至最后一个时间表了", ShadowToast.getTextOfLatestToast());
		// Saving makes the timetable stepped to current, by its local id.
		click(R.id.back);
		assertEquals(evening.getTimetableId(), context.getSharedPreferences("setting", 0).getLong("current_school_timetable_id", 0));
		assertFalse(activity.isFinishing());
		click(R.id.back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveRefusesPeriodsOutOfOrderAndKeepsTheEdits() throws Exception {
		// An end equal to the start is refused, and an end of 09:00 overlaps period 2 at 08:55.
		pick(row(0).endTimeView, 8, 0);
		click(R.id.back);
		assertEquals("Period 01 must end after it starts.", ShadowToast.getTextOfLatestToast());
		pick(row(0).endTimeView, 9, 0);
		click(R.id.back);
		assertEquals("Period 02 must start after the period before it ends.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A refused save keeps the edits on screen and leaves the store unchanged.
		assertEquals("Main campus | Period 01 08:00~09:00 | Period 02 08:55~09:40", shown());
		row(0).deleteIcon.performClick();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		row(0).deleteIcon.performClick();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		click(R.id.back);
		// With every period deleted, the save is refused with its own message.
		assertEquals(context.getString(R.string.timetable_no_periods), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals("Main campus 0800-0845 0855-0940", times(stored()));
	}

	@Test
	public void discardBringsBackTheStoredTimetable() throws Exception {
		activity.nameEdit.setText("North gate");
		pick(row(0).startTimeView, 7, 30);
		// Cancel brings back the stored name and times and hides itself.
		click(R.id.cancel);
		assertEquals("Main campus | Period 01 08:00~08:45 | Period 02 08:55~09:40", shown());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.cancel).getVisibility());
	}

	@Test
	public void fetchOpensTheComparisonWithTheSchoolsTimetables() throws Exception {
		click(R.id.textView_update);
		Intent started = waitForStart();
		assertEquals(DiffTimetableActivity.class.getName(), started.getComponent().getClassName());
		android.os.Bundle fetched = started.getBundleExtra("newTimetables");
		// For school 1 the rule's server gives one timetable of ten periods.
		assertEquals(1, fetched.getInt("size"));
		assertEquals("Main campus 0800-0845 0855-0940 1000-1045 1055-1140 1400-1445 1455-1540 1600-1645 1655-1740 1900-1945 1955-2040",
				times((Timetable) fetched.getSerializable("timetable0")));
	}

	@Test
	public void fetchTellsOfNoTimetablesAndOfANetworkError() throws Exception {
		// School 99 has no timetables, so the fetch only shows a toast.
		context.getSharedPreferences("user_information", 0).edit().putLong("school_id", 99).commit();
		click(R.id.textView_update);
		assertEquals("暂无新时间表", waitForToast());
		rule.server.stop();
		// The reset makes waitForToast wait for the new toast instead of returning the old one.
		ShadowToast.reset();
		click(R.id.textView_update);
		assertEquals(context.getString(R.string.notice_http_error), waitForToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void feedbackIconOpensFeedbackForTheTimetable() {
		click(R.id.imageView_Timetable_Feedback);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("ACTION_FEEDBACK_FROM_SCHOOL_TIMETABLE", started.getAction());
	}

	/**
	 * The fetch finishes off the main thread, so this polls up to 100 × 50 ms = 5 s and gives null
	 * on timeout.
	 */
	private Intent waitForStart() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
		}
		return null;
	}

	private String waitForToast() throws InterruptedException {
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
