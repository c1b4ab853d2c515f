/*
 * Shows one course as a form plus a weekday-by-period grid, and lets the user view, create, edit,
 * collect or uncollect it. onCreate builds the grid from the stored timetable, then picks one of
 * three modes from the intent action: a course stored locally, a shared course looked up by server
 * id, or a new empty course. fillForm copies a ScheduleEntity into the fields and marks grid cells
 * from its rules, while setEditable and switchMode toggle focus, panels and header buttons between
 * read-only and editing layouts. checkSchedule validates the form before storeSchedule or
 * saveExistSchedule write it and refresh widgets, with ruleCombine and one Toast shared across
 * methods.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.database.SuggestionDatabaseHelper;
import com.sollerix.course.android.widget2.CourseTimePicker;
import com.sollerix.course.android.entity.CalendarInfo;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;
import com.sollerix.course.android.control.RenrenShare;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.lang.reflect.Array;
import java.util.List;
import java.util.UUID;

/**
 * Extends ThemeBaseActivity and overrides applyTheme to restyle the header, panels, form and grid
 * header cells from the ThemeManager.
 */
public class CourseViewActivity extends ThemeBaseActivity{

	/**
	 * Twenty-one colours handed out in turn to new courses by storeSchedule, whose modulus of 21
	 * matches this length.
	 */
	static final int[] COLORS;
	/**
	 * Static, so the rotation position is shared by every instance of the activity within the
	 * process. storeSchedule advances it before reading, so after a fresh start the first new
	 * course gets COLORS[1], and index 20 wraps back to 0.
	 */
	static int colorIndex = 0;
	static {
		COLORS = new int[] {882707, 1804410, 2708090, 2708131, 2651470,
			4878700, 5135724, 5384611, 5408768, 5925254,
			7237185, 7362416, 8009338, 8804954, 8947726,
			9269063, 10692905, 11242240, 11613791, 11617294, 12479744};
	}

	private TextView nameLabel;
	private TextView shortNameLabel;
	private TextView teacherLabel;
	private TextView shareLabel;
	private TextView shareHintLabel;
	AutoCompleteTextView nameEdit;
	EditText shortNameEdit;
	EditText teacherEdit;
	CheckBox publicCheck;
	private TextView publicStatusText;
	TextView weekRangeText;
	private LinearLayout calendarPanel;
	private TextView headerCell0;
	private TextView headerCell1;
	private TextView headerCell2;
	private TextView headerCell3;
	private TextView headerCell4;
	private TextView headerCell5;
	private TextView headerCell6;
	private TextView headerCell7;
	private TextView rowLabel;
	private ImageView cellImage;
	private LinearLayout rowLayout;
	private LinearLayout noonSeparator;
	private LinearLayout eveningSeparator;
	LinearLayout footPanel;
	RelativeLayout collectPanel;
	/**
	 * Display density read in onCreate; dp sizes in this class are multiplied by it, so the 300 dp
	 * separator becomes 450 px at density 1.5.
	 */
	float density;
	/**
	 * Indexed [weekday][period] with weekdays 1 to 7 and periods 1 to periodCount; slot 0 on
	 * either axis is never filled, since column 0 of each row is a text label.
	 */
	ImageView[][] cells;
	EditText shareNameInput;
	AlertDialog courseDialog;
	AlertDialog shareDialog;
	AlertDialog exitDialog;
	/**
	 * True while the form fields are editable; set only by setEditable and read by showClassDetail
	 * and switchMode.
	 */
	boolean editing;
	ScheduleEntity schedule;
	/**
	 * Copies made only on the local path in onCreate, holding the values the course was opened
	 * with.
	 */
	ScheduleEntity originalSchedule;
	SyncSettings scheduleUser;
	SyncSettings originalScheduleUser;
	/**
	 * Cell last opened by showClassDetail.
	 */
	int selectedWeekday;
	int selectedClassSeq;
	/**
	 * Rules currently shown on the grid; fillForm rebuilds it from the entity, checkSchedule
	 * rejects it when empty, and both save methods apply it to the entity.
	 */
	ScheduleRuleCombineEntity ruleCombine;
	Semester semester;
	Timetable timetable;
	CourseEntry account;
	/**
	 * Semester week count, passed to every CourseTimePicker as the range of weeks.
	 */
	int totalWeeks;
	DatabaseOperator courseDao;
	private CourseSuggestAdapter suggestAdapter;
	RelativeLayout collectButton;
	TextView collectButtonLabel;
	ImageView collectButtonIcon;
	RelativeLayout editPanel;
	RelativeLayout uploadButton;
	TextView uploadButtonLabel;
	ImageView uploadButtonIcon;
	SuggestionDatabaseHelper dbHelper;
	SQLiteDatabase database;
	ThemeManager themeResources;
	/**
	 * 0 for a shared course opened from the server, 1 for a locally stored course, 2 for a new
	 * empty course; set in onCreate and by markAsExisting. fillForm draws no rules in mode 2, and
	 * switchMode shows the add button only in mode 1.
	 */
	int mode;
	/**
	 * One Toast created in onCreate and reused, so each new message replaces the text of the last
	 * one instead of stacking.
	 */
	Toast toast;
	private RelativeLayout headerBar;
	private RelativeLayout headerPanel;
	private TextView titleText;
	private ImageView backButton;
	private ImageView saveButton;
	private ImageView discardButton;
	ImageView addButton;
	private RelativeLayout bodyPanel;
	private RelativeLayout nameRow;
	private RelativeLayout shortNameRow;
	private RelativeLayout teacherRow;
	private RelativeLayout switchRow;
	/**
	 * This one watcher instance is attached to all three text fields in onCreate.
	 */
	private TextWatcher textWatcher = new CourseViewTextWatcher(this);
	
	/**
	 * fillForm passes -1 for both bounds when it draws no rules, and otherwise the earliest start
	 * and latest end of the rule combination.
	 */
	final void updateWeekRange(int beginWeek, int endWeek)
	{
		if ((beginWeek == -1) || (endWeek == -1))
		{
			this.weekRangeText.setText("");
		}else{
			this.weekRangeText.setText(getString(R.string.schedule_week_range_text, new Object[] {Integer.valueOf(beginWeek), Integer.valueOf(endWeek)}));
		}
	}

	/**
	 * Copies name, short name, teacher and public flag into the form, then rebuilds ruleCombine
	 * from the entity and marks the grid. Cells are only ever set to the check image here, never
	 * cleared, so showing a different rule set over a drawn grid needs restoreCheckBox first. In
	 * mode 2, or when there are no rules, the grid is left alone and the week range is cleared.
	 */
	final void fillForm(ScheduleEntity entity){
		this.nameEdit.setText(entity.getCourseName());
		this.shortNameEdit.setText(entity.getShortName());
		this.teacherEdit.setText(entity.getTeacherName());
		// The checkbox is the editable control and publicStatusText the read-only label;
		// setEditable shows exactly one of the two.
		if (entity.isPublic())
		{
			this.publicCheck.setChecked(true);
			this.publicStatusText.setText(R.string.public_schedule);
		}else{
			this.publicCheck.setChecked(false);
			this.publicStatusText.setText(R.string.private_schedule);
		}
		
		Log.v("Activity.CourseView", "Parsing Schedule Entity :");
		Log.v("Activity.CourseView", "Repeat Start Week = " + entity.getRepeatStartWeek());
		Log.v("Activity.CourseView", "Repeat Week Day = " + entity.getRepeatWeekday());
		Log.v("Activity.CourseView", "Repeat Count = " + entity.getRepeatCount());
		Log.v("Activity.CourseView", "Repeat Class Seq = " + entity.getRepeatClassSeq());
		Log.v("Activity.CourseView", "Repeat Interval = " + entity.getRepeatInterval());
		// ruleCombine is replaced even in mode 2, so later edits and checks work on this entity's
		// rule set.
		this.ruleCombine = entity.toRuleCombine();
		if ((mode != 2) && (this.ruleCombine.getRuleCount() != 0))
		{
			boolean outOfRange = false;
			for (int i = 0; i < this.ruleCombine.getRuleCount(); i++)
			{
				ScheduleRule rule = this.ruleCombine.getRule(i);
				// Only rules whose period exists in the current timetable are drawn. Indexing past
				// periodCount would throw, so those rules just set outOfRange instead.
				if (rule.getClassSeq() <= this.timetable.getPeriodCount())
				{
					this.cells[rule.getWeekday()][rule.getClassSeq()].setImageDrawable(this.themeResources.getDrawable(R.drawable.btn_check));
				} else{
					// rule lies beyond the periods of the current timetable
					outOfRange = true;
				}
			}
			// The range is taken from the whole combination, including rules skipped above because
			// their period is past the timetable.
			updateWeekRange(this.ruleCombine.getEarliestRuleStart(), this.ruleCombine.getLatestRuleEnd());
			// One toast is shown however many rules were skipped.
			if (outOfRange){
				toast.setText(getText(R.string.toast_course_outrange));
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
			}
			Log.v("Activity.CourseView", "Parsed " + this.ruleCombine.getRuleCount() + " rules ");
			return;
		}
		updateWeekRange(-1, -1);
	}

	/**
	 * Opens the week picker for a grid cell. In read-only mode a cell without a rule does nothing;
	 * in editing mode any cell opens the picker, prefilled with the rule's start week, last week,
	 * interval and description, or blank when the cell has no rule. The chosen cell is stored
	 * before the early return.
	 */
	final void showClassDetail(int weekday, int classSeq){
		ScheduleRule rule = this.ruleCombine.getRuleAt(weekday, classSeq);
		this.selectedWeekday = weekday;
		this.selectedClassSeq = classSeq;
		// Each tap on a cell while editing grants focus again to the three text fields.
		if (this.editing){
			enableInputs();
		}else if (rule == null){
			return;
		}
		CourseTimePicker ruleDialog;
		if (rule != null){
			ruleDialog = new CourseTimePicker(this, this.totalWeeks, rule.getStartWeek(), rule.getLastWeek(), rule.getWeekInterval(), rule.getDescription(), this.editing);
		}else{
			ruleDialog = new CourseTimePicker(this, this.totalWeeks, this.editing);
		}
		// The picker builds only the content view; a plain untitled Dialog hosts it, and
		// attachDialog hands that dialog to the picker once its content is set.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(ruleDialog.createView());
		ruleDialog.attachDialog(dialog);
		// CourseGridCallback takes rule changes and RefreshCallback the dialog events, each bound
		// to this activity.
		ruleDialog.setChangeListener(new CourseGridCallback(this));
		ruleDialog.setDialogListener(new RefreshCallback(this));
		dialog.show();
	}

	/**
	 * Maps the state string of a failed request to a long toast and an analytics event:
	 * server_error, http_error and json_error each get their own message and event, and any other
	 * state falls through to the unknown-error pair. getState() must not return null, since equals
	 * is called on it.
	 */
	final void showErrorInfo(TimeSpan error){
		if (error.getState().equals("server_error")){
			this.toast.setText(getString(R.string.toast_server_error));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			Analytics.onEvent(this, "EVENT_ID_ACCESS_SERVER_ERROR", "LABEL_COURSEVIEW_NETWORK");
		}else if (error.getState().equals("http_error")){
			this.toast.setText(getString(R.string.toast_network_error));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			Analytics.onEvent(this, "EVENT_ID_ACCESS_INTERNET_ERROR", "LABEL_COURSEVIEW_NETWORK");
		}else if (error.getState().equals("json_error")){
			this.toast.setText(getString(R.string.toast_json_error));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			Analytics.onEvent(this, "EVENT_ID_ACCESS_JSON_ERROR", "LABEL_COURSEVIEW_NETWORK");
		}else{
			this.toast.setText(getString(R.string.toast_unknown_error));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			Analytics.onEvent(this, "EVENT_ID_ACCESS_UNKNOWN_ERROR", "LABEL_COURSEVIEW_NETWORK");
		}
	}

	/**
	 * Switches the three text fields and the public checkbox between editable and read-only, shows
	 * the edit panel only when editable, and sets the foot panel to 70 dp tall when editable or 24
	 * dp otherwise.
	 */
	final void setEditable(boolean isEditable)
	{
		if (isEditable) {
			editing = true;
			this.nameEdit.setFocusable(true);
			this.nameEdit.setFocusableInTouchMode(true);
			this.shortNameEdit.setFocusable(true);
			this.shortNameEdit.setFocusableInTouchMode(true);
			this.teacherEdit.setFocusable(true);
			this.teacherEdit.setFocusableInTouchMode(true);
			this.publicCheck.setClickable(true);
			this.publicCheck.setVisibility(View.VISIBLE);
			this.publicStatusText.setVisibility(View.GONE);
			this.editPanel.setVisibility(View.VISIBLE);
			// The foot panel height is given in dp and converted with the screen density, so at
			// density 2.0 the 70 dp height becomes 140 px.
			this.footPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(70.0F * this.density)));
		} else  {
			editing = false;
			// In Android, setFocusable(false) also turns off focus in touch mode, so one call per
			// field is enough here.
			this.nameEdit.setFocusable(false);
			this.shortNameEdit.setFocusable(false);
			this.teacherEdit.setFocusable(false);
			this.publicCheck.setClickable(false);
			this.publicCheck.setVisibility(View.GONE);
			this.publicStatusText.setVisibility(View.VISIBLE);
			this.editPanel.setVisibility(View.GONE);
			this.footPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (24.0F * this.density)));
		}
	}
	
	/**
	 * Looks up the link record for this schedule id and the current user, stores it in
	 * scheduleUser as a side effect, and reports whether one was found; a miss leaves scheduleUser
	 * null.
	 */
	final boolean collectedByLocal(long scheduleId){
		scheduleUser = this.courseDao.getScheduleUserByScheduleAndUser(scheduleId, account.getUserId());
		return scheduleUser != null;
	}
	
	/**
	 * Ends with all three text fields focusable, also in touch mode, without touching the checkbox
	 * or panels. Each field is first made unfocusable, which also drops its touch-mode focus, and
	 * then both flags are set again.
	 */
	final void enableInputs(){
		nameEdit.setFocusable(false);
		shortNameEdit.setFocusable(false);
		teacherEdit.setFocusable(false);
		nameEdit.setFocusable(true);
		nameEdit.setFocusableInTouchMode(true);
		shortNameEdit.setFocusable(true);
		shortNameEdit.setFocusableInTouchMode(true);
		teacherEdit.setFocusable(true);
		teacherEdit.setFocusableInTouchMode(true);
	}
	/**
	 * Sets the title for edit or detail. Editing hides back, add and the edit panel and shows save
	 * and discard with a 24 dp foot panel; detail hides save and discard, shows back, and restores
	 * the edit panel and 70 dp foot only if setEditable(true) ran earlier. In onCreate every call
	 * follows setEditable, so editing is already settled.
	 */
	final void switchMode(boolean isEditing){
		if (isEditing){
			this.titleText.setText(getText(R.string.title_course_edit));
			this.backButton.setVisibility(View.GONE);
			this.editPanel.setVisibility(View.GONE);
			this.footPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(24.0F * this.density)));
			this.addButton.setVisibility(View.GONE);
			this.saveButton.setVisibility(View.VISIBLE);
			this.discardButton.setVisibility(View.VISIBLE);
		}else{
			this.titleText.setText(getText(R.string.title_course_detail));
			this.backButton.setVisibility(View.VISIBLE);
			this.saveButton.setVisibility(View.GONE);
			this.discardButton.setVisibility(View.GONE);
			if (editing){
				enableInputs();
				this.editPanel.setVisibility(View.VISIBLE);
				this.footPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(70.0F * this.density)));
			}
			// Only a locally stored course shows the add button; the server path hides it again
			// after calling this.
			if (mode == 1){
				this.addButton.setVisibility(View.VISIBLE);
			}
			
		}
	}

	/**
	 * Removes the current user's link to a collected course and asks the server to drop it. The
	 * link row and widget instances go first, then the schedule row is read by id only for its
	 * server id, so that row must still exist or the null entity fails on getServerId.
	 */
	final void cancelCollectedCourse(SyncSettings scheduleUser){
		this.courseDao.deleteScheduleUser(scheduleUser.getId());
		CourseWidgetUpdater.deleteInstancesAndNotify(this, scheduleUser.getScheduleId());
		ScheduleEntity entity = this.courseDao.getSchedule(scheduleUser.getScheduleId());
		new RemoveFromPoolTask(this).execute(new Long[] { Long.valueOf(entity.getServerId()) });
	}

	/**
	 * Creates a new local course from the form. It advances the shared colour index, gives the
	 * entity a random UUID, the current semester id and the current user as creator, copies the
	 * form and ruleCombine into it and inserts it. Then it inserts a link record marking the user
	 * as creator with edit rights and starts a widget update.
	 */
	final void storeSchedule(ScheduleEntity entity){
		Log.v("Activity.CourseView", "Saving Course to Schedule");
		Log.v("Activity.CourseView", "Creating Schedule");
		// With 21 colours, an index of 20 becomes 0 on the next call.
		colorIndex = (colorIndex + 1) % 21;
		entity.setUuid(UUID.randomUUID().toString());
		entity.setCalendarId(this.semester.getId());
		// The owner and user id both come from account.getUserId().
		entity.setCreatorId(this.account.getUserId());
		entity.setOpenClass(true);
		entity.setOwnedByCreator(false);
		entity.setCourseName(this.nameEdit.getText().toString());
		entity.setTeacherName(this.teacherEdit.getText().toString());
		entity.setShortName(this.shortNameEdit.getText().toString());
		entity.setColor(COLORS[colorIndex]);
		entity.setPublic(this.publicCheck.isChecked());
		entity.applyRule(this.ruleCombine);
		Log.v("Activity.CourseView", "Insert Schedule");
		// entity.getId() is read after this insert for the link record and the widget update
		// below.
		this.courseDao.insertSchedule(this.schedule);
		Log.v("Activity.CourseView", "Query Schedule By uuid, _id = " + this.schedule.getId());
		Log.v("Activity.CourseView", "Creating ScheduleUser");
		this.scheduleUser = new SyncSettings();
		this.scheduleUser.setScheduleId(entity.getId());
		this.scheduleUser.setUserId(this.account.getUserId());
		this.scheduleUser.setCreator(true);
		this.scheduleUser.setAllowEdit(true);
		Log.v("Activity.CourseView", "Insert ScheduleUser");
		this.courseDao.insertScheduleUser(this.scheduleUser);
		CourseWidgetUpdater.startWidgetUpdate(this, entity.getId());
	}

	/**
	 * Writes the form fields, public flag and ruleCombine into an existing entity and updates its
	 * row, leaving UUID, colour, creator and semester as they were. Widget instances for the id
	 * are deleted and notified before a new widget update starts.
	 */
	final void saveExistSchedule(ScheduleEntity entity){
		Log.v("Activity.CourseView", "Update Course to Schedule");
		Log.v("Activity.CourseView", "uuid = " + this.schedule.getUuid());
		Log.v("Activity.CourseView", "Creating Schedule");
		entity.setCourseName(this.nameEdit.getText().toString());
		entity.setShortName(this.shortNameEdit.getText().toString());
		entity.setTeacherName(this.teacherEdit.getText().toString());
		entity.setPublic(this.publicCheck.isChecked());
		entity.applyRule(this.ruleCombine);
		Log.v("Activity.CourseView", "Update Schedule");
		this.courseDao.updateSchedule(entity);
		CourseWidgetUpdater.deleteInstancesAndNotify(this, entity.getId());
		CourseWidgetUpdater.startWidgetUpdate(this, entity.getId());
	}

	/**
	 * Saves a shared course to the current user's list: a link record tied to both the local id
	 * and the server id, with creator and edit rights off, then a widget update and a
	 * CourseBroadcastTask for the server id. Because allowEdit is false, onCreate opens this
	 * course read-only when it comes back through the local path.
	 */
	final void collectSharedCourse(ScheduleEntity entity){
		this.scheduleUser = new SyncSettings();
		this.scheduleUser.setServerId(entity.getServerId());
		this.scheduleUser.setScheduleId(entity.getId());
		this.scheduleUser.setUserId(this.account.getUserId());
		this.scheduleUser.setCreator(false);
		this.scheduleUser.setAllowEdit(false);
		this.courseDao.insertScheduleUser(this.scheduleUser);
		CourseWidgetUpdater.startWidgetUpdate(this, entity.getId());
		new CourseBroadcastTask(this).execute(new Long[] { Long.valueOf(entity.getServerId()) });
	}

	/**
	 * Checks the form in a fixed order and stops at the first failure with its own long toast:
	 * empty name, empty short name, short name too wide, empty teacher, no rules. Only when all
	 * checks pass does it return true.
	 */
	final boolean checkSchedule(){
		String name = this.nameEdit.getEditableText().toString();
		String shortName = this.shortNameEdit.getEditableText().toString();
		String teacher = this.teacherEdit.getEditableText().toString();
		if (name.length() == 0){
			this.toast.setText(getText(R.string.toast_row1_empty));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			return false;
		}
		if (shortName.length() == 0){
			this.toast.setText(getText(R.string.toast_row2_empty));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			return false;
		}
		// CJK ideographs and full-width characters count double
		boolean allWide = true;
		int width = 0;
		// Each character is matched on its own as a one-character string: the two ranges add 2,
		// anything else adds 1 and clears allWide. Six ideographs reach 12 and pass, seven reach
		// 14 and fail with the wide message, and five ideographs plus three letters give 13 and
		// fail with the other message.
		for (int i = 0; i < shortName.length(); i++){
			String ch = shortName.substring(i, i + 1);
			if (ch.matches("[\\u4e00-\\u9fa5]")){
				width += 2;
			}else if (ch.matches("[\\uff01-\\uff5e]")){
				width += 2;
			}else{
				width++;
				allWide = false;
			}
		}
		// Both branches share the limit of 12 and differ only in which message is shown.
		if (allWide && width > 12){
			this.toast.setText(getText(R.string.toast_row2_too_long_wide));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			return false;
		}
		if (!allWide && width > 12){
			this.toast.setText(getText(R.string.toast_row2_too_long));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			return false;
		}
		if (teacher.length() == 0){
			this.toast.setText(getText(R.string.toast_row3_empty));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			return false;
		}
		if (this.ruleCombine.getRuleCount() == 0){
			this.toast.setText(getText(R.string.toast_no_rule));
			this.toast.setDuration(Toast.LENGTH_LONG);
			this.toast.show();
			return false;
		}
		return true;
	}

	/**
	 * Switches to the stored-course mode, which changes how fillForm and switchMode behave
	 * afterwards.
	 */
	final void markAsExisting(){
		this.mode = 1;
	}

	/**
	 * Resets every grid cell for weekdays 1 to 7 and periods 1 to periodCount to the empty image;
	 * slot 0 on each axis holds no cell and is skipped. ruleCombine itself is not changed.
	 */
	final void restoreCheckBox(){
		for (int weekday = 1; weekday < 8; weekday++){
			for (int seq = 1; seq < this.timetable.getPeriodCount() + 1; seq++){
				this.cells[weekday][seq].setImageDrawable(this.themeResources.getDrawable(R.drawable.cell_empty));
			}
		}
	}
	
	/**
	 * Restyles the header, buttons, panels, form rows, labels, fields and the eight header cells
	 * from the current theme. Every view it touches is assigned in onCreate before super.onCreate
	 * runs. Row labels and grid cells are styled when onCreate builds them and are not restyled
	 * here.
	 */
	@Override
	protected final void applyTheme()
	{
		this.headerBar.setBackgroundDrawable(this.themeResources.getDrawable(R.color.header_background));
		this.headerPanel.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_head));
		this.titleText.setTextColor(this.themeResources.getColor(R.color.header_text));
		this.backButton.setImageDrawable(this.themeResources.getDrawable(R.drawable.btn_back));
		this.backButton.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_btn_rect));
		this.addButton.setImageDrawable(this.themeResources.getDrawable(R.drawable.img_add));
		this.addButton.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_btn_rect));
		this.saveButton.setImageDrawable(this.themeResources.getDrawable(R.drawable.btn_cancel));
		this.saveButton.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_btn_rect));
		this.discardButton.setImageDrawable(this.themeResources.getDrawable(R.drawable.btn_confirm));
		this.discardButton.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_btn_rect));
		this.collectPanel.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_panel_single));
		this.collectButton.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_btn_bottom));
		this.collectButtonLabel.setTextColor(this.themeResources.getColor(R.color.header_text));
		this.editPanel.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_panel_single));
		this.uploadButton.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_btn_bottom));
		this.uploadButtonLabel.setTextColor(this.themeResources.getColor(R.color.header_text));
		this.uploadButtonIcon.setImageDrawable(this.themeResources.getDrawable(R.drawable.img_delete));
		this.bodyPanel.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_panel_top));
		this.nameRow.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_panel_center));
		this.shortNameRow.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_panel_center));
		this.teacherRow.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_panel_center));
		this.switchRow.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_panel_center));
		this.nameLabel.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.shortNameLabel.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.teacherLabel.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.shareLabel.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.shareHintLabel.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.nameEdit.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.nameEdit.setHintTextColor(this.themeResources.getColor(R.color.hint_text));
		this.shortNameEdit.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.shortNameEdit.setHintTextColor(this.themeResources.getColor(R.color.hint_text));
		this.teacherEdit.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.teacherEdit.setHintTextColor(this.themeResources.getColor(R.color.hint_text));
		this.publicCheck.setButtonDrawable(this.themeResources.getDrawable(R.drawable.chk_switch));
		this.publicStatusText.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.weekRangeText.setTextColor(this.themeResources.getColor(R.color.body_text));
		this.weekRangeText.setHintTextColor(this.themeResources.getColor(R.color.hint_text));
		this.headerCell0.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_corner));
		this.headerCell1.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_top));
		this.headerCell2.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_top));
		this.headerCell3.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_top));
		this.headerCell4.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_top));
		this.headerCell5.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_top));
		this.headerCell6.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_top));
		this.headerCell7.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_calendar_top));
	}
	/**
	 * Only request code 0 with result code 1 starts a share; it posts the server id, course name,
	 * the week range as currently shown, the end text followed by the teacher name, and a
	 * thank-you string. Other results are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if ((requestCode == 0) && (resultCode == 1))
		{
			RenrenShare share = new RenrenShare(this);
			share.setShareListener(new ShareStatusListener(this));
			share.shareScheduleToFeed(this.schedule.getServerId(), this.schedule.getCourseName(), this.weekRangeText.getText().toString(), new StringBuilder(String.valueOf(getString(R.string.schedule_end_text))).append(this.schedule.getTeacherName()).toString(), getString(R.string.share_thanks));
		}
	}
	@Override
	public void onBackPressed()
	{
		// The discard button is visible only in edit mode. Leaving from there asks first, so
		// unsaved changes are not dropped silently.
		if (this.discardButton.getVisibility() == View.GONE){
			super.onBackPressed();
		}else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getText(R.string.confirm_exit)).setCancelable(false).setPositiveButton(getText(R.string.button_yes), new NegativeClickListener(this)).setNegativeButton(getText(R.string.button_no), new DismissDialogListener(this));
			this.exitDialog = builder.create();
			this.exitDialog.show();
		}
	}

	/**
	 * Builds the screen in a set order: views and listeners, then semester, timetable and user
	 * from preferences, then the grid, then the mode chosen from the intent action. super.onCreate
	 * is called last, after every field applyTheme reads has been set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.course_view);
		Analytics.onEvent(this, "EVENT_COURSEVIEW", "LABEL_ENTER_COURSEVIEW");
		this.themeResources = ThemeManager.getInstance(this);
		// The keyboard stays closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Created with null text; each use sets its own text and duration before show.
		this.toast = Toast.makeText(this, null, Toast.LENGTH_LONG);
		this.headerBar = (RelativeLayout)findViewById(R.id.headerBar);
		this.headerPanel = (RelativeLayout)findViewById(R.id.header);
		this.titleText = ((TextView)findViewById(R.id.title));
		this.backButton = ((ImageView)findViewById(R.id.btnBack));
		this.backButton.setOnClickListener(new BackClickListener(this));
		this.addButton = ((ImageView)findViewById(R.id.btnAdd));
		this.addButton.setOnClickListener(new TrashClickListener(this));
		this.saveButton = ((ImageView)findViewById(R.id.btnCancel));
		this.saveButton.setOnClickListener(new SaveClickListener(this));
		this.saveButton.setVisibility(View.GONE);
		this.discardButton = ((ImageView)findViewById(R.id.btnConfirm));
		this.discardButton.setOnClickListener(new ExitDialogListener(this));
		this.discardButton.setVisibility(View.GONE);
		this.collectPanel = ((RelativeLayout)findViewById(R.id.panelSchedule));
		this.collectPanel.setVisibility(View.GONE);
		this.collectButton = ((RelativeLayout)findViewById(R.id.btnSchedule));
		this.collectButtonLabel = ((TextView)findViewById(R.id.labelButtonSchedule));
		this.collectButtonIcon = ((ImageView)findViewById(R.id.iconButtonSchedule));
		this.collectButton.setOnClickListener(new CollectToggleListener(this));
		this.editPanel = ((RelativeLayout)findViewById(R.id.panelEdit));
		this.editPanel.setVisibility(View.GONE);
		this.uploadButton = ((RelativeLayout)findViewById(R.id.btnSchedule2));
		this.uploadButtonLabel = ((TextView)findViewById(R.id.labelButtonSchedule2));
		this.uploadButtonIcon = ((ImageView)findViewById(R.id.iconButtonSchedule2));
		this.uploadButton.setOnClickListener(new UploadClickListener(this));
		this.bodyPanel = ((RelativeLayout)findViewById(R.id.panelBody));
		this.nameRow = ((RelativeLayout)findViewById(R.id.row1));
		this.shortNameRow = ((RelativeLayout)findViewById(R.id.row2));
		this.teacherRow = ((RelativeLayout)findViewById(R.id.row3));
		this.switchRow = ((RelativeLayout)findViewById(R.id.row4));
		this.nameLabel = ((TextView)findViewById(R.id.labelRow1));
		this.shortNameLabel = ((TextView)findViewById(R.id.labelRow2));
		this.teacherLabel = ((TextView)findViewById(R.id.labelRow3));
		this.shareLabel = ((TextView)findViewById(R.id.labelRow4));
		this.shareHintLabel = ((TextView)findViewById(R.id.labelRow4Status));
		this.nameEdit = ((AutoCompleteTextView)findViewById(R.id.editRow1));
		// A transparent background lets the row background drawn by the theme show through the
		// fields.
		this.nameEdit.setBackgroundColor(Color.TRANSPARENT);
		this.nameEdit.addTextChangedListener(this.textWatcher);
		this.shortNameEdit = ((EditText)findViewById(R.id.editRow2));
		this.shortNameEdit.setBackgroundColor(Color.TRANSPARENT);
		this.shortNameEdit.addTextChangedListener(this.textWatcher);
		this.teacherEdit = ((EditText)findViewById(R.id.editRow3));
		this.teacherEdit.setBackgroundColor(Color.TRANSPARENT);
		this.teacherEdit.addTextChangedListener(this.textWatcher);
		this.publicCheck = ((CheckBox)findViewById(R.id.chkRow4));
		this.publicCheck.setOnCheckedChangeListener(new CheckedChangeListener(this));
		this.publicStatusText = ((TextView)findViewById(R.id.chkRow4Status));
		this.weekRangeText = ((TextView)findViewById(R.id.labelWeekRange));
		this.calendarPanel = ((LinearLayout)findViewById(R.id.panelCalendar));
		this.headerCell0 = ((TextView)findViewById(R.id.cellRow0Col0));
		this.headerCell0.setText(getText(R.string.label_cell_day_1));
		this.headerCell1 = ((TextView)findViewById(R.id.cellRow0Col1));
		this.headerCell1.setText(getText(R.string.label_cell_day_2));
		this.headerCell2 = ((TextView)findViewById(R.id.cellRow0Col2));
		this.headerCell2.setText(getText(R.string.label_cell_day_3));
		this.headerCell3 = ((TextView)findViewById(R.id.cellRow0Col3));
		this.headerCell3.setText(getText(R.string.label_cell_day_4));
		this.headerCell4 = ((TextView)findViewById(R.id.cellRow0Col4));
		this.headerCell4.setText(getText(R.string.label_cell_day_5));
		this.headerCell5 = ((TextView)findViewById(R.id.cellRow0Col5));
		this.headerCell5.setText(getText(R.string.label_cell_day_6));
		this.headerCell6 = ((TextView)findViewById(R.id.cellRow0Col6));
		this.headerCell6.setText(getText(R.string.label_cell_day_7));
		this.headerCell7 = ((TextView)findViewById(R.id.cellRow0Col7));
		this.headerCell7.setText(getText(R.string.label_cell_day_8));
		this.footPanel = ((LinearLayout)findViewById(R.id.panelFoot));
		this.courseDao = new DatabaseOperator(this);
		this.density = getApplicationContext().getResources().getDisplayMetrics().density;
		this.semester = PreferenceReader.getSchoolCalendar(this);
		this.timetable = PreferenceReader.getSchoolTimetable(this);
		this.account = PreferenceReader.getUserInfo(this);
		// The term's week count, as the slot editor and the week view take it: a last week that
		// ends before its Sunday, or loses an hour to a change of the clocks, still counts.
		this.totalWeeks = this.semester.getWeekCount();
		// Eight columns cover weekday slots 0 to 7, and the extra row slot lets periods be indexed
		// from 1; for 12 periods this is 8 by 13.
		this.cells = ((ImageView[][]) Array.newInstance(ImageView.class, new int[] {8, 1 + this.timetable.getPeriodCount()}));
		int periodCount = this.timetable.getPeriodCount();
		Log.v("Activity.CourseView", "DrawCalendar Begin: Total Row = " + Integer.toString(periodCount));
		List<ClassPeriod> periods = this.timetable.getPeriods();
		int period = 1;
		// Each pass adds one horizontal row: a period-number label in column 0 and seven clickable
		// cells for weekdays 1 to 7.
		while (period <= periodCount) {
			this.rowLayout = new LinearLayout(this);
			this.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			this.rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			for (int k=0;k<=7;k++ ){
				if (k == 0){
					TextView label = new TextView(this);
					label.setGravity(Gravity.CENTER);
					label.setText(Integer.toString(period));
					label.setTextColor(this.themeResources.getColor(R.color.body_text));
					label.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_row_label));
					this.rowLabel = label;
					this.rowLayout.addView(this.rowLabel);
				}else {
					ImageView cell = new ImageView(this);
					cell.setScaleType(ImageView.ScaleType.CENTER);
					cell.setImageDrawable(this.themeResources.getDrawable(R.drawable.cell_empty));
					cell.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.bg_grid_cell));
					// tag encodes row and weekday as row * 8 + weekday
					cell.setTag(Integer.valueOf(8 * period + k));
					// All cells share one listener type; the tag, such as 26 for period 3 and
					// weekday 2, is what tells them apart.
					cell.setOnClickListener(new GridCellClickListener(this));
					this.cells[k][period] = cell;
					// rowLabel and cellImage end up holding only the last label and cell built.
					this.cellImage = cell;
					this.rowLayout.addView(this.cellImage);
				}
			}
			this.calendarPanel.addView(this.rowLayout);
			// The period list is 0-based, so get(period) is the period that follows this row. The last
			// row has no successor, which is why it is skipped.
			if (period< periodCount){
				// Start times are parsed as integers, so a start of 1400 lies between 1200 and
				// 1800; a start time that is not an integer throws NumberFormatException here.
				Integer startTime = Integer.parseInt(periods.get(period).getStartTime());
				// Each separator is added at most once, between this row and the next when the
				// next period starts after 1200 and before 1800 (noon) or after 1800 (evening). A
				// start of exactly 1200 or 1800 matches neither, and the evening test runs only
				// when the noon test fails.
				if ((this.noonSeparator == null) && (1200 < startTime) && (startTime < 1800)) {
					this.noonSeparator = new LinearLayout(this);
					this.noonSeparator.setLayoutParams(new ViewGroup.LayoutParams((int) (300.0F * this.density), 2));
					this.noonSeparator.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.separator));
					this.calendarPanel.addView(this.noonSeparator);
				}else if ((this.eveningSeparator == null) && (startTime > 1800)) {
					this.eveningSeparator = new LinearLayout(this);
					this.eveningSeparator.setLayoutParams(new ViewGroup.LayoutParams((int) (300.0F * this.density), 2));
					this.eveningSeparator.setBackgroundDrawable(this.themeResources.getDrawable(R.drawable.separator_bind));
					this.calendarPanel.addView(this.eveningSeparator);
				}
			}
			period++;
		}
	
		// getAction() must be non-null; an action matching none of the three leaves mode at 0 and
		// schedule null.
		Intent intent = getIntent();
		if (intent.getAction().equals("ACTION_COURSE_VIEW_FROM_LOCAL"))
		{
			Log.v("Activity.CourseView", "START_FROM_COURSE_LIST");
			Analytics.onEvent(this, "EVENT_COURSEVIEW", "LABEL_COURSEVIEW_CHECK_EXIST");
			this.mode = 1;
			this.titleText.setText(getText(R.string.title_course_detail));
			this.schedule = (ScheduleEntity)intent.getSerializableExtra("schedule");
			this.scheduleUser = (SyncSettings)intent.getSerializableExtra("schedule_user");
			// Copies of the schedule and link record from the intent are kept before fillForm
			// fills the form.
			this.originalSchedule = new ScheduleEntity(this.schedule);
			this.originalScheduleUser = new SyncSettings(this.scheduleUser);
			fillForm(this.schedule);
			// The allowEdit flag of the stored user record decides whether the course opens
			// editable.
			if (this.scheduleUser.isAllowEdit()){
				setEditable(true);
			}else {
				setEditable(false);
			}
			switchMode(false);
		}else if (intent.getAction().equals("ACTION_COURSE_VIEW_FROM_SERVER")){
			Log.v("Activity.CourseView", "START_FROM_COURSE_POOL");
			Analytics.onEvent(this, "EVENT_COURSEVIEW", "LABEL_COURSEVIEW_CHECK_POOL");
			this.mode = 0;
			this.titleText.setText(getText(R.string.title_course_detail));
			CalendarInfo summary = (CalendarInfo)intent.getSerializableExtra("schedule_summary");
			// collectedByLocal also loads scheduleUser, so the collect button starts out showing
			// whether the user already has this course.
			if (collectedByLocal(summary.getServerId()) ){
				this.collectButtonLabel.setText(R.string.current_user_state_exist);
				this.collectButtonIcon.setImageDrawable(this.themeResources.getDrawable(R.drawable.btn_check_shape));
				
			}else{
				this.collectButtonLabel.setText(R.string.current_user_state_not_exist);
				this.collectButtonIcon.setImageDrawable(this.themeResources.getDrawable(R.drawable.img_add));
			}
			this.collectPanel.setVisibility(View.VISIBLE);
			setEditable(false);
			switchMode(false);
			this.addButton.setVisibility(View.GONE);
			// A copy already in the local database is shown at once; otherwise ScheduleQueryTask
			// fetches it by server id and fillForm is not called here.
			ScheduleEntity storedSchedule = this.courseDao.getScheduleBySid(summary.getServerId());
			if (storedSchedule != null){
				this.schedule = storedSchedule;
				fillForm(this.schedule);
				this.collectPanel.setVisibility(View.VISIBLE);
				this.addButton.setVisibility(View.GONE);
				setEditable(false);
				switchMode(false);
				// Set after switchMode, this overrides the 24 dp foot panel that
				// setEditable(false) gave.
				this.footPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(70.0F * this.density)));
			}else {
				new ScheduleQueryTask(this).execute(new Long[] { Long.valueOf(summary.getServerId()) });
			}
		} else if (intent.getAction().equals("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE")){
			Analytics.onEvent(this, "EVENT_COURSEVIEW", "LABEL_FILL_COURSEVIEW");
			Log.v("Activity.CourseView", "START_FROM_COURSE_EMPTY");
			// fillForm skips the grid in mode 2, so the grid starts empty and the week range
			// blank.
			this.mode = 2;
			this.titleText.setText(getText(R.string.title_course_edit));
			this.schedule = new ScheduleEntity();
			fillForm(this.schedule);
			setEditable(true);
			switchMode(true);
			// Only this path opens the suggestion database and puts the autocomplete adapter on
			// the name field; onDestroy closes the helper.
			this.dbHelper = new SuggestionDatabaseHelper(this);
			this.database = this.dbHelper.getReadableDatabase();
			Log.v("Activity.CourseView", this.database.getPath());
			this.suggestAdapter = new CourseSuggestAdapter(this, this);
			this.nameEdit.setAdapter(this.suggestAdapter);
			this.nameEdit.setDropDownVerticalOffset(10);
		}
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The analytics session pauses after the base class has paused, and resumes in onResume
		// after the base class has resumed.
		Analytics.onPause(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		Analytics.onResume(this);
	}
	
	@Override
	public void onDestroy()
	{
		// Only a new empty course opened the suggestion database.
		if (this.dbHelper != null){
			this.dbHelper.close();
		}
		super.onDestroy();
	}
	
}
