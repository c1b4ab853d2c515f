/*
 * Cancel button of the share-name dialog. It dismisses the activity's shareDialog and starts no
 * share.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnClickListener {
	
	final UploadClickListener holder;
	
	UploadCancelListener(UploadClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		holder.activity.shareDialog.dismiss();
	}
}
