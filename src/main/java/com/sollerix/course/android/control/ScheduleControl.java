package com.sollerix.course.android.control;

import android.content.Context;

import com.sollerix.course.android.entity.CalendarInfo;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.TimeSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Courses on the server: upload and fetch one, share it into the course pool of its term, list
 * that pool, and add or remove a course there.
 */
public final class ScheduleControl {
    private Context context;
    private ApiClient client;

	public ScheduleControl(Context ctx) {
		this.context = ctx;
		client = new ApiClient(context);
	}

	/**
	 * Lists the shared courses of one term's pool. It returns null on any failure, and an empty
	 * list when only the state object comes back.
	 */
	public final List<CalendarInfo> querySchedulePool(TimeSpan span, CourseEntry userInfo, long calendarId) {
		List<CalendarInfo> list = null;
		String url = "https://api.course.example/query_schedule_pool.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("school_calendar_id", calendarId);
		JSONArray jsonArray = client.answer(span, url, params);
		if (jsonArray != null) {
			try {
				List<CalendarInfo> courses = new ArrayList<CalendarInfo>();
				// The loop starts at 1 because element 0 is the state object, not a course.
				for (int i = 1; i < jsonArray.length(); i++) {
					JSONObject jsonCourse = jsonArray.getJSONObject(i);
					CalendarInfo course = new CalendarInfo();
					course.setServerId(jsonCourse.getLong("sid")); // sid
					course.setCourseName(jsonCourse.getString("teacher_name")); // teacher_name (the course name)
					course.setTeacherName(jsonCourse.getString("shortname")); // shortname (the teacher, as uploadSchedule sends it)
					course.setStartWeek(jsonCourse.getInt("week_start")); // week_start
					course.setEndWeek(jsonCourse.getInt("week_end")); // week_end
					course.setPublic(jsonCourse.getBoolean("is_public")); // is_public
					course.setNickname(jsonCourse.getString("nickname")); // nickname
					course.setAddCount(jsonCourse.getInt("add_count")); // add_count
					courses.add(course);
				}
				// The list is assigned only after every item parses, so one bad item gives null
				// rather than a partial list.
				list = courses;
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return list;
	}

	/**
	 * Reads one course by server id from element 0, the same object that carried the state. It
	 * returns null on any failure.
	 */
	public final ScheduleEntity querySchedule(TimeSpan span, long sid) {
		ScheduleEntity schedule = null;
		String url = "https://api.course.example/query_schedule.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", sid);
		JSONArray jsonArray = client.answer(span, url, params);
		if (jsonArray != null) {
			try {
				JSONObject jsonSchedule = jsonArray.getJSONObject(0);
				ScheduleEntity parsedSchedule = new ScheduleEntity();
				parsedSchedule.setServerId(jsonSchedule.getLong("sid")); // sid
				parsedSchedule.setUuid(jsonSchedule.getString("uuid")); // uuid
				parsedSchedule.setCourseName(jsonSchedule.getString("teacher_name")); // teacher_name
				parsedSchedule.setShortName(jsonSchedule.getString("class_name")); // class_name
				parsedSchedule.setTeacherName(jsonSchedule.getString("shortname")); // shortname
				parsedSchedule.setColor(jsonSchedule.getInt("color")); // color
				parsedSchedule.setFirstWeek(jsonSchedule.getInt("week_start")); // week_start
				parsedSchedule.setLastWeek(jsonSchedule.getInt("week_end")); // week_end
				parsedSchedule.setPublic(jsonSchedule.getBoolean("is_public")); // is_public
				parsedSchedule.setRepeatStartWeek(jsonSchedule.getString("repeat_start_week")); // repeat_start_week
				parsedSchedule.setRepeatCount(jsonSchedule.getString("repeat_count")); // repeat_count
				parsedSchedule.setRepeatWeekday(jsonSchedule.getString("repeat_weekday")); // repeat_weekday
				// The key-to-setter pairs here mirror the key-to-getter pairs in uploadSchedule.
				// Changing only one side would move values between fields on the next round trip.
				parsedSchedule.setRepeatClassSeq(jsonSchedule.getString("repeat_interval")); // repeat_interval
				parsedSchedule.setRepeatInterval(jsonSchedule.getString("repeat_place")); // repeat_place
				parsedSchedule.setRepeatPlace(jsonSchedule.getString("repeat_class_seq")); // repeat_class_seq
				schedule = parsedSchedule;
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return schedule;
	}

	/**
	 * The outcome is reported only through span; nothing is parsed from the reply.
	 */
	public final void addSchedule(TimeSpan span, long sid) {
		String url = "https://api.course.example/add_schedule.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", sid);
		client.answer(span, url, params);
	}

	/**
	 * Sends only the course's server id, and the outcome is reported only through span.
	 */
	public final void removeGradeFromPool(TimeSpan span, long sid) {
		String url = "https://api.course.example/remove_grade_from_pool.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", sid);
		client.answer(span, url, params);
	}

	/**
	 * Stores the course on the server (its term's server id is in modified) and sets its server id.
	 */
	public final void uploadSchedule(TimeSpan span, ScheduleEntity schedule) {
		// Every field goes out as text through String.valueOf, so is_public is sent as "true" or
		// "false".
		String url = "https://api.course.example/upload_schedule.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", schedule.getUuid());
		params.put("school_calendar_id", schedule.getCalendarServerId());
		params.put("teacher_name", schedule.getCourseName());
		params.put("class_name", schedule.getShortName());
		params.put("shortname", schedule.getTeacherName());
		params.put("color", schedule.getColor());
		params.put("week_start", schedule.getFirstWeek());
		params.put("week_end", schedule.getLastWeek());
		params.put("is_public", schedule.isPublic());
		params.put("repeat_start_week", schedule.getRepeatStartWeek());
		params.put("repeat_count", schedule.getRepeatCount());
		params.put("repeat_weekday", schedule.getRepeatWeekday());
		params.put("repeat_interval", schedule.getRepeatClassSeq());
		params.put("repeat_place", schedule.getRepeatInterval());
		params.put("repeat_class_seq", schedule.getRepeatPlace());
		JSONArray jsonArray = client.answer(span, url, params);
		if (jsonArray != null) {
			try {
				// The server id is written back only on "ok". On failure, the course keeps the id
				// it had.
				schedule.setServerId(jsonArray.getJSONObject(0).getLong("sid"));
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
	}

	/**
	 * The pool entry shows the given nickname. The outcome is reported only through span.
	 */
	public final void shareScheduleWithNickname(TimeSpan span, long sid, String nickname) {
		String url = "https://api.course.example/share_schedule_with_nickname.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", sid);
		params.put("nickname", nickname);
		client.answer(span, url, params);
	}

	/**
	 * Sends the same two fields as the nickname share; only the endpoint differs.
	 */
	public final void shareScheduleAnonymously(TimeSpan span, long sid, String nickname, CourseEntry userInfo) {
		String url = "https://api.course.example/share_schedule_anonymously.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", sid);
		params.put("nickname", nickname);
		client.answer(span, url, params);
	}
}
