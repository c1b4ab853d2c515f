/*
 * Builds a themed dialog view for choosing a course's week range (start week, end week and week
 * interval) together with a place text. The constructor stores both the current and the initial
 * values. createView inflates the layout, wires the buttons, the three ListView columns and their
 * arrows, and then calls populateLists to fill the columns. Because of that order, createView must
 * run before attachDialog or any column change. onColumnChanged, called with a list and an adapter
 * position, stores the new value, narrows the dependent columns and redraws the summary and
 * arrows. A non-editable picker pins each column to its one stored value.
 */
package com.sollerix.course.android.widget2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeManager;

public final class CourseTimePicker {

	private Context context; // 上下文
	String inputText; // 输入内容
	/**
	 * Fixed at construction: false clears the list listeners, disables the text box and keeps
	 * delete hidden.
	 */
	private boolean editable; //whether it can be edited
	/**
	 * True only when the picker is built by the constructor that takes an existing range; it
	 * decides whether the picker opens in view mode and whether delete can show.
	 */
	boolean hasTimeRange = false;
	/**
	 * Set by attachDialog and null until then.
	 */
	Dialog dialog; // 对话框
	
	private ThemeManager theme; // 绘制
	int defaultTextColor;
	private View rootView;
	private TextView titleView;
	private TextView subtitleView;
	EditText inputView;
	private TextView labelView;
	private TextView summaryView;
	
	private ImageView positiveButton;
	private ImageView negativeButton;
	private ImageView deleteButton;
	private ImageView backButton;
	
	private ImageView startWeekUpArrow;
	private ImageView startWeekDownArrow;
	private ImageView endWeekUpArrow;
	private ImageView endWeekDownArrow;
	private ImageView intervalUpArrow;
	private ImageView intervalDownArrow;
	
	/**
	 * Upper bound of the start and end columns; the end column runs from the current start week up
	 * to this value.
	 */
	private int weekCount;
	private int startWeek;
	private int endWeek;
	private int interval;
	
	private ImageView startWeekBackground;
	private ImageView endWeekBackground;
	private ImageView intervalBackground;
	
	private TextView startLabelView;
	private TextView endLabelView;
	private TextView intervalLabelView;
	private TextView unitLabelView;
	
	ListView startWeekList;
	ListView endWeekList;
	ListView intervalList;

	int scrollState;
	int itemWidth;
	int itemHeight;
	
	boolean scrolled = true;
	
	/**
	 * A copy of the values given at construction; setValues leaves these alone, so they keep what
	 * the picker opened with.
	 */
	int initStartWeek;
	int initEndWeek;
	int initInterval;
	String initText;
	
	/**
	 * Both callbacks stay null until their setters are called.
	 */
	DatePickedCallback changeListener = null;
	ConfirmCallback dialogListener = null;
	
	/**
	 * Used for a new range: weeks 1 to weekCount, every week, with an empty place. Because
	 * hasTimeRange is false, delete never shows.
	 */
	public CourseTimePicker(Context context, int weekCount, boolean editable){
		this.context = context;
		this.editable = editable;
		this.hasTimeRange = false;
		this.weekCount = weekCount;
		
		setInitialValues(1, weekCount, 1, "");
		setValues(1, weekCount, 1, "");
	}
	
	/**
	 * Used for an existing range; the values are stored as given. In editable mode populateLists
	 * later raises the end week to at least the start week and caps the interval.
	 */
	public CourseTimePicker(Context context, int weekCount, int startWeek, int endWeek, int interval, String inputText, boolean editable){
		this.context = context;
		this.editable = editable;
		this.hasTimeRange = true;
		this.weekCount = weekCount;
		
		setInitialValues(startWeek, endWeek, interval, inputText);
		setValues(startWeek, endWeek, interval, inputText);
	}
	
	// 构建选择器视图
	public final View createView(){
		
		// The theme is kept in a field because attachDialog uses it later, so attachDialog must be
		// called after this method.
		theme = ThemeManager.getInstance(context);
		defaultTextColor = theme.getColorStateList(R.color.picker_list_text_color).getDefaultColor();
		
		this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_picker_course_time_location, null);
		this.rootView.setBackgroundDrawable(this.theme.getDrawable(R.drawable.picker_background));
		
		this.negativeButton = (ImageView) this.rootView.findViewById(R.id.negative_button);
		this.negativeButton.setImageDrawable(this.theme.getDrawable(R.drawable.button_negative));
		this.negativeButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.imageview_button_bg_selector));
		this.negativeButton.setOnClickListener(this.negativeClickListener);
		
		this.positiveButton = (ImageView) this.rootView.findViewById(R.id.positive_button);
		this.positiveButton.setImageDrawable(this.theme.getDrawable(R.drawable.button_positive));
		this.positiveButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.imageview_button_bg_selector));
		this.positiveButton.setOnClickListener(this.positiveClickListener);
		
		this.deleteButton = (ImageView) this.rootView.findViewById(R.id.trash_button);
		this.deleteButton.setImageDrawable(this.theme.getDrawable(R.drawable.button_trash));
		this.deleteButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.imageview_button_bg_selector));
		this.deleteButton.setOnClickListener(deleteClickListener);
		
		this.backButton = (ImageView) this.rootView.findViewById(R.id.back_button);
		this.backButton.setImageDrawable(this.theme.getDrawable(R.drawable.button_back));
		this.backButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.imageview_button_bg_selector));
		this.backButton.setOnClickListener(backClickListener);
		
		this.titleView = (TextView) this.rootView.findViewById(R.id.title_text);
		this.titleView.setTextColor(this.theme.getColorStateList(R.color.common_title_text));
		this.titleView.setText(R.string.course_time_picker_title);
		
		this.subtitleView = (TextView) this.rootView.findViewById(R.id.textView_Lable_Location);
		this.subtitleView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		this.subtitleView.setText(R.string.course_time_picker_place_label);
		
		this.inputView = (EditText) this.rootView.findViewById(R.id.editView_Location);
		this.inputView.setBackgroundDrawable(this.theme.getDrawable(R.drawable.edittext_enable_bg_selector));
		this.inputView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		this.inputView.setHintTextColor(this.theme.getColorStateList(R.color.text_hint));
		this.inputView.setHint(R.string.course_time_picker_place_hint);
		this.inputView.addTextChangedListener(new DateTextWatcher(this));
		
		this.labelView = (TextView)this.rootView.findViewById(R.id.textView_Lable_Time);
		this.labelView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		this.labelView.setText(R.string.course_time_picker_weeks_label);
		
		this.summaryView = (TextView)this.rootView.findViewById(R.id.textView_Time);
		this.summaryView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		this.summaryView.setText("");
		
		this.startLabelView = (TextView)this.rootView.findViewById(R.id.textView_Di);
		this.startLabelView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		
		this.endLabelView = (TextView)this.rootView.findViewById(R.id.textView_BoLang);
		this.endLabelView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		
		this.intervalLabelView = (TextView)this.rootView.findViewById(R.id.textView_ZhouAndMei);
		this.intervalLabelView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		
		this.unitLabelView = (TextView)this.rootView.findViewById(R.id.textView_ZhouShangKe);
		this.unitLabelView.setTextColor(this.theme.getColorStateList(R.color.picker_text_color));
		
		this.startWeekBackground = (ImageView) this.rootView.findViewById(R.id.imageView_StartWeekBG);
		this.startWeekBackground.setImageDrawable(this.theme.getDrawable(R.drawable.picker_single));
		this.endWeekBackground = (ImageView) this.rootView.findViewById(R.id.imageView_EndWeekBG);
		this.endWeekBackground.setImageDrawable(this.theme.getDrawable(R.drawable.picker_single));
		this.intervalBackground = (ImageView) this.rootView.findViewById(R.id.imageView_IntervalWeekBG);
		this.intervalBackground.setImageDrawable(this.theme.getDrawable(R.drawable.picker_single));
		
		this.startWeekList = (ListView) this.rootView.findViewById(R.id.listView_StartWeek);
		// The tags 0, 2 and 4 are the keys onColumnChanged switches on; a list with any other tag is
		// ignored there.
		this.startWeekList.setTag(Integer.valueOf(0));
		this.startWeekList.setDividerHeight(1);

		// Listeners set here on the end and interval lists are set again or cleared by
		// populateLists, depending on edit mode.
		this.endWeekList = (ListView) this.rootView.findViewById(R.id.listView_EndWeek);
		this.endWeekList.setTag(Integer.valueOf(2));
	    this.endWeekList.setOnScrollListener(this.scrollListener);
	    this.endWeekList.setOnTouchListener(this.touchListener);
	    this.endWeekList.setDividerHeight(1);
	    
	    this.intervalList = (ListView) this.rootView.findViewById(R.id.listView_IntervalWeek);
		this.intervalList.setTag(Integer.valueOf(4));
		this.intervalList.setOnScrollListener(this.scrollListener);
	    this.intervalList.setOnTouchListener(this.touchListener);
	    this.intervalList.setDividerHeight(1);
	    
	    this.startWeekUpArrow = ((ImageView)this.rootView.findViewById(R.id.imageView_StartWeekUp));
	    this.startWeekUpArrow.setImageDrawable(this.theme.getDrawable(R.drawable.button_triangle_up_selector));
	    this.startWeekUpArrow.setOnClickListener(new StartWeekNextClickListener(this));
	    
	    this.endWeekUpArrow = ((ImageView)this.rootView.findViewById(R.id.imageView_EndWeekUp));
	    this.endWeekUpArrow.setImageDrawable(this.theme.getDrawable(R.drawable.button_triangle_up_selector));
	    this.endWeekUpArrow.setOnClickListener(new EndWeekNextClickListener(this));
	    
	    this.intervalUpArrow = ((ImageView)this.rootView.findViewById(R.id.imageView_IntervalUp));
	    this.intervalUpArrow.setImageDrawable(this.theme.getDrawable(R.drawable.button_triangle_up_selector));
	    this.intervalUpArrow.setOnClickListener(new IntervalNextClickListener(this));
	    
	    this.startWeekDownArrow = ((ImageView)this.rootView.findViewById(R.id.imageView_StartWeekDown));
	    this.startWeekDownArrow.setImageDrawable(this.theme.getDrawable(R.drawable.button_triangle_down_selector));
	    this.startWeekDownArrow.setOnClickListener(new StartWeekPrevClickListener(this));
	    
	    this.endWeekDownArrow = ((ImageView)this.rootView.findViewById(R.id.imageView_EndWeekDown));
	    this.endWeekDownArrow.setImageDrawable(this.theme.getDrawable(R.drawable.button_triangle_down_selector));
	    this.endWeekDownArrow.setOnClickListener(new EndWeekPrevClickListener(this));
	    
	    this.intervalDownArrow = ((ImageView)this.rootView.findViewById(R.id.imageView_IntervalDown));
	    this.intervalDownArrow.setImageDrawable(this.theme.getDrawable(R.drawable.button_triangle_down_selector));
	    this.intervalDownArrow.setOnClickListener(new IntervalPrevClickListener(this));
	    
	    // Converts 50 by 46 density-independent pixels to pixels, truncating; at density 2.0 this
	    // gives 100 by 92.
	    DisplayMetrics displayMetrics = this.context.getApplicationContext().getResources().getDisplayMetrics();
	    this.itemWidth = ((int)(50.0F * displayMetrics.density));
	    this.itemHeight = ((int)(46.0F * displayMetrics.density));
	    
	    // Runs last because it uses every view found above.
	    this.populateLists();
	    
		return this.rootView;
	}
	
	/**
	 * Only stores the values; the lists, summary and arrows change only when populateLists runs
	 * again.
	 */
	public void setValues(int new_start_week, int new_end_week, int new_interval, String new_text){
		this.startWeek = new_start_week;
		this.endWeek = new_end_week;
		this.interval = new_interval;
		this.inputText = new_text;
	}
	
	private void setInitialValues(int new_start_week, int new_end_week, int new_interval, String new_text){
		this.initStartWeek = new_start_week;
		this.initEndWeek = new_end_week;
		this.initInterval = new_interval;
		this.initText = new_text;
	}
	
	final void populateLists() {
		
		if(this.editable){
			
			this.inputView.setText(this.inputText);
			
			this.startWeekList.setOnScrollListener(this.scrollListener);
			this.startWeekList.setOnTouchListener(this.touchListener);
			this.startWeekList.setAdapter(new NumberRangeAdapter(this, this.context, this.weekCount));
			this.startWeekList.setSelection(this.startWeek-1);
			
			this.endWeekList.setOnScrollListener(this.scrollListener);
			this.endWeekList.setOnTouchListener(this.touchListener);
			this.endWeekList.setAdapter(new NumberRangeAdapter(this, this.context, this.weekCount));
			this.endWeekList.setSelection(this.endWeek-1);
			
			this.intervalList.setOnScrollListener(this.scrollListener);
			this.intervalList.setOnTouchListener(this.touchListener);
			this.intervalList.setAdapter(new NumberRangeAdapter(this, this.context, this.weekCount));
			this.intervalList.setSelection(this.interval-1);
			
			this.inputView.setEnabled(true);
			
			// The end column is refreshed before the interval column because the interval's upper
			// bound is end minus start, which needs the already clamped end week.
			this.refreshEndWeekList();
			this.refreshIntervalList();
			
			this.updateSummary();
			this.updateArrows();
			
			// An existing range opens in view mode with back and delete; a new range opens
			// straight in edit mode with OK and cancel.
			if(this.hasTimeRange)
				this.setEditMode(false);
			else
				this.setEditMode(true);
		}else{
			
			this.inputView.setText(this.inputText);
			this.inputView.setEnabled(false);
			
			// In view mode the listeners are removed and each column is narrowed to its one stored
			// value, so it cannot be scrolled. When that leaves a single entry, updateArrows hides
			// that column's arrows.
			this.startWeekList.setOnScrollListener(null);
			this.startWeekList.setOnTouchListener(null);
			this.startWeekList.setAdapter(new NumberRangeAdapter(this, this.context, this.weekCount));
			((NumberRangeAdapter)this.startWeekList.getAdapter()).setRange(startWeek, startWeek);
			this.startWeekList.setSelection(0);
			
			this.endWeekList.setOnScrollListener(null);
			this.endWeekList.setOnTouchListener(null);
			this.endWeekList.setAdapter(new NumberRangeAdapter(this, this.context, this.weekCount));
			((NumberRangeAdapter)this.endWeekList.getAdapter()).setRange(endWeek, endWeek);
			this.endWeekList.setSelection(0);
			
			this.intervalList.setOnScrollListener(null);
			this.intervalList.setOnTouchListener(null);
			this.intervalList.setAdapter(new NumberRangeAdapter(this, this.context, this.weekCount));
			((NumberRangeAdapter)this.intervalList.getAdapter()).setRange(interval, interval);
			this.intervalList.setSelection(0);
			
			this.updateSummary();
			this.updateArrows();
			
			this.setEditMode(false);
		}
	}
	
	/**
	 * Edit mode shows only OK and No. View mode shows back, and shows delete only for an
	 * editable picker that has an existing range.
	 */
	void setEditMode(boolean editing){
		if(editing){
			this.backButton.setVisibility(View.GONE);
			this.deleteButton.setVisibility(View.GONE);
			this.positiveButton.setVisibility(View.VISIBLE);
			this.negativeButton.setVisibility(View.VISIBLE);
		}else{
			if(hasTimeRange && this.editable)
				this.deleteButton.setVisibility(View.VISIBLE);
			else
				this.deleteButton.setVisibility(View.GONE);
			this.backButton.setVisibility(View.VISIBLE);
			this.positiveButton.setVisibility(View.GONE);
			this.negativeButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * An interval of 1 uses the every-week text with start and end. Any other interval adds the
	 * interval as a third argument; for example, start 3, end 15 and interval 2 format as 3, 15
	 * and 2.
	 */
	private void updateSummary(){
		if(this.interval == 1){
			this.summaryView.setText(this.context.getString(R.string.course_time_picker_summary_every_week, this.startWeek, this.endWeek));
		}else{
			this.summaryView.setText(this.context.getString(R.string.course_time_picker_summary_interval, this.startWeek, this.endWeek, this.interval));
		}
	}
	
	/**
	 * Each column follows the same rule. A one-entry list hides both arrows. At the adapter's
	 * first value only the up arrow shows, and at its last value only the down arrow shows;
	 * otherwise both show. The one-entry test runs first, so a value that is both first and last
	 * still hides both arrows.
	 */
	private void updateArrows(){
		if(this.startWeekList.getAdapter().getCount() == 1){
			this.startWeekUpArrow.setVisibility(View.GONE);
			this.startWeekDownArrow.setVisibility(View.GONE);
		}else{
			if(this.startWeek == ((NumberRangeAdapter)this.startWeekList.getAdapter()).getFirstValue()){
				this.startWeekUpArrow.setVisibility(View.VISIBLE);
				this.startWeekDownArrow.setVisibility(View.GONE);
			}else if(this.startWeek == ((NumberRangeAdapter)this.startWeekList.getAdapter()).getLastValue()){
				this.startWeekUpArrow.setVisibility(View.GONE);
				this.startWeekDownArrow.setVisibility(View.VISIBLE);
			}else{
				this.startWeekUpArrow.setVisibility(View.VISIBLE);
				this.startWeekDownArrow.setVisibility(View.VISIBLE);
			}
		}
		if(this.endWeekList.getAdapter().getCount() == 1){
			this.endWeekUpArrow.setVisibility(View.GONE);
			this.endWeekDownArrow.setVisibility(View.GONE);
		}else{
			if(this.endWeek == ((NumberRangeAdapter)this.endWeekList.getAdapter()).getFirstValue()){
				this.endWeekUpArrow.setVisibility(View.VISIBLE);
				this.endWeekDownArrow.setVisibility(View.GONE);
			}else if(this.endWeek == ((NumberRangeAdapter)this.endWeekList.getAdapter()).getLastValue()){
				this.endWeekUpArrow.setVisibility(View.GONE);
				this.endWeekDownArrow.setVisibility(View.VISIBLE);
			}else{
				this.endWeekUpArrow.setVisibility(View.VISIBLE);
				this.endWeekDownArrow.setVisibility(View.VISIBLE);
			}
		}
		if(this.intervalList.getAdapter().getCount() == 1){
			this.intervalUpArrow.setVisibility(View.GONE);
			this.intervalDownArrow.setVisibility(View.GONE);
		}else{
			if(this.interval == ((NumberRangeAdapter)this.intervalList.getAdapter()).getFirstValue()){
				this.intervalUpArrow.setVisibility(View.VISIBLE);
				this.intervalDownArrow.setVisibility(View.GONE);
			}else if(this.interval == ((NumberRangeAdapter)this.intervalList.getAdapter()).getLastValue()){
				this.intervalUpArrow.setVisibility(View.GONE);
				this.intervalDownArrow.setVisibility(View.VISIBLE);
			}else{
				this.intervalUpArrow.setVisibility(View.VISIBLE);
				this.intervalDownArrow.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * Narrows the end column to the range from start to weekCount and must run after startWeek
	 * changes. If the end week fell below the start week, it is raised to the start week and row 0
	 * is selected. Otherwise row end minus start is selected: start 3 and end 7 select row 4.
	 */
	private void refreshEndWeekList(){
		((NumberRangeAdapter)this.endWeekList.getAdapter()).setRange(this.startWeek, this.weekCount);
		((NumberRangeAdapter)this.endWeekList.getAdapter()).notifyDataSetChanged();
		
		if(this.endWeek < this.startWeek){
			this.endWeekList.setSelection(0);
			this.endWeek = this.startWeek;
		}else{
			this.endWeekList.setSelection(this.endWeek - this.startWeek + 1 - 1);
		}
		
		Log.v("Picker.CourseTimeLocation", "end_week = " + this.endWeek);
	}

	/**
	 * Limits the interval column to 1 through end minus start, with 1 as the floor when start
	 * equals end. Example: start 3 and end 7 give 1 to 4. A stored interval of 6 becomes 4 and
	 * selects row 3, while an interval of 2 stays and selects row 1.
	 */
	private void refreshIntervalList() {
		int max_range = endWeek - startWeek;
		if(max_range == 0) max_range = 1;
	
		((NumberRangeAdapter)this.intervalList.getAdapter()).setRange(1, max_range);
		((NumberRangeAdapter)this.intervalList.getAdapter()).notifyDataSetChanged();
		
		if(max_range < this.interval){
			this.intervalList.setSelection(max_range-1);
			this.interval = max_range;
		}else{
			this.intervalList.setSelection(this.interval-1);
		}
		
		Log.v("Picker.CourseTimeLocation", "interval = " + this.interval);
	}

	/**
	 * Makes the window background transparent and sizes the window to the picker background
	 * drawable's intrinsic size. It reads theme, which only createView sets.
	 */
	public final void attachDialog(Dialog dialog) {
		this.dialog = dialog;
		Window wind = this.dialog.getWindow();
		wind.setBackgroundDrawableResource(android.R.color.transparent);
		Drawable drawable = this.theme.getDrawable(R.drawable.picker_background);
		WindowManager.LayoutParams params = wind.getAttributes();
		params.width = drawable.getIntrinsicWidth();
		params.height = drawable.getIntrinsicHeight();
	}
	
	/**
	 * Any column change switches to edit mode so OK and cancel show. The position indexes the
	 * list's adapter. A new start week refreshes the end column and then the interval column. A
	 * new end week refreshes only the interval column. An interval is stored as is. A value equal
	 * to the current one skips the refreshes, but the summary and arrows are still redrawn.
	 */
	protected final void onColumnChanged(View list, int position) {
		
		this.setEditMode(true);
		
	      switch(((Integer)list.getTag()).intValue()){
	      case 0:
	    	  int new_start_week = ((Integer)startWeekList.getAdapter().getItem(position)).intValue();
	    	  if(this.startWeek != new_start_week){
	    		  this.startWeek = new_start_week;
	    		  this.refreshEndWeekList();
	    		  this.refreshIntervalList();
	    	  }
	    	  Log.v("Picker.CourseTimeLocation", "start_week = " + this.startWeek);
	        break;
	      case 2:
	    	  int new_end_week = ((Integer)endWeekList.getAdapter().getItem(position)).intValue();
	    	  if(this.endWeek != new_end_week){
	    		  this.endWeek = new_end_week;
	    		  this.refreshIntervalList();
	    	  }
	    	  Log.v("Picker.CourseTimeLocation", "end_week = " + this.endWeek);
	    	  break;
	      case 4:
	    	  this.interval = ((Integer)intervalList.getAdapter().getItem(position)).intValue();
	    	  Log.v("Picker.CourseTimeLocation", "interval = " + this.interval);
	        break;
	      }
	      
	      this.updateSummary();
	      this.updateArrows();
	      
	}
	
	
	
	
	/**
	 * The button handlers are created with the picker, as field initialisers, and attached to the
	 * buttons in createView.
	 */
	View.OnClickListener positiveClickListener = new InputOkListener(this);
	
	View.OnClickListener negativeClickListener = new SubmitClickListener(this);
	
	View.OnClickListener deleteClickListener = new SubmitCallbackClickListener(this);
	
	View.OnClickListener backClickListener = new SubmitDismissClickListener(this);
	
	/**
	 * Stored for the button and change handlers to use.
	 */
	public final void setChangeListener(DatePickedCallback listener) {
		this.changeListener = listener;
	}
	
	public final void setDialogListener(ConfirmCallback listener) {
		this.dialogListener = listener;
	}
	
	/**
	 * These getters return the current values, including any clamping done by the refresh methods.
	 */
	public final int getStartWeek(){
		return startWeek;
	}

	public final int getEndWeek(){
		return endWeek;
	}
	
	public final int getInterval(){
		return interval;
	}
	
	public final String getInputText(){
		return inputText;
	}
	
	
	
	/**
	 * One scroll listener and one touch listener are shared by all three columns; populateLists
	 * attaches them in editable mode and removes them otherwise.
	 */
	AbsListView.OnScrollListener scrollListener = new ScrollSettleListener(this);

	View.OnTouchListener touchListener = new TouchSettleListener(this);
}
