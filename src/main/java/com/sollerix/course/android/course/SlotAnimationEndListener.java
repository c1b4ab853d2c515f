package com.sollerix.course.android.course;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

/**
 * After the hide-panel animation ends, makes both panels invisible and opens the course list for
 * the stored slot.
 */
final class SlotAnimationEndListener implements Animation.AnimationListener
{
	
	final CourseAddGestureListener outer;
	private final int classSeq;
	private final int weekDay;
	
	SlotAnimationEndListener(CourseAddGestureListener m,int sq, int d) {
		this.outer = m;
		this.classSeq = sq;
		this.weekDay = d;
	}
	public final void onAnimationEnd(Animation arg0) {
		// Panels are hidden only here, after the animation, so they do not vanish before it
		// finishes.
		outer.activity.leftPanel.setVisibility(View.INVISIBLE);
		outer.activity.rightPanel.setVisibility(View.INVISIBLE);
		Intent intent = new Intent();
		intent.setClass(outer.activity, CourseAddListActivity.class);
		intent.putExtra("classSeq", classSeq);
		intent.putExtra("weekDay", weekDay);

		outer.activity.startActivity(intent);
	}
	public final void onAnimationRepeat(Animation arg0) {}
	public final void onAnimationStart(Animation arg0) {}
}
