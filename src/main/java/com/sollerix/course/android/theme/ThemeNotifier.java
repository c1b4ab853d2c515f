package com.sollerix.course.android.theme;

import java.util.Observable;

/**
 * The single source of theme-change notifications; every themed activity observes it.
 */
public final class ThemeNotifier extends Observable {

	private static ThemeNotifier instance = null;

	public static ThemeNotifier getInstance() {
		// Created on first use without locking, so call this from the main thread only.
		if (instance == null) instance = new ThemeNotifier();
		return instance;
	}

	public final void addThemeObserver(ThemeObserver observer) {
		addObserver(observer);
	}
}
