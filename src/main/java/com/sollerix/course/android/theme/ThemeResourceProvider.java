/*
 * Base for theme resource lookup: by default ids map to themselves, and drawables and colour state
 * lists come from the context's own resources. Subclasses override the resolve methods to redirect
 * lookups and loadTheme to read their settings, and use isPluginInstalled to check for a skin
 * package.
 */
package com.sollerix.course.android.theme;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class ThemeResourceProvider {
	
	protected Context context;
	public ThemeResourceProvider(Context context){this.context = context;}
	
	public int resolveResourceId(int id, String groupName) {
		return id;
	}

	public Drawable resolveDrawable(int id) {
		return context.getResources().getDrawable(id);
	}

	public void loadTheme() {}

	// True only if the skin package is installed with version code 8
	protected final boolean isPluginInstalled(String packageName) {
		final PackageManager pm = context.getPackageManager();
		// Scans every installed package, so the cost grows with the number of installed apps.
		final List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

		for (PackageInfo packageInfo : packageInfos) {
			if (packageInfo.packageName.equals(packageName)&&packageInfo.versionCode==8) {
				return true;
			}
		}
		return false;
	}

	public ColorStateList resolveColorStateList(int id) {
		return context.getResources().getColorStateList(id);
	}
}
