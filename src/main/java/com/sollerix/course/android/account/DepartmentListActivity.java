package com.sollerix.course.android.account;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.List;

public class DepartmentListActivity extends ThemeBaseActivity {
	
	ThemeManager themeManager;
	Toast toast;
	private RelativeLayout titleBar;
	private TextView titleText;
	private ImageView backButton;
	private ImageView feedbackButton;
	
	ListView listView;
	DepartmentListAdapter adapter;
	List departments;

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
		// On a theme change, the rows are redrawn through the adapter.
		adapter.notifyDataSetChanged();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_departmentlist);
		
		themeManager = ThemeManager.getInstance(this);
		toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
		
		titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_DepartmentList_Title);
		titleText = (TextView) findViewById(R.id.textView_DepartmentList_Title);
		backButton = (ImageView) findViewById(R.id.imageView_DepartmentList_Back);
		backButton.setOnClickListener(new DepartmentBackListener(this));
		feedbackButton = (ImageView) findViewById(R.id.imageView_Department_Feedback);
		feedbackButton.setOnClickListener(new DepartmentFeedbackListener(this));
		
		listView = (ListView) findViewById(R.id.listView_DepartmentList_List);
		// The adapter has to exist before applyTheme runs, because applyTheme calls
		// notifyDataSetChanged on it.
		adapter = new DepartmentListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DepartmentItemClickListener(this));
		
		// Theme Manager
		super.onCreate(savedInstanceState);
		
		// The query starts after super.onCreate, so the views and theme are already in place. A
		// missing "school" extra gives a null element.
		new QueryDepartmentTask(this).execute(new Label[]{(Label) getIntent().getSerializableExtra("school")});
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
