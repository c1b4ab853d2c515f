/*
 * Sends one feedback string off the UI thread and reports the outcome. onPreExecute, on the UI
 * thread, creates the result holder and request object, reads version, platform and channel from
 * string resources and shows a progress dialog that cannot be cancelled. doInBackground passes
 * these and the text to insertFeedback and returns that same holder. onPostExecute dismisses the
 * dialog and picks a toast and an event label from the holder's state word. The fields set in
 * onPreExecute must exist before doInBackground reads them, which AsyncTask's call order ensures.
 */
package com.sollerix.course.android;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.a.a.a;
import com.sollerix.course.android.control.FeedbackControl;
import com.sollerix.course.android.entity.TimeSpan;

final class FeedbackSubmitTask extends AsyncTask
{
  String version;
  String channel;
  String platform;
  final FeedbackActivity activity;
  private TimeSpan resultHolder;
  private FeedbackControl networkRequest;
  private ProgressDialog progressDialog;

  FeedbackSubmitTask(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // execute is called with a one-element String array, so the raw params are cast back to it and
    // only index 0 is read.
    String content = ((String[])params)[0];
    this.networkRequest.insertFeedback(this.resultHolder, this.version, this.platform, this.channel, content);
    return this.resultHolder;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // getState holds the status word and getInfo the detail that is logged on failure.
    TimeSpan timeSpan = (TimeSpan)result;
    this.progressDialog.dismiss();
    // Only the exact words ok, server_error, http_error and json_error have their own branches;
    // any other state falls to the unknown-error branch.
    if (timeSpan.getState().equals("ok"))
    {
      // Success uses a long toast, which stays on screen after finish closes the activity; the
      // failure toasts are short and the screen stays open for another try.
      this.activity.toast.setText(this.activity.getText(R.string.feedback_sent));
      this.activity.toast.setDuration(Toast.LENGTH_LONG);
      this.activity.toast.show();
      FeedbackActivity.logFinishEvent(this.activity);
      this.activity.finish();
      a.a(this.activity, "EVENT_ID_ACCESS_OK", "LABEL_FEEDBACK_NETWORK");
    }
    else if (timeSpan.getState().equals("server_error"))
    {
      Log.d("Activity.Feedback", "stateInfo = " + timeSpan.getInfo());
      this.activity.toast.setText(this.activity.getText(R.string.notice_server_error));
      this.activity.toast.setDuration(Toast.LENGTH_SHORT);
      this.activity.toast.show();
      a.a(this.activity, "EVENT_ID_ACCESS_SERVER_ERROR", "LABEL_FEEDBACK_NETWORK");
    }
    else if (timeSpan.getState().equals("http_error"))
    {
      Log.d("Activity.Feedback", "stateInfo = " + timeSpan.getInfo());
      this.activity.toast.setText(this.activity.getText(R.string.notice_http_error));
      this.activity.toast.setDuration(Toast.LENGTH_SHORT);
      this.activity.toast.show();
      a.a(this.activity, "EVENT_ID_ACCESS_INTERNET_ERROR", "LABEL_FEEDBACK_NETWORK");
    }
    else if (timeSpan.getState().equals("json_error"))
    {
      Log.d("Activity.Feedback", "stateInfo = " + timeSpan.getInfo());
      this.activity.toast.setText(this.activity.getText(R.string.notice_json_error));
      this.activity.toast.setDuration(Toast.LENGTH_SHORT);
      this.activity.toast.show();
      a.a(this.activity, "EVENT_ID_ACCESS_JSON_ERROR", "LABEL_FEEDBACK_NETWORK");
    }
    else
    {
      Log.d("Activity.Feedback", "stateInfo = " + timeSpan.getInfo());
      this.activity.toast.setText(this.activity.getString(R.string.notice_unknown_error));
      this.activity.toast.setDuration(Toast.LENGTH_SHORT);
      this.activity.toast.show();
      a.a(this.activity, "EVENT_ID_ACCESS_UNKNOWN_ERROR", "LABEL_FEEDBACK_NETWORK");
    }
  }

  @Override
  protected final void onPreExecute()
  {
    this.resultHolder = new TimeSpan();
    this.networkRequest = new FeedbackControl(this.activity);
    this.version = this.activity.getString(R.string.version_name);
    this.platform = this.activity.getString(R.string.platform_name);
    this.channel = this.activity.getString(R.string.channel_name);
    this.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.feedback_sending), true, false);
  }
}
