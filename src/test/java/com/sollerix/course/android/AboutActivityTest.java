package com.sollerix.course.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	/**
	 * JUnit builds a new test instance per method, so each test gets a freshly set-up activity.
	 */
	private final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

	private Intent click(int row) {
		about.findViewById(row).performClick();
		// Takes the oldest started intent not yet read, so each click returns its own intent, or
		// null if it started none.
		return shadowOf(about).getNextStartedActivity();
	}

	@Test
	public void showsNameAndVersionAndItsRowsOpenFeedbackThePageAndMail() {
		assertEquals("Course Table 1.0", ((TextView) about.findViewById(R.id.about_txt_subtitle)).getText().toString());
		Intent feedback = click(R.id.about_layout_row_two_feedback);
		assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		assertEquals("ACTION_FEEDBACK_FROM_ABOUT", feedback.getAction());
		Intent page = click(R.id.about_layout_row_three_open_amasea);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(about.getString(R.string.url_open_amasea), page.getDataString());
		Intent mail = click(R.id.about_layout_row_four_send_email);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "feedback@course.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		about.findViewById(R.id.about_btn_logo).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void updateCheckWaitsWithADialogAndSaysThereIsNoUpdate() {
		about.findViewById(R.id.about_layout_row_one_check_version).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Advances the main looper 500 ms; the check must close its dialog and show the toast
		// within that time.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertFalse(progress.isShowing());
		assertEquals("You have the latest version.", ShadowToast.getTextOfLatestToast());
	}
}
