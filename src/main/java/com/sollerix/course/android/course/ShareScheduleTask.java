/*
 * Uploads a course to the server, shares it under a nickname and, on success, makes the local copy
 * read-only and creator-owned before posting it to a feed. onPreExecute creates the
 * ScheduleControl, the single TimeSpan that collects state and info, and a non-cancelable progress
 * dialog. doInBackground runs the upload and then the share, both writing into that TimeSpan.
 * onPostExecute updates the database and the activity's copies, then dismisses the dialog.
 * schedule and scheduleUser are filled in the background step and are only valid after
 * doInBackground has run.
 */
package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.control.RenrenShare;
import com.sollerix.course.android.control.ScheduleControl;

final class ShareScheduleTask extends AsyncTask {

	ScheduleEntity schedule;
	SyncSettings scheduleUser;
	private ScheduleControl dataService;
	private TimeSpan result;
	private ProgressDialog progressDialog;
	final CourseViewActivity activity;

	ShareScheduleTask(CourseViewActivity parent) {
		activity = parent;
	}

	@SuppressWarnings("unchecked")
	protected Object doInBackground(Object... params) {

		// Expects two strings: the course id as decimal text, then the nickname. A non-numeric id
		// throws NumberFormatException on the background thread.
		String[] args = (String[]) params;
		long courseId = Long.parseLong(args[0]);
		String nickname = args[1];

		CourseEntry userInfo = PreferenceReader.getUserInfo(activity);
		long userId = userInfo.getUserId();

		schedule = activity.courseDao.getSchedule(courseId);
		// The user link is looked up with the signed-in user's id taken from preferences.
		scheduleUser = activity.courseDao.getScheduleUser(schedule.getId(), userId);
		Semester semesterInfo = activity.courseDao.getSchoolCalendar(schedule.getCalendarId());
		// The semester's server id is copied onto the schedule before the upload sends it.
		schedule.setCalendarServerId(semesterInfo.getServerId());

		dataService.uploadSchedule(result, schedule);

		if (result.getState().equals("ok")) {
			Log.v("Activity.CourseView", "ScheduleSID = "
					+ schedule.getServerId());
			// On upload success the schedule is saved locally, and its server id is copied to
			// scheduleUser before the share call uses it.
			activity.courseDao.updateSchedule(schedule);    // 更新课程
			scheduleUser.setServerId(schedule.getServerId());

			dataService.shareScheduleWithNickname(result,
					schedule.getServerId(), nickname);    // 分享课程

			if (!result.getState().equals("ok"))    // 判断分享状态
				result.setInfo("share_schedule:" + result.getInfo());
		} else {
			result.setInfo("schedule:" + result.getInfo());
		}
		return result;
	}

	protected void onPostExecute(Object result) {
		Log.v("Activity.CourseView",
				"query return : state = " + ((TimeSpan) result).getState()
						+ ", info = " + ((TimeSpan) result).getInfo());

		// A share that fails with server_error and info "share_schedule:duplicate" is treated like
		// success. A state of "server_error" with info "schedule:duplicate" comes from the upload
		// and goes to showErrorInfo instead.
		if (((TimeSpan) result).getState().equals("ok")    // 上传成功，触发分享事件
				|| (((TimeSpan) result).getState().equals("server_error") && ((TimeSpan) result).getInfo()
						.equals("share_schedule:duplicate"))) {
			
			Log.v("Activity.CourseView", "ShareScheduleBySid Succeed");
			
			new CourseBroadcastTask(activity).execute(new Long[]{Long.valueOf(schedule.getServerId())});

			schedule.setOwnedByCreator(true);
			schedule.setOpenClass(false);
			
			activity.courseDao.updateSchedule(schedule);
			scheduleUser.setAllowEdit(false);
			activity.courseDao.updateScheduleUser(scheduleUser);

			// The working and original copies on the activity are made equal. Each is built with a
			// copy constructor instead of sharing this task's objects.
			activity.schedule = new ScheduleEntity(schedule);
			activity.scheduleUser = new SyncSettings(scheduleUser);
			activity.originalSchedule = new ScheduleEntity(activity.schedule);
			activity.originalScheduleUser = new SyncSettings(activity.scheduleUser);

			activity.setEditable(false);

			// 页面切换到浏览模式
			activity.switchMode(false);

			com.a.a.a.a(activity, "EVENT_UPLOAD_COURSE", "LABEL_UPLOAD_SUC_WITH_ID");
			com.a.a.a.a(activity, "EVENT_ID_ACCESS_OK", "LABEL_COURSEVIEW_NETWORK");

			RenrenShare share = new RenrenShare(activity);
			share.setShareListener(new ShareCallback(this));
			// The feed post uses the week range text currently on screen and the teacher name
			// prefixed with the course_name string. Its outcome arrives through ShareCallback.
			share.shareScheduleToFeed(schedule.getServerId(), schedule.getCourseName(), activity.weekRangeText.getText().toString(), activity.getString(R.string.course_name) + schedule.getTeacherName(), activity.getString(R.string.courseview_share_description));
		} else {
			activity.showErrorInfo((TimeSpan) result);
		}
		// The dialog is dismissed last, on both branches.
		progressDialog.dismiss();
	}

	protected void onPreExecute() {
		dataService = new ScheduleControl(activity);
		result = new TimeSpan();
		progressDialog = ProgressDialog.show(activity, null, activity
				.getText(R.string.course_uploading), true, false);
	}

}
