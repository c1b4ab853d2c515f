/*
 * Dialog button handler that opens the account settings screen from the share-success dialog built
 * by ScheduleShareTask, reaching the activity through the task it holds.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.course.android.account.AccountSettingActivity;

final class AccountSettingsOpener implements DialogInterface.OnClickListener {
	
	final ScheduleShareTask holder;
	
	AccountSettingsOpener(ScheduleShareTask holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        Intent settingIntent = new Intent(
                holder.activity, AccountSettingActivity.class);
        settingIntent.setAction("COURSEVIEW_TO_ACCOUNTSETTING");
        // Request code 0, so any result comes back to the course view activity; the action string
        // marks where the screen was opened from.
        holder.activity.startActivityForResult(settingIntent, 0);
	}
}
