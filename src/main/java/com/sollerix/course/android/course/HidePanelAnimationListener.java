/*
 * Runs when the panels' show animation from ShowPanelClickListener ends and hides the title bar
 * and footer, leaving the panels over the grid. A later grid tap in CourseAddGestureListener makes
 * both bars visible again.
 */
package com.sollerix.course.android.course;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelAnimationListener implements Animation.AnimationListener
{

	final ShowPanelClickListener outer;
	HidePanelAnimationListener(ShowPanelClickListener listener) {
		outer = listener;
	}
	public final void onAnimationEnd(Animation animation) {
		outer.activity.titleBar.setVisibility(View.INVISIBLE);
		outer.activity.footerLayout.setVisibility(View.INVISIBLE);
	}
	public final void onAnimationRepeat(Animation animation) {}
	public final void onAnimationStart(Animation animation) {}
}
