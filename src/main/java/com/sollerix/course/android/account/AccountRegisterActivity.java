package com.sollerix.course.android.account;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

public class AccountRegisterActivity extends ThemeBaseActivity {
	private ThemeManager themeManager;
	private RelativeLayout titleBar;
	private RelativeLayout bodyLayout;
	private TextView titleText;
	private ImageView backButton;
	
	EditText nameInput;
	private EditText passwordInput;
	private EditText repeatPasswordInput;
	private TextView submitButton;
	Toast toast;
	// The automatically registered account (its user id and its generated name)
	CourseEntry registeredAccount;

	// The password follows the rules of a password change (no spaces or quotes, 6-20 characters, confirmed)
	final void submitRegistration() {
		String name = nameInput.getText().toString();
		String password = passwordInput.getText().toString();
		// 0 means no problem was found. The checks run in order, and only the first failure is
		// shown. The name is sent as typed.
		int notice = 0;
		// A space, a double quote or a single quote anywhere in the password refuses it.
		if (password.contains(" ") || password.contains("\"") || password.contains("'")) {
			notice = R.string.notice_password_invalid_char;
		} else if (password.length() < 6 || password.length() > 20) {
			notice = R.string.notice_password_length;
		} else if (!password.equals(repeatPasswordInput.getText().toString())) {
			notice = R.string.notice_password_not_match;
		}
		if (notice != 0) {
			toast.setText(getText(notice));
			toast.show();
		} else {
			// The task receives the name at index 0 and the password at index 1.
			new AutoRegisterTask(this).execute(new String[]{name, password});
		}
	}

	@Override
	protected final void applyTheme() {
		// bg_title_bar is a colour resource, fetched through getDrawable like the other
		// backgrounds.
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
		submitButton.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.bg_general_blue_button));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The content view must be set before findViewById. super.onCreate comes only after every
		// field used by applyTheme is bound.
		setContentView(R.layout.layout_account_register);
		
		themeManager = ThemeManager.getInstance(this);
		// One toast is created with no text and reused; its text is set before each show.
		toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
		
		titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_AccountRegister_Title);
		bodyLayout = (RelativeLayout) findViewById(R.id.relativeLayout_AccountRegister_Root);
		titleText = (TextView) findViewById(R.id.textView_AccountRegister_Title);
		backButton = (ImageView) findViewById(R.id.imageView_AccountRegister_Back);
		backButton.setOnClickListener(new RegisterBackListener(this));
		
		nameInput = (EditText) findViewById(R.id.editText_AccountRegister_Username);
		passwordInput = (EditText) findViewById(R.id.editText_AccountRegister_NewPassword);
		repeatPasswordInput = (EditText) findViewById(R.id.editText_AccountRegister_RepeatPassword);
		submitButton = (TextView) findViewById(R.id.textView_AccountRegister_Confirm);
		submitButton.setOnClickListener(new RegisterSubmitListener(this));
		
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
