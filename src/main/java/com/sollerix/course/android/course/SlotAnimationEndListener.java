/*
 * Completes a grid tap that arrived while both side panels were open. When the hide animation
 * ends, it makes both panels invisible and opens CourseAddListActivity with the tapped slot's
 * classSeq and weekDay. The slot is copied into final fields at construction, since it must
 * outlive the tap handler.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

final class SlotAnimationEndListener implements Animation.AnimationListener
{
	
	final CourseAddGestureListener outer;
	private final int classSeq;
	private final int weekDay;
	
	/**
	 * The parameter order is classSeq then weekDay, the reverse of the day-then-sequence order in
	 * the cell math; CourseAddGestureListener passes (sequence, day).
	 */
	SlotAnimationEndListener(CourseAddGestureListener listener, int classSeq, int weekDay) {
		this.outer = listener;
		this.classSeq = classSeq;
		this.weekDay = weekDay;
	}
	public final void onAnimationEnd(Animation animation) {
		outer.activity.leftPanel.setVisibility(View.INVISIBLE);
		outer.activity.rightPanel.setVisibility(View.INVISIBLE);
		Intent intent = new Intent();
		intent.setClass(outer.activity, CourseAddListActivity.class);
		intent.putExtra("classSeq", classSeq);
		intent.putExtra("weekDay", weekDay);

		outer.activity.startActivity(intent);
	}
	public final void onAnimationRepeat(Animation animation) {}
	public final void onAnimationStart(Animation animation) {}
}
