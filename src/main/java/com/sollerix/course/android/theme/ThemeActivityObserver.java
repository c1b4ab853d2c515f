/*
 * Theme observer bound to one activity; every theme change reruns that activity's applyTheme.
 */
package com.sollerix.course.android.theme;

final class ThemeActivityObserver extends ThemeObserver {

	final ThemeBaseActivity activity;
	ThemeActivityObserver(ThemeBaseActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onThemeChanged() {
		activity.applyTheme();
	}

}
