/*
 * Built by the check-version click listener with that listener's progress dialog, it reacts to the
 * integer status passed to a(int) with at most one toast on the about activity.
 */
package com.sollerix.course.android;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.a.a.d;

final class CheckVersionCallback
  implements d
{
  private final ProgressDialog progressDialog;
  final CheckVersionClickListener parent;

  CheckVersionCallback(CheckVersionClickListener listener, ProgressDialog dialog)
  {
    this.parent = listener;
    this.progressDialog = dialog;
  }

  @Override
  public final void a(int status)
  {
    // Dismissing first closes the dialog for every status, including those that show nothing.
    this.progressDialog.dismiss();
    Log.v("Activity.About", "arg = " + status);
    switch (status)
    {
    // Status 2 and any unlisted value fall through to the same break and do nothing.
    case 2:
    default:
      break;
    case 1:
      // The activity's single Toast is reused, so setText replaces a message still showing instead
      // of stacking another.
      this.parent.activity.toast.setText(this.parent.activity.getString(R.string.already_latest_version));
      this.parent.activity.toast.setDuration(Toast.LENGTH_SHORT);
      this.parent.activity.toast.show();
      break;
    case 0:
      Log.i("Activity.About", "show dialog");
      break;
    case 3:
      this.parent.activity.toast.setText(this.parent.activity.getString(R.string.notice_http_error));
      this.parent.activity.toast.setDuration(Toast.LENGTH_SHORT);
      this.parent.activity.toast.show();
    }
  }
}
