package com.sollerix.course.android;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's Toast takes a null text as Android does: the app's screens make their one toast with no
 * text and set the text before each show, and Robolectric's own shadow throws on that null.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// A null text becomes an empty string before the stock shadow sees it, which would
		// otherwise throw; any other text passes through unchanged.
		return ShadowToast.makeText(context, text == null ? "" : text, duration);
	}
}
