/*
 * Finishes a row deletion after its animation. It removes the slot at the stored position,
 * refreshes the adapter and marks the timetable as modified.
 */
package com.sollerix.course.android.timetable;

import android.view.animation.Animation;

final class RemoveAnimationListener implements Animation.AnimationListener {
	final ItemRemoveClickListener outer;
	private final int itemId;

	RemoveAnimationListener(ItemRemoveClickListener outer, int itemId) {
		this.outer = outer;
		this.itemId = itemId;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// itemId is a primitive int, so List.remove(int) is chosen and removes by index, not by an
		// equal object.
		outer.activity.timeSlots.remove(itemId);
		outer.activity.slotAdapter.notifyDataSetChanged();
		outer.activity.setModified(true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
