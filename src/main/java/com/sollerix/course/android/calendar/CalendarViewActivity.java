/*
 * Shows and edits the current school calendar: its title and its start and end dates. loadSemester
 * reads the Semester from preferences into the form. Picking a different date through the start or
 * end listeners sets editing and dateChanged, and updateEditState swaps the action button between
 * back and done and shows or hides the cancel button. The action button saves through
 * SaveClickListener, and the cancel button reloads through ResetClickListener. onResume also
 * reloads, so unsaved edits live only in the semester field. onCreate looks up every view field
 * before calling super.onCreate last.
 */
package com.sollerix.course.android.calendar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;
import com.sollerix.course.android.util.HintDialog;

public class CalendarViewActivity extends ThemeBaseActivity {
    /**
     * True while the semester holds changes not yet saved. It decides which image the action
     * button shows and whether cancel is visible.
     */
    boolean editing = false;

    /**
     * Set when a picked date differs from the stored one. On a successful save it decides whether
     * the edit icon is shown again.
     */
    boolean dateChanged = false;

    private String titleText;

    private String startDateText;

    private String endDateText;

    /**
     * The semester being displayed and edited. The date pickers and the save listener change it in
     * place, and loadSemester replaces it.
     */
    Semester semester;

    ThemeManager themeManager;

    Toast toast;

    View.OnClickListener cancelListener = new ResetClickListener(this);

    View.OnClickListener actionListener = new SaveClickListener(this);

    View.OnClickListener startDateListener = new StartDateClickListener(this);

    View.OnClickListener endDateListener = new EndDateClickListener(this);

    private RelativeLayout nameLayout;

    RelativeLayout cutoffLayout;

    RelativeLayout titleLayout;

    private TextView nameLabel;

    TextView headerTitle;

    EditText nameInput;

    RelativeLayout startDateLayout;

    TextView startDateTitle;

    TextView startDateValue;

    ImageView startArrow;

    RelativeLayout endDateLayout;

    TextView endDateTitle;

    TextView endDateValue;

    ImageView endArrow;

    ImageView cancelButton;

    ImageView actionButton;

    ImageView editIcon;

    final void loadSemester() {
        // A fresh Semester replaces the current one, so any unsaved date or title change held in
        // memory is lost.
        this.semester = PreferenceReader.getSchoolCalendar(this);

        this.titleText = this.semester.getTitle();
        this.startDateText = this.semester.getStartDateText();
        this.endDateText = this.semester.getEndDateText();

        nameInput.setText(this.titleText);
        // editing is cleared after setText, so whatever the text watcher does while the text is
        // being set, the screen starts out not editing.
        editing = false;

        updateEditState();

        startDateValue.setText(this.startDateText);

        endDateValue.setText(this.endDateText);

        return;
    }

    /**
     * Needs themeManager, which onCreate sets. INVISIBLE rather than GONE keeps the cancel
     * button's space in the layout.
     */
    final void updateEditState() {
        if (editing) {
            final Drawable doneDrawable = themeManager
                    .getDrawable(R.drawable.calendar_view_done);

            actionButton.setImageDrawable(doneDrawable);
            this.cancelButton.setVisibility(View.VISIBLE);
        } else {
            final Drawable backDrawable = themeManager
                    .getDrawable(R.drawable.common_back);

            actionButton.setImageDrawable(backDrawable);
            this.cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void applyTheme() {
        cutoffLayout.setBackgroundDrawable(themeManager
                .getDrawable(R.color.theme_light_gray));
        titleLayout.setBackgroundDrawable(themeManager
                .getDrawable(R.drawable.common_header));
        headerTitle.setTextColor(themeManager
                .getColor(R.color.theme_transparent_white));

        this.cancelButton.setImageDrawable(themeManager
                .getDrawable(R.drawable.calendar_view_cancel));
        this.cancelButton.setBackgroundDrawable(themeManager
                .getDrawable(R.drawable.view_round_rect_blue));

        // The action button's image depends on the edit state, so it is refreshed here instead of
        // being set to one fixed drawable.
        updateEditState();

        actionButton.setBackgroundDrawable(themeManager
                .getDrawable(R.drawable.view_round_rect_blue));

        nameLayout.setBackgroundDrawable(themeManager
                .getDrawable(R.drawable.calendar_list_header_top));

        startDateLayout.setBackgroundDrawable(themeManager
                .getDrawable(R.drawable.calendar_list_header_middle));

        endDateLayout.setBackgroundDrawable(themeManager
                .getDrawable(R.drawable.calendar_list_header_lower));

        nameLabel.setTextColor(themeManager.getColor(R.color.bule_title));
        nameInput.setTextColor(themeManager.getColor(R.color.bule_title));

        startDateTitle.setTextColor(themeManager.getColor(R.color.bule_title));
        startDateValue.setTextColor(themeManager.getColor(R.color.bule_title));

        this.startArrow.setImageDrawable(themeManager
                .getDrawable(R.drawable.form_view_arrow));

        endDateTitle.setTextColor(themeManager.getColor(R.color.bule_title));
        endDateValue.setTextColor(themeManager.getColor(R.color.bule_title));

        this.endArrow.setImageDrawable(themeManager
                .getDrawable(R.drawable.form_view_arrow));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.calendar_view);

        this.themeManager = ThemeManager.getInstance(this);

        // Created without text. SaveClickListener sets the message and duration before each show,
        // so every validation message reuses this one toast.
        toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);

        // Both flags start false, which matches the back image and hidden cancel button that
        // updateEditState shows for that state.
        this.editing = false;
        this.dateChanged = false;

        this.cutoffLayout = (RelativeLayout) findViewById(R.id.cutoff_layout);
        this.titleLayout = (RelativeLayout) findViewById(R.id.header_layout);
        this.headerTitle = (TextView) findViewById(R.id.title_text);

        this.cancelButton = (ImageView) findViewById(R.id.cancel_button);
        this.cancelButton.setOnClickListener(this.cancelListener);

        // The back_button view doubles as the save button: SaveClickListener finishes the activity
        // when not editing and saves when editing.
        this.actionButton = (ImageView) findViewById(R.id.back_button);
        this.actionButton.setOnClickListener(this.actionListener);

        this.nameLayout = (RelativeLayout) findViewById(R.id.name_layout);

        this.nameLabel = (TextView) findViewById(R.id.name_label);

        this.nameInput = (EditText) findViewById(R.id.name_input);
        this.nameInput.addTextChangedListener(new SearchTextWatcher(this));

        this.startDateLayout = (RelativeLayout) findViewById(R.id.start_date_layout);
        this.startDateLayout.setOnClickListener(this.startDateListener);
        this.startDateLayout.setOnTouchListener(new FirstTabTouchListener(this));

        this.startDateTitle = (TextView) findViewById(R.id.start_date_title);

        this.startDateValue = (TextView) findViewById(R.id.start_date_text);

        this.startArrow = (ImageView) findViewById(R.id.start_date_arrow);

        this.endDateLayout = (RelativeLayout) findViewById(R.id.end_date_layout);
        this.endDateLayout.setOnClickListener(this.endDateListener);
        this.endDateLayout
                .setOnTouchListener(new SecondTabTouchListener(this));

        this.endDateTitle = (TextView) findViewById(R.id.end_date_title);

        this.endDateValue = (TextView) findViewById(R.id.end_date_text);

        this.endArrow = (ImageView) findViewById(R.id.end_date_arrow);

        this.editIcon = (ImageView) findViewById(R.id.edit_icon);
        this.editIcon.setOnClickListener(new FeedbackClickListener(this));

        HintDialog.showHint(this, "CALENDAR_HINT");
        com.a.a.a.a(this, "EVENT_CALENDAR", "LABEL_ENTER_CALENDAR");
        // Called last, after every view field has been looked up.
        super.onCreate(savedInstanceState);
        return;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.a.a.a.a(this);
    }

    @Override
    protected void onResume() {
        // This runs before super.onResume, so the fields are filled by the time the base class
        // reacts to the resume. Unsaved edits are dropped, so the date flag and the edit icon are
        // reset as a reset does.
        this.dateChanged = false;
        this.editIcon.setVisibility(View.VISIBLE);
        loadSemester();
        super.onResume();
        com.a.a.a.b(this);
        return;
    }

}
