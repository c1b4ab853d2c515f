package com.sollerix.course.android;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

public class AboutActivity extends ThemeBaseActivity {

	/**
	 * Singleton theme source obtained in onCreate; applyTheme reads every drawable and colour from
	 * it, so it must be set before applyTheme runs.
	 */
	ThemeManager themeHelper;
	Toast toast;

	private RelativeLayout headerLayout;
	private RelativeLayout bannerLayout;
	private TextView titleText;
	private ImageView logoImage;
	private ImageView iconImage;
	private TextView versionText;
	private TextView subtitleText;
	/**
	 * Row views are package-private rather than private, so other classes in this package can read
	 * them; each row pairs a layout with an icon and a label.
	 */
	RelativeLayout rowOneLayout;
	RelativeLayout rowTwoLayout;
	RelativeLayout rowThreeLayout;
	RelativeLayout rowFourLayout;
	ImageView rowOneIcon;
	TextView rowOneText;
	ImageView rowTwoIcon;
	TextView rowTwoText;
	ImageView rowThreeIcon;
	TextView rowThreeText;
	ImageView rowFourIcon;
	TextView rowFourText;
	private TextView copyrightText;

	/**
	 * Application name and version name joined by one space, built once in onCreate and shown in
	 * subtitleText.
	 */
	private String versionString;

	/**
	 * Apply theme
	 */
	@Override
	protected final void applyTheme() {
	  // Every view here is dereferenced without a null check, so this method throws
	  // NullPointerException if it runs before onCreate has assigned all the fields. The header
	  // gets a colour resource passed through getDrawable, while the banner gets a drawable
	  // resource.
	  headerLayout.setBackgroundDrawable(themeHelper.getDrawable(R.color.transparent));
		bannerLayout.setBackgroundDrawable(themeHelper
				.getDrawable(R.drawable.bg_middel_gray));

		titleText.setTextColor(themeHelper.getColor(R.color.white));

		logoImage.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_action_previous_item));
		logoImage.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_vinalle));
		
		iconImage.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_launcher));
		
		versionText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
		subtitleText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
		
		// Each row gets its own selectable background, its icon and the shared content text
		// colour; rows two and three share the same gray background.
		rowOneLayout.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_wheel));
		rowOneIcon.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_action_refresh));
		rowOneText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
		rowTwoLayout.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_gray));
		rowTwoIcon.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_action_mail));
		rowTwoText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
		
		rowThreeLayout.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_gray));
		rowThreeIcon.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_action_diagram));
		rowThreeText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
		
		rowFourLayout.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_cardbank));
		rowFourIcon.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_action_edit));
		rowFourText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
		
		copyrightText.setTextColor(themeHelper.getColor(R.color.view_content_text_color));
	}
	
	/**
	 * setContentView runs first because every findViewById below needs the inflated layout;
	 * super.onCreate comes last, after every view field used by applyTheme has been set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);

		themeHelper = ThemeManager.getInstance(this);
		toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);

		headerLayout = (RelativeLayout) findViewById(R.id.aboutlocal_layout_header);
		bannerLayout = (RelativeLayout) findViewById(R.id.aboutlocal_layout_banner);
		
		logoImage = (ImageView) findViewById(R.id.about_btn_logo);
		logoImage.setOnClickListener(new AboutFinishListener(this));
		titleText = (TextView) findViewById(R.id.aboutlocal_txt_title);

		iconImage = (ImageView) findViewById(R.id.about_img_icon);
		versionText = (TextView) findViewById(R.id.about_txt_version);
		subtitleText = (TextView) findViewById(R.id.about_txt_subtitle);
		// For example, an app name of Course and a version name of X give the subtitle "Course X";
		// versionText itself gets no text here, only a colour in applyTheme.
		versionString = getString(R.string.app_name) + " " + getString((R.string.version_name));
		subtitleText.setText(versionString);
		
		copyrightText = (TextView) findViewById(R.id.about_txt_made_by_when);
		
		rowOneLayout = (RelativeLayout) findViewById(R.id.about_layout_row_one_check_version);
		rowOneIcon = (ImageView) findViewById(R.id.about_ic_action_refresh);
		rowOneText = (TextView) findViewById(R.id.about_txt_check_version);
		// Each row gets a click listener and a separate touch listener, both holding this
		// activity.
		rowOneLayout.setOnClickListener(new CheckVersionClickListener(this));
		rowOneLayout.setOnTouchListener(new AboutFirstItemTouchListener(this));
		
		rowTwoLayout = (RelativeLayout) findViewById(R.id.about_layout_row_two_feedback);
		rowTwoIcon = (ImageView) findViewById(R.id.about_ic_action_mail);
		rowTwoText = (TextView) findViewById(R.id.about_txt_feedback);
		rowTwoLayout.setOnClickListener(new OpenFeedbackClickListener(this));
		rowTwoLayout.setOnTouchListener(new AboutSecondItemTouchListener(this));
		
		rowThreeLayout = (RelativeLayout) findViewById(R.id.about_layout_row_three_open_amasea);
		rowThreeIcon = (ImageView) findViewById(R.id.about_ic_open_course);
		rowThreeText = (TextView) findViewById(R.id.about_txt_open_amasea);
		rowThreeLayout.setOnClickListener(new AboutRowThreeClickListener(this));
		rowThreeLayout.setOnTouchListener(new AboutThirdItemTouchListener(this));
		
		rowFourLayout = (RelativeLayout) findViewById(R.id.about_layout_row_four_send_email);
		rowFourIcon = (ImageView) findViewById(R.id.about_ic_mark);
		rowFourText = (TextView) findViewById(R.id.about_txt_send_email);
		rowFourLayout.setOnClickListener(new SendEmailClickListener(this));
		rowFourLayout.setOnTouchListener(new AboutFourthItemTouchListener(this));
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}
}
