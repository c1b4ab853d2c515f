/*
 * Supplies a DatePickerPanel column with the labels of a fixed string array. Each row is a bold,
 * centred TextView in a font loaded from the app's assets. Row width, height and text colour are
 * read from the panel on every getView call, so rows follow the panel's current values.
 */
package com.sollerix.course.android.widget2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// 日期列表页适配器
public final class WeekAdapter extends BaseAdapter
{
  // 列表内容
  String[] items;
  // 日期控件
  final DatePickerPanel picker;
  Context context;
  Typeface typeface;

  public WeekAdapter(DatePickerPanel picker, Context context, String[] items)
  {
    this.picker = picker;
    this.context = context;
    this.items = items;
    // The font is loaded once per adapter rather than once per row; a missing asset makes this
    // constructor throw.
    this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
  }

  // 返回列表项个数
  public final int getCount()
  {
    return this.items.length;
  }

  public final Object getItem(int position)
  {
    return this.items[position];
  }

  public final long getItemId(int position)
  {
    // Every id is 0; hasStableIds keeps the BaseAdapter default of false.
    return 0;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
	// 生成控件
    TextView tv = new TextView(this.context);
    tv.setHeight(this.picker.itemHeight);
    tv.setWidth(this.picker.itemWidth);
    tv.setText(this.items[position]);
    tv.setTextColor(this.picker.textColor);
    tv.setGravity(Gravity.CENTER);
    tv.setTextSize(23.0F);
    tv.setTypeface(this.typeface);
    tv.getPaint().setFakeBoldText(true);
    return tv;
  }
}
