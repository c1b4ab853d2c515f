/*
 * Shows the current school calendar's weekly timetable in an editable grid. initData reads the
 * weekday names and loads the schedules tied to the current calendar from the database. onResume
 * calls initData again and builds a fresh WeekEditView sized from the screen width, replacing
 * whatever the list container held. onCreate sets the layout, finds and wires the title, back and
 * two footer tab views, and creates the handler, the two runnables and the gesture detector. It
 * calls super.onCreate only after all themed view fields and the theme manager are assigned.
 */
package com.sollerix.course.android.course;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleBundle;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.customview.WeekEditView;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class CourseAddActivity extends ThemeBaseActivity {
	/**
	 * Each view it styles, and the theme field itself, is assigned in onCreate before
	 * super.onCreate, so none of them is null when onCreate leads here. The header background is a
	 * colour resource fetched through getDrawable. The two tab icons differ: a plain icon on the
	 * pool tab and a blue one on the create tab.
	 */
	@Override
	protected final void applyTheme() {
		titleBar.setBackgroundDrawable(theme.getDrawable(R.drawable.title_bar));
		headerLayout.setBackgroundDrawable(theme
				.getDrawable(R.color.list_background));
		titleText.setBackgroundDrawable(theme
				.getDrawable(R.drawable.image_button));
		titleText.setTextColor(theme.getColor(R.color.common_title_text));
		backButton.setImageDrawable(theme
				.getDrawable(R.drawable.icon_back_title));
		backButton.setBackgroundDrawable(theme
				.getDrawable(R.drawable.title_button));
		footerLayout.setBackgroundDrawable(theme
				.getDrawable(R.drawable.blue_footer_bg));
		leftTabLayout.setBackgroundDrawable(theme
				.getDrawable(R.drawable.tab_bg));
		leftTabText.setTextColor(theme.getColor(R.color.common_title_text));
		leftTabIcon.setImageDrawable(theme
				.getDrawable(R.drawable.icon_add_course));
		rightTabLayout.setBackgroundDrawable(theme
				.getDrawable(R.drawable.tab_bg));
		rightTabText.setTextColor(theme.getColor(R.color.common_title_text));
		rightTabIcon.setImageDrawable(theme
				.getDrawable(R.drawable.icon_add_course_blue));
		leftPanel.setBackgroundDrawable(theme.getDrawable(R.drawable.tab_down_weight));
		rightPanel.setBackgroundDrawable(theme.getDrawable(R.drawable.tab_up_weight));
	}
	RelativeLayout headerLayout;
	RelativeLayout listContainer;
	WeekEditView courseView;

	RelativeLayout titleBar;
	TextView titleText;
	ImageView backButton;

	RelativeLayout footerLayout;
	RelativeLayout leftTabLayout;
	RelativeLayout rightTabLayout;

	TextView leftTabText;
	TextView rightTabText;
	ImageView leftTabIcon;
	ImageView rightTabIcon;
	TextView leftPanel;
	ImageView rightPanel;	

	GestureDetector gestureDetector;

	/**
	 * Holds one header string per grid column. initData clears it before refilling, so repeated
	 * resumes do not append duplicates.
	 */
	List weekDayNames = new ArrayList();

	DisplayMetrics displayMetrics;

	/**
	 * Created without a looper argument during onCreate, so it is bound to the main thread, and
	 * anything posted to it runs there.
	 */
	Handler handler;
	Runnable refreshTask;
	Runnable reloadTask;
	float gestureStartY = 0;
	/**
	 * Boxed Booleans that stay null until initData runs; each create or resume resets both to
	 * false.
	 */
	Boolean pendingRefresh;
	Boolean changed;
	
	private List courses;
	private Semester schoolCalendar;
	private Timetable timetable;
	private Resources resources;
	private DatabaseOperator database;
	private ThemeManager theme;

	/**
	 * Runs on both create and resume, so course names are reloaded from the database each time.
	 * The list of weekday names is cleared first, so it keeps one name a column.
	 */
	private void initData() {
		database = new DatabaseOperator(this);
		resources = getResources();

		String[] weekDays = resources
				.getStringArray(R.array.course_day_of_week_text);
		weekDayNames.clear();
		for (int i = 0; i < weekDays.length; i++) {
			weekDayNames.add(weekDays[i]);
		}
		schoolCalendar = PreferenceReader.getSchoolCalendar(this);
		timetable = PreferenceReader.getSchoolTimetable(this);
		List scheduleUsers = new ArrayList();
		courses = new ArrayList();
		// Only schedules tied to the current school calendar's local id are listed.
		scheduleUsers = database.listScheduleUsersBySchoolCalendar(schoolCalendar
				.getId());
		for (int i = 0; i < scheduleUsers.size(); i++) {
			// Each bundle pairs a schedule with its schedule-user row. Only the schedule is kept,
			// in the order the database returned.
			courses.add(((ScheduleBundle) scheduleUsers.get(i)).getSchedule());
		}

		pendingRefresh = false;
		changed = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The content view must be set before any findViewById below, or every lookup would return
		// null.
		setContentView(R.layout.course_add);

		initData();

		displayMetrics = new DisplayMetrics();
		displayMetrics = this.getApplicationContext().getResources()
				.getDisplayMetrics();

		handler = new Handler();
		refreshTask = new FlingAnimator(this);
		reloadTask = new CourseAddAnimateRunnable(this);

		// The gesture listener and the touch listener set in onResume both receive this activity,
		// so they share its fields such as gestureStartY and the handler.
		gestureDetector = new GestureDetector(new CourseAddGestureListener(this));

		theme = ThemeManager.getInstance(this);

		listContainer = (RelativeLayout) findViewById(R.id.list_view);

		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		headerLayout = (RelativeLayout) findViewById(R.id.table_header);

		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setOnClickListener(new CourseListNavigateListener(this));		

		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new CourseAddBackClickListener(this));

		footerLayout = (RelativeLayout) findViewById(R.id.addcourse_footer);

		leftTabLayout = (RelativeLayout) findViewById(R.id.addcourse_pool);
		leftTabLayout.setOnClickListener(new CoursePoolClickListener(this));

		leftTabText = (TextView) findViewById(R.id.addcourse_pool_view);
		leftTabIcon = (ImageView) findViewById(R.id.addcourse_pool_image);
		rightTabLayout = (RelativeLayout) findViewById(R.id.addcourse_create);
		rightTabLayout.setOnClickListener(new ShowPanelClickListener(this));

		rightTabText = (TextView) findViewById(R.id.addcourse_create_view);
		rightTabIcon = (ImageView) findViewById(R.id.addcourse_create_image);
		
		leftPanel = (TextView) findViewById(R.id.pool_tab_indicator);
		// Both tab indicators start invisible and show nothing until some other code changes their
		// visibility.
		leftPanel.setVisibility(View.INVISIBLE);
		
		rightPanel = (ImageView) findViewById(R.id.create_tab_indicator);
		rightPanel.setVisibility(View.INVISIBLE);
	
		com.a.a.a.a(this, "EVENT_COURSELIST", "LABEL_ENTER_TABLE");
		
		// Deferred to the end so the base class only sees fully assigned views and theme.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.a.a.a.a(this);
	}

	@Override
	public void onResume() {
		initData();

		// A new grid is built on every resume, with one row per period of the timetable, so course
		// changes made on other screens are shown.
		courseView = new WeekEditView(this, timetable.getPeriodCount());
		// widthPixels / 8 is integer division before the float division by density. For example,
		// 1085 px becomes 135, and at density 3.0 that gives 45. The time column gets the same
		// width.
		courseView.setColumnWidth(displayMetrics.widthPixels / 8
				/ displayMetrics.density);
		courseView.resetRowHeight();
		courseView.resetHeaderHeight();
		courseView.setTimeColumnWidth(displayMetrics.widthPixels / 8
				/ displayMetrics.density);
		courseView.setHeaders(weekDayNames);
		// The noon and night dividers sit at the indexes the timetable reports for the first
		// afternoon and evening periods.
		courseView.setNoonDivider(timetable.findAfternoonIndex());
		courseView.setNightDivider(timetable.findEveningIndex());
		courseView.setOnTouchListener(new CourseAddTouchListener(this));
		courseView.setCourses(courses);

		// Clearing first drops the grid from the previous resume, so the container holds exactly
		// one WeekEditView.
		listContainer.removeAllViews();
		listContainer.addView(courseView);
		courseView.invalidate();

		titleBar.setEnabled(true);
		footerLayout.setEnabled(true);

		super.onResume();
		com.a.a.a.b(this);
	}

}
