package com.sollerix.course.android.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A class for listen the dismiss event of user hint.
 */
final class HintDismissListener implements DialogInterface.OnDismissListener {
	
	/** The instance of context. */
	private final Context context;

	/**
	 * Constructs the dismiss listener of the hint dialog. It also receive the
	 * context used to show the next hint.
	 * 
	 * @param context
	 *            The context used to show the next hint.
	 */
	HintDismissListener(Context context) {
		// Keeps the context so the follow-up hint can be shown once this dialog closes.
		this.context = context;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, whether by tap or back key. showHint's flag check stops the
		// second hint from repeating.
		HintDialog.showHint(context, "WEEKVIEW_IMG_HINT_POPPED_2");
	}
	
}
