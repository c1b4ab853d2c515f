/*
 * Turns gestures on the timetable grid into cell highlights, vertical scrolling and slot
 * selection. Each tap handler maps touch coordinates into the grid: it subtracts the view's
 * horizontal offset, then its scroll offset plus header height, then divides by the cell size to
 * get a 1-based day column and class-sequence row. While the activity's pendingRefresh flag is
 * set, which CourseAddTouchListener raises on release, taps and scrolls are ignored. A tap on a
 * valid cell opens CourseAddListActivity for that slot, after first animating the side panels away
 * if both are showing.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollerix.course.android.R;

final class CourseAddGestureListener implements GestureDetector.OnGestureListener {
	
	final CourseAddActivity activity;
	CourseAddGestureListener(CourseAddActivity activity) {
		this.activity = activity;
	}

	public final boolean onDown(MotionEvent e) {
		if (activity.pendingRefresh) {
			return true;
		}
		float x = e.getX();
		float y = e.getY();
		x -= activity.courseView.getOffsetX();
		y -= activity.courseView.getOffset() + activity.courseView.getHeaderHeight();
		// Example: with offsetX 40, cell width 100 and a touch at x 290, x becomes 250 and day is
		// (int) 2.5 + 1 = 3. For x between minus one cell width and 0, truncation toward zero
		// still gives day 1.
		int day = (int) (x / activity.courseView.getCellWidth()) + 1;
		int sequence = (int) (y / activity.courseView.getCellHeight()) + 1;
		Log.v("Activity.CousreAdd", "Touch " + day + " - " + sequence);
		// Highlights the pressed cell and redraws; onScroll clears the highlight by passing (0,
		// 0).
		activity.courseView.setTouchedCell(day, sequence);
		activity.courseView.invalidate();
		return true;
	}
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		return true;
	}
	public final void onLongPress(MotionEvent e) {
	}
	
	
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		// This runs before the pendingRefresh check, so the highlight clears even while a refresh
		// is pending.
		activity.courseView.setTouchedCell(0, 0);//取消Touch
		activity.courseView.invalidate();
		if (activity.pendingRefresh) {
			return true;
		}
		
		boolean scroll = true;
		
		// a new gesture starts: remember its start position instead of scrolling
		if (activity.gestureStartY != e1.getY()) {
			activity.courseView.beginScroll();
			activity.gestureStartY = e1.getY();
			scroll = false;
		}
		else {
			scroll = true;
		}
		
		if (scroll)
			activity.courseView.scrollByOffset((int) (e2.getY() - e1.getY()));
		return true;
		
	}
	public final void onShowPress(MotionEvent e) {
	}
	
	
	/**
	 * Rows past getRowCount() and columns past the seventh day are ignored. If both panels are
	 * visible they are hidden first and the list opens when the animation ends.
	 */
	public final boolean onSingleTapUp(MotionEvent e) {
		if (activity.pendingRefresh) {
			return true;
		}
		
		float x = e.getX();
		float y = e.getY();
		x -= activity.courseView.getOffsetX();
		y -= activity.courseView.getOffset() + activity.courseView.getHeaderHeight();
		
		int day = (int) (x / activity.courseView.getCellWidth()) + 1;
		int sequence = (int) (y / activity.courseView.getCellHeight()) + 1;
		Log.v("Activity.CousreAdd", "Release Touch " + day + " - " + sequence);
		// x >= 0 and y >= 0 reject taps in the margin or header that truncation would still map to
		// day or sequence 1. A tap below the last row gives sequence > getRowCount() and is
		// dropped.
		if (x >= 0 && y >= 0 && sequence <= activity.courseView.getRowCount() && day <= 7) {
			if (activity.leftPanel.getVisibility() == View.VISIBLE && activity.rightPanel.getVisibility() == View.VISIBLE) {
				Animation hidePanel = AnimationUtils.loadAnimation(activity, R.anim.clickhidepanel);
				// The title bar and footer are shown again while the panels animate out.
				activity.titleBar.setVisibility(View.VISIBLE);
				activity.footerLayout.setVisibility(View.VISIBLE);
				activity.leftPanel.startAnimation(hidePanel);
				activity.rightPanel.startAnimation(hidePanel);
				// Both panels run one shared Animation, so a single listener handles its end. That
				// listener gets sequence and day so it can build the same intent as the else
				// branch.
				hidePanel.setAnimationListener(new SlotAnimationEndListener(this, sequence, day));
			}
			else {
				Intent intent = new Intent();
				intent.setClass(activity, CourseAddListActivity.class);
				intent.putExtra("classSeq", sequence);
				intent.putExtra("weekDay", day);
				activity.startActivity(intent);
			}
		}
		return true;
	}
	
}
