package com.sollerix.course.android.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.List;

public class SchoolListActivity extends ThemeBaseActivity {
	
	ThemeManager themeManager;
	Toast toast;
	private RelativeLayout titleBar;
	private TextView titleText;
	private ImageView backButton;
	// 反馈
	View feedbackButton;
	
	ListView listView;
	SchoolListAdapter schoolAdapter;
	List schools;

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
		// Redrawing through the adapter rebuilds the list rows under the current theme.
		schoolAdapter.notifyDataSetChanged();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_schoollist);
		
		themeManager = ThemeManager.getInstance(this);
		toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
		
		titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_SchoolList_Title);
		titleText = (TextView) findViewById(R.id.textView_SchoolList_Title);
		backButton = (ImageView) findViewById(R.id.imageView_SchoolList_Back);
		backButton.setOnClickListener(new SchoolBackListener(this));
		feedbackButton = findViewById(R.id.imageView_SchoolList_Feedback);
		feedbackButton.setOnClickListener(new SchoolFeedbackListener(this));
		
		listView = (ListView) findViewById(R.id.listView_SchoolList_List);
		// Must be set before super.onCreate is reached, because applyTheme calls
		// notifyDataSetChanged on this adapter.
		schoolAdapter = new SchoolListAdapter(this, this);
		listView.setAdapter(schoolAdapter);
		listView.setOnItemClickListener(new SchoolItemClickListener(this));
		
		// Theme Manager
		super.onCreate(savedInstanceState);
		
		// The search text arrives as the "input_school" extra; if the extra is absent, the task
		// gets a null element.
		new QuerySchoolTask(this).execute(new String[]{getIntent().getStringExtra("input_school")});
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
