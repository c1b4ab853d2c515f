package com.sollerix.course.android.account;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

/**
 * Gives the search button a pressed color while touched and restores it on release or when the
 * finger leaves.
 */
final class SearchSchoolTextColorTouchListener implements
			View.OnTouchListener {
		final SearchSchoolActivity activity;

		SearchSchoolTextColorTouchListener(SearchSchoolActivity activity) {
			this.activity = activity;
		}

		private void resetTextColor() {
			activity.searchButton.setTextColor(activity.themeManager
					.getColor(R.color.common_normal_text));
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Any other action, such as a move, is checked against the view bounds.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				resetTextColor();
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.searchButton.setTextColor(activity.themeManager
						.getColor(R.color.common_normal_text_pressed));
			} else {
				Rect rect = new Rect();
				view.getDrawingRect(rect);
				if (!rect.contains((int) event.getX(),
						(int) event.getY()))
					resetTextColor();
			}
			// Returning false lets the click still be delivered to the button.
			return false;
		}
	}
