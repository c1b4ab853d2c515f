/*
 * Drives a home-screen widget that shows one day's courses four at a time. It reacts to broadcasts
 * for paging, moving a day back or forward, returning to today, course changes and a nightly date
 * change. On each broadcast, onReceive rebuilds the whole layout: it attaches click intents and
 * adjusts the shown date or page from the action. It then loads that day's schedule instances from
 * the database, sorts them by class sequence, maps them to period start times through
 * getStartTimes and fills the four slots with fillCourseViews. State that must last between
 * broadcasts (the shown date, the page start and the loaded lists) sits in static fields, since
 * each broadcast may reach a fresh provider object.
 */
package com.sollerix.course.android.widget;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.sollerix.course.android.MainActivity;
import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.util.StringFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat") 
@SuppressWarnings({"rawtypes", "unchecked"})
public class CourseWidgetProvider extends AppWidgetProvider {

    // Index in courseList of the first course on the page being shown; -1 means no page has been
    // chosen yet, which the next-page action turns into page 0.
    static int nextCoursePos = -1;
    static int lastCoursePos = -1;

    // Serves only as the log tag for this class's messages.
    final String packageName = "com.sollerix.course.android.widget";

    private DatabaseOperator courseQuery;
    private Semester schoolCalendar;
    // Loaded in onReceive when still null, and supplies the period start times that getStartTimes
    // looks up; without it no start times are produced.
    private Timetable timetable;

    // The day being displayed; set to the current moment on first use and moved by the day
    // actions, with its time of day cleared before the query.
    static Date showingDate;
    // Schedule instances for showingDate, sorted by class sequence once loaded; null when no
    // school calendar is stored.
    static List<ScheduleInstance> courseList;
    // Start times parallel to courseList, entry i belonging to course i, and possibly shorter when
    // a class sequence falls outside the timetable.
    static List<String> courseTimes;

    // Matches the four course slots that fillCourseViews fills, so each page step moves past
    // exactly one full page.
    final int pageSize = 4;

    /**
     * 根据给定日期生成头部信息：日期，换行后是星期
     */

    private static String buildDateTitle(Context context, Date date) {
        final Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date);

        String dateString = new SimpleDateFormat("yyyy 年 MM 月 dd 日")
                .format(date);
        String dayofweek = "null";
        // Calendar's DAY_OF_WEEK values map Monday to week1 through Sunday to week7, each read
        // from string resources.
        switch (currentTime.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayofweek = context.getString(R.string.week1);
                break;
            case Calendar.TUESDAY:
                dayofweek = context.getString(R.string.week2);
                break;
            case Calendar.WEDNESDAY:
                dayofweek = context.getString(R.string.week3);
                break;
            case Calendar.THURSDAY:
                dayofweek = context.getString(R.string.week4);
                break;
            case Calendar.FRIDAY:
                dayofweek = context.getString(R.string.week5);
                break;
            case Calendar.SATURDAY:
                dayofweek = context.getString(R.string.week6);
                break;
            case Calendar.SUNDAY:
                dayofweek = context.getString(R.string.week7);
                break;
        }

        // The title spans two lines, the date first and the weekday second, for the day text view.
        return dateString + "\n" + dayofweek;
    }

    /**
     * Returns the day after the given date, with hour, minute and second cleared
     */

    public static Date getNextDate(Date fromDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);
        // Calendar.add on DAY_OF_YEAR carries over month and year boundaries, so December 31
        // becomes January 1 of the next year.
        c.add(Calendar.DAY_OF_YEAR, 1);

        Date returnDate = c.getTime();
        // The deprecated Date setters work in the default time zone and leave milliseconds
        // untouched, so the result is local midnight plus whatever milliseconds fromDate had.
        returnDate.setHours(0);
        returnDate.setMinutes(0);
        returnDate.setSeconds(0);
        return returnDate;

    }

    /**
     * 根据课程的节次取出对应的上课开始时间
     */

    private List getStartTimes(List<ScheduleInstance> courses) {
        List<String> startTimes = new ArrayList<String>();
        // Returns null rather than an empty list when either input is missing; onReceive treats
        // both alike and shows the no-course tip.
        if (courses == null || timetable == null)
            return null;
        List<ClassPeriod> periods = timetable.getPeriods();

        for (int i = 0; i < courses.size(); i++) {
            Log.v("coures表", courses.get(i)
                    .getCourseName());
        }

        for (int position = 0; position < courses.size(); position++) {
            // The class sequence is a 1-based period index, so 1 maps to the first
            // entry of the timetable's periods.
            int classSeq = courses.get(position).getClassSeq();

            // The courses arrive sorted ascending, so the first sequence past the timetable means
            // all later ones are past it too; with 8 periods, a course at sequence 9 and any after
            // it get no start time.
            if (classSeq - 1 >= periods.size())
                break;
            startTimes.add(periods.get(classSeq - 1).getStartTime());
        }
        for (int i = 0; i < startTimes.size(); i++) {
            Log.v("得到的timetableList", startTimes.get(i));
        }

        // The list stays aligned with the sorted courses, which fillCourseViews relies on when it
        // indexes both with the same position.
        return startTimes;
    }

    /**
     * 填充 courseView
     */

    private static void fillCourseViews(int pageFromPos, Context context,
                                        RemoteViews remoteViews) {
        int viewId = 0;

        // A negative start leaves all four slots as the freshly built layout has them.
        if (pageFromPos < 0) {
            Log.v("错误了", "startPos=" + pageFromPos);
            return;
        }

        // Slot pos shows courseList entry pageFromPos + pos; with pageFromPos 4 and six courses,
        // slots 0 and 1 get courses 4 and 5 and slots 2 and 3 stay empty.
        for (int pos = 0; pos < 4; ++pos) {
            if (pos == 0)
                viewId = R.id.course1;
            else if (pos == 1)
                viewId = R.id.course2;
            else if (pos == 2)
                viewId = R.id.course3;
            else if (pos == 3)
                viewId = R.id.course4;

            // Each slot is emptied first, and the blank item view is only added when a course
            // exists for it, so slots past the end of the list show nothing.
            remoteViews.removeAllViews(viewId);
            RemoteViews newView = new RemoteViews(
                    context.getPackageName(), R.layout.courseitemview);
            newView.setTextViewText(R.id.name, "");
            newView.setTextViewText(R.id.teacher, "");
            newView.setTextViewText(R.id.time, "");

            if (courseList == null || courseList.isEmpty()) {
                Log.v("课程空", "课程空");
                continue;
            }
            if (pageFromPos + pos >= courseList.size())
                continue;
            // Skips courses that have no start time because getStartTimes stopped early.
            if (pageFromPos + pos >= courseTimes.size())
                continue;

            newView.setTextViewText(R.id.name, courseList.get(pos + pageFromPos)
                    .getCourseName());
            newView.setTextViewText(R.id.teacher, courseList.get(pos + pageFromPos)
                    .getPlace());
            newView.setTextViewText(R.id.time, StringFormatter.formatWithColon(courseTimes.get(pos
                    + pageFromPos)));
            remoteViews.addView(viewId, newView);

            Log.v("插件", "时间: " + courseTimes.get(pos + pageFromPos));
            Log.v("插件", "课程名字:" + courseList.get(pos + pageFromPos).getCourseName());
            Log.v("插件", "在哪里:" + courseList.get(pos + pageFromPos).getPlace());

        }
    }

    /**
     * Handles the broadcasts sent to the widget
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider's own handling runs first, dispatching the standard widget actions to
        // its callbacks before the custom handling below.
        super.onReceive(context, intent);
        Log.i(packageName, "在 onReceive 中");

        // The layout is built from scratch here, so any text or image not set below falls back to
        // the layout's defaults when it is pushed.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.course);

        // 初始化
        if (timetable == null) {
            timetable = PreferenceReader.getSchoolTimetable(context);
        }
        if (showingDate == null) {
            showingDate = new Date();
        }

        // Every update replaces the widget's views whole, so each one carries the click intents.
        // 翻页按钮
        Intent nextPageIntent = new Intent(
                "com.sollerix.course.android.widget.nextpage");
        // All four broadcast PendingIntents use request code 0 but differ by action, so the system
        // keeps them distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, nextPageIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.nextpage, pendingIntent);

        // 打开主界面
        Intent openAppIntent = new Intent(context, MainActivity.class);
        PendingIntent openAppPendingIntent = PendingIntent.getActivity(
                context, 0, openAppIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.app_logo_title,
                openAppPendingIntent);

        // Go tomorrow
        Intent nextIntent = new Intent(
                "com.sollerix.course.android.widget.next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(
                context, 0, nextIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.go_next,
                nextPendingIntent);

        // Go yesterday
        Intent previousIntent = new Intent(
                "com.sollerix.course.android.widget.previous");
        PendingIntent previousPendingIntent = PendingIntent
                .getBroadcast(context, 0, previousIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.go_previous,
                previousPendingIntent);

        // Go today
        Intent todayIntent = new Intent("com.sollerix.course.android.widget.today");
        PendingIntent todayPendingIntent = PendingIntent.getBroadcast(
                context, 0, todayIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.today, todayPendingIntent);

        // 处理各种逻辑
        if (intent.getAction().equals("com.sollerix.course.android.widget.nextpage")) {
            Log.i(packageName, "翻页");
            // 点击左下角翻页的情形
            if (nextCoursePos != -1) {
                // Paging wraps around: with six courses, nextCoursePos goes 0, then 4, then 8,
                // which is past the end and resets to 0.
                nextCoursePos += pageSize;
                // courseList here still holds the list from the previous broadcast, because this
                // one reloads it only further down; a null list resets to the first page.
                if (courseList == null || nextCoursePos >= courseList.size()) {
                    nextCoursePos = 0;
                }
            } else {
                Log.v(packageName, "翻页时候 nextCoursePos=-1");
                nextCoursePos = 0;
            }
        } // 点击“明天”的情形
        else if (intent.getAction().equals("com.sollerix.course.android.widget.next")) {
            Log.v(packageName, "查看明天课程");
            // getNextDate also clears the time of day, so both the title and the query use local
            // midnight of the following day.
            showingDate = getNextDate(showingDate);
            nextCoursePos = 0;
            remoteViews.setTextViewText(R.id.day,
                    buildDateTitle(context, showingDate));
        } // 点击“昨天”的情形
        else if (intent.getAction().equals(
                "com.sollerix.course.android.widget.previous")) {
            Log.v(packageName, "查看昨天课程");

            // Repeats getNextDate's steps one day back; Calendar.getTime yields a new Date, so
            // showingDate is replaced rather than changed in place.
            Date date = showingDate;
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DAY_OF_YEAR, -1);
            Date returnDate = c.getTime();
            returnDate.setHours(0);
            returnDate.setMinutes(0);
            returnDate.setSeconds(0);

            showingDate = returnDate;
            nextCoursePos = 0;
            remoteViews.setTextViewText(R.id.day,
                    buildDateTitle(context, showingDate));

        } // AddCourse
        else if (intent.getAction().equals(
                "com.sollerix.course.android.widget.changecourse")) {
            Log.v(packageName, "用户加课，再次读取数据库");
            // Only the page is reset; added courses appear because the database is queried again
            // on every handled broadcast.
            nextCoursePos = 0;
        } // Go today
        else if (intent.getAction()
                .equals("com.sollerix.course.android.widget.today")) {
            Log.v(packageName, "显示今天的课程");

            // The current time of day is kept here and cleared before the query.
            showingDate = new Date();
            nextCoursePos = 0;
            remoteViews.setTextViewText(R.id.day,
                    buildDateTitle(context, showingDate));
        } // Change date
        else if (intent.getAction().equals(
                "com.sollerix.course.android.widget.dateChange")) {
            Log.v(packageName, "每天更新的时候到了");

            // Triggered by the 23:00 alarm, so the next date from now is the coming day, which the
            // widget switches to an hour before midnight.
            showingDate = getNextDate(new Date());
            nextCoursePos = 0;
            remoteViews.setTextViewText(R.id.day,
                    buildDateTitle(context, showingDate));
        } // 添加小部件
        else if (intent.getAction().equals(
                "android.appwidget.action.APPWIDGET_UPDATE")
                || intent.getAction().equals(
                "android.appwidget.action.APPWIDGET_ENABLED")) {
            Log.v(packageName, "摆放了插件，进行设置");

            // do the update
            AppWidgetManager.getInstance(context).updateAppWidget(
                    new ComponentName(context, CourseWidgetProvider.class),
                    remoteViews);
            Log.v("插件", "设置按键完毕");

            // 回到今天
            todayIntent = new Intent("com.sollerix.course.android.widget.today");
            Log.v(packageName, "发送广播回到今天");
            context.sendBroadcast(todayIntent);

            // 设置自动刷新器
            AlarmManager am = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // Same action and request code as the alarm set below, so cancel removes an earlier
            // alarm first and placing the widget twice leaves one repeating alarm.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(
                    "com.sollerix.course.android.widget.dateChange"), 0);
            am.cancel(pi);

            // 设置一个每天23:00:00触发的一个 Intent
            Date triggerTime = new Date();
            // Targets 23:00 today; if that time has already passed, the start lies in the past and
            // the first alarm fires right away.
            triggerTime.setHours(23);
            triggerTime.setMinutes(0);
            triggerTime.setSeconds(0);
            Log.v(packageName, "设置 Trigger 在 " + triggerTime);
            // RTC does not wake the device, so a sleeping device gets the date change when it next
            // wakes.
            am.setRepeating(AlarmManager.RTC, triggerTime.getTime(),
                    AlarmManager.INTERVAL_DAY, pi);
            return;
        } else {
            // Unrecognised actions, such as the updatetime broadcast sent by CourseWidgetService,
            // leave the widget unchanged.
            Log.v(packageName, "收到未知 " + intent.getAction() + " 广播，退出");
            return;
        }

        Log.v(packageName, "showingDate: " + showingDate);
        // showDate is the same object as showingDate, so clearing its time below also clears the
        // shared field.
        Date showDate = showingDate;

        // Without a stored school calendar, the day is treated as having no courses.
        schoolCalendar = PreferenceReader.getSchoolCalendar(context);
        if (schoolCalendar == null) {
            courseList = null;
        } else {
            long schoolCalendarId = schoolCalendar.getId();
            // Only hours, minutes and seconds are zeroed; leftover milliseconds vanish when
            // getTime is divided by 1000 below, e.g. midnight plus 437 ms becomes midnight in
            // seconds.
            showDate.setHours(0);
            showDate.setMinutes(0);
            showDate.setSeconds(0);
            Log.v(packageName, "要查询的时间是：" + showDate);
            this.courseQuery = new DatabaseOperator(context);
            // The query takes the day start in epoch seconds along with the school calendar's local id.
            courseList = this.courseQuery.listScheduleInstancesByDate(
                    showDate.getTime() / 1000, schoolCalendarId);
        }

        // More than one page of courses (five or more) selects right_arrow_no_line for the paging
        // button; four or fewer selects right_arrow.
        if (courseList != null && courseList.size() > pageSize) {
            remoteViews.setImageViewResource(R.id.nextpage,
                    R.drawable.right_arrow_no_line);
        } else
            remoteViews.setImageViewResource(R.id.nextpage,
                    R.drawable.right_arrow);

        // 在图标上面显示是否在今天
        if (showingDate != null) {
            // shownDay also aliases showingDate, so these setters act on the shared date.
            Date shownDay = showingDate;
            Date today = new Date();
            today.setHours(0);
            today.setMinutes(0);
            today.setSeconds(0);
            shownDay.setHours(0);
            shownDay.setMinutes(0);
            shownDay.setSeconds(0);
            // Comparing whole seconds discards the milliseconds the Date setters leave behind; any
            // day other than today shows timeline_today_on.
            boolean isOtherDay = (today.getTime() / 1000 != shownDay
                    .getTime() / 1000);
            if (isOtherDay) {
                remoteViews.setImageViewResource(R.id.today,
                        R.drawable.timeline_today_on);
            } else {
                remoteViews.setImageViewResource(R.id.today,
                        R.drawable.timeline_today_off);
            }
        } else
            remoteViews.setImageViewResource(R.id.today,
                    R.drawable.timeline_today_off);

        // 如果 courseList != null 则更新 courseView
        boolean courseViewsHasFilled = true;

        // 课程为空时不填充
        if (courseList == null || courseList.size() == 0) {
            courseViewsHasFilled = false;
        } else {
            // 排序
            Collections.sort(courseList,
                    new CourseOrderComparator(this));

            // 按照课程取出上课时间
            courseTimes = getStartTimes(courseList);

            // 上课时间为空时不填充
            if (courseTimes == null || courseTimes.size() == 0)
                courseViewsHasFilled = false;
            else {
                // nextCoursePos was set by the action branch above; every day change resets it to
                // 0, so a new day starts on its first page.
                fillCourseViews(nextCoursePos, context, remoteViews);
            }
        }

        // 如果课程表是空的，那么就生成一个 emptyCourseView 来显示提示语。
        if (!courseViewsHasFilled) {
            // Clears all four slots and puts the tip in the first one, both when the day has no
            // courses and when none maps to a timetable period.
            RemoteViews emptyCourseView = new RemoteViews(
                    context.getPackageName(), R.layout.courseitemview);
            emptyCourseView.setTextViewText(R.id.name,
                    context.getText(R.string.no_course_tips));

            remoteViews.removeAllViews(R.id.course1);
            remoteViews.removeAllViews(R.id.course2);
            remoteViews.removeAllViews(R.id.course3);
            remoteViews.removeAllViews(R.id.course4);

            remoteViews.addView(R.id.course1, emptyCourseView);
        }

        // Set after every handled action, so paging, which does not touch the title, still shows
        // the date.
        remoteViews.setTextViewText(R.id.day, buildDateTitle(context, showingDate));
        // Pushes to every instance of this widget through the ComponentName rather than by widget
        // id.
        AppWidgetManager.getInstance(context).updateAppWidget(
                new ComponentName(context, CourseWidgetProvider.class),
                remoteViews);
    }
}
