/*
 * Opens and closes the suggestion database once, then starts the account screen and the
 * introduction screen in that order and finishes the main activity.
 */
package com.sollerix.course.android;

import android.content.Intent;

import com.sollerix.course.android.account.AccountInformationActivity;
import com.sollerix.course.android.database.SuggestionDatabaseHelper;

final class MainLaunchRunnable
  implements Runnable
{
  final MainActivity activity;

  MainLaunchRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Getting a readable database makes SQLiteOpenHelper create or upgrade it now; closing it at
    // once keeps only that side effect.
    new SuggestionDatabaseHelper(this.activity).getReadableDatabase().close();
    Intent accountIntent = new Intent();
    accountIntent.setClass(this.activity, AccountInformationActivity.class);
    this.activity.startActivity(accountIntent);
    Intent introductionIntent = new Intent();
    introductionIntent.setClass(this.activity, IntroductionActivity.class);
    this.activity.startActivity(introductionIntent);
    this.activity.finish();
  }
}
