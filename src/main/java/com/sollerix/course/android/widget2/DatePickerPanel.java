/*
 * Builds a themed dialog body with three scrolling columns for year, month and day, and keeps the
 * chosen date in its fields. createView inflates the layout, sizes the columns from the frame
 * drawable and fills each ListView with a WeekAdapter. attachDialog must come after it, because it
 * needs the theme that createView loads. Scroll and touch listeners report a column's settled row
 * to onColumnChanged, which updates the matching field and rebuilds the day list so its length
 * fits the month. The cancel and reset buttons close the dialog, and getYear, getMonth and getDay
 * read the result.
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

import java.util.Calendar;

public final class DatePickerPanel {
	private Context context;
	private int year;
	/**
	 * Month is 1-based: refreshDays compares it with 2, 4, 6, 9 and 11, and updateWeekdayLabel
	 * subtracts one for Calendar.
	 */
	private int month;
	private int day;
	/**
	 * The constructor sets both columns and rows to 3; createView divides the frame by them to get
	 * one cell.
	 */
	private int columns;
	private View rootView;
	private LinearLayout leftColumn;
	private LinearLayout rightColumn;
	private ListView yearList;
	private ListView monthList;
	private ListView dayList;
	private TextView yearLabel;
	private TextView monthLabel;
	private TextView dayLabel;
	Dialog dialog;
	private ThemeManager theme;
	private View frameView;
	private ImageView resetButton;
	private ImageView cancelButton;
	private TextView titleView;
	private int frameHeight;
	private int frameWidth;
	/**
	 * Cell size in pixels; it stays zero until createView computes it from the frame drawable.
	 */
	int itemHeight;
	int itemWidth;
	/**
	 * Set true by PickerScrollListener on scroll activity; it starts true.
	 */
	boolean scrolled;
	private int rows;
	/**
	 * Last state reported by PickerScrollListener; it starts as touch-scroll.
	 */
	int scrollState;
	int textColor;
	/**
	 * Optional; CancelClickListener notifies it before cancelling, and null skips the
	 * notification.
	 */
	PickerSelectionListener callback;
	PickerObserver resetCallback;
	View.OnClickListener cancelListener;
	View.OnClickListener resetListener;
	AbsListView.OnScrollListener scrollListener;
	View.OnTouchListener touchListener;
	/**
	 * The date given to the constructor, kept so ResetClickListener can restore it.
	 */
	int initialYear;
	int initialMonth;
	int initialDay;

	/**
	 * Creates the four listeners once and stores the start date as both the current date and the
	 * reset date; no views exist until createView runs.
	 */
	public DatePickerPanel(Context context, int year, int month, int day) {
		this.frameHeight = 0;
		this.frameWidth = 0;
		this.itemHeight = 0;
		this.itemWidth = 0;
		this.scrolled = true;
		this.columns = 3;
		this.rows = 3;
		this.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
		this.callback = null;
		this.resetCallback = null;
		this.cancelListener = new CancelClickListener(this);
		this.resetListener = new ResetClickListener(this);
		this.scrollListener = new PickerScrollListener(this);
		this.touchListener = new PickerTouchListener(this);
		this.context = context;
		this.initialYear = year;
		this.initialMonth = month;
		this.initialDay = day;
		setDate(year, month, day);
	}

	/**
	 * Turns off scroll bars, fading edges, the selector highlight and the visible divider, so only
	 * the row text shows under the frame drawable.
	 */
	private void styleListView(ListView listView) {
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setHorizontalFadingEdgeEnabled(false);
		listView.setSelector(android.R.color.transparent);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(context.getResources().getDrawable(android.R.color.transparent));
		listView.setDividerHeight(1);
	}

	/**
	 * The top padding is two thirds of a cell, so itemHeight must already be computed: a 99-pixel
	 * cell gives 2 * 33 = 66.
	 */
	private void styleTextView(TextView label) {
		label.setTextSize(12.0F);
		label.setTextColor(theme.getColorStateList(R.color.primary_color));
		label.setLines(1);
		label.setGravity(Gravity.CENTER);
		label.setPadding(3, 2 * (this.itemHeight / 3), 0, 0);
	}

	/**
	 * Clamps day to the length of the current month, picks the matching day-name array, replaces
	 * the day adapter and then recomputes the weekday label.
	 */
	private void refreshDays() {
		String[] days;
		if (this.month == 2) {
			// Gregorian rule: 1900 is common (divisible by 100 but not 400), 2000 is leap
			// (divisible by 400), 2024 is leap and 2023 is common.
			if (((this.year % 4 != 0) || (this.year % 100 == 0)) && (this.year % 400 != 0)) {
				// A day of 29, 30 or 31 chosen earlier becomes 28, so day never passes the month's
				// last day.
				if (this.day > 28)
					this.day = 28;
				days = this.context.getResources().getStringArray(R.array.year_day_notleap);
			}
			else
			{
				if (this.day > 29)
					this.day = 29;
				days = this.context.getResources().getStringArray(R.array.year_day_leap);
			}
		}
		else if ((this.month == 4) || (this.month == 6) || (this.month == 9) || (this.month == 11)) {
			if (this.day > 30)
				this.day = 30;
			days = this.context.getResources().getStringArray(R.array.year_day_30);
		}
		else
		{
			// Months 1, 3, 5, 7, 8, 10 and 12, and any other value, use the 31-day list without
			// clamping.
			days = this.context.getResources().getStringArray(R.array.year_day_31);
		}
		this.dayList.setAdapter(new WeekAdapter(this, this.context, days));
		// The top row is index day, so the centred row is day + 1, which the position - 1 in
		// onColumnChanged maps back to day.
		this.dayList.setSelection(this.day);

		updateWeekdayLabel();
	}

	/**
	 * Builds a Calendar for the current date, with month moved to Calendar's 0-based numbering,
	 * and shows the weekday name from week_alias.
	 */
	private void updateWeekdayLabel()
	{
		Calendar cal = Calendar.getInstance();
		cal.set(this.year, this.month - 1, this.day);
		String[] weekdays = this.context.getResources().getStringArray(R.array.week_alias);
		// DAY_OF_WEEK runs 1 to 7 and is used directly as the array index.
		this.dayLabel.setText(weekdays[cal.get(Calendar.DAY_OF_WEEK)]);
	}

	/**
	 * Must run before attachDialog and before any column callback, because it creates the theme,
	 * lists and labels those calls use.
	 */
	public final View createView() {
		this.theme = ThemeManager.getInstance(this.context);
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.alarm_date_picker, null);
		this.rootView.setBackgroundDrawable(this.theme.getDrawable(R.drawable.dialog_bg));
		this.textColor = this.theme.getColorStateList(R.color.white).getDefaultColor();
		this.frameView = this.rootView.findViewById(R.id.date_picker_frame);
		this.frameView.setBackgroundDrawable(this.theme.getDrawable(R.drawable.date_picker_frame));
		this.resetButton = ((ImageView)this.rootView.findViewById(R.id.date_picker_reset));
		this.resetButton.setImageDrawable(this.theme.getDrawable(R.drawable.ic_restore));
		this.resetButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.round_button));
		this.resetButton.setOnClickListener(this.resetListener);
		this.cancelButton = ((ImageView)this.rootView.findViewById(R.id.date_picker_cancel));
		this.cancelButton.setImageDrawable(this.theme.getDrawable(R.drawable.alarm_ic_repeat_cancel));
		this.cancelButton.setBackgroundDrawable(this.theme.getDrawable(R.drawable.round_button));
		this.cancelButton.setOnClickListener(this.cancelListener);
		this.titleView = ((TextView)this.rootView.findViewById(R.id.date_picker_title));
		this.titleView.setTextColor(this.theme.getColorStateList(R.color.header_font));
		this.titleView.setText(R.string.alarm_repeat_choose_date);
		this.leftColumn = ((LinearLayout)this.rootView.findViewById(R.id.date_picker_area_left));
		this.rightColumn = ((LinearLayout)this.rootView.findViewById(R.id.date_picker_area_right));
		// The cell size comes from the frame drawable's intrinsic size rather than from layout, so
		// it is known before anything is measured.
		this.frameWidth = this.frameView.getBackground().getIntrinsicWidth();
		this.frameHeight = this.frameView.getBackground().getIntrinsicHeight();
		// Leaves room for the rows - 1 one-pixel dividers before dividing: a 300-pixel frame with
		// 3 rows gives (300 - 3 + 1) / 3 = 99.
		this.itemHeight = ((this.frameHeight - this.rows + 1) / this.rows);
		this.itemWidth = (this.frameWidth / this.columns);
		// Clearing both columns first keeps a repeated createView from stacking duplicate lists
		// and labels.
		this.leftColumn.removeAllViews();
		this.rightColumn.removeAllViews();
		this.yearList = new ListView(this.context);
		styleListView(this.yearList);
		this.yearLabel = new TextView(this.context);
		styleTextView(this.yearLabel);
		this.monthList = new ListView(this.context);
		styleListView(this.monthList);
		this.monthLabel = new TextView(this.context);
		styleTextView(this.monthLabel);
		this.dayList = new ListView(this.context);
		styleListView(this.dayList);
		this.dayLabel = new TextView(this.context);
		styleTextView(this.dayLabel);
		// Each list is as tall as the whole frame and one cell wide and goes in the left column;
		// its label goes in the right column in the same order.
		this.yearList.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.frameHeight));
		this.leftColumn.addView(this.yearList);
		this.yearLabel.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
		this.rightColumn.addView(this.yearLabel);
		this.monthList.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.frameHeight));
		this.leftColumn.addView(this.monthList);
		this.monthLabel.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
		this.rightColumn.addView(this.monthLabel);
		this.dayList.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.frameHeight));
		this.leftColumn.addView(this.dayList);
		this.dayLabel.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
		this.rightColumn.addView(this.dayLabel);
		this.yearLabel.setVisibility(View.VISIBLE);
		// Lists carry the even tags 0, 2 and 4 and labels the odd tags 1, 3 and 5; onColumnChanged
		// acts only on the list tags.
		this.yearLabel.setTag(Integer.valueOf(1));
		this.yearLabel.setText(this.context.getText(R.string.time_picker_year));
		this.yearList.setVisibility(View.VISIBLE);
		this.yearList.setTag(Integer.valueOf(0));
		this.yearList.setAdapter(new WeekAdapter(this, this.context, this.context.getResources().getStringArray(R.array.year_alias_small)));
		// For 2024 the top row is 124 and the centred row is 125, which onColumnChanged turns back
		// into 125 + 1900 - 1 = 2024.
		this.yearList.setSelection(1 + (this.year - 1901));
		this.yearList.setOnScrollListener(this.scrollListener);
		this.yearList.setOnTouchListener(this.touchListener);
		this.monthLabel.setVisibility(View.VISIBLE);
		this.monthLabel.setTag(Integer.valueOf(3));
		this.monthLabel.setText(this.context.getText(R.string.time_picker_month));
		this.monthList.setVisibility(View.VISIBLE);
		this.monthList.setTag(Integer.valueOf(2));
		this.monthList.setAdapter(new WeekAdapter(this, this.context, this.context.getResources().getStringArray(R.array.year_alias)));
		this.monthList.setSelection(this.month);
		this.monthList.setOnScrollListener(this.scrollListener);
		this.monthList.setOnTouchListener(this.touchListener);
		this.dayLabel.setVisibility(View.VISIBLE);
		this.dayLabel.setTag(Integer.valueOf(5));
		this.dayLabel.setText(this.context.getText(R.string.time_picker_day));
		this.dayList.setVisibility(View.VISIBLE);
		this.dayList.setTag(Integer.valueOf(4));
		// Starts with the 31-day list; refreshDays below swaps in the right length and may clamp
		// day.
		this.dayList.setAdapter(new WeekAdapter(this, this.context, this.context.getResources().getStringArray(R.array.year_day_31)));
		this.dayList.setSelection(this.day);
		this.dayList.setOnScrollListener(this.scrollListener);
		this.dayList.setOnTouchListener(this.touchListener);
		refreshDays();
		return this.rootView;
	}

	/**
	 * Only stores the date; no list is moved, so the visible columns change only on the next
	 * createView.
	 */
	public final void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Keeps the dialog for the cancel and reset buttons and takes the window size from the dialog
	 * background's intrinsic size; theme comes from createView.
	 */
	public final void attachDialog(Dialog dialog) {
		this.dialog = dialog;
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		Drawable drawable = this.theme.getDrawable(R.drawable.dialog_bg);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = drawable.getIntrinsicWidth();
		params.height = drawable.getIntrinsicHeight();
	}

	// The list tag tells which column settled; the centered row is one below the top position.
	protected final void onColumnChanged(View view, int position) {
		switch ((Integer)view.getTag()) {
			// A year change can turn February 29 into 28, so the day list is rebuilt.
			case 0:
				this.year = (position + 1900 - 1);
				refreshDays();
				break;
			case 2:
				this.month = (position - 1);
				refreshDays();
				break;
			// A day change keeps the list and only recomputes the weekday.
			case 4:
				this.day = (position - 1);
				updateWeekdayLabel();
				break;
		}
	}

	public final void setCallback(PickerSelectionListener selectionListener) {
		this.callback = selectionListener;
	}

	/**
	 * Clamps the stored year into 1901..2048 and writes the clamped value back, so later reads see
	 * it too.
	 */
	public final int getYear() {
		if (this.year > 2048) {
			this.year = 2048;
		}
		if (this.year < 1901) {
			this.year = 1901;
		}
		return this.year;
	}

	public final int getMonth() {
		return this.month;
	}

	public final int getDay() {
		return this.day;
	}
}
