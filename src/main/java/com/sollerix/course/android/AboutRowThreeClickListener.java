package com.sollerix.course.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the web page named on the third about row in a browser.
 */
final class AboutRowThreeClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  AboutRowThreeClickListener(AboutActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Opens the link held in the url_open_amasea string; the system picks an app that handles VIEW
   * intents.
   */
  @Override
  public final void onClick(View view)
  {
    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getString(R.string.url_open_amasea))));
  }
}
