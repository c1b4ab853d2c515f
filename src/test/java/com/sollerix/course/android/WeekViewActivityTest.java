package com.sollerix.course.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sollerix.course.android.account.AccountInformationActivity;
import com.sollerix.course.android.account.AccountSettingActivity;
import com.sollerix.course.android.calendar.CalendarViewActivity;
import com.sollerix.course.android.course.CourseAddListActivity;
import com.sollerix.course.android.course.CourseListActivity;
import com.sollerix.course.android.course.CourseViewActivity;
import com.sollerix.course.android.customview.WeekView;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.timetable.TimetableViewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Week view tests: week labels and dates, drawn class names, turning weeks, cell taps and long
 * presses, the menu, the back key and the first-run course flow.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekViewActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * storeTerm leaves this at the term's first Monday, and tests step forward from it to build
	 * expected dates. It is never reset, so a second storeTerm shifts from the Monday of the first
	 * one.
	 */
	private final Calendar monday = Calendar.getInstance();
	private long termId;

	/** Stores the sample timetable and a term of the given weeks that began on the Monday the given weeks ago. */
	private void storeTerm(int weeksAgo, int weeks) {
		// Weeks must start on Monday before the day is set. With a Sunday-first week, setting
		// MONDAY on a Sunday would move a day forward instead of back.
		monday.setFirstDayOfWeek(Calendar.MONDAY);
		monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		monday.set(Calendar.HOUR_OF_DAY, 0);
		monday.set(Calendar.MINUTE, 0);
		// Milliseconds are left in place, but the division to seconds below drops them.
		monday.set(Calendar.SECOND, 0);
		monday.add(Calendar.DATE, -7 * weeksAgo);
		Semester term = new Semester();
		term.setStartDate(monday.getTimeInMillis() / 1000);
		// The end is the term's last second. For example, 10 weeks give 10 * 7 * 86400 = 6,048,000
		// s, minus 1, so the term ends just before the Monday after it.
		term.setEndDate(term.getStartDate() + weeks * 7 * 86400 - 1);
		new DatabaseOperator(context).insertSchoolCalendar(term);
		termId = term.getId();
		// Marks this term as the current one, which the week view reads.
		context.getSharedPreferences("setting", 0).edit().putLong("current_school_calendar_id", termId).commit();
		Timetable.createDefaultTimetable(context, 1);
	}

	/**
	 * Needs termId, so storeTerm must run first.
	 */
	private void storeClass(int week, int weekday, int period, String name) {
		ScheduleInstance instance = new ScheduleInstance();
		instance.setReferenceType("schedule");
		instance.setSchoolCalendarId(termId);
		instance.setWeekseqOfSchoolCalendar(week);
		instance.setWeekday(weekday);
		instance.setClassSeq(period);
		instance.setCourseName(name);
		instance.setTeacherName("Dr. Lee");
		instance.setPlace("Room 101");
		new DatabaseOperator(context).insertScheduleInstance(instance);
	}

	private WeekViewActivity open(Intent intent) {
		WeekViewActivity week = Robolectric.buildActivity(WeekViewActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return week;
	}

	private static String text(WeekViewActivity week, int id) {
		return ((TextView) week.findViewById(id)).getText().toString();
	}

	/** The names of the classes the page on screen shows in the cell of that weekday and period. */
	private static String cell(WeekViewActivity week, int weekday, int period) {
		StringBuilder names = new StringBuilder();
		// The cell holds indexes into week.instances, taken from the page now on screen.
		for (Object index : week.weekViews[week.currentIndex].getCell(weekday, period)) {
			names.append(((ScheduleInstance) week.instances.get((Integer) index)).getCourseName());
		}
		return names.toString();
	}

	private static void touch(WeekViewActivity week, int action, float x, float y) {
		week.weekSwitcher.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Puts a finger down on a cell (weekday 0 = the time column, period 0 = the header) and, with up, lifts it. */
	private static void press(WeekViewActivity week, int weekday, int period, boolean up) {
		WeekView page = week.weekViews[week.currentIndex];
		// Aims at the middle of the cell. For example, a time column of 40 and columns of 60 give
		// 40 + 1.5 * 60 = 130 for weekday 2. Weekday 0 or period 0 land half a cell before the
		// grid, inside the time column or header.
		float x = page.getTimeColumnWidth() + (weekday - 0.5f) * page.getColumnWidth();
		float y = page.getHeaderHeight() + (period - 0.5f) * page.getRowHeight();
		touch(week, MotionEvent.ACTION_DOWN, x, y);
		if (up) {
			touch(week, MotionEvent.ACTION_UP, x, y);
			// Lets the handlers posted by the tap run before the test checks them.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
	}

	private static void swipe(WeekViewActivity week, float fromX, float toX) {
		// Moving from a larger x to a smaller one turns to the next week, and the opposite way to
		// the previous one.
		touch(week, MotionEvent.ACTION_DOWN, fromX, 200);
		touch(week, MotionEvent.ACTION_MOVE, toX, 200);
		touch(week, MotionEvent.ACTION_UP, toX, 200);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static void click(WeekViewActivity week, int id) {
		week.findViewById(id).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void showsTheCurrentWeekOfTheTermWithItsClasses() {
		storeTerm(3, 10);
		storeClass(4, 2, 3, "Linear Algebra");
		storeClass(5, 2, 3, "Organic Chemistry");
		WeekViewActivity week = open(new Intent("ACTION_WEEK_VIEW_SHOW"));
		SimpleDateFormat day = new SimpleDateFormat("MM-dd");
		// 21 days after the term's first Monday is this week's Monday, and 6 more gives its
		// Sunday. That makes it the term's fourth week.
		monday.add(Calendar.DATE, 21);
		String from = day.format(monday.getTime());
		monday.add(Calendar.DATE, 6);
		assertEquals(from + "~" + day.format(monday.getTime()), text(week, R.id.txt_weekview_date));
		assertEquals("Week 4", text(week, R.id.txt_weekview_week));
		// Organic Chemistry is in week 5, so only the class from week 4 shows.
		assertEquals("Linear Algebra", cell(week, 2, 3));
		assertEquals(View.INVISIBLE, week.todayButton.getVisibility());
		// The default of 1 shows that opening the screen stored 0.
		assertEquals(0, context.getSharedPreferences("setting", 0).getInt("run_mode", 1));
	}

	@Test
	public void weekLabelSaysWhetherTheTermHasNotStartedOrIsOver() {
		// A negative number of weeks ago starts the term two weeks from now.
		storeTerm(-2, 10);
		assertEquals("Week 1 (term not started)", text(open(new Intent()), R.id.txt_weekview_week));
		// Because monday carries over, this is 14 - 84 days, which is 10 weeks back. The 10-week
		// term therefore ended just before this Monday.
		storeTerm(12, 10);
		assertEquals("Week 10 (term over)", text(open(new Intent()), R.id.txt_weekview_week));
	}

	@Test
	public void aLatinNameIsSplitByLengthAndAChineseNameKeptOnOneLine() {
		storeTerm(0, 3);
		storeClass(1, 1, 1, "Linear Algebra");
		storeClass(1, 2, 1, "\u9ad8\u7b49\u6570\u5b66");
		WeekViewActivity week = open(new Intent());
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		week.weekViews[week.currentIndex].draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// Joining the drawn texts with "|" lets one assertion check the exact pieces in the order
		// they were drawn.
		StringBuilder texts = new StringBuilder("|");
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			texts.append(drawn.getDrawnTextEvent(i).text).append('|');
		}
		// The Latin name is drawn as the pieces "Lin" and "ear", and the CJK name follows whole on
		// one line.
		assertTrue(texts.toString(), texts.toString().contains("|Lin|ear|\u9ad8\u7b49\u6570\u5b66|"));
	}

	@Test
	public void weeksTurnByButtonAndSwipeUpToTheEndsOfTheTermAndBackToThisWeek() {
		// The term starts this week, so week 1 is current. Going back from it is refused with a
		// toast.
		storeTerm(0, 3);
		storeClass(2, 1, 1, "Linear Algebra");
		WeekViewActivity week = open(new Intent());
		click(week, R.id.imageView_WeekView_PreviousWeek);
		assertEquals("This is the first week of the term.", ShadowToast.getTextOfLatestToast());
		click(week, R.id.imageView_WeekView_NextWeek);
		assertEquals("Week 2", text(week, R.id.txt_weekview_week));
		assertEquals("Linear Algebra", cell(week, 1, 1));
		swipe(week, 250, 50);
		assertEquals("Week 3", text(week, R.id.txt_weekview_week));
		// Week 3 is the last, so a further swipe only shows the toast and the label stays.
		swipe(week, 250, 50);
		assertEquals("This is the last week of the term.", ShadowToast.getTextOfLatestToast());
		assertEquals("Week 3", text(week, R.id.txt_weekview_week));
		swipe(week, 50, 250);
		assertEquals("Week 2", text(week, R.id.txt_weekview_week));
		click(week, R.id.textView_WeekView_BackToCurrentWeek);
		assertEquals("Week 1", text(week, R.id.txt_weekview_week));
		// The class lives in week 2, so week 1's cell is empty.
		assertEquals("", cell(week, 1, 1));
	}

	@Test
	public void tappingACellListsItsClassesAndTheTimeColumnOrHeaderIsNoCell() {
		storeTerm(0, 3);
		storeClass(1, 1, 1, "Linear Algebra");
		// Two classes share one cell. The list shows them in the order they were stored.
		storeClass(1, 1, 1, "Lab Safety");
		WeekViewActivity week = open(new Intent());
		press(week, 1, 1, true);
		assertEquals(View.VISIBLE, week.courseListPanel.getVisibility());
		assertEquals(2, week.adapter.getCount());
		assertEquals("Lab Safety", ((ScheduleInstance) week.adapter.getItem(1)).getCourseName());
		// Tapping the time column or the header clears the list and hides the panel.
		press(week, 0, 1, true);
		assertEquals(0, week.adapter.getCount());
		assertEquals(View.INVISIBLE, week.courseListPanel.getVisibility());
		press(week, 1, 0, true);
		assertEquals(0, week.adapter.getCount());
	}

	@Test
	public void longPressOpensTheCoursesOfThatSlot() {
		storeTerm(0, 3);
		WeekViewActivity week = open(new Intent());
		// A down with no up, followed by a second of idling, makes a long press.
		press(week, 0, 3, false); // the period numbers
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		press(week, 3, 0, false); // the day names
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Long presses on the period numbers or the day names start nothing.
		assertNull(shadowOf(week).getNextStartedActivity());
		press(week, 5, 7, false);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent slot = shadowOf(week).getNextStartedActivity();
		assertEquals(CourseAddListActivity.class.getName(), slot.getComponent().getClassName());
		// The extras default to 0, so missing extras would show as "0 0".
		assertEquals("5 7", slot.getIntExtra("weekDay", 0) + " " + slot.getIntExtra("classSeq", 0));
	}

	@Test
	public void optionsMenuOpensEachScreen() {
		storeTerm(0, 3);
		WeekViewActivity week = open(new Intent());
		int[] items = { R.id.course_form_menu, R.id.account_info_menu, R.id.account_setting_menu, R.id.calendar_view_menu,
				R.id.timetable_view_menu, R.id.upgrade_menu };
		Class<?>[] screens = { CourseListActivity.class, AccountInformationActivity.class, AccountSettingActivity.class,
				CalendarViewActivity.class, TimetableViewActivity.class, AboutActivity.class };
		for (int i = 0; i < items.length; i++) {
			// Picking an item closes the menu, so each round opens it again.
			week.hintButton.performClick();
			Dialog menu = ShadowDialog.getLatestDialog();
			menu.findViewById(items[i]).performClick();
			// getNextStartedActivity takes the start off the queue, so each round sees only its
			// own.
			assertEquals(screens[i].getName(), shadowOf(week).getNextStartedActivity().getComponent().getClassName());
			assertFalse(menu.isShowing());
		}
	}

	@Test
	public void backTwiceLeaves() {
		storeTerm(0, 3);
		WeekViewActivity week = open(new Intent());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// The first back only warns. A second one right after finishes the screen.
		week.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(week.isFinishing());
		week.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(week.isFinishing());
	}

	@Test
	public void coursePoolsNewCourseFlowOpensAnEmptyCourseOverTheWeekViewOnlyOnce() {
		storeTerm(0, 3);
		WeekViewActivity first = open(new Intent("ACTION_WEEK_VIEW_SHOW_COURSE_LIST_FIRST"));
		// The course view is started for a result, over the week view, which stays open.
		Intent course = shadowOf(first).getNextStartedActivityForResult().intent;
		assertEquals(CourseViewActivity.class.getName() + " ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE",
				course.getComponent().getClassName() + " " + course.getAction());
		assertFalse(first.isFinishing());
		// Opening again with the same action finishes straight away instead of starting the flow a
		// second time.
		WeekViewActivity again = open(new Intent("ACTION_WEEK_VIEW_SHOW_COURSE_LIST_FIRST"));
		assertTrue(again.isFinishing());
	}
}
