/*
 * No-argument callback; SubmitCallbackClickListener calls onConfirmed after passing the picker's
 * values to setValues.
 */
package com.sollerix.course.android.widget2;

public abstract interface ConfirmCallback {
	public abstract void onConfirmed();
}
