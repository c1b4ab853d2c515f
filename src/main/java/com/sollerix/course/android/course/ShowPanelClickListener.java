/*
 * Slides the left and right panels in over the timetable with the clickshowpanel animation. Both
 * panels are made visible before the shared animation starts. When it ends,
 * HidePanelAnimationListener hides the title bar and footer; a grid tap in
 * CourseAddGestureListener reverses all of this.
 */
package com.sollerix.course.android.course;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollerix.course.android.R;

final class ShowPanelClickListener implements View.OnClickListener {
	
	final CourseAddActivity activity;
	ShowPanelClickListener(CourseAddActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Animation showPanel = AnimationUtils.loadAnimation(activity, R.anim.clickshowpanel);
		showPanel.setAnimationListener(new HidePanelAnimationListener(this));
		activity.leftPanel.setVisibility(View.VISIBLE);
		activity.leftPanel.startAnimation(showPanel);
		activity.rightPanel.setVisibility(View.VISIBLE);
		activity.rightPanel.startAnimation(showPanel);
	}
}
