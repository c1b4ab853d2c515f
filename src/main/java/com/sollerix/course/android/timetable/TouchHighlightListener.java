/*
 * Gives the footer row a pressed look by hand. On touch down, the footer text and background
 * switch to the pressed theme resources, and on touch up they switch back. On move, they follow
 * whether the finger is still inside the view. onTouch returns false, so the view's own touch
 * handling, such as clicks, still runs.
 */
package com.sollerix.course.android.timetable;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.course.android.R;

final class TouchHighlightListener implements View.OnTouchListener {
	final TimetableViewActivity activity;

	TouchHighlightListener(TimetableViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Restores the normal text colour and the default background; used on release and when the
	 * finger moves outside.
	 */
	private void resetColors() {
		activity.footerText.setTextColor(activity.themeManager
				.getColor(R.color.common_normal_text));
		activity.footerRow.setBackgroundDrawable(activity.themeManager
				.getDrawable(R.drawable.background_layout_input_whole_default));
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			resetColors();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.footerText.setTextColor(activity.themeManager
					.getColor(R.color.common_normal_text_pressed));
			activity.footerRow.setBackgroundDrawable(activity.themeManager
					.getDrawable(R.drawable.background_layout_input_whole_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			Rect rect = new Rect();
			// getDrawingRect gives the bounds in the view's own coordinates, the same frame as
			// event.getX() and getY(), so the two can be compared directly.
			view.getDrawingRect(rect);
			if (!rect.contains((int) event.getX(), (int) event.getY())) {
				resetColors();
			} else {
				activity.footerText.setTextColor(activity.themeManager
						.getColor(R.color.common_normal_text_pressed));
				activity.footerRow.setBackgroundDrawable(activity.themeManager
						.getDrawable(R.drawable.background_layout_input_whole_pressed));
			}
		}
		return false;
	}
}
