/*
 * On submit, builds the feedback text from the activity and either warns with a short toast when
 * it is empty or starts a FeedbackSubmitTask with it.
 */
package com.sollerix.course.android;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class FeedbackSubmitClickListener
  implements View.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackSubmitClickListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Log.d("Activity.Feedback", this.activity.feedbackType);
    String content = FeedbackActivity.buildFeedbackText(this.activity);
    if (content.length() == 0)
    {
      this.activity.toast.setText(this.activity.getString(R.string.feedback_empty));
      this.activity.toast.setDuration(Toast.LENGTH_SHORT);
      this.activity.toast.show();
    }
    else
    {
      String[] params = new String[1];
      // The type string is prefixed with no separator: type "A" and text "hi" send "Ahi".
      params[0] = (this.activity.feedbackType + content);
      new FeedbackSubmitTask(this.activity).execute(params);
    }
  }
}
