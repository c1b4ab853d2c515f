/*
 * Handles a tap on a row's delete icon. It plays a 500 ms removal animation on the matching row,
 * and RemoveAnimationListener drops the slot from the data when the animation ends.
 */
package com.sollerix.course.android.timetable;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollerix.course.android.R;

final class ItemRemoveClickListener implements View.OnClickListener {
	final TimetableViewActivity activity;

	ItemRemoveClickListener(TimetableViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The adapter sets each row's view ids to its position, so the icon's id is the slot
		// index.
		int index = v.getId();
		int count = activity.listView.getChildCount();

		// If no visible row has that id, the whole list view is animated instead; if several
		// match, the last one wins.
		View view = activity.listView;
		for (int i = 0; i < count; i++) {
			View child = activity.listView.getChildAt(i);
			if (child.getId() == index) {
				view = child;
			}
		}

		Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.delete_timetable_item);
		animation.setDuration(500);
		animation.setAnimationListener(new RemoveAnimationListener(this, index));
		view.startAnimation(animation);
	}
}
