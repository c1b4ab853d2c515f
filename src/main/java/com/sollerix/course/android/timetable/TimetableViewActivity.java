/*
 * Shows and edits one school timetable. A ListView with a name header and an add-period footer is
 * bound to the periods of currentTimetable, with title-bar buttons and previous and next arrows to
 * move through the school's timetables. The click listeners in this package read and write its
 * package-visible fields directly, so timeSlots, timetables, currentTimetable, selectedIndex and
 * the modified and switched flags form shared state. onResume calls loadTimetable, which reloads
 * the timetable held in preferences and resets both flags, and setModified and setSwitched keep
 * the title-bar buttons in step with those flags.
 */
package com.sollerix.course.android.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.util.HintDialog;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.List;

public class TimetableViewActivity extends ThemeBaseActivity {
	
	// 所有的控件变量
	
	// Title Bar
	private RelativeLayout rootLayout;
	private RelativeLayout titleBar;
	private ImageView reloadButton;
	private ImageView saveButton;
	private TextView titleText;
	// ListView
	ListView listView;
	private RelativeLayout headerView;
	RelativeLayout footerRow;
	TextView footerText;
	private RelativeLayout nameRow;
	private TextView nameLabel;
	EditText nameEdit;
	private RelativeLayout updateRow;
	private ImageView prevButton;
	private ImageView nextButton;
	private TextView updateButton;
	private RelativeLayout footerView;
	private ImageView editIcon;
	// Theme
	ThemeManager themeManager;
	// Adapter
	TimetableAdapter slotAdapter;

	/**
	 * Periods of currentTimetable, taken from getPeriods whenever a timetable is loaded or
	 * switched to; added periods and picked start times go into this list.
	 */
	List timeSlots;
	/**
	 * The school's timetables in the order the arrow buttons walk them; loaded once while null and
	 * refreshed after a save or when request code 0 returns.
	 */
	List timetables;
	Timetable currentTimetable;
	
	final String TAG = "TimetableViewActivity";
	Toast toast;
	/**
	 * modified tracks unsaved edits, and switched tracks a move to a timetable other than the one
	 * in preferences; set them through setModified and setSwitched so the buttons follow.
	 */
	boolean modified = false;
	boolean switched = false;
	/**
	 * Row of the period being edited, set from the clicked view's id before the time picker opens.
	 */
	int selectedIndex;
    /**
     * These listeners are built at field initialisation, before onCreate runs, and receive only
     * the activity reference.
     */
    View.OnClickListener reloadListener = new ReloadClickListener(this);
    View.OnClickListener saveListener = new SaveAndExitClickListener(this);
    View.OnClickListener timeSlotListener = new TimeSlotClickListener(this);
    View.OnClickListener endTimeListener = new TimetableItemClickListener(this);
    View.OnClickListener removeListener = new ItemRemoveClickListener(this);
    View.OnTouchListener touchListener = new TouchHighlightListener(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_timetableview);
		com.a.a.a.a(this, "EVENT_TIMETABLE", "LABEL_ENTER_TIMETABLE");

		// One toast is reused for the validation and request-error messages, and each message sets
		// its own text and duration before showing.
		toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
		slotAdapter = new TimetableAdapter(this, this);
		themeManager = ThemeManager.getInstance(this);
		
		rootLayout = (RelativeLayout) findViewById(R.id.root_background);
		titleBar = (RelativeLayout) findViewById(R.id.title_layout);
		titleText = (TextView) findViewById(R.id.title_text);
		reloadButton = (ImageView) findViewById(R.id.cancel);
		reloadButton.setOnClickListener(reloadListener);
		saveButton = (ImageView) findViewById(R.id.back);
		saveButton.setOnClickListener(saveListener);

		// The name row and the add-period row are inflated separately and added as the list header
		// and footer, so the adapter's own positions do not count them.
		headerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_timetableview_name, null);
		nameRow = (RelativeLayout) headerView.findViewById(R.id.item_root_bg);
		nameLabel = (TextView) headerView.findViewById(R.id.textView_Name);
		nameEdit = (EditText) headerView.findViewById(R.id.editText_Name);
		nameEdit.addTextChangedListener(new TimetableTextWatcher(this));

		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_timetableview_additem, null);
		footerRow = (RelativeLayout) footerView.findViewById(R.id.item_root_bg);
		footerText = (TextView) footerView.findViewById(R.id.txt_timetablelist_item_add);
		footerRow.setOnTouchListener(touchListener);
        
		listView = (ListView) findViewById(R.id.list);
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new LoadMoreListener(this));
		
		editIcon = (ImageView) findViewById(R.id.imageView_Timetable_Feedback);
		editIcon.setOnClickListener(new FeedbackClickListener(this));
		updateRow = (RelativeLayout) headerView.findViewById(R.id.update_layout);
		updateButton = (TextView) headerView.findViewById(R.id.textView_update);
		updateButton.setOnClickListener(new UpdateClickListener(this));
		nextButton = (ImageView) findViewById(R.id.imageView_next);
		nextButton.setOnClickListener(new NextSlotClickListener(this));
		prevButton = (ImageView) findViewById(R.id.imageView_previous);
		prevButton.setOnClickListener(new PrevSlotClickListener(this));

		HintDialog.showHint(this, "TIMETABLE_HINT");
		super.onCreate(savedInstanceState);
	}
	
    final void loadTimetable()
    {
        // Always restarts from the timetable held in preferences, so any unsaved edit or switch is
        // dropped.
        currentTimetable = PreferenceReader.getSchoolTimetable(this);
        timeSlots = currentTimetable.getPeriods();
        nameEdit.setText(currentTimetable.getName());
        setModified(false);
        setSwitched(false);
        listView.setAdapter(slotAdapter);
        // The database is read only while timetables is null, and with exactly one timetable on
        // that first load the arrows are hidden. Later calls keep the cached list and only show
        // the arrows when it holds more than one timetable.
        if (timetables == null)
        {
            timetables = new DatabaseOperator(this).listSchoolTimetablesBySchool(currentTimetable.getSchoolId());
            if (timetables.size() == 1)
            {
    	        prevButton = (ImageView) findViewById(R.id.imageView_previous);
    	        nextButton = (ImageView) findViewById(R.id.imageView_next);
                nextButton.setVisibility(View.GONE);
                prevButton.setVisibility(View.GONE);
            }
        } else
        if (timetables.size() > 1)
        {
	        prevButton = (ImageView) findViewById(R.id.imageView_previous);
	        nextButton = (ImageView) findViewById(R.id.imageView_next);
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Turns hhmm text into minutes after midnight, e.g. 0850 gives 8 * 60 + 50 = 530.
     */
    private static int parseMinutes(String time)
    {
        return 60 * Integer.valueOf(time.substring(0, 2)).intValue() + Integer.valueOf(time.substring(2)).intValue();
    }

    /**
     * Inverse of parseMinutes, e.g. 540 gives hour 09 and minute 00, so 0900.
     */
    private static String formatMinutes(int minutes)
    {
        return (new StringBuilder(String.valueOf(padTwo(minutes / 60)))).append(padTwo(minutes % 60)).toString();
    }

    /**
     * Adds a leading zero to values below 10, e.g. 7 gives 07, while 12 stays 12.
     */
    static String padTwo(int value)
    {
        if (value < 10)
        {
            return (new StringBuilder("0")).append(String.valueOf(value)).toString();
        } else
        {
            return String.valueOf(value);
        }
    }

    /**
     * Chooses the notice by the result's state text: server_error, http_error and json_error each
     * have their own message and event, and any other state gets the unknown-error one.
     */
    void showRequestError(TimeSpan result)
    {
        if (result.getState().equals("server_error"))
        {
            toast.setText(getText(R.string.notice_server_error));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            com.a.a.a.a(this, "EVENT_ID_ACCESS_SERVER_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
        } else
        if (result.getState().equals("http_error"))
        {
            toast.setText(getText(R.string.notice_http_error));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            com.a.a.a.a(this, "EVENT_ID_ACCESS_INTERNET_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
        } else
        if (result.getState().equals("json_error"))
        {
            toast.setText(getText(R.string.notice_json_error));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            com.a.a.a.a(this, "EVENT_ID_ACCESS_JSON_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
        } else
        {
            toast.setText(getString(R.string.notice_unknown_error));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            com.a.a.a.a(this, "EVENT_ID_ACCESS_UNKNOWN_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
        }
    }

    // Appends a period that starts 10 minutes after the last one and has the same length
    void addTimeSlot()
    {
        setModified(true);
        // An empty timetable starts with a fixed period from 0800 to 0850 at index 0.
        if (timeSlots.size() == 0)
        {
            ClassPeriod period = new ClassPeriod();
            period.setIndex(timeSlots.size());
            period.setStartTime("0800");
            period.setEndTime("0850");
            timeSlots.add(period);
            slotAdapter.notifyDataSetChanged();
        } else
        {
            ClassPeriod last = (ClassPeriod) timeSlots.get(timeSlots.size() - 1);
            String start = last.getStartTime();
            String end = last.getEndTime();
            // Worked case: a last period from 0800 to 0845 is 45 minutes long, so the new one
            // starts at 480 + 10 + 45 = 535 (0855), ten minutes after the old end, and ends at 525
            // + 10 + 45 = 580 (0940).
            int length = parseMinutes(end) - parseMinutes(start);
            int newEnd = parseMinutes(end) + 10 + length;
            // Refuses a period ending at or past 23:59, or before midnight (a last period that
            // ends before it starts), so the time stays within one day.
            if (newEnd < 0 || newEnd >= parseMinutes("2359"))
            {
                Toast.makeText(this, getResources().getString(R.string.timetable_no_room_for_period), Toast.LENGTH_SHORT).show();
            } else
            {
                ClassPeriod period = new ClassPeriod();
                // The new period's index is the list size before the add, which is its position in
                // the list.
                period.setIndex(timeSlots.size());
                period.setStartTime(formatMinutes(parseMinutes(start) + 10 + length));
                period.setEndTime(formatMinutes(newEnd));
                timeSlots.add(period);
                slotAdapter.notifyDataSetChanged();
            }
        }
    }

    // Theme related

    @Override
	protected final void applyTheme()
	{
    	rootLayout.setBackgroundDrawable(themeManager.getDrawable(R.color.background));
    	titleBar.setBackgroundDrawable(themeManager.getDrawable(R.drawable.background_title));
    	titleText.setTextColor(themeManager.getColor(R.color.common_title_text));
    	reloadButton.setImageDrawable(themeManager.getDrawable(R.drawable.button_negative));
    	reloadButton.setBackgroundDrawable(themeManager.getDrawable(R.drawable.imageview_button_bg_selector));
        // Called with the current flag so the save button image is reloaded from the new theme.
        setModified(modified);
    	saveButton.setBackgroundDrawable(themeManager.getDrawable(R.drawable.imageview_button_bg_selector));
    	footerRow.setBackgroundDrawable(themeManager.getDrawable(R.drawable.background_layout_input_whole_selector));
    	footerText.setTextColor(themeManager.getColor(R.color.normal_text_selector));
    	nameRow.setBackgroundDrawable(themeManager.getDrawable(R.drawable.background_layout_input_whole_default));
    	nameLabel.setTextColor(themeManager.getColor(R.color.common_normal_text));
    	nameEdit.setTextColor(themeManager.getColor(R.color.common_normal_text));
    	nameEdit.setHintTextColor(themeManager.getColor(R.color.text_hint));
    	updateButton.setTextColor(themeManager.getColor(R.color.common_normal_text));
    	updateButton.setBackgroundDrawable(themeManager.getDrawable(R.drawable.background_layout_input_whole_selector));
    	nextButton.setImageDrawable(themeManager.getDrawable(R.drawable.button_right_selector));
    	prevButton.setImageDrawable(themeManager.getDrawable(R.drawable.button_left_selector));
	}

    /**
     * While there are unsaved changes, it shows the save image and the reload button and hides the
     * edit icon. Otherwise it shows the back image and makes reload invisible, so it still takes
     * its space.
     */
    void setModified(boolean newModified)
    {
        modified = newModified;
        if (modified)
        {
            editIcon.setVisibility(View.GONE);
            saveButton.setImageDrawable(themeManager.getDrawable(R.drawable.button_positive));
            reloadButton.setVisibility(View.VISIBLE);
        } else
        {
            editIcon.setVisibility(View.VISIBLE);
            saveButton.setImageDrawable(themeManager.getDrawable(R.drawable.button_back));
            reloadButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Drives the same three controls as setModified, so whichever of the two runs last decides
     * what shows; e.g. setModified(true) followed by setSwitched(false) shows the back image
     * again.
     */
    void setSwitched(boolean newSwitched)
    {
        switched = newSwitched;
        if (switched)
        {
            editIcon.setVisibility(View.GONE);
            saveButton.setImageDrawable(themeManager.getDrawable(R.drawable.button_positive));
            reloadButton.setVisibility(View.VISIBLE);
            return;
        } else
        {
            editIcon.setVisibility(View.VISIBLE);
            saveButton.setImageDrawable(themeManager.getDrawable(R.drawable.button_back));
            reloadButton.setVisibility(View.INVISIBLE);
            return;
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
        // Only request code 0 refreshes the cached timetables list, which is read again for the
        // current timetable's school.
        if (requestCode == 0)
            timetables = (new DatabaseOperator(this)).listSchoolTimetablesBySchool(currentTimetable.getSchoolId());
	}
    
	@Override
	protected void onResume() {
		// Reloading here means that returning to the screen shows the preference timetable and
		// drops edits made before leaving.
		loadTimetable(); 
		super.onResume();
        com.a.a.a.b(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		com.a.a.a.a(this);
	}
}
