/*
 * Menu item handler that opens CalendarViewActivity with an explicit intent from the MenuBuilder's
 * context, then dismisses the MenuBuilder's dialog once the launch has been requested.
 */
package com.sollerix.course.android.widget2;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.calendar.CalendarViewActivity;

final class CalendarViewClickListener implements View.OnClickListener {
	final MenuBuilder owner;

	CalendarViewClickListener(MenuBuilder menuBuilder) {
		this.owner = menuBuilder;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.context, CalendarViewActivity.class);
		this.owner.context.startActivity(intent);
		this.owner.dialog.dismiss();
	}
}
