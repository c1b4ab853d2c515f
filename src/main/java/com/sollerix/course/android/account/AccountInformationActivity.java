package com.sollerix.course.android.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.entity.ScheduleStat;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.course.CoursePoolActivity;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.util.HintDialog;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

/**
 * Edits the user's school, department, enrollment year and user type. The values are stored in the
 * "user_information" preferences, and the upload and schedule-query tasks may run first.
 */
public class AccountInformationActivity extends ThemeBaseActivity {
	
	Toast toast;
	
	private RelativeLayout titleBar;
	private RelativeLayout bodyLayout;
	private TextView titleText;
	private ImageView backButton;
	
	RelativeLayout schoolRow;
	TextView schoolLabel;
	TextView schoolNameText;
	ImageView schoolArrow;
	
	RelativeLayout departmentRow;
	TextView departmentLabel;
	TextView departmentNameText;
	ImageView departmentArrow;
	
	RelativeLayout enrollYearRow;
	TextView enrollYearLabel;
	TextView enrollYearText;
	ImageView enrollYearArrow;

	private RelativeLayout userTypeRow;
    private TextView userTypeLabel;
    private RadioGroup userTypeGroup;
    RadioButton studentRadio;
    RadioButton teacherRadio;
    
    private TextView saveButton;
    
    CourseEntry savedUserInfo;
    /**
     * A null selectedSchool or selectedDepartment, or an enrollYear of -1, means "not chosen yet".
     * A userType of 0 maps to the student radio and 1 to the teacher radio.
     */
    Label selectedSchool;
    ScheduleStat selectedDepartment;
    int enrollYear;
    int userType;
    CourseEntry pendingUserInfo;
	/**
	 * These flags decide whether submitting goes through the schedule query and the upload task.
	 * Both start false.
	 */
	boolean needsUpload;
	boolean needsSchoolQuery;

	ThemeManager themeManager;

	// Shows a toast and reports an event for the kind of network failure
	static void showNetworkError(AccountInformationActivity activity, TimeSpan result) {
		// These state strings are the ones the control classes write into a span. Any other state,
		// "ok" included, falls through to the unknown-error toast.
		if (result.getState().equals("server_error")) {
			activity.toast.setText(activity.getText(R.string.notice_server_error));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			com.a.a.a.a(activity, "EVENT_ID_ACCESS_SERVER_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
		} else if (result.getState().equals("http_error")) {
			activity.toast.setText(activity.getText(R.string.notice_http_error));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			com.a.a.a.a(activity, "EVENT_ID_ACCESS_INTERNET_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
		} else if (result.getState().equals("json_error")) {
			activity.toast.setText(activity.getText(R.string.notice_json_error));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			com.a.a.a.a(activity, "EVENT_ID_ACCESS_JSON_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
		} else {
			activity.toast.setText(activity.getString(R.string.notice_unknown_error));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			com.a.a.a.a(activity, "EVENT_ID_ACCESS_UNKNOWN_ERROR", "LABEL_ACCOUNTINFORMATION_NETWORK");
		}
	}
	
	// 换肤
	@Override
	protected final void applyTheme() {
		// 标题栏
		titleBar.setBackgroundDrawable(themeManager
				.getDrawable(R.color.bg_title_bar));
		bodyLayout.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.body_bg));

		titleText.setTextColor(themeManager
				.getColorStateList(R.color.title_text_color));
		backButton.setImageDrawable(themeManager
				.getDrawable(R.drawable.image_title_back));
		backButton.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.selector_btn_back));
		
		schoolRow.setBackgroundDrawable(themeManager.getDrawable(R.drawable.bg_account_item_body_notitle));
		schoolLabel.setTextColor(themeManager.getColorStateList(R.color.account_info_light_blue));
		schoolNameText.setTextColor(themeManager.getColorStateList(R.color.account_info_light_blue));
		schoolArrow.setImageDrawable(themeManager.getDrawable(R.drawable.image_account_arrow));
		
		departmentRow.setBackgroundDrawable(themeManager.getDrawable(R.drawable.bg_account_item_body_middle));
		departmentLabel.setTextColor(themeManager.getColorStateList(R.color.account_info_light_blue));
		departmentNameText.setTextColor(themeManager.getColorStateList(R.color.account_info_light_blue));
		departmentArrow.setImageDrawable(themeManager.getDrawable(R.drawable.image_account_arrow));
		
		enrollYearRow.setBackgroundDrawable(themeManager.getDrawable(R.drawable.bg_account_item_body_middle));
		enrollYearLabel.setTextColor(themeManager.getColorStateList(R.color.account_info_light_blue));
		enrollYearText.setTextColor(themeManager.getColorStateList(R.color.account_info_light_blue));
		enrollYearArrow.setImageDrawable(themeManager.getDrawable(R.drawable.image_account_arrow));
		
		userTypeRow.setBackgroundDrawable(themeManager.getDrawable(R.drawable.bg_account_item_body_last));
        // getDefaultColor sets one fixed color, so the label and radios keep that color when
        // pressed or checked. The rows styled with the full ColorStateList do not.
        userTypeLabel.setTextColor((themeManager.getColorStateList(R.color.account_info_light_blue)).getDefaultColor());
		
		studentRadio.setTextColor((themeManager.getColorStateList(R.color.account_info_light_blue)).getDefaultColor());
		studentRadio.setButtonDrawable(themeManager.getDrawable(R.drawable.image_account_checked));
		teacherRadio.setTextColor((themeManager.getColorStateList(R.color.account_info_light_blue)).getDefaultColor());
		teacherRadio.setButtonDrawable(themeManager.getDrawable(R.drawable.image_account_checked));
		
		saveButton.setTextColor(themeManager.getColorStateList(R.color.account_info_light_blue));
		saveButton.setBackgroundDrawable(themeManager.getDrawable(R.drawable.bg_general_blue_button));
		
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All views are bound before super.onCreate at the end, since applyTheme reads every view
		// field.
		setContentView(R.layout.account_information);
		
		com.a.a.a.a(this, "EVENT_ACCOUTINFO", "LABEL_ENTER_ACCOUNTINFO");
		
		// Theme Manager
		themeManager = ThemeManager.getInstance(this);
		
		toast = Toast.makeText(this, null, Toast.LENGTH_LONG);
		titleBar = (RelativeLayout) findViewById(R.id.rl_account_info);
		bodyLayout = (RelativeLayout) findViewById(R.id.account_info_body);
		titleText = (TextView) findViewById(R.id.tv_account_info_title_text);
		backButton = (ImageView) findViewById(R.id.tv_account_info_back_button);
		backButton.setOnClickListener(new AccountInformationBackListener(this));
		
        schoolRow = (RelativeLayout) findViewById(R.id.rl_row_school);
		schoolRow.setOnClickListener(new AccountInformationSchoolListener(this));
        schoolRow.setOnTouchListener(new AccountInfoTouchListener(this));
        schoolLabel = (TextView) findViewById(R.id.tv_school_label);
        schoolNameText = (TextView) findViewById(R.id.tv_school_name);
        schoolArrow = (ImageView) findViewById(R.id.iv_school_arrow);
        
        departmentRow = (RelativeLayout) findViewById(R.id.rl_row_department);
		departmentRow.setOnClickListener(new DepartmentSelectListener(this));
        departmentRow.setOnTouchListener(new AccountInfoDepartmentTouchListener(this));
        departmentLabel = (TextView) findViewById(R.id.tv_department_label);
        departmentNameText = (TextView) findViewById(R.id.tv_department_name);
        departmentArrow = (ImageView) findViewById(R.id.iv_department_arrow);
        
        enrollYearRow = (RelativeLayout) findViewById(R.id.rl_row_enroll_year);
        enrollYearRow.setOnClickListener(new YearPickerClickListener(this));
        enrollYearRow.setOnTouchListener(new AccountInfoEnrollYearTouchListener(this));
        enrollYearLabel = (TextView) findViewById(R.id.tv_enroll_year_label);
        enrollYearText = (TextView) findViewById(R.id.tv_enroll_year_input);
        enrollYearArrow = (ImageView) findViewById(R.id.iv_year_arrow);
        
        userTypeRow = (RelativeLayout) findViewById(R.id.rl_row_user_type);
        userTypeLabel = (TextView) findViewById(R.id.tv_user_type_label);
        userTypeGroup = (RadioGroup) findViewById(R.id.radiogroup_user_type);
        // The listener is attached before the radios are set below, so the initial setChecked
        // calls below also reach it.
        userTypeGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
        studentRadio = (RadioButton) findViewById(R.id.rb_student);
        teacherRadio = (RadioButton) findViewById(R.id.rb_teacher);
        
		saveButton = (TextView) findViewById(R.id.tv_save_button);
		saveButton.setOnClickListener(new AccountInfoConfirmListener(this));
        
		// 读取个人的学校和院系信息
        savedUserInfo = PreferenceReader.getUserInfo(this);
		Log.v("Activity.AccountInformation", "Read SharedPreferences");
        
		// A school id of 0 means no profile has been saved yet. Any other value restores every
		// saved field.
		if(savedUserInfo.getSchoolId() != 0)
        {
        	selectedSchool = new Label();
        	selectedSchool.setSchoolId(savedUserInfo.getSchoolId());
        	selectedSchool.setSchoolName(savedUserInfo.getSchoolName());
        	schoolNameText.setText(selectedSchool.getSchoolName());
        	Log.v("Activity.AccountInformation", "school_name = " + selectedSchool.getSchoolName());
        	selectedDepartment = new ScheduleStat();
        	selectedDepartment.setDepartmentId(savedUserInfo.getDepartmentId());
        	selectedDepartment.setName(savedUserInfo.getDepartmentName());
        	departmentNameText.setText(selectedDepartment.getName());
        	Log.v("Activity.AccountInformation", "department_name = " + selectedDepartment.getName());
        	userType = savedUserInfo.getUserType();
            // Only 0 (student) and 1 (teacher) are mapped. Any other stored value leaves both
            // radios unchecked.
            switch(userType)
            {
            case 0: studentRadio.setChecked(true);
            	break;
            case 1: teacherRadio.setChecked(true);
            	break;
            }
            Log.v("Activity.AccountInformation", "user_type = " + userType);
            enrollYear = savedUserInfo.getEnrollYear();
            enrollYearText.setText("" + enrollYear);
            Log.v("Activity.AccountInformation", "enroll_year = " + enrollYear);
        }
        else
        {
            com.a.a.a.a((com.a.a.d) null);
            com.a.a.a.c(this);
            schoolNameText.setText(R.string.notice_school_not_selected);
            departmentNameText.setText(R.string.notice_department_not_selected);
            enrollYearText.setText(R.string.notice_enroll_year_not_selected);
            // With no saved profile, the form defaults to student and marks school, department and
            // year as unset.
            studentRadio.setChecked(true);
            
            selectedSchool = null;
            selectedDepartment = null;
            enrollYear = -1;
        }
		
		// Theme Manager
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * When needsUpload is set, the task handles the upload. Otherwise the values are only stored
	 * locally.
	 */
	final void submitInformation(){
		if (needsUpload)
        {
            new UploadUserInfoTask(this).execute(new Void[0]);
        }
        else
        {
        	saveInformation();
        }
    }
	
	/**
	 * selectedSchool and selectedDepartment must both be non-null. A null one throws at its put
	 * call, before commit, so nothing is written.
	 */
	final void saveInformation(){
        Log.v("Activity.AccountInformation", "checked - no blanks");
        com.a.a.a.a(this, "EVENT_ACCOUTINFO", "LABEL_ACCOUNTINFO_SAVE_INFO");
        SharedPreferences.Editor shareEditor = getSharedPreferences("user_information", MODE_PRIVATE).edit();
        
        shareEditor.putString("school_name", selectedSchool.getSchoolName());
        shareEditor.putLong("school_id", selectedSchool.getSchoolId());
        shareEditor.putString("department_name", selectedDepartment.getName());
        shareEditor.putLong("department_id", selectedDepartment.getDepartmentId());
        shareEditor.putInt("enroll_year", enrollYear);
        shareEditor.putInt("user_type", userType);
        // commit() writes synchronously, so the values are stored before the course pool is
        // started or this screen finishes.
        shareEditor.commit();
        
        // Run mode 1 continues into the course pool. In every mode this screen closes.
        if(PreferenceReader.getRunMode(this) == 1)
        {
       		Intent intentCoursePool = new Intent();
       		intentCoursePool.setClass(this, CoursePoolActivity.class);
       		startActivity(intentCoursePool);
        }
        this.finish();
	}

	// Fetches the new school's calendars and timetables first when needed, otherwise goes straight to submitting
	static void querySchoolOrSubmit(AccountInformationActivity activity) {
		if (activity.needsSchoolQuery) {
			new QueryScheduleTask(activity).execute(new Void[0]);
		} else {
			activity.submitInformation();
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without returned data, nothing on the form changes.
        if (resultCode != RESULT_CANCELED || data == null) return;
        switch (requestCode) {
        // Request code 0 returns a school and request code 1 returns a department.
        case 0:// 选择学校
            selectedSchool = (Label) data.getSerializableExtra("school");
            // Choosing a new school clears the department, which must then be picked again.
            selectedDepartment = null;
            schoolNameText.setText(selectedSchool.getSchoolName());
            departmentNameText.setText(R.string.notice_department_not_selected);
            break;
        case 1:// 选择院系
            // Picking a department leaves the selected school and its displayed name unchanged.
            selectedDepartment = (ScheduleStat) data.getSerializableExtra("department");
            departmentNameText.setText(selectedDepartment.getName());
            break;
        }
    }
	
	@Override
    public void onResume() {
    	super.onResume();
        com.a.a.a.b(this);
        HintDialog.showHint(this, "ACCOUNTINFORMATION_IMG_HINT_POPPED");
    }

    @Override
    public void onPause() {
    	super.onPause();
        com.a.a.a.a(this);
    }
}
