/*
 * Handles the confirm button on the account-information screen. If a school, a department or an
 * enrollment year is missing, it shows a long toast and stops. Otherwise it builds pendingUserInfo
 * from savedUserInfo plus the chosen school, department, year and user type. It then sets the
 * activity's needsSchoolQuery and needsUpload flags and hands control to
 * AccountInformationActivity.querySchoolOrSubmit.
 */
package com.sollerix.course.android.account;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.preference.PreferenceReader;

final class AccountInfoConfirmListener implements View.OnClickListener
{
   final AccountInformationActivity activity;

   AccountInfoConfirmListener(AccountInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Log.v("Activity.AccountInformation", "Select confirm");

      // -1 is the enrollYear value for "no year picked yet"; YearPickerClickListener tests the
      // same value before choosing the picker's start year.
      if ((this.activity.selectedSchool == null) || (this.activity.selectedDepartment == null) || (this.activity.enrollYear == -1)) {
          this.activity.toast.setText(this.activity.getText(R.string.not_complete_course_information));
          this.activity.toast.setDuration(Toast.LENGTH_LONG);
          this.activity.toast.show();
      } else {
    	  // Only the six fields set below are overwritten on the new entry. savedUserInfo is left
    	  // as it was, so it can still serve as the reference for the school-id comparison that
    	  // follows.
    	  this.activity.pendingUserInfo = new CourseEntry(this.activity.savedUserInfo);
    	  this.activity.pendingUserInfo.setSchoolId(this.activity.selectedSchool.getSchoolId());
          this.activity.pendingUserInfo.setSchoolName(this.activity.selectedSchool.getSchoolName());
          this.activity.pendingUserInfo.setDepartmentId(this.activity.selectedDepartment.getDepartmentId());
          this.activity.pendingUserInfo.setDepartmentName(this.activity.selectedDepartment.getName());
          this.activity.pendingUserInfo.setEnrollYear(this.activity.enrollYear);
          this.activity.pendingUserInfo.setUserType(this.activity.userType);
      	  // hasLogin alone decides needsUpload: with a logged-in user the pending info is marked
      	  // for upload, and without one it is not.
      	  boolean hasLogin = PreferenceReader.hasLogin(activity);
          // A changed school id sets needsSchoolQuery; changing only
          // department, year or type leaves it false.
          if (this.activity.savedUserInfo.getSchoolId() != this.activity.pendingUserInfo.getSchoolId()) {
        	  this.activity.needsSchoolQuery = true;
          }
          else {
        	  this.activity.needsSchoolQuery = false;
          }
          if(hasLogin){
        	  this.activity.needsUpload = true;
          } else {
        	  this.activity.needsUpload = false;
          }
          // Both flags must be set before this call: querySchoolOrSubmit reads needsSchoolQuery, submitInformation needsUpload.
          AccountInformationActivity.querySchoolOrSubmit(this.activity);
      }
   }
}
