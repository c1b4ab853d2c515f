package com.sollerix.course.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Robolectric runner supplies working Android classes in the JVM, so dialogs can be shown and
 * inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class HintDialogTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void hintShowsOncePerTagAndNeverAgain() {
		HintDialog.showHint(activity, "CALENDAR_HINT");
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		HintDialog.dialog.dismiss();

		HintDialog.showHint(activity, "CALENDAR_HINT");
		// The latest dialog is still the first one, so the second call on the same tag created no
		// new dialog.
		assertSame(shown, ShadowDialog.getLatestDialog());
		assertFalse(shown.isShowing());
	}

	@Test
	public void firstWeekViewHintLeadsToTheSecond() {
		HintDialog.showHint(activity, "WEEKVIEW_IMG_HINT_POPPED_1");
		Dialog first = ShadowDialog.getLatestDialog();
		first.dismiss();
		// Runs the tasks queued on the main looper, so anything the dismissal posted has run
		// before the second dialog is checked.
		ShadowLooper.idleMainLooper();
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		assertTrue(second.isShowing());
	}
}
