/*
 * Menu item handler that opens AccountSettingActivity with an explicit intent from the
 * MenuBuilder's context, then dismisses the MenuBuilder's dialog once the launch has been
 * requested.
 */
package com.sollerix.course.android.widget2;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.account.AccountSettingActivity;

final class AccountSettingClickListener implements View.OnClickListener {
	final MenuBuilder owner;

	AccountSettingClickListener(MenuBuilder menuBuilder) {
		this.owner = menuBuilder;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.context, AccountSettingActivity.class);
		this.owner.context.startActivity(intent);
		this.owner.dialog.dismiss();
	}
}
