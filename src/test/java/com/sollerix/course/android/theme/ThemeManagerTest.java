package com.sollerix.course.android.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.sollerix.course.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

	@Test
	public void defaultThemeGivesTheAppsOwnDrawablesAndColours() {
		Context context = RuntimeEnvironment.getApplication();
		// With the default theme, the results must match the app's own resources.
		ThemeManager theme = ThemeManager.getInstance(context);
		assertNotNull(theme.getDrawable(R.drawable.ic_launcher));
		assertEquals(context.getResources().getColor(R.color.common_normal_text),
				theme.getColor(R.color.common_normal_text).getDefaultColor());
		// Comparing the pressed state checks that the selector keeps its per-state colours.
		int[] pressed = { android.R.attr.state_pressed };
		assertEquals(context.getResources().getColorStateList(R.color.normal_text_selector).getColorForState(pressed, 0),
				theme.getColorStateList(R.color.normal_text_selector).getColorForState(pressed, 0));
	}
}
