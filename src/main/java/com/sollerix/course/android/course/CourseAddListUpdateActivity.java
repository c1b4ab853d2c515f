/*
 * Shows one course's details for a single weekday and class-period slot, and wires the save, back
 * and add buttons to listener classes according to one of four modes. onCreate reads the schedule
 * id, weekday and period from the launching intent. It picks the mode from three facts: whether an
 * id was given, whether the course already has a rule at that slot, and whether the current user
 * may edit it. It then binds every view, prefills the fields from a rule, and locks or hides parts
 * of the form. checkInput validates week range, repeat interval, name and teacher against the
 * school calendar and reports only the first problem in a shared toast. applyTheme repaints the
 * bound views from ThemeManager, and onDestroy closes the progress dialog and the suggestion
 * database.
 */
package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.database.SuggestionDatabaseHelper;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

public class CourseAddListUpdateActivity extends ThemeBaseActivity {

    /**
     * Class-period index of the slot, from the intent extra classSeq (0 if absent); together with
     * weekDay it selects the rule shown and fills the header subtitle.
     */
    int classSeq;
    ScheduleEntity course;
    DatabaseOperator courseDao;
    /**
     * Dismissed by DismissAndFinishRunnable once saving is done, and in onDestroy if it is still
     * set.
     */
    ProgressDialog progressDialog;
    CheckBox checkBox;
    EditText placeEdit;
    EditText shortNameEdit;
    EditText startEdit;
    EditText endEdit;
    EditText repeatEdit;
    /**
     * A single toast created with no text and reused; checkInput replaces its text before each
     * show, so every validation message goes through this one instance.
     */
    Toast toast;
    Resources resources;
    /**
     * Day of the week from the intent extra weekDay (0 if absent); it also indexes the WDU string
     * array for the subtitle, so it has to fall inside that array.
     */
    int weekDay;
    EditText teacherEdit;
    /**
     * 0 = blank course with no schedule id, 1 = editable existing rule at the slot, 2 = existing
     * course with no rule at the slot, 3 = read-only existing rule; onCreate sets it once and
     * branches on it.
     */
    private int mode;
    AutoCompleteTextView nameEdit;
    private CourseNameSuggestAdapter autoCompleteAdapter;
    /**
     * Suggestion database helper; onCreate opens a readable database from it into the next field,
     * and onDestroy closes the helper, which also closes that database.
     */
    SuggestionDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Current school calendar from preferences; its week count and first week bound every week and
     * repeat check in checkInput and supply the blank-course defaults.
     */
    Semester schoolCalendar;
    private ThemeManager themeResources;

    private RelativeLayout titleBarLayout;
    private RelativeLayout backgroundLayout;

    private TextView titleText;
    private ImageView backIcon;
    private ImageView addIcon;

    RelativeLayout headerLayout;

    private RelativeLayout nameRowLayout;
    private TextView nameLabel;

    private RelativeLayout shortNameRowLayout;
    private TextView shortNameLabel;

    private RelativeLayout teacherRowLayout;
    private TextView teacherLabel;

    private RelativeLayout checkRowLayout;
    private TextView checkLabel;

    private RelativeLayout placeRowLayout;
    private TextView placeLabel;

    private RelativeLayout sectionRowLayout;
    private TextView sectionLabel;
    private TextView startLabel;
    private TextView separatorLabel;
    private TextView endLabel;

    private RelativeLayout repeatRowLayout;
    private TextView repeatLabel;
    private TextView repeatUnitLabel;

    private RelativeLayout footerLayout;
    private RelativeLayout saveLayout;
    private ImageView saveIcon;
    private TextView headerSubtitle;

    private final int delayMillis = 2500;

    // Shows a toast for the first invalid input and returns whether all inputs are valid
    boolean checkInput(int startWeek, int endWeek, int repeat, String courseName, String teacher) {
        // Checks run in a fixed order and stop at the first failure, so a form with several errors
        // shows only the earliest one; for example, with weekCount 20, start 0 and end 25, the
        // user sees only the start-week message.
        boolean valid = false;
        if (startWeek <= 0) {
            toast.setText(resources.getString(R.string.course_start_week_too_small));
            toast.show();
        } else if (startWeek > schoolCalendar.getWeekCount()) {
            toast.setText(resources.getString(R.string.course_start_week_too_large, schoolCalendar.getWeekCount(),
                    schoolCalendar.getWeekCount()));
            toast.show();
        } else if (endWeek <= 0) {
            toast.setText(resources.getString(R.string.course_end_week_too_small));
            toast.show();
        } else if (endWeek > schoolCalendar.getWeekCount()) {
            toast.setText(resources.getString(R.string.course_end_week_too_large, schoolCalendar.getWeekCount(),
                    schoolCalendar.getWeekCount()));
            toast.show();
        } else if (startWeek > endWeek) {
            toast.setText(resources.getString(R.string.course_start_after_end));
            toast.show();
        } else if (repeat <= 0) {
            toast.setText(resources.getString(R.string.course_repeat_too_small));
            toast.show();
        } else if (repeat > schoolCalendar.getWeekCount() - schoolCalendar.getFirstWeek()) {
            toast.setText(resources.getString(R.string.course_repeat_too_large,
                    schoolCalendar.getWeekCount() - schoolCalendar.getFirstWeek() + 1));
            toast.show();
        } else if (courseName.length() == 0) {
            toast.setText(resources.getString(R.string.course_name_empty));
            toast.show();
        } else if (teacher.length() == 0) {
            toast.setText(resources.getString(R.string.course_teacher_empty));
            toast.show();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected final void applyTheme() {
        // Every view field must already be bound by onCreate, or the first null one throws. Row
        // backgrounds are chosen by position: a corner drawable for the name row, middle rows
        // below it, and top and bottom drawables around the week and repeat rows, so the form
        // draws as grouped rows.
        titleBarLayout.setBackgroundDrawable(themeResources.getDrawable(R.color.titlebar));
        backgroundLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.layout_background));
        titleText.setTextColor(themeResources.getColorStateList(R.color.titlebar_text));
        backIcon.setImageDrawable(themeResources.getDrawable(R.drawable.ic_navigation_previous_item));
        backIcon.setBackgroundDrawable(themeResources.getDrawable(R.drawable.titlebar_item_background));
        addIcon.setImageDrawable(themeResources.getDrawable(R.drawable.ic_content_new_toolbar));
        addIcon.setBackgroundDrawable(themeResources.getDrawable(R.drawable.titlebar_item_background));
        nameRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.corner_layout));
        nameLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        nameEdit.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        nameEdit.setHintTextColor(themeResources.getColorStateList(R.color.text_light));
        shortNameRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_middle));
        shortNameLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        shortNameEdit.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        shortNameEdit.setHintTextColor(themeResources.getColorStateList(R.color.text_light));
        teacherRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_middle));
        teacherLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        teacherEdit.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        teacherEdit.setHintTextColor(themeResources.getColorStateList(R.color.text_light));
        checkRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_middle));
        checkLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        checkBox.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        checkBox.setButtonDrawable(themeResources.getDrawable(R.drawable.checkbox_style));
        placeRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_middle));
        placeLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        placeEdit.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        placeEdit.setHintTextColor(themeResources.getColorStateList(R.color.text_light));
        sectionRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_top));
        sectionLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        startEdit.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        startEdit.setBackgroundDrawable(themeResources.getDrawable(R.drawable.table_item_background));
        endEdit.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        endEdit.setBackgroundDrawable(themeResources.getDrawable(R.drawable.table_item_background));
        startLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        separatorLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        endLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        repeatRowLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_bottom));
        repeatEdit.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        repeatEdit.setBackgroundDrawable(themeResources.getDrawable(R.drawable.table_item_background));
        repeatLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        repeatUnitLabel.setTextColor(themeResources.getColorStateList(R.color.text_medium));
        footerLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.row_layout_default));
        saveLayout.setBackgroundDrawable(themeResources.getDrawable(R.drawable.selector_toolbar_save));
        headerSubtitle.setTextColor(themeResources.getColorStateList(R.color.titlebar_text));
        saveIcon.setBackgroundDrawable(themeResources.getDrawable(R.drawable.ic_content_save_toolbar));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set first because every findViewById below needs the inflated view tree.
        setContentView(R.layout.activity_course_add_to_list);
        Intent intent = getIntent();
        // -1 means no schedule id was passed and selects mode 0 below.
        long id = intent.getLongExtra("scheduleId", -1);
        weekDay = intent.getIntExtra("weekDay", 0);
        classSeq = intent.getIntExtra("classSeq", 0);
        courseDao = new DatabaseOperator(this);
        resources = getResources();
        schoolCalendar = PreferenceReader.getSchoolCalendar(this);
        if (id != -1) {
            // The id must match a stored schedule: the result is dereferenced straight away for
            // its id and its rules.
            course = courseDao.getSchedule(id);
            // Read before the mode is chosen because its isAllowEdit flag decides between edit (1)
            // and view-only (3) when the slot already has a rule.
            SyncSettings scheduleUser = courseDao.getScheduleUser(course.getId(), PreferenceReader.getUserInfo(
                    this).getUserId());
            // A course that exists but has no rule at this weekday and period opens in mode 2, so
            // a rule can be added for the slot.
            if (course.toRuleCombine().getRuleAt(weekDay, classSeq) == null) {
                mode = 2; // 添加课程
            } else {
                if (scheduleUser.isAllowEdit()) {
                    mode = 1; // 修改课程
                } else {
                    mode = 3; // 查看课程
                }
            }
        } else {
            // Without an id, an empty ScheduleEntity backs the form, and mode 0 later overwrites
            // the week fields with calendar defaults.
            course = new ScheduleEntity();
            mode = 0; // 手动从空白添加
        }

        dbHelper = new SuggestionDatabaseHelper(this);
        // The database stays open for the whole life of the activity; only its path is used here,
        // for the log line.
        database = dbHelper.getReadableDatabase();
        Log.v("Activity.CourseAddListUpdate", database.getPath());
        autoCompleteAdapter = new CourseNameSuggestAdapter(this, this);
        themeResources = ThemeManager.getInstance(this);
        toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
        titleBarLayout = (RelativeLayout) findViewById(R.id.base_header_bar_layout);
        backgroundLayout = (RelativeLayout) findViewById(R.id.course_add_update_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.course_add_base_info_row_layout);
        titleText = (TextView) findViewById(R.id.base_header_title_textview);
        backIcon = (ImageView) findViewById(R.id.base_header_previous_imageview);
        // The back icon starts hidden; only mode 1 shows it and gives it a listener.
        backIcon.setVisibility(View.GONE);
        addIcon = (ImageView) findViewById(R.id.base_header_add_imageview);
        nameRowLayout = (RelativeLayout) findViewById(R.id.course_add_base_info_name_layout);
        nameLabel = (TextView) findViewById(R.id.course_add_base_info_name_textview);
        nameEdit = (AutoCompleteTextView) findViewById(R.id.course_add_base_info_name_edittext);
        // Name, short name, teacher and the public flag come straight from the course; place and
        // the week fields are filled from a rule further down.
        nameEdit.setText(course.getCourseName());
        nameEdit.setAdapter(autoCompleteAdapter);
        // Typing in the name field offers suggestions from CourseNameSuggestAdapter, with the
        // dropdown shifted 10 pixels below the field.
        nameEdit.setDropDownVerticalOffset(10);
        shortNameRowLayout = (RelativeLayout) findViewById(R.id.course_add_base_info_teacher_layout);
        shortNameLabel = (TextView) findViewById(R.id.course_add_base_info_teacher_textview);
        shortNameEdit = (EditText) findViewById(R.id.course_add_base_info_teacher_edittext);
        shortNameEdit.setText(course.getShortName());
        teacherRowLayout = (RelativeLayout) findViewById(R.id.course_add_base_info_location_layout);
        teacherLabel = (TextView) findViewById(R.id.course_add_base_info_location_textview);
        teacherEdit = (EditText) findViewById(R.id.course_add_base_info_location_edittext);
        teacherEdit.setText(course.getTeacherName());
        checkRowLayout = (RelativeLayout) findViewById(R.id.course_add_base_info_type_layout);
        checkLabel = (TextView) findViewById(R.id.course_add_base_info_type_textview);
        checkBox = (CheckBox) findViewById(R.id.course_add_base_info_type_checkbox);
        checkBox.setChecked(course.isPublic());
        placeRowLayout = (RelativeLayout) findViewById(R.id.course_add_base_info_note_layout);
        placeLabel = (TextView) findViewById(R.id.course_add_base_info_note_textview);
        placeEdit = (EditText) findViewById(R.id.course_add_base_info_note_edittext);
        sectionRowLayout = (RelativeLayout) findViewById(R.id.course_add_time_section_layout);
        sectionLabel = (TextView) findViewById(R.id.course_add_time_section_textview);
        startEdit = (EditText) findViewById(R.id.course_add_time_section_start_edittext);
        startEdit.setGravity(Gravity.CENTER);
        endEdit = (EditText) findViewById(R.id.course_add_time_section_end_edittext);
        endEdit.setGravity(Gravity.CENTER);
        startLabel = (TextView) findViewById(R.id.course_add_time_section_start_textview);
        separatorLabel = (TextView) findViewById(R.id.course_add_time_section_separator_textview);
        endLabel = (TextView) findViewById(R.id.course_add_time_section_end_textview);
        repeatRowLayout = (RelativeLayout) findViewById(R.id.course_add_time_repeat_layout);
        repeatEdit = (EditText) findViewById(R.id.course_add_time_repeat_edittext);
        repeatEdit.setGravity(Gravity.CENTER);
        repeatLabel = (TextView) findViewById(R.id.course_add_time_repeat_textview);
        repeatUnitLabel = (TextView) findViewById(R.id.course_add_time_repeat_unit_textview);
        footerLayout = (RelativeLayout) findViewById(R.id.course_add_bottom_row_layout);
        saveLayout = (RelativeLayout) findViewById(R.id.base_header_save_layout);
        headerSubtitle = (TextView) findViewById(R.id.base_header_subtitle_textview);
        saveIcon = (ImageView) findViewById(R.id.base_header_save_imageview);

		// Prefill prefers the rule at this exact slot. If there is none but the course has other
		// rules, rule 0 supplies place, weeks and repeat as a starting point; for example, a
		// course meeting on Monday in period 1, opened for Wednesday in period 3, starts with
		// Monday's weeks and place.
		if (course.toRuleCombine() != null
                && course.toRuleCombine().getRuleAt(weekDay, classSeq) != null) {
            placeEdit.setText(course.toRuleCombine().getRuleAt(weekDay, classSeq)
                    .getDescription());
            startEdit.setText(String.valueOf(course.toRuleCombine()
                    .getRuleAt(weekDay, classSeq).getStartWeek()));
            endEdit.setText(String.valueOf(course.toRuleCombine()
                    .getRuleAt(weekDay, classSeq).getLastWeek()));
            repeatEdit.setText(String.valueOf(course.toRuleCombine()
                    .getRuleAt(weekDay, classSeq).getWeekInterval()));
        } else {
            if (course.toRuleCombine() != null
                    && course.toRuleCombine().getRuleCount() != 0) {
                // An exception while reading rule 0 is logged and leaves any fields not yet set
                // unchanged, so the screen still opens.
                try {
                    placeEdit.setText(course.toRuleCombine().getRule(0).getDescription());
                    startEdit.setText(String.valueOf(course.toRuleCombine()
                            .getRule(0).getStartWeek()));
                    endEdit.setText(String.valueOf(course.toRuleCombine()
                            .getRule(0).getLastWeek()));
                    repeatEdit.setText(String.valueOf(course.toRuleCombine()
                            .getRule(0).getWeekInterval()));
                } catch (NullPointerException e) {
                    Log.e("Activity.CourseAddListUpdate", e.toString());
                } catch (Resources.NotFoundException nfe) {
                    Log.e("Activity.CourseAddListUpdate", nfe.toString());
                }
            }
        }

        // 读取course相关信息到Activity,并根据模式不同显示信息
        if (mode == 2) {
            // Modes 1, 2 and 3 keep the soft keyboard hidden when the screen opens; mode 0 leaves
            // the window's default.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            titleText.setText(resources
                    .getString(R.string.toolbar_title_course_add));
            // The subtitle combines the WDU array entry at index weekDay with the period number;
            // for example, weekDay 2 and classSeq 3 give the third array entry and 3.
            headerSubtitle.setText(resources.getString(
                    R.string.course_quick_add_head,
                    resources.getStringArray(R.array.WDU)[weekDay], classSeq));
            // In mode 2 the course's shared fields are locked; only the slot's weeks, repeat and
            // place stay editable.
            nameEdit.setEnabled(false);
            shortNameEdit.setEnabled(false);
            teacherEdit.setEnabled(false);
            checkBox.setEnabled(false);
            // 完成checkbox提示
            if (course.isPublic()) {
                // With the checkbox disabled, the label states the course's visibility by
                // appending the public or private hint to its existing text.
                checkLabel
                        .setText(checkLabel.getText().toString()
                                + resources
                                .getString(R.string.course_add_list_checkbox_hint_public));
            } else {
                checkLabel
                        .setText(checkLabel.getText().toString()
                                + resources
                                .getString(R.string.course_add_list_checkbox_hint_private));
            }
            // 设置保存按钮监听器
            saveLayout
                    .setOnClickListener(new SaveCourseClickListener(this));
        } else if (mode == 0) {
            titleText.setText(resources
                    .getString(R.string.toolbar_title_course_update));
            headerSubtitle.setText(resources.getString(
                    R.string.course_quick_update_head,
                    resources.getStringArray(R.array.WDU)[weekDay], classSeq));
            try {
                // A blank course defaults to getFirstWeek() as the start week through
                // weekCount as the end week, repeating every week.
                startEdit.setText(String.valueOf(schoolCalendar
                        .getFirstWeek()));
                endEdit.setText(String
                        .valueOf(schoolCalendar.getWeekCount()));
                repeatEdit.setText(String.valueOf(1));
            } catch (NumberFormatException e) {
                Log.e("Activity.CourseAddListUpdate", e.toString());
            }
            // Each writable mode saves through its own listener: AddCourseClickListener here,
            // SaveCourseClickListener in mode 2 and CourseAddUpdateSaveListener in mode 1.
            saveLayout.setOnClickListener(new AddCourseClickListener(this));
        } else if (mode == 1) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            titleText.setText(resources
                    .getString(R.string.toolbar_title_course_detail));
            headerSubtitle.setText(resources.getString(
                    R.string.course_detail_head,
                    resources.getStringArray(R.array.WDU)[weekDay], classSeq));
            // Only in mode 1 does the back icon become visible, with CourseAddPresenter handling
            // its clicks.
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setOnClickListener(new CourseAddPresenter(this));
            saveLayout
                    .setOnClickListener(new CourseAddUpdateSaveListener(this));
        } else if (mode == 3) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // In read-only mode 3 no subtitle is set, the footer row is hidden, every input is
            // disabled and saveLayout gets no listener.
            titleText.setText(resources
                    .getString(R.string.toolbar_title_course_detail_teacher));
            if (course.isPublic()) {
                checkLabel
                        .setText(checkLabel.getText().toString()
                                + resources
                                .getString(R.string.course_add_list_checkbox_hint_public));
            } else {
                checkLabel
                        .setText(checkLabel.getText().toString()
                                + resources
                                .getString(R.string.course_add_list_checkbox_hint_private));
            }
            footerLayout.setVisibility(View.GONE);
            checkBox.setEnabled(false);
            nameEdit.setEnabled(false);
            placeEdit.setEnabled(false);
            shortNameEdit.setEnabled(false);
            teacherEdit.setEnabled(false);
            endEdit.setEnabled(false);
            repeatEdit.setEnabled(false);
            startEdit.setEnabled(false);
        }

        // The add icon gets its listener in every mode, including the read-only mode 3.
        addIcon.setOnClickListener(new CourseAddToListClickListener(this));
        // super.onCreate runs last, after all views are bound and the mode-specific setup is done.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
    	super.onPause();
        // Analytics session tracking follows the platform callback here and in onResume, so each
        // pause is paired with a resume report.
        Analytics.onPause(this);
    }

    @Override
    public void onResume() {
    	super.onResume();
        Analytics.onResume(this);
    }

    @Override
    public void onDestroy() {
        // A saving dialog still up (e.g. the screen turned during the delay) goes with the screen,
        // so the delayed dismiss finds it closed; the suggestion database opened in onCreate too.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        dbHelper.close();
        super.onDestroy();
    }
}
