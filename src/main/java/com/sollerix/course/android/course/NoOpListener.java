/*
 * Cancel button of the share-success dialog. The dialog closes on its own after a button click, so
 * nothing else is done.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class NoOpListener implements DialogInterface.OnClickListener {
	
	final ScheduleShareTask holder;
	
	NoOpListener(ScheduleShareTask holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog
	}

}
