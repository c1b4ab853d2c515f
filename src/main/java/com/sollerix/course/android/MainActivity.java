/*
 * Serves as the launch screen: onCreate starts the analytics agent, reads the stored run mode and
 * schedules one of two runnables on a main-thread Handler, waiting 1000 ms when the mode is 1 and
 * 500 ms otherwise.
 */
package com.sollerix.course.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.preference.PreferenceReader;

public class MainActivity extends Activity {
	private static int defaultMode = 6;
	private int runMode;

	int launchCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		// Initialised in onCreate so the agent is set up before the first onResume reports to it.
		Analytics.init(this);
		Analytics.configure();
		
    runMode = PreferenceReader.getRunMode(this);
    Log.v("Activity.Course", "RunMode = " + runMode);
    if (runMode == 1) {
      new Handler().postDelayed(new MainLaunchRunnable(this), 1000);
    } else {
      new Handler().postDelayed(new MainToWeekViewRunnable(this), 500);
    }
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    Analytics.onPause(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    Analytics.onResume(this);
	}

}
