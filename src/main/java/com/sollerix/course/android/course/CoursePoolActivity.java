/*
 * Shows the course pool for the current school calendar: one adapter feeds both a CoursePoolView
 * at the top and a list below, whose header row carries the calendar title. onCreate reads the
 * user, the calendar and the run mode from preferences, then starts CoursePoolLoadTask with the
 * user to fill the pool; onResume only asks the adapter to redraw. The title-bar button and the
 * hardware back key go through the same click listener, and the button's icon depends on the run
 * mode. loadSelectedCourse keeps the current user's schedule_user row for a chosen course, and
 * showConfirmDialog asks a yes/no question that cannot be dismissed without answering.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.R;
import com.sollerix.course.android.customview.CoursePoolView;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.List;

public class CoursePoolActivity extends ThemeBaseActivity {

    CoursePoolAdapter poolAdapter;
    ListView courseListView;
    List courseList;
    CourseEntry userInfo;
    Semester schoolCalendar;
    /**
     * Run mode from preferences: 1 gives the title-bar button a back arrow, and any other value
     * gives it the add icon.
     */
    int poolMode;
    SyncSettings selectedScheduleUser;
    Toast toast;
    private AlertDialog confirmDialog;
    ThemeManager themeResources;

    private RelativeLayout titleRowLayout;
    private RelativeLayout listLayout;

    private RelativeLayout poolViewLayout;
    private CoursePoolView poolView;

    private TextView titleText;
    private ImageView backButton;

    private View headerView;
    private RelativeLayout headerRowLayout;
    private TextView headerText;

    // Loads the current user's schedule_user row for the course with this server id; returns whether it exists
    boolean loadSelectedCourse(long id) {
        // The result is stored even when it is null, so a failed lookup also clears any earlier
        // selection.
        selectedScheduleUser = new DatabaseOperator(this).getScheduleUserByScheduleAndUser(id, userInfo.getUserId());
        return selectedScheduleUser != null;
    }

    @Override
    protected final void applyTheme() {
        titleRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.color.titlebar));
        listLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.layout_background));
        titleText.setTextColor(themeResources.getColorStateList(R.color.titlebar_text));
        backButton.setBackgroundDrawable(themeResources.getDrawable(R.drawable.titlebar_item_background));
        if (poolMode == 1) {
            backButton.setImageDrawable(themeResources.getDrawable(R.drawable.ic_navigation_back));
        } else {
            backButton.setImageDrawable(themeResources.getDrawable(R.drawable.ic_content_new_toolbar));
        }
        poolView.applyTheme();
        headerRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.table_layout_middle_background));
        // Only the default colour of the state list is used, so the header text keeps one colour
        // whether or not it is pressed or selected.
        headerText.setTextColor(themeResources.getColorStateList(R.color.presence_busy_id).getDefaultColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_pool);
        themeResources = ThemeManager.getInstance(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
        titleRowLayout = (RelativeLayout) findViewById(R.id.new_header_bar_layout);
        listLayout = (RelativeLayout) findViewById(R.id.course_pool_layout);
        titleText = (TextView) findViewById(R.id.new_header_title_textview);
        backButton = (ImageView) findViewById(R.id.new_header_previous_imageview);
        backButton.setOnClickListener(new CoursePoolBackClickListener(this));
        poolViewLayout = (RelativeLayout) findViewById(R.id.course_pool_view_layout);
        // The pool view is built in code, and its view is placed into the layout container below.
        poolView = new CoursePoolView(this);
        poolView.setTitle(getText(R.string.course_add_list_mask_title_pool));
        poolViewLayout.addView(poolView.getView());
        courseListView = (ListView) findViewById(R.id.course_pool_list_view);
        courseListView.setOnItemClickListener(new CoursePoolItemClickListener(this));
        courseListView.setDividerHeight(0);
        DisplayMetrics dm = new DisplayMetrics();
        dm = getApplicationContext().getResources().getDisplayMetrics();
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                (int) (8.0f * dm.density));
        ImageView header = new ImageView(this);
        header.setLayoutParams(lp);
        // This spacer is added as selectable and the title row after it as unselectable; together
        // they take list positions 0 and 1, so the first pool entry reaches
        // CoursePoolItemClickListener at position 2.
        courseListView.addHeaderView(header);
        ImageView footer = new ImageView(this);
        footer.setLayoutParams(lp);
        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.course_pool_header_item_layout,
                null);
        headerRowLayout = (RelativeLayout) headerView.findViewById(R.id.course_pool_header_item_layout);
        headerText = (TextView) headerView.findViewById(R.id.course_pool_header_item_textview);
        courseListView.addHeaderView(headerView, null, false);
        userInfo = PreferenceReader.getUserInfo(this);
        schoolCalendar = PreferenceReader.getSchoolCalendar(this);
        // The header row shows the title of the calendar read just above.
        headerText.setText(schoolCalendar.getTitle());
        poolAdapter = new CoursePoolAdapter(this, this);
        poolView.setAdapter(poolAdapter);
        // One adapter backs both the pool view and the list, so both show the same data set.
        courseListView.setAdapter(poolAdapter);
        poolMode = PreferenceReader.getRunMode(this);
        // Filling the pool is left to CoursePoolLoadTask, started with the stored user as its only
        // argument after the adapter is in place.
        new CoursePoolLoadTask(this).execute(new CourseEntry[] {userInfo});
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // A back press becomes a click on the title-bar button, so both paths run
        // CoursePoolBackClickListener; the key is consumed and never reaches the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            backButton.performClick();
            return true;
        }
        // Every other key, and the back key's release, goes to the default handling.
        handled = super.onKeyDown(keyCode, event);
        return handled;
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
        // Asks the adapter to redraw on every return to the screen; no data is reloaded here.
        poolAdapter.notifyDataSetChanged();
    }

    public final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) means the back key cannot close the dialog; one of its two buttons
        // must be chosen, each handled by its own listener class.
        builder.setMessage(getText(R.string.course_pool_publish_message))
                .setCancelable(false)
                .setPositiveButton(getText(R.string.yes),
                        new CoursePoolExitClickListener(this))
                .setNegativeButton(getText(R.string.no), new CoursePoolNoOpClickListener(this));
        confirmDialog = builder.create();
        confirmDialog.show();
    }
}
