/*
 * Configuration screen for a home-screen widget that accepts the widget at once. It reads the
 * widget id from the launching intent and returns it with RESULT_OK.
 */
package com.sollerix.course.android.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sollerix.course.android.R;

public class CourseWidgetConfig extends Activity{
	int appWidgetId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("myLog", " on WidgetConf ... ");
		// Set first, so finishing early, including in the invalid-id case, reports cancellation to
		// the widget host.
		setResult(RESULT_CANCELED);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// appWidgetId starts at 0, the same value as INVALID_APPWIDGET_ID, so a missing extras
		// bundle also ends here.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Log.v("在activity里面","非法ID");
			finish();
			return;
		}
		setContentView(R.layout.layout_course_widget);
		 
	        Intent resultValue = new Intent();
	        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        setResult(RESULT_OK, resultValue);
	        finish();
		
	}

}
