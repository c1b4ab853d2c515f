/*
 * On a click, shows a progress dialog that cannot be cancelled, hands a callback holding that
 * dialog to a.a, then posts DelayedCheckRunnable to run 500 ms later.
 */
package com.sollerix.course.android;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.a.a.a;

final class CheckVersionClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  CheckVersionClickListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    ProgressDialog dialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.checking_version), true, false);
    a.a(new CheckVersionCallback(this, dialog));
    new Handler().postDelayed(new DelayedCheckRunnable(this), 500L);
  }
}
