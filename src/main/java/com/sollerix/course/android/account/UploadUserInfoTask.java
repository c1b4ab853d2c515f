/*
 * Uploads the pending course information in the background through
 * SchoolInfoControl.uploadUserInformation, showing a modal progress dialog meanwhile. onPreExecute
 * builds userInfoCopy from pendingUserInfo, and both the upload and the saved user id read that
 * object rather than the activity's field. On state ok, it shows a toast, stores the user id in
 * user_information and calls saveInformation. Any other state goes to showNetworkError.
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
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.TimeSpan;

final class UploadUserInfoTask extends AsyncTask<Object, Object, Object>
{
   private SchoolInfoControl accountService;
   private ProgressDialog progressDialog;
   private TimeSpan result;
   private CourseEntry userInfoCopy;
   final AccountInformationActivity activity;

   UploadUserInfoTask(AccountInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      this.accountService.uploadUserInformation(this.result, this.userInfoCopy);
      // The service fills result, and its state string decides the branch in onPostExecute.
      return this.result;
   }

   @Override
   protected final void onPostExecute(Object response) {
      TimeSpan timeSpan = (TimeSpan)response;
      Log.v("Activity.AccountInformation", "query return : state = " + timeSpan.getState() + ", info = " + timeSpan.getInfo());
      // The dialog is dismissed before branching, so it closes on success and failure alike.
      this.progressDialog.dismiss();

      if (timeSpan.getState().equals("ok")) {
	       Log.v("Activity.AccountInformation", "upload userinformation succeed");
	       this.activity.toast.setText(this.activity.getText(R.string.upload_success));
	       this.activity.toast.setDuration(Toast.LENGTH_LONG);
	       this.activity.toast.show();

	       SharedPreferences.Editor editor = this.activity.getSharedPreferences("user_information", Context.MODE_PRIVATE).edit();
	       // The user id is read from the copy that was uploaded.
	       editor.putLong("user_id", this.userInfoCopy.getUserId());
	       editor.commit();
	       com.a.a.a.a(this.activity, "EVENT_ACCOUTINFO", "LABEL_ACCOUNTINFO_UPLOAD_INFO");
	       // saveInformation runs only after a successful upload and after the user id has been
	       // committed.
	       activity.saveInformation();
      }else
    	 AccountInformationActivity.showNetworkError(activity, timeSpan);
   }

   @Override
   protected final void onPreExecute(){
      this.accountService = new SchoolInfoControl(this.activity);
      this.result = new TimeSpan();
      // This is built on the UI thread before doInBackground starts, so pendingUserInfo must
      // already be set when the task executes.
      this.userInfoCopy = new CourseEntry(this.activity.pendingUserInfo);
      this.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.uploading_your_course_information), true, false);
   }
}
