/*
 * Asks the system for an email app to compose a message to the address in the feedback_email
 * string.
 */
package com.sollerix.course.android;

import android.content.Intent;
import android.view.View;

final class SendEmailClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  SendEmailClickListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    String[] recipients = { this.activity.getString(R.string.feedback_email) };
    Intent intent = new Intent("android.intent.action.SEND");
    intent.putExtra("android.intent.extra.EMAIL", recipients);
    // EXTRA_EMAIL takes a String array, and the rfc822 type limits the choice to apps that handle
    // email.
    intent.setType("message/rfc822");
    this.activity.startActivity(intent);
  }
}
