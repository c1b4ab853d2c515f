package com.sollerix.course.android.account;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

/**
 * Gives the other-school button a pressed color while touched and restores it on release or when the
 * finger leaves.
 */
final class SearchSchoolHintColorTouchListener implements
			View.OnTouchListener {

		final SearchSchoolActivity activity;

		SearchSchoolHintColorTouchListener(SearchSchoolActivity activity) {
			this.activity = activity;
		}

		private void resetTextColor() {
			activity.otherSchoolButton.setTextColor(activity.themeManager
					.getColor(R.color.common_normal_text));
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// A move outside the view's rect also resets the color.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				resetTextColor();
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.otherSchoolButton.setTextColor(activity.themeManager
						.getColor(R.color.common_normal_text_pressed));
			} else {
				Rect rect = new Rect();
				view.getDrawingRect(rect);
				if (!rect.contains((int) event.getX(),
						(int) event.getY()))
					resetTextColor();
			}
			// The event is not consumed, so the normal click still fires.
			return false;
		}
	}
