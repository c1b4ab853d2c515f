/*
 * Menu item handler that opens CourseListActivity with an explicit intent from the MenuBuilder's
 * context, then dismisses the MenuBuilder's dialog once the launch has been requested.
 */
package com.sollerix.course.android.widget2;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.course.CourseListActivity;

final class CourseListClickListener implements View.OnClickListener {
	final MenuBuilder owner;

	CourseListClickListener(MenuBuilder menuBuilder) {
		this.owner = menuBuilder;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.context, CourseListActivity.class);
		this.owner.context.startActivity(intent);
		this.owner.dialog.dismiss();
	}
}
