/*
 * Reads app settings and the stored user profile from two private SharedPreferences files,
 * "setting" and "user_information", and falls back to a default whenever a key is absent. Two
 * methods turn a stored id into an entity by passing it to a DatabaseOperator lookup. Those
 * lookups depend on an id having been saved earlier under the matching key, and on the database
 * holding a row for it. Every method is static and opens the preferences file again on each call,
 * so no state is kept between calls.
 */
package com.sollerix.course.android.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;

public final class PreferenceReader {
	
	   public static int getRunMode(Context context){
	      SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	      // When the mode has never been saved, the result is 1.
	      return prefs.getInt("run_mode", 1);
	   }

	   public static boolean hasLogin(Context context){
	      SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	      return prefs.getBoolean("has_login", false);
	   }

	   public static boolean hasSeenWeekviewHint(Context context){
	      SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	      return prefs.getBoolean("already_has_weekview", false);
	   }

	   /**
	    * Builds a CourseEntry from the profile keys. Missing string keys become "" and missing
	    * numeric keys become 0, so on a fresh install this returns an entry with an empty name and
	    * zero ids rather than null.
	    */
	   public static CourseEntry getUserInfo(Context context) {
	      SharedPreferences prefs = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
	      CourseEntry userInfo = new CourseEntry();
	      userInfo.setName(prefs.getString("user_name",""));
	      userInfo.setUserId(prefs.getLong("user_id",0));
	      userInfo.setRenrenName(prefs.getString("renren_name",""));
	      userInfo.setRenrenUid(prefs.getLong("renren_uid",0));
	      userInfo.setSchoolName(prefs.getString("school_name",""));
	      userInfo.setSchoolId(prefs.getLong("school_id",0));
	      userInfo.setDepartmentName(prefs.getString("department_name",""));
	      userInfo.setDepartmentId(prefs.getLong("department_id",0));
	      userInfo.setEnrollYear(prefs.getInt("enroll_year",0));
	      userInfo.setUserType(prefs.getInt("user_type",0));
	      
	      return userInfo;
	   }

	   public static Semester getSchoolCalendar(Context context) {
	      SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	      // getLong returns a primitive, which is boxed into Long here and passed on to the
	      // lookup.
	      Long schoolCalendarId = prefs.getLong("current_school_calendar_id", 0);
	      Log.v("SharedPreferencesToEntity", "mSchoolCalendarId=" + schoolCalendarId);

	      // If no calendar was ever stored, id 0 is passed to the lookup, and the result is
	      // whatever the database returns for that id.
	      return new DatabaseOperator(context).getSchoolCalendar(schoolCalendarId);
	   }

	   public static Timetable getSchoolTimetable(Context context) {
	      SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	      // As with the calendar, an unset key gives id 0.
	      long schoolTimetableId = prefs.getLong("current_school_timetable_id", 0);
	      Log.v("SharedPreferencesToEntity", "mSchoolTimetableId=" + schoolTimetableId);

	      return new DatabaseOperator(context).getSchoolTimetable(schoolTimetableId);
	   }

	   /**
	    * Reads the same "school_id" key that getUserInfo copies into setSchoolId, without building
	    * the whole entry.
	    */
	   public static long getSchoolId(Context context) {
	      SharedPreferences prefs = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
	      return prefs.getLong("school_id", 0);
	   }

}
