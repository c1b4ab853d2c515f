/*
 * Shows a bundled HTML page in a WebView under a themed header with a close button; onCreate
 * builds the views and loads the page, and applyTheme fetches the ThemeManager itself before
 * recolouring the header, title, button and backgrounds.
 */
package com.sollerix.course.android;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

public class IntroductionActivity extends ThemeBaseActivity {
	private ThemeManager themeHelper;

	private WebView webView;
	private AssetManager assets;

	private LinearLayout rootLayout;
	private RelativeLayout headerLayout;
	private ImageView backButton;
	private TextView titleText;

	private final String changeLogPath = "assets/changeLog.html";

	@Override
	protected final void applyTheme() {
		// The theme helper is fetched here rather than in onCreate, so applyTheme needs no earlier
		// setup beyond the view lookups.
		themeHelper = ThemeManager.getInstance(this);

		headerLayout.setBackgroundDrawable(themeHelper
				.getDrawable(R.drawable.bg_middel_gray));

		titleText.setTextColor(themeHelper.getColor(R.color.white));
		backButton.setImageDrawable(themeHelper.getDrawable(R.drawable.ic_action_next_item));
		backButton.setBackgroundDrawable(themeHelper.getDrawable(R.drawable.selectable_background_vinalle));
		
		rootLayout.setBackgroundDrawable(themeHelper.getDrawable(R.color.transparent));
		webView.setBackgroundDrawable(themeHelper.getDrawable(R.color.transparent));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws an AndroidRuntimeException.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_introduction);
		rootLayout = (LinearLayout) findViewById(R.id.intro_layout_root);
		
		backButton = (ImageView) findViewById(R.id.introduction_btn_close);
		backButton.setOnClickListener(new IntroductionCloseClickListener(this));
		headerLayout = (RelativeLayout) findViewById(R.id.intro_layout_header);
		titleText = (TextView) findViewById(R.id.introduction_txt_title);
		webView = (WebView) findViewById(R.id.introduction_wv_html);
		// Sets UTF-8 as the fallback encoding the WebView uses to decode the page text.
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		assets = getAssets();
		try {
		  Log.v("INTRO", changeLogPath);
			webView.loadUrl("file:///android_asset/changeLog.html");
		} catch (Exception e) {
			
		}
		
		super.onCreate(savedInstanceState);
	}
}
