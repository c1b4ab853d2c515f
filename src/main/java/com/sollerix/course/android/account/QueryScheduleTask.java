/*
 * Fetches the selected school's semester calendars and timetables in the background and stores any
 * the local database lacks. The first item of each list is written to the setting preferences as
 * the current one. Each fetch reports through its own TimeSpan, so one can fail while the other is
 * still saved. A timetable server_error with info not found builds a default timetable for the
 * pending school instead. If both current items then belong to the pending school, pendingUserInfo
 * becomes savedUserInfo and the activity submits; otherwise a toast reports the mismatch.
 */
package com.sollerix.course.android.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;

import java.util.List;

final class QueryScheduleTask extends AsyncTask<Object, Object, Object>
{
   private SchoolInfoControl accountService;
   private TimeSpan calendarResult;
   private List<Semester> calendars;
   private ProgressDialog progressDialog;
   private TimeSpan timetableResult;
   private List<Timetable> timetables;
   final AccountInformationActivity activity;

   QueryScheduleTask(AccountInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
     // Both results are filled in by the service; state holds the status, such as "ok", and info
     // holds the detail.
     this.calendars = this.accountService.getSchoolCalendar(this.calendarResult, this.activity.selectedSchool);
     Log.v("Activity.AccountInformation", "query return : state = " + this.calendarResult.getState() + ", info = " + this.calendarResult.getInfo());

     this.timetables = this.accountService.getSchoolTimetable(this.timetableResult, this.activity.selectedSchool);
     Log.v("Activity.AccountInformation", "query return : state = " + this.timetableResult.getState() + ", info = " + this.timetableResult.getInfo());

     // The lists are kept in fields rather than returned, so onPostExecute reads the fields and
     // ignores its argument.
     return null;
   }

   @Override
   protected final void onPostExecute(Object response) {
     if (this.calendarResult.getState().equals("ok")){
	     Log.v("Activity.AccountInformation", "AchieveSchoolCalendar Succeed");
	     DatabaseOperator db = new DatabaseOperator(this.activity);
	     Semester current = null;
	     // Each calendar is looked up by server id. If a stored row exists, it replaces the
	     // fetched object, so its stored id is what reaches preferences. If none exists, the
	     // fetched calendar is inserted and kept.
	     for(int i = 0; i < calendars.size(); i++) {
	    	  Semester calendar = calendars.get(i);
              Semester storedCalendar = db.getSchoolCalendarBySid(calendar.getServerId());
              if (storedCalendar == null)
            	  db.insertSchoolCalendar(calendar);
              else {
                  calendar = storedCalendar;
              }

              // Only index 0 is kept, so an empty list leaves current null and the preference
              // untouched.
              if (i == 0) {
                  current = calendar;
              }
	     }

	     if (current != null) {//当前学期设为获取到的第一个课表
	        SharedPreferences.Editor editor = this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
	        editor.putLong("current_school_calendar_id", current.getId());
	        editor.commit();
	     }
     }
     else{
    	 AccountInformationActivity.showNetworkError(activity, this.calendarResult);
     }

     if (this.timetableResult.getState().equals("ok")){
   	  	 Log.v("Activity.AccountInformation", "AchieveSchoolTimetable Succeed");
   	     DatabaseOperator db = new DatabaseOperator(this.activity);
   	     Timetable current = null;

   	     // The same lookup-or-insert pass as for calendars, here keyed by timetable server id.
   	     for(int i = 0; i < timetables.size(); i++) {
	    	 Timetable timetable = timetables.get(i);
            Timetable storedTimetable = db.getSchoolTimetableBySid(timetable.getServerId());
            if (storedTimetable == null)
          	  db.insertSchoolTimetable(timetable);
            else {
            	timetable = storedTimetable;
            }

            if (i == 0) {
                current = timetable;
            }
	     }

	     if (current != null) {//当前时间表设为获取到的第一个时间表
	        SharedPreferences.Editor editor = this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
	        // The timetable preference stores getTimetableId, while the calendar preference above
	        // stores getId.
	        editor.putLong("current_school_timetable_id", current.getTimetableId());
	        editor.commit();
	     }
      }
      else{
    	  // Only a server_error with info not found falls back to a default timetable. Every other
    	  // failure shows the network error.
    	  if (this.timetableResult.getState().equals("server_error")){
    		  if (this.timetableResult.getInfo().equals("not found")){
    			  Log.v("Activity.AccountInformation", "AchieveSchoolTimetable fails, start to build a default timetable.");
    			  // The default is built for pendingUserInfo's school id, so pendingUserInfo must
    			  // already be set when this task runs.
    			  Timetable.createDefaultTimetable(this.activity, this.activity.pendingUserInfo.getSchoolId());
    		  }
    		  else{
    			  Log.v("Activity.AccountInformation", "AchieveSchoolTimetable fails, can not build a default timetable");
    	    	  AccountInformationActivity.showNetworkError(activity, this.timetableResult);
    		  }
    	  }
    	  else
    		  AccountInformationActivity.showNetworkError(activity, this.timetableResult);
      }

      Semester currentCalendar = PreferenceReader.getSchoolCalendar(this.activity);
      // A null pendingUserInfo counts as a match for both checks. Otherwise, the current calendar
      // and timetable read from preferences must exist and carry the pending school id.
      boolean calendarMatches = (this.activity.pendingUserInfo == null) || (currentCalendar != null && currentCalendar.getSchoolId() == this.activity.pendingUserInfo.getSchoolId());
      Timetable currentTimetable = PreferenceReader.getSchoolTimetable(this.activity);
      boolean timetableMatches = (this.activity.pendingUserInfo == null) || (currentTimetable != null && currentTimetable.getSchoolId() == this.activity.pendingUserInfo.getSchoolId());

      if (calendarMatches && timetableMatches)
      {
    	  // The pending info is adopted as saved only after both current schedules are confirmed
    	  // to match the pending school.
    	  this.activity.savedUserInfo = new CourseEntry(this.activity.pendingUserInfo);
          this.activity.submitInformation();
      }
      else{
    	  this.activity.toast.setText(R.string.no_correct_schedule_information);
          this.activity.toast.setDuration(Toast.LENGTH_LONG);
          this.activity.toast.show();
      }
      // The dialog stays up through submitInformation and is dismissed last, on both the match and
      // the mismatch path.
      progressDialog.dismiss();
   }

   @Override
   protected final void onPreExecute()
   {
      this.accountService = new SchoolInfoControl(this.activity);
      this.calendarResult = new TimeSpan();
      this.timetableResult = new TimeSpan();
      this.calendars = null;
      this.timetables = null;
      this.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.getting_school_information), true, false);
   }
}
