package com.sollerix.course.android.util;

import android.view.View;

/**
 * A class for click dismiss user hint.
 */
final class DismissClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		// Reaches only the dialog HintDialog created most recently.
		HintDialog.dialog.dismiss();
	}

}
