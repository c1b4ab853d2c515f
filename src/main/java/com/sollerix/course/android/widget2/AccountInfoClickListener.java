/*
 * Menu item handler that opens AccountInformationActivity with an explicit intent from the
 * MenuBuilder's context, then dismisses the MenuBuilder's dialog once the launch has been
 * requested.
 */
package com.sollerix.course.android.widget2;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.account.AccountInformationActivity;

final class AccountInfoClickListener implements View.OnClickListener {
	final MenuBuilder owner;

	AccountInfoClickListener(MenuBuilder menuBuilder) {
		this.owner = menuBuilder;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.context, AccountInformationActivity.class);
		this.owner.context.startActivity(intent);
		this.owner.dialog.dismiss();
	}
}
