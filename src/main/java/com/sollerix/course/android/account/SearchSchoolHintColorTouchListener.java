package com.sollerix.course.android.account;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

/**
 * Gives the second button a pressed color while touched and restores it on release or when the
 * finger leaves.
 */
final class SearchSchoolHintColorTouchListener implements
			View.OnTouchListener {

		final SearchSchoolActivity activity;

		SearchSchoolHintColorTouchListener(SearchSchoolActivity searchschool) {
			this.activity = searchschool;
		}

		private void resetTextColor() {
			activity.secondButton.setTextColor(activity.themeManager
					.getColor(R.color.common_normal_text));
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionevent) {
			// A move outside the view's rect also resets the color.
			if (motionevent.getAction() == MotionEvent.ACTION_UP) {
				resetTextColor();
			} else if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
				activity.secondButton.setTextColor(activity.themeManager
						.getColor(R.color.common_normal_text_pressed));
			} else {
				Rect rect = new Rect();
				view.getDrawingRect(rect);
				if (!rect.contains((int) motionevent.getX(),
						(int) motionevent.getY()))
					resetTextColor();
			}
			// The event is not consumed, so the normal click still fires.
			return false;
		}
	}
