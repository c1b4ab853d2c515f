/*
 * Lists the courses of the current school calendar and routes taps to listener classes: adding a
 * course, the header button, tapping or long-pressing a row, the course pool row and the bottom
 * row. onCreate binds the views, attaches the listeners, adds spacer header and footer rows,
 * attaches an empty CourseListAdapter and reads the calendar. onResume then reloads the list from
 * the database every time the screen comes back to the foreground, so changes made on other
 * screens appear without any extra signalling. applyTheme repaints the title bar, button rows and
 * icons from ThemeManager.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleBundle;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.List;

public class CourseListActivity extends ThemeBaseActivity {

    ListView courseListView;
    CourseListAdapter courseAdapter;
    long pendingId;
    int pendingIndex;
    private Semester schoolCalendar;
    AlertDialog menuDialog;
    AlertDialog deleteDialog;
    View pressedView;
    ThemeManager themeResources;

    private RelativeLayout titleRowLayout;
    private RelativeLayout headerLayout;
    private TextView titleLabel;
    private TextView addLabel;
    private ImageView addButton;

    private RelativeLayout addRowLayout;
    private RelativeLayout poolRowLayout;
    private TextView poolLabel;
    private ImageView poolIcon;
    private RelativeLayout footerRowLayout;
    private TextView footerLabel;
    private ImageView footerIcon;

    @Override
    protected final void applyTheme() {
        titleRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.color.titlebar));
        headerLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.layout_background));
        titleLabel.setTextColor(themeResources.getColorStateList(R.color.titlebar_text));
        addLabel.setBackgroundDrawable(themeResources.getDrawable(R.drawable.table_layout_top_background));
        addLabel.setTextColor(themeResources.getColorStateList(R.color.titlebar_text));
        addButton.setImageDrawable(themeResources.getDrawable(R.drawable.ic_content_new_toolbar));
        addButton.setBackgroundDrawable(themeResources.getDrawable(R.drawable.titlebar_item_background));
        addRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_default));
        poolRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.table_layout_bottom_background));
        poolLabel.setTextColor(themeResources.getColorStateList(R.color.titlebar_text));
        poolIcon.setImageDrawable(themeResources.getDrawable(R.drawable.ic_content_discard));
        footerRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.table_layout_bottom_background));
        footerLabel.setTextColor(themeResources.getColorStateList(R.color.titlebar_text));
        footerIcon.setImageDrawable(themeResources.getDrawable(R.drawable.ic_content_save_toolbar));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_list);
        // Counted once each time the screen is created, not on each return to it.
        Analytics.onEvent(this, "EVENT_COURSELIST",
                "LABEL_ENTER_LIST");
        themeResources = ThemeManager.getInstance(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        titleRowLayout = (RelativeLayout) findViewById(R.id.course_list_header_bar_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.course_list_row_layout);
        titleLabel = (TextView) findViewById(R.id.course_list_header_title_textview);
        addLabel = (TextView) findViewById(R.id.course_list_add_button);
        addLabel.setOnClickListener(new CourseListAddClickListener(this));
        addButton = (ImageView) findViewById(R.id.course_list_header_add_imageview);
        addButton.setOnClickListener(new CourseListBackClickListener(this));
        courseListView = (ListView) findViewById(R.id.course_list_view);
        courseListView.setDividerHeight(0);
        courseListView.setOnItemClickListener(new CourseListItemClickListener(this));
        courseListView.setOnItemLongClickListener(new CourseListItemLongClickListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        dm = getApplicationContext().getResources().getDisplayMetrics();
        // Spacer height is 8 dp converted to pixels, so a density of 2.0 gives 16 px; the same
        // params object sizes both the header spacer and the footer spacer.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
               (int) (8.0f*dm.density));
        ImageView header = new ImageView(this);
        header.setLayoutParams(lp);
        // Passing false makes the spacer unselectable, but it still takes list position 0, so the
        // item listeners see the first course at position 1.
        courseListView.addHeaderView(header, null, false);
        ImageView footer = new ImageView(this);
        footer.setLayoutParams(lp);
        courseListView.addFooterView(footer, null, false);
        addRowLayout = (RelativeLayout) findViewById(R.id.course_list_button_row_layout);
        poolRowLayout = (RelativeLayout) findViewById(R.id.course_list_course_pool_layout);
        poolRowLayout.setOnClickListener(new CoursePoolEntryClickListener(this));
        poolLabel = (TextView) findViewById(R.id.course_list_course_pool_label_textview);
        poolIcon = (ImageView) findViewById(R.id.course_list_course_pool_imageview);
        footerRowLayout = (RelativeLayout) findViewById(R.id.course_list_reduce_row_layout);
        footerRowLayout.setOnClickListener(new CourseViewNewEmptyClickListener(this));
        footerLabel = (TextView) findViewById(R.id.course_list_reduce_row_textview);
        footerIcon = (ImageView) findViewById(R.id.course_list_reduce_row_imageview);
        // The adapter starts empty; onResume fills it.
        courseAdapter = new CourseListAdapter(this,this);
        courseListView.setAdapter(courseAdapter);
        // Read only here, so every onResume queries with this same calendar id until the activity
        // is recreated.
        schoolCalendar = PreferenceReader.getSchoolCalendar(this);
        super.onCreate(savedInstanceState);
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
        // read from db
        Log.v("Activity.CourseList","Read Course ByCurrentSchoolCalendarId");
        // The full list is re-read on each resume rather than updated row by row.
        DatabaseOperator dao = new DatabaseOperator(this);
        // Courses are looked up by the calendar's local id as its key.
        List<ScheduleBundle> courseList = dao.listScheduleUsersBySchoolCalendar(schoolCalendar.getId());
        Log.v("Activity.CourseList","CourseList size = " + courseList.size());
        // Clearing first keeps rows from being duplicated across resumes; notifyDataSetChanged
        // then redraws the list with the new set.
        courseAdapter.clear();
        for (int i = 0; i < courseList.size(); ++i) {
        	courseAdapter.add(courseList.get(i));
        }
        courseAdapter.notifyDataSetChanged();
    }
}
