/*
 * Reports the result of the feed share started by ShareScheduleTask. Each outcome (success,
 * unauthorized, failure) sets its own message on the activity's shared toast, sets a long duration
 * and shows it.
 */
package com.sollerix.course.android.course;

import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.ShareListener;

final class ShareCallback implements ShareListener {
	
	final ShareScheduleTask task;
	ShareCallback(ShareScheduleTask task) {
		this.task = task;
	}
	
	@Override
	public void onShareSuccess() {
		task.activity.toast.setText(R.string.course_renren_share_success);
		// The toast object is shared, so the duration is set again on each call.
		task.activity.toast.setDuration(Toast.LENGTH_LONG);
		task.activity.toast.show();

		com.a.a.a.a(task.activity, "EVENT_UPLOAD_COURSE", "LABEL_RENREN_SHARE_SUC");
	}

	@Override
	public void onShareUnauthorized() {
		task.activity.toast.setText(R.string.course_renren_share_unknown);
		task.activity.toast.setDuration(Toast.LENGTH_LONG);
		task.activity.toast.show();
	}

	@Override
	public void onShareFailure() {
		task.activity.toast.setText(R.string.course_renren_share_failed);
		task.activity.toast.setDuration(Toast.LENGTH_LONG);
		task.activity.toast.show();
	}
};
