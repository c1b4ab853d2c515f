/*
 * Base activity that registers its theme observer with ThemeNotifier during onCreate.
 */
package com.sollerix.course.android.theme;

import android.app.Activity;
import android.os.Bundle;

public abstract class ThemeBaseActivity extends Activity {
	ThemeObserver observer = new ThemeActivityObserver(this);
	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
	}
	protected abstract void applyTheme();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeNotifier.getInstance().addThemeObserver(observer);
		// Runs applyTheme at once, so subclasses must have found their views before calling
		// super.onCreate.
		observer.onThemeChanged();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
