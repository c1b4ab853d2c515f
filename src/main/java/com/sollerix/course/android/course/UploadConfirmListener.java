/*
 * Starts sharing with the local schedule id and the entered name as string arguments. Logged-in
 * users go through ShareScheduleTask, others through ScheduleShareTask.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;
import android.util.Log;

import com.sollerix.course.android.preference.PreferenceReader;

final class UploadConfirmListener implements DialogInterface.OnClickListener {
	
	final UploadClickListener holder;
	
	UploadConfirmListener(UploadClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Login is checked again at confirm time, not taken from when the dialog opened.
		if (PreferenceReader.hasLogin(holder.activity)) {
			Log.v("Activity.CourseView", "用户已经登录");
			new ShareScheduleTask(holder.activity).execute(new String[] {
					Long.toString(holder.activity.schedule.getId()), 
					holder.activity.shareNameInput.getText().toString()});
		} else {
			Log.v("Activity.CourseView", "用户尚未登录");
			// Arguments in the order ScheduleShareTask reads them: id string first, then the name.
			new ScheduleShareTask(holder.activity).execute(
	                Long.toString(holder.activity.schedule.getId()), 
	                holder.activity.shareNameInput.getText().toString());
		}
	}	
}
