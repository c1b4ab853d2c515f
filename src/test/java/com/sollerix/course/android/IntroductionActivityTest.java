package com.sollerix.course.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

	@Test
	public void showsTheChangeLogAndCloses() throws Exception {
		IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
		WebView page = (WebView) intro.findViewById(R.id.introduction_wv_html);
		// Loaded from the app's assets, so renaming changeLog.html breaks the page and this test.
		assertEquals("file:///android_asset/changeLog.html", shadowOf(page).getLastLoadedUrl());
		InputStream changeLog = intro.getAssets().open("changeLog.html");
		// readAllBytes needs Java 9 or later on the test JVM.
		assertTrue(new String(changeLog.readAllBytes(), "UTF-8").contains("<html"));
		intro.findViewById(R.id.introduction_btn_close).performClick();
		assertTrue(intro.isFinishing());
	}
}
