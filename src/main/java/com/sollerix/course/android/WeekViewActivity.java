/*
 * Shows one week of the semester timetable in a two-page view switcher. Buttons and horizontal
 * swipes change the week, vertical drags scroll the grid, and a footer lists the courses of a
 * pressed cell. initData reads the timetable and semester and works out the week range and today's
 * week, and onResume rebuilds both week views for navWeek. forwardWeeks and rewindWeeks load the
 * hidden view and then animate the switch and the buttons. The listener classes keep their shared
 * state in this activity's package-private fields.
 */
package com.sollerix.course.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.customview.WeekView;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;
import com.sollerix.course.android.util.HintDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekViewActivity extends ThemeBaseActivity {
    private ListView listView;
    List dayList = new ArrayList();
    /**
     * Day names from the weekview_sevenday string array, rebuilt by each initData and given to
     * both week views.
     */
    List dayHeaders = new ArrayList();
    /**
     * Main-thread handler on which the rebound runnables are posted and repost themselves.
     */
    Handler handler;
    ThemeManager themeManager;
    private DatabaseOperator database;
    private Timetable config;
    Semester semester;
    Resources resources;
    /**
     * Posted when a drag ends with the scroll offset above zero.
     */
    Runnable reboundTopRunnable;
    /**
     * Posted when a drag ends with the offset below getMaxScroll; this is a WeekScrollRunnable.
     */
    Runnable reboundBottomRunnable;
    private Animation.AnimationListener switchListener;
    private TextView rangeText;
    private TextView weekText;
    private RelativeLayout headerLayout;
    RelativeLayout courseListPanel;
    private RelativeLayout rootLayout;
    ImageView prevButton;
    TextView todayButton;
    ImageView hintButton;
    ImageView nextButton;
    CourseListAdapter adapter;
    /**
     * Holds exactly two views, which are the switcher's children. currentIndex picks the one on
     * screen, and the other one is reloaded before each switch.
     */
    WeekView[] weekViews;
    ViewSwitcher weekSwitcher;
    /**
     * Instances of navWeek as last loaded. The cell lists of the shown WeekView hold indexes into
     * this list.
     */
    List instances;
    private long lastBackPressTime;
    /**
     * Week being shown, counted from 1 at the semester start. forwardWeeks and rewindWeeks keep it
     * between firstWeek and lastWeek.
     */
    int navWeek = 1;
    int firstWeek;
    int lastWeek;
    /**
     * Week that contains today, or the first or last week when today falls outside the semester.
     * The today button returns to it.
     */
    int currentWeek;
    /**
     * 0 during the semester, 1 before it, 2 after it; refreshWeekTitle uses it to pick the week
     * label.
     */
    private int semesterState;
    GestureDetector gestureDetector;
    DisplayMetrics displayMetrics;
    Date currentDate;
    Animation todayHideAnim;
    Animation todayShowAnim;
    Animation nextInAnim;
    Animation prevInAnim;
    Animation nextOutAnim;
    Animation prevOutAnim;
    /**
     * Down y of the drag whose vertical scroll was last committed. It is compared with each scroll
     * event's down y to detect a new drag.
     */
    float lastTouchY = 0.0f;
    Animation nextHideAnim;
    Animation nextShowAnim;
    Animation prevShowAnim;
    Animation prevHideAnim;
    /**
     * True while a week switch or a rebound runs, and touches are ignored then. It is boxed, so it
     * must be set before the first touch unboxes it, which initData does.
     */
    Boolean scrolling;
    /**
     * Set once a drag moves mostly vertically, so the rest of that drag scrolls instead of
     * switching weeks. It is cleared when the finger lifts.
     */
    Boolean verticalScrolling;
    /**
     * Flips between 0 and 1 on every switch, and onResume resets it to 0.
     */
    int currentIndex = 0;
    Toast toast;
    /**
     * Whether the course list is shown or sliding in. It turns false as soon as the slide-out
     * starts, before the panel is hidden.
     */
    boolean courseListShown;

    // Moves the displayed week forward by the given number of weeks, or shows a hint at the end of the semester.
    static void forwardWeeks(WeekViewActivity activity, int weeks) {
        // The move happens only if the target week is within range. For example, from week 16 with
        // lastWeek 17, a step of 1 passes and a step of 2 shows the toast.
        if (activity.navWeek + weeks <= activity.lastWeek) {
            activity.navWeek += weeks;
            // navWeek changes first because both the title and the instance query read it.
            activity.refreshWeekTitle();
            // Switches to the hidden view and reloads it with the new week, starting at the top,
            // before it slides in.
            activity.currentIndex = (activity.currentIndex + 1) % 2;
            activity.weekViews[activity.currentIndex].setScrollOffset(0f);
            activity.loadInstances(activity.weekViews[activity.currentIndex]);
            activity.weekSwitcher.setInAnimation(activity.nextInAnim);
            activity.weekSwitcher.setOutAnimation(activity.nextOutAnim);
            // With exactly two children, showNext and showPrevious both bring in the other child,
            // which keeps the switcher in step with currentIndex.
            activity.weekSwitcher.showNext();
            // The today button fades out when the step arrives at currentWeek, and fades in only
            // when the step leaves it. For example, from week 5 with currentWeek 5, a step of 1
            // lands on 6, and 6 - 1 == 5 shows the button.
            if (activity.navWeek == activity.currentWeek) {
                activity.todayButton.startAnimation(activity.todayHideAnim);
            }
            else if (activity.navWeek != activity.currentWeek
                    && activity.navWeek - weeks == activity.currentWeek) {
                activity.todayButton.startAnimation(activity.todayShowAnim);
            }

            // The next button fades out on reaching the week count reported by the semester.
            if (activity.navWeek == activity.semester.getWeekCount()) {
                activity.nextButton.startAnimation(activity.nextHideAnim);
            }

            // The previous button fades back in when this step starts from the first week.
            if (activity.navWeek - weeks == activity.firstWeek) {
                activity.prevButton.startAnimation(activity.prevShowAnim);
            }
        }
        else {
            activity.toast.setText(activity.resources.getString(R.string.already_last_week));
            activity.toast.show();
        }
    }

    /**
     * Queries the instances of navWeek in the current semester and gives the same list to the
     * view. Call it only for the view that is shown or about to be shown, because instances is
     * replaced and the gesture listener indexes it with the shown view's cell lists.
     */
    final void loadInstances(WeekView weekView) {
        Log.v("Activity.Weekview", "Read Instance");
        this.instances = this.database.listScheduleInstancesByWeek(this.navWeek, this.semester.getId());
        Log.v("Activity.Weekview", "Total Instance = " + this.instances.size());
        weekView.setCourses(this.instances);
    }

    final void refreshWeekTitle() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        // The semester start is stored in seconds, so it is converted to milliseconds.
        Date referenceDate = new Date(this.semester.getStartDate() * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(referenceDate);
        Log.i("Activity.Weekview", "navi = " + this.navWeek + " | current = " + this.currentWeek);
        // Example: navWeek 3 with firstWeek 1 adds 14 days to the semester start.
        calendar.add(Calendar.DATE, (this.navWeek - this.firstWeek) * 7);
        Log.i("Activity.Weekview", dateFormat.format(calendar.getTime()));
        // With Monday set as the first day of the week, setting the day stays within the same
        // week, so Sunday lands six days after Monday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String mondayStr = dateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String sundayStr = dateFormat.format(calendar.getTime());
        this.rangeText.setText(mondayStr + "~" + sundayStr);
        // The label depends on whether today is before, during or after the semester, and it
        // receives navWeek as its number.
        switch(this.semesterState) {
            case 0: {
                this.weekText.setText(this.resources.getString(R.string.week_label_during_term, this.navWeek));
                break;
            }
            case 1: {
                this.weekText.setText(this.resources.getString(R.string.week_label_before_term, this.navWeek));
                break;
            }
            case 2: {
                this.weekText.setText(this.resources.getString(R.string.week_label_after_term, this.navWeek));
                break;
            }
            default:
                break;
        }
    }

    // Moves the displayed week back by the given number of weeks, or shows a hint at the start of the semester.
    static void rewindWeeks(WeekViewActivity activity, int weeks) {
        // Mirrors forwardWeeks with the bound at firstWeek. For example, from week 2 a step of 1
        // passes and a step of 2 shows the toast.
        if (activity.navWeek - weeks >= activity.firstWeek) {
            activity.navWeek -= weeks;
            activity.refreshWeekTitle();
            activity.currentIndex = (activity.currentIndex + 1) % 2;
            activity.weekViews[activity.currentIndex].setScrollOffset(0f);
            activity.loadInstances(activity.weekViews[activity.currentIndex]);
            activity.weekSwitcher.setOutAnimation(activity.prevOutAnim);
            activity.weekSwitcher.setInAnimation(activity.prevInAnim);
            activity.weekSwitcher.showPrevious();
            // Uses the same today-button rule, here checking the starting week as navWeek + weeks.
            if (activity.navWeek == activity.currentWeek) {
                activity.todayButton.startAnimation(activity.todayHideAnim);
            }
            else if (activity.navWeek != activity.currentWeek
                    && activity.navWeek + weeks == activity.currentWeek) {
                activity.todayButton.startAnimation(activity.todayShowAnim);
            }

            if (activity.navWeek == activity.firstWeek) {
                activity.prevButton.startAnimation(activity.prevHideAnim);
            }

            // The next button fades back in when this step starts from the semester's week count.
            if (activity.navWeek + weeks == activity.semester.getWeekCount()) {
                activity.nextButton.startAnimation(activity.nextShowAnim);
            }
        }
        else {
            activity.toast.setText(activity.resources.getString(R.string.already_first_week));
            activity.toast.show();
        }
    }

    /**
     * Reloads the timetable and the semester from preferences, along with the week range, today's
     * week, the day headers, the flags and a new adapter. It runs in onCreate and again in every
     * onResume, so navWeek returns to currentWeek and a pending back press is forgotten.
     */
    private void initData() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        this.courseListShown = false;
        this.lastBackPressTime = 0L;
        this.database = new DatabaseOperator(this);
        this.config = PreferenceReader.getSchoolTimetable(this);
        Log.v("Activity.Weekview", this.config.getName());
        this.semester = PreferenceReader.getSchoolCalendar(this);
        Log.v("Activity.Weekview", this.semester.getTitle());
        Date semesterBeginDate = new Date(this.semester.getStartDate() * 1000L);
        Date semesterEndDate = new Date(this.semester.getEndDate() * 1000L);
        this.currentDate = new Date();
        Log.i("Activity.Weekview", "Semester Begin at " + formatter.format(semesterBeginDate) + " | End at " + formatter.format(semesterEndDate) + this.semester.getStartDateText() + this.semester.getEndDateText());
        Log.i("Activity.Weekview", "Current at " + formatter.format(this.currentDate));
        // A week is 604800 seconds, and the span is first converted from milliseconds. For
        // example, a 118-day semester gives 16 full weeks, plus 1, so lastWeek is 17.
        this.lastWeek = (int)((semesterEndDate.getTime() - semesterBeginDate.getTime()) / 1000L / 604800L + 1L);
        this.firstWeek = 1;
        // The comparisons are strict, so if now equals the start or end instant, no branch runs
        // and navWeek, currentWeek and semesterState keep their earlier values.
        if(this.currentDate.after(semesterBeginDate) && this.currentDate.before(semesterEndDate)) {
            // For example, ten days into the semester gives 10 / 7 = 1 full week, so navWeek is 2.
            this.navWeek = (int)((this.currentDate.getTime() - semesterBeginDate.getTime()) / 1000L / 604800L + 1L);
            this.currentWeek = this.navWeek;
            this.semesterState = 0;
        }
        else if(this.currentDate.before(semesterBeginDate)) {
            this.navWeek = this.firstWeek;
            this.currentWeek = this.firstWeek;
            this.semesterState = 1;
        }
        else if(this.currentDate.after(semesterEndDate)) {
            this.navWeek = this.lastWeek;
            this.currentWeek = this.lastWeek;
            this.semesterState = 2;
        }

        Log.v("Activity.Weekview", "Semester Begin at week " + this.firstWeek + " | End at week " + this.lastWeek + " | current = " + this.currentWeek);
        this.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("run_mode", 0).commit();
        this.resources = this.getResources();
        this.dayHeaders = new ArrayList();
        String[] headerNames = this.resources.getStringArray(R.array.weekview_sevenday);

        int i = 0;
        while(i < headerNames.length) {
            this.dayHeaders.add(headerNames[i]);
            ++i;
        }

        // The boxed flags are created here, before any touch handler unboxes them; a null would
        // throw there.
        this.scrolling = new Boolean(false);
        this.verticalScrolling = new Boolean(false);
        // A new adapter is made on each call, which is why onResume sets it on the list again.
        this.adapter = new CourseListAdapter(this, this);
    }

    /**
     * Applies drawables from the theme manager to the header, the footer panel, the root and the
     * four buttons, so those view fields must already be set.
     */
    @Override
    protected final void applyTheme() {
        this.hintButton.setBackgroundDrawable(this.themeManager.getDrawable(R.drawable.imageview_button_bg_selector));
        this.headerLayout.setBackgroundDrawable(this.themeManager.getDrawable(R.drawable.background_title));
        this.courseListPanel.setBackgroundDrawable(this.themeManager.getDrawable(R.drawable.background_footer));
        this.rootLayout.setBackgroundDrawable(this.themeManager.getDrawable(R.color.background));
        this.todayButton.setBackgroundDrawable(this.themeManager.getDrawable(R.drawable.button_back_to_current_week_selector));
        this.hintButton.setImageDrawable(this.themeManager.getDrawable(R.drawable.button_option));
        this.nextButton.setImageDrawable(this.themeManager.getDrawable(R.drawable.button_triangle_right_selector));
        this.nextButton.setBackgroundDrawable(this.themeManager.getDrawable(R.drawable.imageview_button_bg_selector));
        this.prevButton.setImageDrawable(this.themeManager.getDrawable(R.drawable.button_triangle_left_selector));
        this.prevButton.setBackgroundDrawable(this.themeManager.getDrawable(R.drawable.imageview_button_bg_selector));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 shows the week-view hint again, whatever the result.
        if(requestCode == 1) {
            HintDialog.showHint(this, "WEEKVIEW_IMG_HINT_POPPED_1");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout comes first because every findViewById below needs it. initData follows so
        // that the semester data exists before anything reads it.
        this.setContentView(R.layout.layout_weekview);
        this.initData();
        // One listener is shared by the four slide animations, so any switch both sets and clears
        // scrolling.
        this.switchListener = new SwitchAnimationListener(this);
        this.todayHideAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_out);
        this.todayHideAnim.setAnimationListener(new WeekViewHideTodayAnimationListener(this));
        this.todayShowAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_in);
        this.todayShowAnim.setAnimationListener(new WeekViewShowTodayAnimationListener(this));
        this.prevInAnim = AnimationUtils.loadAnimation(this, R.anim.trans_left_in);
        this.prevInAnim.setAnimationListener(this.switchListener);
        this.nextInAnim = AnimationUtils.loadAnimation(this, R.anim.trans_right_in);
        this.nextInAnim.setAnimationListener(this.switchListener);
        this.nextOutAnim = AnimationUtils.loadAnimation(this, R.anim.trans_left_out);
        this.nextOutAnim.setAnimationListener(this.switchListener);
        this.prevOutAnim = AnimationUtils.loadAnimation(this, R.anim.trans_right_out);
        this.prevOutAnim.setAnimationListener(this.switchListener);
        this.nextShowAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_in);
        this.nextShowAnim.setAnimationListener(new WeekViewShowNextAnimationListener(this));
        this.prevShowAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_in);
        this.prevShowAnim.setAnimationListener(new WeekViewShowPrevAnimationListener(this));
        this.nextHideAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_out);
        this.nextHideAnim.setAnimationListener(new WeekViewHideNextAnimationListener(this));
        this.prevHideAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_fade_out);
        this.prevHideAnim.setAnimationListener(new WeekViewHidePrevAnimationListener(this));
        this.displayMetrics = new DisplayMetrics();
        this.displayMetrics = this.getApplicationContext().getResources().getDisplayMetrics();
        this.themeManager = ThemeManager.getInstance(this);
        // The toast is created once with no text, and callers set the text before each show.
        this.toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
        this.handler = new Handler();
        this.reboundTopRunnable = new WeekViewScrollRunnable(this);
        this.reboundBottomRunnable = new WeekScrollRunnable(this);
        this.gestureDetector = new GestureDetector(new WeekGestureListener(this));
        this.listView = ((ListView)this.findViewById(R.id.listView_WeekView_GridCourse));
        this.headerLayout = ((RelativeLayout)this.findViewById(R.id.relativeLayout_WeekView_Title));
        this.courseListPanel = (RelativeLayout)this.findViewById(R.id.relativeLayout_WeekView_Footer);
        this.rootLayout = (RelativeLayout)this.findViewById(R.id.relativeLayout_WeekView_Root);
        // The course list starts hidden, matching courseListShown, which initData set to false.
        this.courseListPanel.setVisibility(View.INVISIBLE);
        this.todayButton = (TextView)this.findViewById(R.id.textView_WeekView_BackToCurrentWeek);
        this.todayButton.setVisibility(View.INVISIBLE);
        this.todayButton.setOnClickListener(new TodayClickListener(this));
        this.hintButton = (ImageView)this.findViewById(R.id.imageView_WeekView_Options);
        this.hintButton.setOnClickListener(new HintDialogClickListener(this));
        this.nextButton = (ImageView)this.findViewById(R.id.imageView_WeekView_NextWeek);
        this.nextButton.setOnClickListener(new NextWeekClickListener(this));
        this.prevButton = (ImageView)this.findViewById(R.id.imageView_WeekView_PreviousWeek);
        this.prevButton.setOnClickListener(new PrevWeekClickListener(this));
        this.rangeText = (TextView)this.findViewById(R.id.txt_weekview_date);
        this.weekText = (TextView)this.findViewById(R.id.txt_weekview_week);
        this.weekSwitcher = (ViewSwitcher)this.findViewById(R.id.viewSwitcher_weekview_calendar);
        this.weekSwitcher.setOnTouchListener(new WeekTouchListener(this));
        this.listView.setAdapter(this.adapter);
        // The base onCreate runs only after the layout and every view field are in place.
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // With a missing or different action, the hint is shown and the week view is recorded as
        // opened. The special action instead posts WeekViewNewCourseRunnable to run on the main
        // thread after this call returns.
        if(intent.getAction() == null || !intent.getAction().equals("ACTION_WEEK_VIEW_SHOW_COURSE_LIST_FIRST")) {
            HintDialog.showHint(this, "WEEKVIEW_IMG_HINT_POPPED_1");
            this.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("already_has_weekview",
                    true).commit();
        }
        else {
            Log.d("Activity.Weekview", "Boot CourseListActivity");
            new Handler().post(new WeekViewNewCourseRunnable(this));
        }

        Analytics.setCallback(null);
        Analytics.start(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Menu opens the hint menu.
        if(keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            // After the click, the key still goes on to the base class.
            if(keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                this.hintButton.performClick();
            }

            result = super.onKeyDown(keyCode, event);
        }
        else {
            // Back needs two presses within two seconds. The first press, or one more than 2000 ms
            // later, shows the toast and records the time, while a second press after, say, 1500
            // ms finishes the activity. initData resets the time on each resume.
            long currentTime = System.currentTimeMillis();
            if(currentTime - this.lastBackPressTime > 2000L) {
                this.toast.setText(this.getText(R.string.press_back_again_to_exit));
                this.toast.setDuration(Toast.LENGTH_SHORT);
                this.toast.show();
                this.lastBackPressTime = currentTime;
            }
            else {
                this.finish();
            }

            // Back is always consumed here, so the base class never acts on it.
            result = true;
        }

        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    public void onResume() {
        boolean currentVisTest;
        boolean weekZeroVisTest;
        boolean weekOneVisTest;
        Log.i("Activity.Weekview", "On Resume");
        // Data is reloaded on every resume, so changes made to the timetable or the semester
        // elsewhere appear, and the week returns to the current one.
        this.initData();
        // initData made a new adapter, so it has to be attached again.
        this.listView.setAdapter(this.adapter);
        this.currentIndex = 0;
        // A ViewSwitcher holds at most two children, so the old week views are removed before the
        // two new ones are added. This also makes child 0 the shown one, matching currentIndex 0.
        this.weekSwitcher.removeAllViews();
        this.weekViews = new WeekView[2];
        int i;
        for(i = 0; i < 2; ++i) {
            this.weekViews[i] = new WeekView(this, this.config.getPeriodCount());
            // The integer pixel width is divided by 8 and then converted to dp. For example, 480
            // px at density 1.5 gives 60 / 1.5 = 40 for both the day columns and the time column.
            this.weekViews[i].setColumnWidth(((float)(this.displayMetrics.widthPixels / 8)) / this.displayMetrics.density);
            this.weekViews[i].resetRowHeight();
            this.weekViews[i].resetHeaderHeight();
            this.weekViews[i].setTimeColumnWidth(((float)(this.displayMetrics.widthPixels / 8)) / this.displayMetrics.density);
            this.weekViews[i].setHeaders(this.dayHeaders);
            this.weekViews[i].setNoonDivider(this.config.findAfternoonIndex());
            this.weekViews[i].setNightDivider(this.config.findEveningIndex());
            // Called after every size, header and divider setter above.
            this.weekViews[i].initDimensions();
            this.weekViews[i].setVisibility(View.VISIBLE);
            this.weekSwitcher.addView(this.weekViews[i]);
        }

        this.weekSwitcher.invalidate();
        this.refreshWeekTitle();
        this.loadInstances(this.weekViews[this.currentIndex]);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm");
        Date date = new Date();

        try {
            // Turns the time of day into a number, so 14:05 becomes 1405, and compares it with
            // period times parsed the same way. A value that is not a number throws
            // NumberFormatException, and no cell is selected.
            int timeOfDay = Integer.valueOf(timeFormat.format(date)).intValue();
            Log.i("Activity.Weekview", String.valueOf(timeOfDay));
            List periods = this.config.getPeriods();

            for(i = 0; i < periods.size(); ++i) {
                // The bounds are strict, so no period matches exactly at its start or end, and
                // only the first match is selected.
                if(timeOfDay > Integer.valueOf(((ClassPeriod)periods.get(i)).getStartTime()).intValue()
                && timeOfDay < Integer.valueOf(((ClassPeriod)periods.get(i)).getEndTime()).intValue()) {
                    Log.i("Activity.Weekview", "Current Day = " + date.getDay()
                            + " |  ClassSeq = " + ((ClassPeriod)periods.get(i)).getIndex());
                    // getDay gives 0 for Sunday, which is mapped to 7 so that Monday to Sunday are
                    // columns 1 to 7, as in the gesture mapping.
                    this.weekViews[this.currentIndex].setSelection(date.getDay() == 0 ? 7 : date.getDay(),
                            ((ClassPeriod)periods.get(i)).getIndex());
                    break;
                }
            }
        }
        catch(NumberFormatException ignored) {
        }

        // These visibility checks only feed the log; nothing below reads them.
        StringBuilder builder = new StringBuilder("Vs Visibility = ");
        if(this.weekSwitcher.getVisibility() == View.VISIBLE) {
            currentVisTest = true;
        }
        else {
            currentVisTest = false;
        }

        Log.w("Activity.Weekview", builder.append(currentVisTest).toString());
        builder = new StringBuilder("WeekView[0] Visibility = ");
        if(this.weekViews[0].getVisibility() == View.VISIBLE) {
            weekZeroVisTest = true;
        }
        else {
            weekZeroVisTest = false;
        }

        Log.w("Activity.Weekview", builder.append(weekZeroVisTest).toString());
        builder = new StringBuilder("WeekView[1] Visibility = ");
        if(this.weekViews[1].getVisibility() == View.VISIBLE) {
            weekOneVisTest = true;
        }
        else {
            weekOneVisTest = false;
        }

        Log.w("Activity.Weekview", builder.append(weekOneVisTest).toString());
        Log.v("Activity.Weekview", "Current WeekView = " + this.currentIndex);
        this.weekSwitcher.invalidate();
        this.courseListPanel.setVisibility(View.INVISIBLE);
        // The buttons are set directly for the freshly reset navWeek, without the fades used by
        // forwardWeeks and rewindWeeks.
        if(this.currentWeek == this.navWeek) {
            this.todayButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.todayButton.setVisibility(View.VISIBLE);
        }

        if(this.navWeek == this.firstWeek) {
            this.prevButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.prevButton.setVisibility(View.VISIBLE);
        }

        if(this.navWeek == this.lastWeek) {
            this.nextButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.nextButton.setVisibility(View.VISIBLE);
        }

        super.onResume();
        Analytics.onResume(this);
    }
}
