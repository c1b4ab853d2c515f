package com.sollerix.course.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.sollerix.course.android.MainActivity;
import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseWidgetProviderTest.ProviderUpdates.class)
public class CourseWidgetProviderTest {

	/** The host's AppWidgetManager updates a provider's widgets as the system does; Robolectric's only takes ids. */
	@Implements(AppWidgetManager.class)
	public static class ProviderUpdates extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Sends views addressed by provider to each of its widget ids, so getViewFor(id) sees
			// them.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
	private int id;
	private View widget;

	/** The current term starts this week's Monday; the sample timetable is the current one. */
	private Semester term() {
		Calendar monday = Calendar.getInstance();
		monday.setTime(day(0));
		monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		// Setting DAY_OF_WEEK stays within the locale's week, which can land on the next Monday.
		// With a Sunday-first week, a Sunday gives tomorrow, so the code steps back seven days.
		if (monday.getTime().after(day(0))) monday.add(Calendar.DAY_OF_YEAR, -7);
		Semester term = new Semester();
		// Term start dates are stored in epoch seconds, not milliseconds.
		term.setStartDate(monday.getTimeInMillis() / 1000);
		new DatabaseOperator(context).insertSchoolCalendar(term);
		context.getSharedPreferences("setting", 0).edit().putLong("current_school_calendar_id", term.getId()).commit();
		Timetable.createDefaultTimetable(context, 1);
		return term;
	}

	private void instance(Semester term, int period, String name) {
		ScheduleInstance instance = new ScheduleInstance();
		instance.setSchoolCalendarId(term.getId());
		// Every instance is dated today at local midnight, in seconds.
		instance.setDate(day(0).getTime() / 1000);
		instance.setClassSeq(period);
		instance.setCourseName(name);
		instance.setPlace("Room " + period);
		new DatabaseOperator(context).insertScheduleInstance(instance);
	}

	/** Local midnight, the given number of days from today. */
	private static Date day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// The time is zeroed before adding days, so day(1) is tomorrow's midnight and equal dates
		// compare equal.
		c.add(Calendar.DAY_OF_YEAR, fromToday);
		return c.getTime();
	}

	/** The launcher places the widget: the system sends APPWIDGET_UPDATE; views are rebuilt from each update alone. */
	private void place() {
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		id = widgets.createWidget(CourseWidgetProvider.class, R.layout.course);
		// An explicit class, so the broadcast reaches only this provider.
		context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, CourseWidgetProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		// The broadcast is delivered on the main looper, so nothing is drawn until it idles.
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		// The widget is fetched again after every idle, because views are recreated on each update
		// and an old reference would show stale text.
		widget = widgets.getViewFor(id);
	}

	private void click(int id) {
		widget.findViewById(id).performClick();
		idle();
	}

	private String title() {
		return ((TextView) widget.findViewById(R.id.day)).getText().toString();
	}

	private static String titleOf(Date date) {
		return new SimpleDateFormat("yyyy 年 MM 月 dd 日").format(date) + "\n" + new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
	}

	/** The slot's "time name place", "" when empty. */
	private String slot(int id) {
		ViewGroup slot = (ViewGroup) widget.findViewById(id);
		if (slot.getChildCount() == 0) return "";
		// The R.id.teacher view shows the place here. trim lets a slot holding only the no-course
		// text equal the bare string.
		return (text(slot, R.id.time) + " " + text(slot, R.id.name) + " " + text(slot, R.id.teacher)).trim();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void updateShowsTheDaysCoursesInPeriodOrderAndNextPagePagesThroughThem() {
		Semester term = term();
		// The periods are inserted out of order to show the widget sorts them.
		int[] periods = { 5, 1, 3, 2, 4 };
		for (int period : periods) instance(term, period, "Course " + period);
		place();
		assertEquals(titleOf(day(0)), title());
		// A page holds four slots, so period 5 moves to the next page.
		assertEquals("08:00 Course 1 Room 1|09:00 Course 2 Room 2|10:10 Course 3 Room 3|11:10 Course 4 Room 4",
				slot(R.id.course1) + "|" + slot(R.id.course2) + "|" + slot(R.id.course3) + "|" + slot(R.id.course4));

		click(R.id.nextpage);
		assertEquals(titleOf(day(0)), title());
		// The second page has period 5 alone. The other slots have no children and read as "".
		assertEquals("14:00 Course 5 Room 5||", slot(R.id.course1) + "|" + slot(R.id.course2) + "|" + slot(R.id.course4));
		click(R.id.nextpage);
		// Paging past the last page wraps back to the first.
		assertEquals("08:00 Course 1 Room 1", slot(R.id.course1));
	}

	@Test
	public void dayButtonsChangeTheShownDayAndTheLogoOpensTheApp() {
		instance(term(), 2, "Physics");
		place();
		click(R.id.go_next);
		assertEquals(titleOf(day(1)), title());
		assertEquals(context.getString(R.string.no_course_tips), slot(R.id.course1));
		click(R.id.go_previous);
		// Two steps back from tomorrow reach yesterday.
		click(R.id.go_previous);
		assertEquals(titleOf(day(-1)), title());
		click(R.id.today);
		assertEquals(titleOf(day(0)), title());
		assertEquals("09:00 Physics Room 2", slot(R.id.course1));

		click(R.id.app_logo_title);
		assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDailyAlarmAt23MovesTheWidgetToTheNextDay() throws Exception {
		// No term is set up, yet the alarm still moves the shown day.
		place();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The expected trigger is 23 hours after today's local midnight. It is compared in
		// seconds, for example midnight + 82800.
		assertEquals(day(0).getTime() / 1000 + 23 * 3600, alarm.getTriggerAtMs() / 1000);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// Fires the alarm's PendingIntent by hand; the idle below delivers it.
		alarm.operation.send();
		idle();
		assertEquals(titleOf(day(1)), title());
	}

	@Test
	public void savingACourseReloadsTheWidget() throws Exception {
		Semester term = term();
		place();
		assertEquals(context.getString(R.string.no_course_tips), slot(R.id.course1));

		ScheduleEntity course = new ScheduleEntity();
		course.setCourseName("Chemistry");
		course.setCalendarId(term.getId());
		ScheduleRuleCombineEntity rules = new ScheduleRuleCombineEntity();
		// Maps Calendar's Sunday=1…Saturday=7 to Monday=1…Sunday=7. For example, Monday is
		// (2+5)%7+1 = 1 and Sunday is (1+5)%7+1 = 7.
		int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		// Period 3 gives the 10:10 start asserted below, and "Lab" becomes the place.
		rules.addRule(new ScheduleRule(1, 1, 1, weekday, 3, "Lab"));
		course.applyRule(rules);
		new DatabaseOperator(context).insertSchedule(course);
		CourseWidgetUpdater.startWidgetUpdate(context, course.getId());
		// Polls while the slot still starts with "No", the expected start of the no-course text.
		// It waits at most 200 rounds of 10 ms, about 2 s, and idles each round so posted updates
		// land.
		for (int i = 0; i < 200 && slot(R.id.course1).startsWith("No"); i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals("10:10 Chemistry Lab", slot(R.id.course1));
	}

	@Test
	public void nextPageWithoutACurrentTermShowsTheNoCourseText() {
		place();
		click(R.id.nextpage);
		assertEquals(titleOf(day(0)), title());
		assertEquals(context.getString(R.string.no_course_tips), slot(R.id.course1));
	}

	@Test
	public void configAcceptsTheLaunchersWidgetAtOnce() {
		ActivityController<CourseWidgetConfig> config = Robolectric.buildActivity(CourseWidgetConfig.class,
				new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 12)).create();
		// Only create() has run, so the result and finish come from onCreate alone.
		assertEquals(Activity.RESULT_OK, shadowOf(config.get()).getResultCode());
		assertEquals(12, shadowOf(config.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertEquals(true, config.get().isFinishing());
	}
}
