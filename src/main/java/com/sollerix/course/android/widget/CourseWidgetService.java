/*
 * Schedules the widget's next refresh with a one-shot wake-up alarm that restarts this service,
 * after broadcasting updatetime. A start carrying a nextCoursePos extra wakes ten minutes after
 * the given start time today; any other start asks the widget to show the next day and wakes at
 * 06:00 tomorrow. The service stops itself once the alarm is set.
 */
package com.sollerix.course.android.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Date;

public class CourseWidgetService extends Service {

	private String tag = "\u5f00\u542f\u670d\u52a1";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.v(tag, "在 onStart 里面");

		// 通知更新时间
		sendBroadcast(new Intent("com.sollerix.course.android.widget.updatetime"));

		// 基础参数
		long wakeUpTime = 0;
		String startTime = intent.getStringExtra("time");

		if (intent.getIntExtra("nextCoursePos", -1) != -1) {
			// The time extra is read as four digits, hour then minute: "0830" wakes at 08:40, and
			// "0855" gives minute 65, which Date rolls over to 09:05.
			String startHour = startTime.substring(0, 2);
			String startMinute = startTime.substring(2);

			Date wakeUpDate = new Date();
			wakeUpDate.setHours(Integer.parseInt(startHour));
			wakeUpDate.setMinutes(Integer.parseInt(startMinute) + 10);
			wakeUpDate.setSeconds(0);

			Log.v("更新", "得到 nextCoursePos, 下一次更新在: " + wakeUpDate);
			wakeUpTime = wakeUpDate.getTime();
		} else {
			Log.v("更新", "发送查看下一天情况的广播");
			sendBroadcast(new Intent("com.sollerix.course.android.widget.next"));
			// 第二天早上 6 点再更新
			Date showDate = CourseWidgetProvider.getNextDate(new Date());
			showDate.setHours(6);
			showDate.setMinutes(0);
			showDate.setSeconds(0);
			Log.v("更新", "运行 getNextDate, 下一次更新在: " + showDate);
			wakeUpTime = showDate.getTime();
		}

		// The alarm's intent carries no extras, so the start it triggers takes the next-day
		// branch.
		Intent sIntent = new Intent(this, CourseWidgetService.class);
		PendingIntent pIntent = PendingIntent.getService(
				getApplicationContext(), 0, sIntent, 0);

		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.set(AlarmManager.RTC_WAKEUP, wakeUpTime, pIntent);
		stopSelf();
	}
}
