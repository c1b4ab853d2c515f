/*
 * Builds a two-wheel hour and minute picker for a dialog and holds the chosen values. createView
 * loads the theme and sizes cells from the header background. It then creates two ListViews that
 * share one scroll listener and one touch listener, whose snap handlers write back through
 * updateSelection. attachDialog must follow createView because it needs the theme; it stores the
 * dialog that the OK and Cancel handlers close.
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

/**
 * A time picker with separate wheels for hour and minute.
 */
public final class TimePicker {
    /**
     * Rows visible in each wheel; the item height divides the header height by this count.
     */
    private int visibleRows = 3;
    /**
     * Both item sizes stay 0 until createView computes them; MinuteAdapter and styleTextView read
     * them.
     */
    int itemWidth = 0;
    int itemHeight = 0;
    int textColor;
    private int hour;
    int defaultHour;
    private int minute;
    int defaultMinute;
    /**
     * One flag for both wheels; idle checker threads clear it and sleep 100 ms while scroll
     * callbacks set it again, so it is written from more than one thread.
     */
    boolean scrolled = true; // false when idle, true when moving
    /**
     * Last state reported for either wheel; it starts as touch scroll, so a finger lift before any
     * scroll callback still starts a touch snap check.
     */
    int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

    /**
     * Null until attachDialog; the OK and Cancel handlers call dismiss or cancel on it.
     */
    Dialog dialog;

    /**
     * Default constructor.
     *
     * @param context
     *            Activity context.
     * @param hour
     *            Default selected hour.
     * @param minute
     *            Default selected minute.
     */
    public TimePicker(Context context, int hour, int minute) {
        this.context = context;
        defaultHour = hour;
        defaultMinute = minute;

        setTime(defaultHour, defaultMinute);
    }

    PickListener pickListener = null;
    SelectionMarker marker = null;

    private Context context;

    private View root;
    private View header;

    private ListView minuteList;
    private ImageView okButtonView;
    private ImageView cancelButtonView;
    private LinearLayout hourContainer;
    private LinearLayout minuteContainer;
    View.OnClickListener cancelClickListener = new PickerCancelListener(this);
    private TextView hourLabel;
    private TextView minuteLabel;
    View.OnClickListener okClickListener = new PickerOkListener(this);
    /**
     * One scroll listener and one touch listener instance serve both wheels, so the state they
     * write is shared too.
     */
    AbsListView.OnScrollListener scrollListener = new MinuteScrollListener(this);
    View.OnTouchListener touchListener = new MinuteTouchListener(this);
    private ListView hourList;
    private TextView titleView;

    private ThemeManager theme;

    private int divisions = 2; // two columns
    private int width = 0; // w x h of the displayable area
    private int height = 0;

    /**
     * Removes scrollbars, fading edges, the selector highlight and visible dividers, leaving a
     * 1-pixel transparent gap between rows that the item height calculation reserves.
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

    private void styleTextView(TextView label) {
        label.setTextSize(12.0F);
        label.setTextColor(theme.getColorStateList(R.color.white));
        label.setLines(1);
        label.setGravity(Gravity.CENTER);
        // Integer division runs first: an item height of 49 gives a top padding of 49 / 3 * 2 =
        // 32.
        label.setPadding(3, itemHeight / 3 * 2, 0, 0);
    }

    /**
     * Inflates and returns the picker view.
     */
    public final View createView() {
        // theme is only assigned here, so attachDialog, which reads it, must come after this call.
        theme = ThemeManager.getInstance(context);

        root = LayoutInflater.from(context).inflate(R.layout.time_picker, null);
        root.setBackgroundDrawable(theme.getDrawable(R.drawable.wheel_bg));

        // Theme color stuff.
        textColor = theme.getColorStateList(R.color.wheel_text_color).getDefaultColor();
        header = root.findViewById(R.id.picker_header);
        header.setBackgroundDrawable(theme.getDrawable(R.drawable.picker_header));
        okButtonView = (ImageView) root.findViewById(R.id.button_ok);
        okButtonView.setImageDrawable(theme.getDrawable(R.drawable.ic_check));
        okButtonView.setBackgroundDrawable(theme.getDrawable(R.drawable.ic_btn_ok));
        okButtonView.setOnClickListener(okClickListener);

        cancelButtonView = (ImageView) root.findViewById(R.id.button_cancel);
        cancelButtonView.setImageDrawable(theme.getDrawable(R.drawable.ic_x));
        cancelButtonView.setBackgroundDrawable(theme.getDrawable(R.drawable.ic_btn_ok));
        cancelButtonView.setOnClickListener(cancelClickListener);
        titleView = (TextView) root.findViewById(R.id.time_picker_title);
        titleView.setTextColor(theme.getColorStateList(R.color.month_day_text_color));
        titleView.setText(R.string.label_select_time);

        this.hourContainer = (LinearLayout) root.findViewById(R.id.hour_container);
        this.minuteContainer = (LinearLayout) root.findViewById(R.id.minute_container);

        // get the dimensions for the background-image and calculate cell-sizes
        width = header.getBackground().getIntrinsicWidth();
        height = header.getBackground().getIntrinsicHeight();
        // Reserves one pixel for each of the visibleRows - 1 dividers: a header height of 150
        // gives (150 - 3 + 1) / 3 = 49, and 3 * 49 + 2 = 149 fits in 150; styleTextView below
        // needs this value.
        itemHeight = (height - visibleRows + 1) / visibleRows; // 1px offset for the
        // lines
        itemWidth = width / divisions;

        hourContainer.removeAllViews();
        minuteContainer.removeAllViews();

        hourList = new ListView(context);
        styleListView(hourList);
        hourLabel = new TextView(context);
        styleTextView(hourLabel);

        minuteList = new ListView(context);
        styleListView(minuteList);
        minuteLabel = new TextView(context);
        styleTextView(minuteLabel);

        hourList.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, height));
        hourContainer.addView(hourList);

        hourLabel.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        minuteContainer.addView(hourLabel);

        minuteList.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, height));
        hourContainer.addView(minuteList);

        minuteLabel.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        minuteContainer.addView(minuteLabel);

        hourLabel.setVisibility(View.VISIBLE);
        // Tags 0 and 2 mark the hour and minute wheels for updateSelection; the label tags 1 and 3
        // match no case there.
        hourLabel.setTag(1);
        hourLabel.setText(context.getText(R.string.hour_label));
        hourList.setVisibility(View.VISIBLE);
        hourList.setTag(0);
        hourList.setAdapter(new MinuteAdapter(this, context, context.getResources().getStringArray(
                R.array.hours)));
        // Putting hour + 1 in the top row places position hour + 2 in the middle, which
        // updateSelection maps back to hour; hour 5 gives top row 6 and middle row 7.
        hourList.setSelection(hour + 1);
        hourList.setOnScrollListener(scrollListener);
        hourList.setOnTouchListener(touchListener);

        minuteLabel.setVisibility(View.VISIBLE);
        minuteLabel.setTag(3);
        minuteLabel.setText(context.getText(R.string.minute_label));
        minuteList.setVisibility(View.VISIBLE);
        minuteList.setTag(2);
        minuteList.setAdapter(new MinuteAdapter(this, context, context.getResources().getStringArray(
                R.array.minutes)));
        minuteList.setSelection(minute + 1);
        minuteList.setOnScrollListener(scrollListener);
        minuteList.setOnTouchListener(touchListener);

        return root;
    }

    /**
     * Set the hour and minute for the picked time.
     */
    public final void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Stores the dialog for the button handlers, makes its window background transparent and
     * writes the wheel_bg intrinsic size into the window's layout attributes; needs createView
     * first because theme is set there.
     */
    public final void attachDialog(Dialog dialog) {
        this.dialog = dialog;
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Drawable bg = theme.getDrawable(R.drawable.wheel_bg);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = bg.getIntrinsicWidth();
        params.height = bg.getIntrinsicHeight();
    }

    protected final void updateSelection(View target, int position) {
        // The cast needs an Integer tag, which the wheels get in createView; tags other than 0 and
        // 2 change nothing.
        switch ((Integer) target.getTag()) {
            case 0:
                // Subtracts 2 to undo the wheel offset: position 2 gives 0 and position 7 gives 5;
                // the snap handlers only pass positions of at least 2.
                hour = position - 2;
                break;
            case 2:
                minute = position - 2;
                break;
            default:
                break;
        }

    }

    /**
     * Sets the listener for pick events.
     *
     * @param listener
     *            Listener to receive pick events.
     */
    public final void setPickListener(PickListener listener) {
        pickListener = listener;
    }

    /**
     * @return Currently selected hour.
     */
    public final int getHour() {
        return hour;
    }

    /**
     * @return Currently selected minute.
     */
    public final int getMinute() {
        return minute;
    }
}
