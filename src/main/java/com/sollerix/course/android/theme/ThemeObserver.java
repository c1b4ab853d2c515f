/*
 * Adapts java.util.Observer to theme changes: any update call, whatever its arguments, triggers
 * onThemeChanged.
 */
package com.sollerix.course.android.theme;

import java.util.Observable;
import java.util.Observer;

public abstract class ThemeObserver implements Observer{
	public abstract void onThemeChanged();
	@Override
	public void update(Observable observable, Object data) {
		onThemeChanged();
	}
}
