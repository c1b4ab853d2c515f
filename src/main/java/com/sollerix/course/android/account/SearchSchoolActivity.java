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
	String inputSchool;
	// 搜索
	TextView searchButton;
	// 其他学校
	TextView otherSchoolButton;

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
		// Both text buttons start in the normal text colour; their touch listeners change it while
		// pressed.
		searchButton.setTextColor(themeManager.getColor(R.color.common_normal_text));
		otherSchoolButton.setTextColor(themeManager.getColor(R.color.common_normal_text));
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
		searchButton = (TextView) findViewById(R.id.textView_search_submit);
		searchButton.setOnClickListener(new SearchSchoolSubmitListener(this));
		searchButton.setOnTouchListener(new SearchSchoolTextColorTouchListener(this));
		otherSchoolButton = (TextView) findViewById(R.id.textView_search_other);
		otherSchoolButton.setOnClickListener(new OtherSchoolSelectListener(this));
		otherSchoolButton.setOnTouchListener(new SearchSchoolHintColorTouchListener(this));
		
		// Theme Manager
		super.onCreate(savedInstanceState);
	}
	
	// The school list answers a picked school with result 1; the account screen takes it with 0
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, including the list closed without a pick, keeps this search screen
		// open.
		if (resultCode == 1 && data != null) {
			// The same intent is passed on, so the picked school's extras reach the account screen
			// unchanged.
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
