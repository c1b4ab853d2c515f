/*
 * Collects user feedback on one screen whose purpose depends on the launching intent's action:
 * onCreate maps the action to a type tag in feedbackType, picks the title, input hint and
 * explanatory hint text, logs an entry event, and wires close and submit listeners. The two static
 * helpers read feedbackType and feedbackEdit from the activity, so they only make sense after
 * onCreate has set both. buildFeedbackText turns the typed text, plus stored calendar or timetable
 * data for some types, into one comma-separated key=value string, and logFinishEvent logs the
 * matching finish event.
 */
package com.sollerix.course.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.List;

public class FeedbackActivity extends ThemeBaseActivity {

    private ThemeManager themeHelper;
    Toast toast;
    
    private RelativeLayout headerLayout;
    private RelativeLayout bodyLayout;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Package-private so the static helpers and other classes in this package can read the typed
     * text.
     */
    EditText feedbackEdit;
    private TextView submitText;
    private TextView hintText;
    
    /**
     * Type tag set once in onCreate from the intent action; it stays null when the action matches
     * none of the known ones.
     */
    String feedbackType;

    /**
     * Logs the analytics event for a finished feedback of the current type.
     */
    static void logFinishEvent(FeedbackActivity activity) {
        // Compares against the same tags onCreate assigns; a tag matching none of the five
        // branches logs nothing.
        if (activity.feedbackType.equals("ABO:")) {
            Analytics.onEvent(activity, "EVENT_FEEDBACK", "LABEL_FINISH_FEEDBACK_ABOUT");
        } else if (activity.feedbackType.equals("SCH:")) {
            Analytics.onEvent(activity, "EVENT_FEEDBACK", "LABEL_FINISH_FEEDBACK_SCHOOL");
        } else if (activity.feedbackType.equals("DEP:")) {
            Analytics.onEvent(activity, "EVENT_FEEDBACK", "LABEL_FINISH_FEEDBACK_DEPARTMENT");
        } else if (activity.feedbackType.equals("TIM:")) {
            Analytics.onEvent(activity, "EVENT_FEEDBACK", "LABEL_FINISH_FEEDBACK_TIMETABLE");
        } else if (activity.feedbackType.equals("CAL:")) {
            Analytics.onEvent(activity, "EVENT_FEEDBACK", "LABEL_FINISH_FEEDBACK_CALENDAR");
        }
    }

    /**
     * Builds the text to send for the current feedback type, or null for an unknown type.
     */
    static String buildFeedbackText(FeedbackActivity activity) {
        activity.feedbackEdit.getText().toString();
        String text;
        // ABO: and SCH: return the typed text unchanged; DEP: prefixes the school_id intent extra,
        // defaulting to -1, but only for non-empty text, so school 42 and text "wrong name" give
        // "school_id=42,edit_text=wrong name" while empty text stays empty; an unknown tag returns
        // null.
        if (activity.feedbackType.equals("ABO:")) {
            text = activity.feedbackEdit.getText().toString();
        } else if (activity.feedbackType.equals("SCH:")) {
            text = activity.feedbackEdit.getText().toString();
        } else if (activity.feedbackType.equals("DEP:")) {
            text = activity.feedbackEdit.getText().toString();
            if (text.length() != 0) {
                text = "school_id=" + activity.getIntent().getLongExtra("school_id", -1L) + ",edit_text=" + text;
            }
        } else if (activity.feedbackType.equals("CAL:")) {
            // Calendar feedback carries context even when the box is empty: school id, the stored
            // semester's id, date texts, raw start and end dates and title, then the typed text
            // last, e.g. "school_id=42,calendar_id=7,date_start=...,edit_text=" for an empty box.
            StringBuilder builder = new StringBuilder();
            long schoolId = PreferenceReader.getSchoolId(activity);
            Semester semester = PreferenceReader.getSchoolCalendar(activity);
            long calendarId = semester.getId();
            String description = semester.getTitle();
            String startText = semester.getStartDateText();
            String endText = semester.getEndDateText();
            builder.append("school_id=").append(schoolId).append(",calendar_id=").append(calendarId)
                    .append(",date_start=").append(startText)
                    .append(",date_end=").append(endText).append(",date_startLong=").append(semester.getStartDate())
                    .append(",date_endLong=").append(semester.getEndDate()).append(",description=").append(description)
                    .append(",edit_text=").append(activity.feedbackEdit.getText().toString());
            text = builder.toString();
        } else {
            if (activity.feedbackType.equals("TIM:")) {
                // Timetable feedback returns directly from here. Start times and end times go into
                // two separate lists, each entry followed by a semicolon, so two periods give
                // ",time_start=a;b;,time_end=c;d;".
                StringBuilder builder = new StringBuilder();
                long schoolId = PreferenceReader.getSchoolId(activity);
                Timetable timetable = PreferenceReader.getSchoolTimetable(activity);
                int classCount = timetable.getPeriodCount();
                builder.append("school_id=").append(schoolId).append(",timetable_id=").append(timetable.getTimetableId())
                        .append(",class_num=").append(classCount);
                // Raw List, so each element is cast to ClassPeriod and any other element type
                // throws ClassCastException; class_num comes from getPeriodCount, not from this
                // list's size.
                List periods = timetable.getPeriods();
                builder.append(",time_start=");
                for (int index = 0; index < periods.size(); index++) {
                    builder.append(((ClassPeriod) periods.get(index)).getStartTime()).append(";");
                }
                builder.append(",time_end=");
                for (int index = 0; index < periods.size(); index++) {
                    builder.append(((ClassPeriod) periods.get(index)).getEndTime()).append(";");
                }
                builder.append(",description=").append(timetable.getName()).append(",edit_text=")
                        .append(activity.feedbackEdit.getText().toString());
                return builder.toString();
            }
            text = null;
        }
        return text;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every view field and listener is set before the action is read, and super.onCreate runs
        // last once feedbackType and the texts are in place.
        setContentView(R.layout.activity_feedback);
        
        themeHelper = ThemeManager.getInstance(this);
        toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
        
        headerLayout = (RelativeLayout) findViewById(R.id.feedback_layout_header);
        bodyLayout = (RelativeLayout) findViewById(R.id.feedback_layout_body);
        backButton = (ImageView) findViewById(R.id.feedback_btn_close);
        backButton.setOnClickListener(new FeedbackCloseClickListener(this));
        titleText = (TextView) findViewById(R.id.feedback_txt_title);
        feedbackEdit = (EditText) findViewById(R.id.feedback_edt_feedback);
        submitText = (TextView) findViewById(R.id.feedback_txt_submit);
        submitText.setOnClickListener(new FeedbackSubmitClickListener(this));
        hintText = (TextView) findViewById(R.id.feedback_txt_hint);
        
        // Each known action sets the type tag, title, input hint, optional hint text and its
        // visibility, and logs an entry event; an unrecognised action gets the default title and
        // hint, a hidden hint text and no event.
        String action = getIntent().getAction();
        int titleId = 0, hintId = 0, subId = 0, hintVisibility = View.GONE;
        String hintExtra = null;
        if (action.equals("ACTION_FEEDBACK_FROM_ABOUT")) {
            feedbackType = "ABO:";
            hintId = 0;
            titleId = R.string.title_feedback_default;
            subId = R.string.tip_feedback_default;
            hintVisibility = View.GONE;
            Analytics.onEvent(this, "EVENT_FEEDBACK", "LABEL_ENTER_FEEDBACK_ABOUT");
        } else if (action.equals("ACTION_FEEDBACK_FROM_SCHOOL")) {
            feedbackType = "SCH:";
            // Prefills the input with the input_school string extra.
            String school = getIntent().getStringExtra("input_school");
            feedbackEdit.setText(school);
            hintId = R.string.txt_thanks_for_feedback_school;
            titleId = R.string.title_feedback_school;
            subId = R.string.tip_feedback_school;
            hintVisibility = View.VISIBLE;
            Analytics.onEvent(this, "EVENT_FEEDBACK", "LABEL_ENTER_FEEDBACK_SCHOOL");
        } else if (action.equals("ACTION_FEEDBACK_FROM_SCHOOL_CALENDAR")) {
            feedbackType = "CAL:";
            hintId = R.string.txt_thanks_for_feedback_calendar;
            Semester semester = PreferenceReader.getSchoolCalendar(this);
            String startText = semester.getStartDateText();
            String endText = semester.getEndDateText();
            // Calendar hint extra shows the stored semester range as start ~ end, so a start text
            // of A and end text of B give "A ~ B".
            hintExtra = startText + " ~ " + endText;
            titleId = R.string.title_feedback_calendar;
            subId = R.string.tip_feedback_calendar;
            hintVisibility = View.VISIBLE;
            Analytics.onEvent(this, "EVENT_FEEDBACK", "LABEL_ENTER_FEEDBACK_CALENDAR");
        } else if (action.equals("ACTION_FEEDBACK_FROM_SCHOOL_TIMETABLE")) {
            feedbackType = "TIM:";
            hintId = R.string.txt_thanks_for_feedback_timetable;
            // Empty but non-null, so the separator and the current-timetable label are still
            // appended below, with nothing after them.
            hintExtra = "";
            titleId = R.string.title_feedback_timetable;
            subId = R.string.tip_feedback_timetable;
            hintVisibility = View.VISIBLE;
            Analytics.onEvent(this, "EVENT_FEEDBACK", "LABEL_ENTER_FEEDBACK_TIMETABLE");
        } else if (action.equals("ACTION_FEEDBACK_FROM_DEPARTMENT")) {
            feedbackType = "DEP:";
            hintId = R.string.txt_thanks_for_feedback_department;
            titleId = R.string.title_feedback_department;
            subId = R.string.tip_feedback_department;
            hintVisibility = View.VISIBLE;
            Analytics.onEvent(this, "EVENT_FEEDBACK", "LABEL_ENTER_FEEDBACK_DEPARTMENT");
        } else {
            titleId = R.string.title_feedback_default;
            hintId = 0;
            subId = R.string.tip_feedback_default;
            hintVisibility = View.GONE;
        }
        
        // Visibility is set before it is read back, so hint text is filled only for the four
        // context types that chose VISIBLE.
        hintText.setVisibility(hintVisibility);
        titleText.setText(titleId);
        if (hintText.getVisibility() == View.VISIBLE) {
            hintText.setText(hintId);
            // SCH: and DEP: leave hintExtra null and show only the thanks text; CAL: becomes
            // thanks, a blank line, the current-calendar label and the date range.
            if (hintExtra != null) {
                hintText.append("\n\n");
                if (feedbackType.equals("CAL:")) {
                    hintText.append(getText(R.string.txt_current_school_calendar));
                } else if (feedbackType.equals("TIM:")) {
                  hintText.append(getText(R.string.txt_current_school_timetable));
                }
                hintText.append(hintExtra);
            }
        }
        // subId is the placeholder inside the input box, separate from the explanatory hintText
        // view.
        feedbackEdit.setHint(subId);
        
        super.onCreate(savedInstanceState);
    }

    /**
     * Apply theme
     */
    @Override
    protected final void applyTheme() {
      // Views are dereferenced without null checks, so this must not run before onCreate has
      // looked them all up.
      headerLayout.setBackgroundDrawable(themeHelper.getDrawable(R.color.transparent));
      bodyLayout.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.bg_middel_gray));

      titleText.setTextColor(themeHelper.getColor(R.color.white));
      backButton.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_action_previous_item));
      backButton.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_vinalle));
      feedbackEdit.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.bg_search_edittext));
      feedbackEdit.setHintTextColor(themeHelper.getColor(R.color.input_hint));
      feedbackEdit.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
      submitText.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_holo_blue_light));
      submitText.setTextColor(themeHelper.getColor(R.color.touch_button_text_color));
      hintText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
    }
}
