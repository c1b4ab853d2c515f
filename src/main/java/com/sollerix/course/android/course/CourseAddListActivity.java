/*
 * Lists courses for one weekly cell, given by the weekDay and classSeq intent extras. Each
 * schedule of the current school calendar that has a rule at that cell goes in the on-screen
 * group. Of the rest, those whose schedule-user row allows editing go in the pickable group. The
 * groups get their titles and are expanded in an ExpandableListView with click listeners. onResume
 * repeats the whole sort into a new adapter, so on first start the list is built once in onCreate
 * and again in onResume.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleBundle;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.List;

public class CourseAddListActivity extends ThemeBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("Activity.CourseAddList", "On Create");
		setContentView(R.layout.course_add_list);

		Log.d("Activity.CourseAddList", "init Data");

		// Get Current Point
		Intent myIntent = getIntent();
		// A missing extra defaults to 0 for both values, which still selects a real array index
		// and cell.
		classSeq = myIntent.getIntExtra("classSeq", 0);
		weekDay = myIntent.getIntExtra("weekDay", 0);

		resources = getResources();
		database = new DatabaseOperator(this);

		// create adapter
		adapter = new CourseAddListAdapter(this, this);

		// Only bundles tied to the local id of the school calendar stored in preferences are
		// considered.
		courseGroups = database
				.listScheduleUsersBySchoolCalendar(PreferenceReader
						.getSchoolCalendar(this).getId());
		for (int i = 0; i < courseGroups.size(); i++) {
			ScheduleEntity tmpCourse = ((ScheduleBundle) courseGroups.get(i))
					.getSchedule();
			SyncSettings scheduleUser = ((ScheduleBundle) courseGroups.get(i))
					.getScheduleUser();
			ScheduleRuleCombineEntity ruleCombineCourse = tmpCourse
					.toRuleCombine();
			// Any course that already has a rule at this cell goes in the on-screen group. Among
			// the rest, only courses whose schedule_user row reports isAllowEdit are offered as pickable, and
			// all other courses are left out of the list.
			ScheduleRule target = ruleCombineCourse.getRuleAt(weekDay, classSeq);
			Log.i("Activity.CourseAddList",
					new Boolean(scheduleUser.isAllowEdit()).toString() + " "
							+ tmpCourse.getCourseName());
			if (target != null) {
				// Has Existed In Position
				Log.v("Activity.CourseAddList", tmpCourse + " GROUP_CLASS_EXISTED ");
				adapter.addSchedule(CourseAddListAdapter.GROUP_CLASS_EXISTED,
						tmpCourse);
			} else if (scheduleUser.isAllowEdit()) {
				Log.v("Activity.CourseAddList", tmpCourse + " GROUP_CLASS_PICKABLE ");
				adapter.addSchedule(CourseAddListAdapter.GROUP_CLASS_PICKABLE,
						tmpCourse);
			}
		}
		adapter.setGroupTitle(CourseAddListAdapter.GROUP_CLASS_EXISTED,
				resources.getString(R.string.course_list_on_screen_title));
		adapter.setGroupTitle(CourseAddListAdapter.GROUP_CLASS_PICKABLE,
				resources.getString(R.string.course_list_in_pool_title));
		// Index 1 receives the appreciation title after the two named groups are titled.
		adapter.setGroupTitle(1,
				resources.getString(R.string.course_list_appreciation_title));

		metrics = getResources().getDisplayMetrics();
		// create UI
		Log.d("Activity.CourseAddList", "init UI");
		theme = ThemeManager.getInstance(this);
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout_CourseAddList_Root);
		titleBar = (RelativeLayout) findViewById(R.id.body_layout);
		titleText = (TextView) findViewById(R.id.textView_CourseAddList_Title);
		// The title joins the weekday name, taken from course_day_of_week by weekDay, with the
		// class template formatted with classSeq. With weekDay 2 and classSeq 3 it reads the third
		// array entry followed by the template filled with 3. A weekDay outside the array's range
		// throws.
		titleText.setText(new StringBuilder()
				.append(resources.getStringArray(R.array.course_day_of_week)[weekDay])
				.append(resources.getString(R.string.course_add_class_template,
						classSeq)).toString());

		backButton = (ImageView) findViewById(R.id.imageView_CourseAddList_Back);
		backButton.setOnClickListener(new CourseAddListBackClickListener(this));

		// Inflated with no parent, so this call does not attach it to the screen's view hierarchy.
		footerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.personal_infobar, null);

		expandableList = (ExpandableListView) findViewById(R.id.expandableList);
		expandableList.setAdapter(adapter);
		// With no group indicator and a zero-height, transparent divider, rows sit flush. The
		// transparent cache colour hint stops the list from painting a solid colour over the
		// themed root background while scrolling.
		expandableList.setGroupIndicator(null);
		expandableList.setDividerHeight(0);
		expandableList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		expandableList.setCacheColorHint(Color.TRANSPARENT);
		expandableList.setBackgroundColor(Color.TRANSPARENT);
		// Expanding here shows every group's children as soon as the list appears, without a tap.
		expandableList.expandGroup(CourseAddListAdapter.GROUP_CLASS_EXISTED);
		expandableList.expandGroup(CourseAddListAdapter.GROUP_CLASS_PICKABLE);
		expandableList
				.expandGroup(1);

		expandableList.setOnGroupClickListener(new GroupClickListener(this));
		expandableList.setOnChildClickListener(new ChildClickListener(this));

		// super.onCreate comes last because applyTheme reads rootLayout, titleBar, backButton and
		// footerLayout, and these must be assigned first.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void applyTheme() {
		Log.d("Activity.CourseAddList", "Do ActivityThemeChange"); 
		rootLayout.setBackgroundDrawable(theme
				.getDrawable(R.color.list_background));
		titleBar.setBackgroundDrawable(theme
				.getDrawable(R.drawable.title_bar));
		backButton.setImageDrawable(theme
				.getDrawable(R.drawable.icon_back_title));
		backButton.setBackgroundDrawable(theme
				.getDrawable(R.drawable.title_button));
		footerLayout.setBackgroundDrawable(theme
				.getDrawable(R.drawable.course_infobar_bg));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.a.a(this);
	}

	@Override
	public void onResume() {
		Log.d("Activity.CourseAddList", "On Resume");
		// Refresh Adapter's Data
		Log.v("Activity.CourseAddList", "Refresh Course List");
		// A new adapter is filled on each resume by the same rules as onCreate: a rule at the cell
		// puts the course in the on-screen group, editable ones without a rule become pickable,
		// and the rest are left out.
		adapter = new CourseAddListAdapter(this, this);

		courseGroups = database
				.listScheduleUsersBySchoolCalendar(PreferenceReader
						.getSchoolCalendar(this).getId());
		for (int i = 0; i < courseGroups.size(); i++) {
			ScheduleEntity tmpCourse = ((ScheduleBundle) courseGroups.get(i))
					.getSchedule();
			ScheduleRuleCombineEntity ruleCombineCourse = tmpCourse.toRuleCombine();
			SyncSettings scheduleUser = ((ScheduleBundle) courseGroups.get(i))
					.getScheduleUser();
			if (ruleCombineCourse.getRuleAt(weekDay, classSeq) != null) {
				// Has Existed In Position
				Log.i("Activity.CourseAddList", "Add " + tmpCourse+ "TO GROUP_CLASS_EXISTED ");
				adapter.addSchedule(CourseAddListAdapter.GROUP_CLASS_EXISTED,
						tmpCourse);
			} else if (scheduleUser.isAllowEdit()) {
				Log.i("Activity.CourseAddList", "Add " + tmpCourse + "TO GROUP_CLASS_PICKABLE ");

				adapter.addSchedule(CourseAddListAdapter.GROUP_CLASS_PICKABLE,
						tmpCourse);
			}
		}
		adapter.setGroupTitle(CourseAddListAdapter.GROUP_CLASS_EXISTED,
				resources.getString(R.string.course_list_on_screen_title));
		adapter.setGroupTitle(CourseAddListAdapter.GROUP_CLASS_PICKABLE,
				resources.getString(R.string.course_list_in_pool_title));
		adapter.setGroupTitle(1,
				resources.getString(R.string.course_list_appreciation_title));
		// The new adapter is set before expanding, because a freshly set adapter starts with its
		// groups collapsed.
		expandableList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		expandableList.expandGroup(CourseAddListAdapter.GROUP_CLASS_EXISTED);
		expandableList.expandGroup(CourseAddListAdapter.GROUP_CLASS_PICKABLE);
		expandableList
				.expandGroup(1);
		expandableList.invalidate();

		super.onResume();
		com.a.a.a.b(this);
	}

	private RelativeLayout titleBar;
	private RelativeLayout rootLayout;
	private TextView titleText;
	private ImageView backButton;
	private RelativeLayout footerLayout;
	ThemeManager theme;
	ExpandableListView expandableList;
	CourseAddListAdapter adapter;
	DisplayMetrics metrics;
	private DatabaseOperator database;

	// Current Click Position
	int classSeq;
	int weekDay;

	// Resources
	Resources resources;

	/**
	 * Raw list of ScheduleBundle objects. onCreate and each resume replace it with a fresh
	 * database result.
	 */
	List courseGroups;
}
