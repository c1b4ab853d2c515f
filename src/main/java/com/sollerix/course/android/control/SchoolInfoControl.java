package com.sollerix.course.android.control;

import android.content.Context;
import android.util.Log;

import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.entity.ScheduleStat;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.entity.Timetable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server queries for school data. Every method records its outcome in span ("ok", "http_error",
 * "server_error" or "json_error"). The list and user methods return null unless the state is "ok".
 */
public final class SchoolInfoControl {
    private Context context;
    private ApiClient client;

	public SchoolInfoControl(Context ctx) {
		this.context = ctx;
		client = new ApiClient(context);
	}
	
	public final CourseEntry getUserInformation(TimeSpan span, long renrenUid) {
		CourseEntry userInfo = null;
		String url = "https://api.course.example/query_user_information_by_renren_uid.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("renren_uid", renrenUid);
		String response = client.request(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			span.setInfo(response.split(":")[1]);
		} else {
			try {
				JSONObject jsonUserInfo = new JSONObject(response);
				if (jsonUserInfo.getString("state").equals("ok")) {
					CourseEntry parsedInfo = new CourseEntry();
					// All eight keys are required. A missing key throws JSONException, and
					// userInfo is only assigned after every field is set. So the caller gets
					// either null or a complete entry, never a half-filled one.
					parsedInfo.setUserId(jsonUserInfo.getLong("id")); // id
					parsedInfo.setRenrenUid(jsonUserInfo.getLong("renren_uid")); // renren_uid
					parsedInfo.setSchoolId(jsonUserInfo.getLong("school_id")); // school_id
					parsedInfo.setSchoolName(jsonUserInfo.getString("school_name")); // school_name
					parsedInfo.setDepartmentId(jsonUserInfo.getLong("department_id")); // department_id
					parsedInfo.setDepartmentName(jsonUserInfo.getString("department_name")); // department_name
					parsedInfo.setEnrollYear(jsonUserInfo.getInt("enroll_year")); // enroll_year
					parsedInfo.setUserType(jsonUserInfo.getInt("user_type")); // user_type
					span.setState("ok");
					span.setInfo("ok");
					userInfo = parsedInfo;
				} else {
					span.setState("server_error");
					span.setInfo(jsonUserInfo.getString("state"));
				}
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return userInfo;
	}

	public final List<ScheduleStat> getDepartments(TimeSpan span, Label school) {
		List<ScheduleStat> list = null;
		String url = "https://api.course.example/query_department_by_school.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("school_id", school.getSchoolId());
		String response = client.request(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			span.setInfo(response.split(":")[1]);
		} else {
			try {
				// List replies carry a status object at index 0 and the records from index 1
				// onward. An empty array fails at getJSONObject(0) and is reported as json_error.
				// A status-only array yields an empty list rather than null.
				JSONArray jsonArray = new JSONArray(response);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject.getString("state").equals("ok")) {

					List<ScheduleStat> departments = new ArrayList<ScheduleStat>();
					for (int i = 1; i < jsonArray.length(); i++) {
						JSONObject jsonDepartmentInfo = jsonArray.getJSONObject(i);
						ScheduleStat departmentInfo = new ScheduleStat();
						departmentInfo.setDepartmentId(jsonDepartmentInfo.getLong("department_id"));
						departmentInfo.setName(jsonDepartmentInfo.getString("department_name"));
						departments.add(departmentInfo);
					}
					span.setState("ok");
					span.setInfo("ok");
					// The list is published only after every record has parsed. A bad record
					// therefore returns null, not a partial list.
					list = departments;
				} else {
					span.setState("server_error");
					span.setInfo(jsonObject.getString("state"));
				}
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return list;
	}

	public final List<Label> searchSchools(TimeSpan span, String name) {
		List<Label> list = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		String url = "https://api.course.example/query_school_by_name.do";
		String response = client.requestRaw(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			span.setInfo(response.split(":")[1]);
		} else {
			try {
				JSONArray jsonArray = new JSONArray(response);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject.getString("state").equals("ok")) {

					List<Label> schools = new ArrayList<Label>();
					for (int i = 1; i < jsonArray.length(); i++) {
						JSONObject jsonSchoolInfo = jsonArray.getJSONObject(i);
						Label schoolInfo = new Label();
						schoolInfo.setSchoolId(jsonSchoolInfo.getLong("school_id"));
						schoolInfo.setSchoolName(jsonSchoolInfo.getString("school_name"));
						schools.add(schoolInfo);
					}

					span.setState("ok");
					span.setInfo("ok");
					list = schools;
				} else {
					span.setState("server_error");
					span.setInfo(jsonObject.getString("state"));
				}
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return list;
	}

	public final void uploadUserInformation(TimeSpan span, CourseEntry info) {
		String url = "https://api.course.example/upload_user_information.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", info.getUserId());
		params.put("renren_uid", info.getRenrenUid());
		params.put("school_id", info.getSchoolId());
		params.put("department_id", info.getDepartmentId());
		params.put("enroll_year", info.getEnrollYear());
		params.put("user_type", info.getUserType());
		String response = client.request(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			span.setInfo(response.split(":")[1]);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getString("state").equals("ok")) {
					// On success, the server's id is written back into info, so the caller's
					// object is changed in place.
					info.setUserId(jsonObject.getLong("id"));
					span.setState("ok");
					span.setInfo("ok");
				} else {
					span.setState("server_error");
					span.setInfo(jsonObject.getString("state"));
				}
			} catch (JSONException e) {
				Log.e("Control.UserInformationControl", e.getMessage());
				span.setState("json_error");
				// Unlike the other methods, this info holds the bare exception message with no
				// "ParseJSON-" prefix.
				span.setInfo(e.getMessage());
			}
		}
	}
	
	/**
	 * Uses the same array layout as getDepartments. The date fields are stored exactly as the
	 * server's numbers, without conversion.
	 */
	public final List<Semester> getSchoolCalendar(TimeSpan span, Label school) {
		List<Semester> list = null;
		String url = "https://api.course.example/query_school_calendar_by_school_from_now.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("school_id", school.getSchoolId());
		String response = client.request(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			span.setInfo(response.split(":")[1]);
		} else {
			try {
				JSONArray jsonArray = new JSONArray(response);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject.getString("state").equals("ok")) {

					List<Semester> semesters = new ArrayList<Semester>();
					for (int i = 1; i < jsonArray.length(); i++) {
						JSONObject jsonSemester = jsonArray.getJSONObject(i);
						Semester semester = new Semester();
						semester.setServerId(jsonSemester.getLong("id")); // id
						semester.setSchoolId(jsonSemester.getLong("school_id")); // school_id
						semester.setStartDate(jsonSemester.getLong("date_start")); // date_start
						semester.setEndDate(jsonSemester.getLong("date_end")); // date_end
						semester.setTitle(jsonSemester.getString("description")); // description 
						semester.setCreatorId(jsonSemester.getLong("creator_id")); // creator_id
						semester.setPublic(jsonSemester.getBoolean("is_public")); // is_public
						semester.setOwnByCreator(jsonSemester.getBoolean("is_own_by_creator")); // is_own_by_creator
						semester.setUuid(jsonSemester.getString("uuid")); // uuid
						semesters.add(semester);
					}
					span.setState("ok");
					span.setInfo("ok");
					list = semesters;
				} else {
					span.setState("server_error");
					span.setInfo(jsonObject.getString("state"));
				}
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return list;
	}

	public final List<Timetable> getSchoolTimetable(TimeSpan span, Label school) {
		List<Timetable> list = null;
		String url = "https://api.course.example/query_school_timetable_by_school.do";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("school_id", school.getSchoolId());
		String response = client.request(url, params);
		if (response.startsWith("http_error")) {
			span.setState("http_error");
			span.setInfo(response.split(":")[1]);
		} else {
			try {
				JSONArray jsonArray = new JSONArray(response);
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject.getString("state").equals("ok")) {

					List<Timetable> timetables = new ArrayList<Timetable>();
					for (int i = 1; i < jsonArray.length(); i++) {
						JSONObject jsonTimetable = jsonArray.getJSONObject(i);
						Timetable timetable = new Timetable();
						timetable.setServerId(jsonTimetable.getLong("id")); // id
						timetable.setSchoolId(jsonTimetable.getLong("school_id")); // school_id
						timetable.setName(jsonTimetable.getString("description")); // description
						timetable.setPeriodCount(jsonTimetable.getInt("class_num")); // class_num
						// time_start and time_end are ';'-separated lists read by position, and
						// each must hold at least class_num entries. For example, with class_num 2
						// and time_start "08:00;08:55", period 1 starts at "08:00" and period 2 at
						// "08:55".
						String[] classStart = jsonTimetable.getString("time_start").split(";"); // time_start
						String[] classEnd = jsonTimetable.getString("time_end").split(";"); // time_end
						int classNum = jsonTimetable.getInt("class_num");
						for (int classIndex = 0; classIndex < classNum; classIndex++) {
							ClassPeriod period = new ClassPeriod();
							// Period indexes start at 1, while the time lists are read from
							// position 0.
							period.setIndex(classIndex + 1);
							period.setStartTime(classStart[classIndex]);
							period.setEndTime(classEnd[classIndex]);
							timetable.getPeriods().add(period);
						}
						timetables.add(timetable);
					}
					span.setState("ok");
					span.setInfo("ok");
					list = timetables;
				} else {
					span.setState("server_error");
					span.setInfo(jsonObject.getString("state"));
				}
			} catch (JSONException e) {
				span.setState("json_error");
				span.setInfo("ParseJSON-" + e.getMessage());
			}
		}
		return list;
	}
}
