/*
 * Builds a themed dialog view holding one scrolling column of year labels beside a unit hint, and
 * keeps the chosen year. The constructor stores the starting year. createView inflates the layout,
 * sizes the column from the frame background and positions the list at the stored year.
 * onColumnChanged turns a row position back into a year, and getYear clamps the result to 1901
 * through 2048. attachDialog relies on createView having run first, because the theme is set
 * there.
 */
package com.sollerix.course.android.widget2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeManager;

public final class YearPicker
{
	private int year;   // 年份
	// 绘制控件
	private ThemeManager theme; // 绘制
	// 绘制基础控件
	private View root;
	private TextView titleView;
	private ImageView negativeButton;
	private ImageView positiveButton;
	
	private View frameView;	
	private LinearLayout pickerLayout;
	private LinearLayout textLayout;

	private ListView yearList;

	private TextView hintView;

	// 上下文
	private Context context;
	// 对话框
	Dialog dialog;
	/**
	 * columnCount and rowCount split the frame background into cells; see createView for the
	 * arithmetic.
	 */
	private int columnCount = 1; // 柱列数量
	private int totalHeight = 0; // 总高度
	private int totalWidth = 0; // 总宽度
	int cellHeight = 0; // 高度
	int cellWidth = 0; // 宽度
	boolean scrolled = true;
	private int rowCount = 3;
	int columns = 1;
	int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE; // 滚动状态
	// 回调接口
	HourPickListener yearListener = null;
	DismissMarker dismissListener = null;
	// 设置字体颜色
	int textColor;
	// 开始年份
	int startYear;

	/**
	 * Both startYear and year start at the given value; later changes touch only year.
	 */
	public YearPicker(Context context, int startValue) {
		this.context = context;
		startYear = startValue;
		this.year = startValue;
	}
	
	public final View createView() {
		this.theme = ThemeManager.getInstance(context);
		
		// 绘制基本控件 --->BEGIN
		this.root = LayoutInflater.from(context).inflate(R.layout.layout_picker_enrollyear, null);
		this.root.setBackgroundDrawable(this.theme.getDrawable(R.drawable.picker_background));
  
		this.textColor =  this.theme.getColorStateList(R.color.picker_list_text_color).getDefaultColor();
		// 标题
		this.frameView = this.root.findViewById(R.id.mid_layout);
		this.frameView.setBackgroundDrawable(this.theme.getDrawable(R.drawable.picker1));
		
		this.negativeButton = (ImageView) this.root.findViewById(R.id.negative_button);
		this.negativeButton.setImageDrawable(this.theme.getDrawable(R.drawable.button_negative));
		this.negativeButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.imageview_button_bg_selector));
		this.negativeButton.setOnClickListener(this.negativeClickListener);
		
		this.positiveButton = (ImageView) this.root.findViewById(R.id.positive_button);  
		this.positiveButton.setImageDrawable(this.theme.getDrawable(R.drawable.button_positive));
		this.positiveButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.imageview_button_bg_selector));
		this.positiveButton.setOnClickListener(this.positiveClickListener);
		
		this.titleView = ((TextView)this.root.findViewById(R.id.title_text));
		this.titleView.setTextColor(this.theme.getColorStateList(R.color.common_title_text));
		this.titleView.setText(R.string.enroll_year_picker_title);
		
		this.pickerLayout = ((LinearLayout)this.root.findViewById(R.id.picker_layout));
		this.textLayout = ((LinearLayout)this.root.findViewById(R.id.text_layout));
		
		// Cell size comes from the frame background's intrinsic size. The height leaves one pixel
		// for each gap between rows: a height of 300 with 3 rows gives (300 - 3 + 1) / 3 = 99.
		this.totalWidth = (this.frameView.getBackground().getIntrinsicWidth());
  	    this.totalHeight = (this.frameView.getBackground().getIntrinsicHeight());
  	    this.cellHeight = ((this.totalHeight -  this.rowCount + 1) /  this.rowCount);
  	    this.cellWidth = (this.totalWidth / this.columnCount);
  	    
  		// Both containers are emptied first so that a second createView call does not stack a
  		// second column and hint.
  		this.pickerLayout.removeAllViews();
  		this.textLayout.removeAllViews();
  		// 绘制基本控件 ---->END
  		
  		//绘制滚动柱
  		this.yearList = new ListView(this.context);
  		
  	    ListView listView = this.yearList;
  	    
  	    listView.setVerticalScrollBarEnabled(false);
  	    listView.setHorizontalScrollBarEnabled(false);
  	    listView.setVerticalFadingEdgeEnabled(false);
  	    listView.setHorizontalFadingEdgeEnabled(false);
  	    // The transparent selector, cache hint and divider hide the list's own highlight and
  	    // lines; the divider still takes 1 pixel.
  	    listView.setSelector(android.R.color.transparent);
  	    listView.setCacheColorHint(Color.TRANSPARENT);
  	    listView.setDivider(this.context.getResources().getDrawable(android.R.color.transparent));
  	    listView.setDividerHeight(1);
  	    
  	    this.hintView = new TextView(this.context);
  	    
  	    TextView hintView = this.hintView;
  	    
  	    hintView.setTextSize(12.0F);
  	    hintView.setTextColor(this.theme.getColorStateList(R.color.picker_list_desc_text_color));
  	    hintView.setLines(1);
  	    hintView.setGravity(Gravity.CENTER);
  	    // The top padding is two thirds of a cell in integer math: a 99-pixel cell gives 33 * 2 =
  	    // 66.
  	    hintView.setPadding(3, this.cellHeight / 3 * 2, 0, 0);
  	    
  	    // The list spans the full frame height, while the hint fills one cell.
  	    this.yearList.setLayoutParams(new ViewGroup.LayoutParams(this.cellWidth, this.totalHeight));
  	    this.pickerLayout.addView(this.yearList);
  
  	    this.hintView.setLayoutParams(new ViewGroup.LayoutParams(this.cellWidth, this.cellHeight));
  	    this.textLayout.addView(this.hintView);

  	    this.hintView.setVisibility(View.VISIBLE);
  	    // onColumnChanged acts only on tag 0, the year list; the hint's tag 1 matches no case.
  	    this.hintView.setTag(1);
  	    this.hintView.setText(this.context.getText(R.string.enroll_year_unit));

  	    this.yearList.setVisibility(View.VISIBLE);
  	    this.yearList.setTag(0);
  	    this.yearList.setAdapter(new HourAdapter(this, this.context, this.context.getResources().getStringArray(R.array.year)));
  	    // 1901 offset is 1
  	    this.yearList.setSelection(this.year - 1901 + 1);
  	    this.yearList.setOnScrollListener(this.scrollListener);
  	    this.yearList.setOnTouchListener(this.touchListener);
  	    
  	    return this.root;
	}
	
	/**
	 * Only stores the year. Before createView it decides the starting row; after createView the
	 * list is not moved.
	 */
	public final void setYear(int year)
	{
	    this.year = year;
	}
	
	/**
	 * Reads theme, which only createView sets, so this must be called after it. The window gets a
	 * transparent background and the picker background drawable's intrinsic size.
	 */
	public final void attachDialog(Dialog dialog)
	{
	    this.dialog = dialog;
	    Window window = dialog.getWindow();
	    window.setBackgroundDrawableResource(android.R.color.transparent);
	    Drawable drawable = this.theme.getDrawable(R.drawable.picker_background);
	    WindowManager.LayoutParams params = window.getAttributes();
	    params.width = drawable.getIntrinsicWidth();
	    params.height = drawable.getIntrinsicHeight();
	}
  
	protected final void onColumnChanged(View view, int position)
	{
	    switch ((Integer)view.getTag())
	    {
	    	// year 1900 offset is 1
	    	case 0:
	    		// Position 101 gives 101 + 1900 - 1 = 2000. Positions above 149 or below 2 fall
	    		// outside 1901 to 2048 and are pulled back by getYear.
	    		this.year = (position + 1900 - 1);
	    		break;
	    	
	    }
		
	}
  
	/**
	 * Both button handlers are created with the picker, as field initialisers, and attached in
	 * createView.
	 */
	View.OnClickListener negativeClickListener = new ButtonCancelListener(this);
  
	View.OnClickListener positiveClickListener = new ButtonOkListener(this);
  
	public final void setYearListener(HourPickListener yearListener)
	{
	    this.yearListener = yearListener;
	}
  
	AbsListView.OnScrollListener scrollListener = new HourScrollListener(this);
  
	View.OnTouchListener touchListener = new HourTouchListener(this);
  
	/**
	 * Clamps year to 1901 through 2048 and stores the clamped value, so later calls return the
	 * same result; for example, 2050 becomes 2048 and 1890 becomes 1901.
	 */
	public final int getYear()
	{
		if(this.year > 2048)
			this.year = 2048;
		if(this.year < 1901)
			this.year = 1901;
	    return this.year;
	}
}
