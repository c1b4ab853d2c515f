package com.sollerix.course.android.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renren.signin.AccountManager;
import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

public class AccountSettingActivity extends ThemeBaseActivity {
	
	/**
	 * Package-visible so the account tasks, such as AccountInfoQueryTask, can show their notices
	 * on this toast.
	 */
	Toast toast;
	AccountManager accountManager;
	
	private ThemeManager themeManager;
	private RelativeLayout titleBar;
	private RelativeLayout bodyLayout;
	private TextView titleText;
	private ImageView backButton;
	
	// 未登录
	private RelativeLayout noLoginContent;
	private ImageView renrenLoginButton;
	private RelativeLayout registerRow;
	
	// 已登录
	private RelativeLayout loginContent;
	private TextView currentAccountText;
	private ImageView renrenBindButton;
	private RelativeLayout changeInformationRow;
	private RelativeLayout changePasswordRow;

	// Shows the signed-in rows; opened from a course share, hands back result 1 so the course view shares it
	final void showLoggedIn() {
		CourseEntry userInfo = PreferenceReader.getUserInfo(this);
		noLoginContent.setVisibility(View.GONE);
		loginContent.setVisibility(View.VISIBLE);
		// An empty server name falls back to the Renren name.
		currentAccountText.setText(userInfo.getName().length() > 0 ? userInfo.getName() : userInfo.getRenrenName());
		// The action is checked for null first, because an intent started without an action has
		// none.
		if ((getIntent().getAction() != null) && (getIntent().getAction().equals("COURSEVIEW_TO_ACCOUNTSETTING"))) {
			// setResult must come before finish so the course view receives 1.
			setResult(1);
			finish();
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
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_account_setting);
		
		themeManager = ThemeManager.getInstance(this);
		toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
		accountManager = new AccountManager();
		
		titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_AccountSetting_Title);
		bodyLayout = (RelativeLayout) findViewById(R.id.relativeLayout_AccountSetting_Root);
		titleText = (TextView) findViewById(R.id.textView_AccountSetting_Title);
		backButton = (ImageView) findViewById(R.id.imageView_AccountSetting_Back);
		backButton.setOnClickListener(new SettingBackListener(this));
		
		noLoginContent = (RelativeLayout) findViewById(R.id.relativeLayout_AccountSetting_Content_NoLogin);
		renrenLoginButton = (ImageView) findViewById(R.id.imageView_AccountSetting_Renren_Login);
		renrenLoginButton.setOnClickListener(new RenrenLoginClickListener(this));
		registerRow = (RelativeLayout) findViewById(R.id.relativeLayout_AccountSetting_Register);
		registerRow.setOnClickListener(new OpenRegisterListener(this));
		
		loginContent = (RelativeLayout) findViewById(R.id.relativeLayout_AccountSetting_Content_Login);
		currentAccountText = (TextView) findViewById(R.id.textView_AccountSetting_CurrentAccount);
		renrenBindButton = (ImageView) findViewById(R.id.imageView_AccountSetting_Renren_Logout);
		renrenBindButton.setOnClickListener(new RenrenBindClickListener(this));
		changeInformationRow = (RelativeLayout) findViewById(R.id.relativeLayout_AccountSetting_ChangeUserInformaion);
		changeInformationRow.setOnClickListener(new OpenAccountInfoListener(this));
		changePasswordRow = (RelativeLayout) findViewById(R.id.relativeLayout_AccountSetting_ChangePassword);
		changePasswordRow.setOnClickListener(new OpenChangePasswordListener(this));
		
		// Only the signed-in block is hidden here; the other block keeps the visibility set in the
		// layout.
		if (PreferenceReader.hasLogin(this)) {
			showLoggedIn();
		} else {
			loginContent.setVisibility(View.GONE);
		}
		
		// Theme Manager
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful registration has already written has_login
		if (PreferenceReader.hasLogin(this)) {
			showLoggedIn();
		}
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
