package com.sollerix.course.android.account;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

/**
 * Screen for changing the signed-in user's password. Every view field must be bound in onCreate
 * before anything calls applyTheme, because applyTheme dereferences each of them.
 */
public class AccountChangePasswordActivity extends ThemeBaseActivity {
	private ThemeManager themeManager;
	private RelativeLayout titleBar;
	private RelativeLayout bodyLayout;
	private TextView titleText;
	private ImageView backButton;
	
	private RelativeLayout accountRow;
	private TextView accountTitle;
	private TextView accountName;
	
	private RelativeLayout oldPasswordRow;
	private TextView oldPasswordLabel;
	EditText oldPasswordInput;
	
	private RelativeLayout newPasswordRow;
	private TextView newPasswordLabel;
	EditText newPasswordInput;
	
	private RelativeLayout confirmPasswordRow;
	private TextView confirmPasswordLabel;
	EditText confirmPasswordInput;
	
	private TextView submitButton;
	/**
	 * One toast is created in onCreate and reused for every validation message, so a new message
	 * replaces the text of the same toast.
	 */
	Toast toast;
	CourseEntry userInfo;

	// Checks the new password (no spaces or quotes, 6-20 characters, confirmed) before submitting
	static void submitPasswordChange(AccountChangePasswordActivity activity) {
		// The old password is never validated here; it is sent exactly as typed, even if empty.
		String oldPassword = activity.oldPasswordInput.getText().toString();
		String newPassword = activity.newPasswordInput.getText().toString();
		String confirmPassword = activity.confirmPasswordInput.getText().toString();
		boolean valid;
		// The checks run in a fixed order and stop at the first failure: forbidden characters,
		// then length, then confirmation. For example, "ab c" is rejected for its space, not for
		// being shorter than 6.
		if (!newPassword.contains(" ") && !newPassword.contains("\"") && !newPassword.contains("'")) {
			// Length counts UTF-16 chars and both bounds are inclusive: 6 and 20 pass, 5 and 21
			// fail.
			if (newPassword.length() >= 6 && newPassword.length() <= 20) {
				// This is an exact, case-sensitive comparison, reached only once the new password
				// itself is acceptable.
				if (!newPassword.equals(confirmPassword)) {
					activity.toast.setText(activity.getText(R.string.notice_password_not_match));
					activity.toast.setDuration(Toast.LENGTH_SHORT);
					activity.toast.show();
					valid = false;
				} else {
					valid = true;
				}
			} else {
				activity.toast.setText(activity.getText(R.string.notice_password_length));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				valid = false;
			}
		} else {
			activity.toast.setText(activity.getText(R.string.notice_password_invalid_char));
			activity.toast.setDuration(Toast.LENGTH_SHORT);
			activity.toast.show();
			valid = false;
		}
		if (valid) {
			// Only a fully valid form starts the task. Its arguments go in this order: user id as
			// decimal text, user name, old password, new password.
			new ChangePasswordTask(activity).execute(new String[]{Long.toString(activity.userInfo.getUserId()), activity.userInfo.getName(), oldPassword, newPassword});
		}
	}

	@Override
	protected final void applyTheme() {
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
		accountRow.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.bg_account_item_body_first));
		accountTitle.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		accountName.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		oldPasswordRow.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.bg_account_item_body));
		oldPasswordLabel.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		oldPasswordInput.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		oldPasswordInput.setHintTextColor(themeManager
				.getColorStateList(R.color.common_item_body_text_color));
		newPasswordRow.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.bg_account_item_body));
		newPasswordLabel.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		newPasswordInput.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		newPasswordInput.setHintTextColor(themeManager
				.getColorStateList(R.color.common_item_body_text_color));
		confirmPasswordRow.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.bg_account_item_body_last));
		confirmPasswordLabel.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		confirmPasswordInput.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
		confirmPasswordInput.setHintTextColor(themeManager
				.getColorStateList(R.color.common_item_body_text_color));

		submitButton.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.bg_general_blue_button));
		submitButton.setTextColor(themeManager
				.getColorStateList(R.color.common_item_title_text_color));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set first; each findViewById below depends on it.
		setContentView(R.layout.account_change_password);
		
		themeManager = ThemeManager.getInstance(this);
		toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
		
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
		bodyLayout = (RelativeLayout) findViewById(R.id.rl_container);
		titleText = (TextView) findViewById(R.id.tv_title_text);
		backButton = (ImageView) findViewById(R.id.tv_title_back_button);
		backButton.setOnClickListener(new ChangePasswordBackListener(this));
		
		accountRow = (RelativeLayout) findViewById(R.id.rl_row_account);
		accountTitle = (TextView) findViewById(R.id.tv_account_title_text);
		accountName = (TextView) findViewById(R.id.tv_account_name_text);
		
		oldPasswordRow = (RelativeLayout) findViewById(R.id.rl_row_old_pwd);
		oldPasswordLabel = (TextView) findViewById(R.id.tv_old_pwd_label);
		oldPasswordInput = (EditText) findViewById(R.id.et_old_pwd_input);
		
		newPasswordRow = (RelativeLayout) findViewById(R.id.rl_row_new_pwd);
		newPasswordLabel = (TextView) findViewById(R.id.tv_new_pwd_label);
		newPasswordInput = (EditText) findViewById(R.id.et_new_pwd_input);
		
		confirmPasswordRow = (RelativeLayout) findViewById(R.id.rl_row_confirm_pwd);
		confirmPasswordLabel = (TextView) findViewById(R.id.tv_confirm_pwd_label);
		confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_pwd_input);
		
		submitButton = (TextView) findViewById(R.id.tv_submit_button);
		submitButton.setOnClickListener(new AccountChangePasswordSubmitListener(this));
		
		// The stored user info is loaded once here. The same object supplies the id and name that
		// are sent with the change request.
		userInfo = PreferenceReader.getUserInfo(this);
		accountName.setText(userInfo.getName());
		
		// Theme Manager
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		com.a.a.a.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.a.a(this);
	}
}
