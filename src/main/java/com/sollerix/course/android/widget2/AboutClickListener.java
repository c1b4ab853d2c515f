/*
 * Menu item handler that opens AboutActivity with an explicit intent built from the MenuBuilder's
 * context, then dismisses the MenuBuilder's dialog so the menu closes.
 */
package com.sollerix.course.android.widget2;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.AboutActivity;

final class AboutClickListener implements View.OnClickListener {
	final MenuBuilder owner;

	AboutClickListener(MenuBuilder menuBuilder) {
		this.owner = menuBuilder;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.context, AboutActivity.class);
		this.owner.context.startActivity(intent);
		this.owner.dialog.dismiss();
	}
}
