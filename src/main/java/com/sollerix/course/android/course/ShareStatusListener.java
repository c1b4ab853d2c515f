/*
 * Reports the outcome of sharing through the activity's reused toast. Success, unauthorized and
 * failure each show their own long message, and success also passes an event label to com.a.a.a.a.
 */
package com.sollerix.course.android.course;

import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.ShareListener;

final class ShareStatusListener implements ShareListener {

    final CourseViewActivity activity;

    ShareStatusListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareSuccess() {
        // The toast is shared, so text and duration are set on each call.
        activity.toast.setText(R.string.share_status_success);
        activity.toast.setDuration(Toast.LENGTH_LONG);
        activity.toast.show();

        com.a.a.a.a(activity, "EVENT_UPLOAD_COURSE",
                    "LABEL_RENREN_SHARE_SUC");
    }

    @Override
    public final void onShareUnauthorized() {
        activity.toast.setText(R.string.share_status_unauthorized);
        activity.toast.setDuration(Toast.LENGTH_LONG);
        activity.toast.show();
    }

    @Override
    public final void onShareFailure() {
        activity.toast.setText(R.string.share_status_failure);
        activity.toast.setDuration(Toast.LENGTH_LONG);
        activity.toast.show();
    }
}
