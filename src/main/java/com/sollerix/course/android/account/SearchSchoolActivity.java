package com.sollerix.course.android.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

public class SearchSchoolActivity extends ThemeBaseActivity {
	
	ThemeManager themeManager;
	private RelativeLayout titleBar;
	private TextView titleText;
	private ImageView backButton;
	
	EditText searchInput;
	String selectedSchool;
	// 搜索
	TextView firstButton;
	// 其他学校
	TextView secondButton;

	@Override
	protected final void applyTheme() {
		titleBar.setBackgroundDrawable(themeManager
				.getDrawable(R.color.bg_title_bar));
		titleText.setTextColor(themeManager
				.getColorStateList(R.color.title_text_color));
		backButton.setImageDrawable(themeManager
				.getDrawable(R.drawable.image_title_back));
		backButton.setBackgroundDrawable(themeManager
				.getDrawable(R.drawable.selector_btn_back));
		firstButton.setTextColor(themeManager.getColor(R.color.common_normal_text));
		secondButton.setTextColor(themeManager.getColor(R.color.common_normal_text));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_search_school);
		
		themeManager = ThemeManager.getInstance(this);
		
		titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_SchoolSearch_Title);
		titleText = (TextView) findViewById(R.id.textView_SchoolSearch_Title);
		backButton = (ImageView) findViewById(R.id.imageView_SchoolSearch_Back);
		backButton.setOnClickListener(new SearchSchoolBackListener(this));
		
		searchInput = (EditText) findViewById(R.id.editText_search_bar);
		firstButton = (TextView) findViewById(R.id.textView_search_submit);
		firstButton.setOnClickListener(new SearchSchoolSubmitListener(this));
		firstButton.setOnTouchListener(new SearchSchoolTextColorTouchListener(this));
		secondButton = (TextView) findViewById(R.id.textView_search_other);
		secondButton.setOnClickListener(new OtherSchoolSelectListener(this));
		secondButton.setOnTouchListener(new SearchSchoolHintColorTouchListener(this));
		
		// Theme Manager
		super.onCreate(savedInstanceState);
	}
	
	// The school list answers a picked school with result 1; the account screen takes it with 0
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1 && data != null) {
			setResult(0, data);
			finish();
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
