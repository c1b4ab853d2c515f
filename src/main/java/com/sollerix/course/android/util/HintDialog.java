/*
 * Shows a one-time hint image in a dialog, chosen by a tag string. The "user_hint" preferences
 * file stores a flag per tag: 1, or no entry, means the hint is still pending, and 0 means it has
 * been shown. The dialog is kept in a static field so that DismissClickListener can close it when
 * the hint view is tapped. The first week-view hint chains to the second one through
 * HintDismissListener.
 */
package com.sollerix.course.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeManager;

/**
 * A class for user hint.
 */
public final class HintDialog {
	
	/** The SharedPreferences of user hint. */
	private static SharedPreferences prefs;

	/** The instance of theme manager. */
	private static ThemeManager theme;

	/** The instance of image drawable. */
	private static Drawable hintImage;

	/** The instance of hint dialog. */
	static Dialog dialog;

	/** The instance of hint view. */
	private static View hintView;
	
	public static void showHint(Context context, String hintTag) {
		prefs = context.getSharedPreferences("user_hint", Context.MODE_PRIVATE);
		theme = ThemeManager.getInstance(context);
		// A missing key counts as 1, so each tag shows its hint on the first call only.
		if (prefs.getInt(hintTag, 1) == 1) {
			// The flag is written synchronously before the tag is checked, so even an unknown tag,
			// which returns just below, is marked as shown.
			prefs.edit().putInt(hintTag, 0).commit();
			if (hintTag.equals("ACCOUNTINFORMATION_IMG_HINT_POPPED")) {
				hintImage = theme.getDrawable(R.drawable.accountinformation_hint_bg);
			} else if (hintTag.equals("COURSEPOOL_IMG_HINT_POPPED")) {
                hintImage = theme.getDrawable(R.drawable.coursepool_hint_bg);
            } else if (hintTag.equals("COURSEVIEW_ADDCOURSE_IMG_HINT_POPPED")) {
                hintImage = theme.getDrawable(R.drawable.course_add_hint_bg);
            } else if (hintTag.equals("COURSEVIEW_SHARECOURSE_IMG_HINT_POPPED")) {
                hintImage = theme.getDrawable(R.drawable.course_sharing_hint_bg);
            } else if (hintTag.equals("WEEKVIEW_IMG_HINT_POPPED_1")) {
				hintImage = theme.getDrawable(R.drawable.weekview_hint_bg_1);
			} else if (hintTag.equals("WEEKVIEW_IMG_HINT_POPPED_2")) {
				hintImage = theme.getDrawable(R.drawable.weekview_hint_bg_2);
			} else if (hintTag.equals("SCHOOL_LIST_HINT")) {
				hintImage = theme.getDrawable(R.drawable.school_list_hint_bg);
			} else if (hintTag.equals("CALENDAR_HINT")) {
				hintImage = theme.getDrawable(R.drawable.calendar_hint_bg);
			} else if (hintTag.equals("TIMETABLE_HINT")) {
				hintImage = theme.getDrawable(R.drawable.calendar_hint_bg);
			} else {
				return;
			}
			// Each call replaces the static dialog, so a later tap dismisses the most recently
			// shown hint.
			dialog = new Dialog(context, R.style.DialogTheme);
			hintView = LayoutInflater.from(context)
					.inflate(R.layout.dialog_content,null);
			hintView.setBackgroundDrawable(hintImage);
			hintView.setOnClickListener(new DismissClickListener());
			dialog.setContentView(hintView);
			// Cancelable means the back key also dismisses the hint, and that also fires any
			// dismiss listener.
			dialog.setCancelable(true);
			// Only the first week-view hint gets this listener. Its dismissal calls showHint with
			// tag "WEEKVIEW_IMG_HINT_POPPED_2", which appears only if that tag is still pending.
			if (hintTag.equals("WEEKVIEW_IMG_HINT_POPPED_1")) {
				dialog.setOnDismissListener(new HintDismissListener(context));
			}
			dialog.show();
		}
	}
	
}
