/*
 * Resource provider with the base class's unchanged behaviour, built over the given context.
 */
package com.sollerix.course.android.theme;

import android.content.Context;

public final class DefaultResourceProvider extends ThemeResourceProvider {
	
	private Context appContext;
	public DefaultResourceProvider(Context context){
		super(context);
		appContext = context;
	}
}
