/*
 * Shows a fixed screen from the activity_course_add_mask layout and reports pause and resume to
 * Analytics. applyTheme is empty, so nothing on this screen is repainted from ThemeManager.
 */
package com.sollerix.course.android.course;

import android.os.Bundle;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeBaseActivity;

public class CourseAddMaskActivity extends ThemeBaseActivity {

    @Override
    protected final void applyTheme() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_add_mask);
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
