/*
 * Opens the share dialog. After passing an event label to com.a.a.a.a, it builds a fresh name
 * field. The field is prefilled with the account name when logged in, or a default name otherwise.
 * The cursor goes to the end, and a cancelable dialog is shown whose OK runs
 * UploadConfirmListener.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import com.sollerix.course.android.R;
import com.sollerix.course.android.preference.PreferenceReader;

final class UploadClickListener implements View.OnClickListener {
	
	final CourseViewActivity activity;
	
	UploadClickListener(CourseViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		com.a.a.a.a(activity, "EVENT_UPLOAD_COURSE", "LABEL_UPLOAD_CLICK");
		// A new EditText on each click, stored on the activity so UploadConfirmListener can read
		// the typed name.
		activity.shareNameInput = new EditText(activity);
		
		if (PreferenceReader.hasLogin(activity)) {
			activity.shareNameInput.setText(activity.account.getName());
		} else {
			activity.shareNameInput.setText(R.string.default_share_name);
		}
	
		// The cursor goes after the last character, so for a 5-letter name it sits at position 5
		// and typing appends.
		Selection.setSelection(activity.shareNameInput.getEditableText(), 
		        		activity.shareNameInput.getEditableText().toString().length());
	
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getText(R.string.dialog_title_share_to)).setView(
				activity.shareNameInput).setCancelable(true).setPositiveButton(activity.getText(R.string.alert_dialog_ok),
						new UploadConfirmListener(this)).setNegativeButton(
						activity.getText(R.string.alert_dialog_cancel), new UploadCancelListener(this));
	
		// Kept on the activity so UploadCancelListener can dismiss it.
		activity.shareDialog = builder.create();
		activity.shareDialog.show();
	}
}
