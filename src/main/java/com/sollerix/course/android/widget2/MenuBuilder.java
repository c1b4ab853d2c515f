/*
 * Builds the content view for a themed menu dialog. createView inflates the menu layout and gives
 * the root and each of six item rows backgrounds from the ThemeManager. It also attaches a click
 * listener to every row. Each listener is constructed with this builder, so the context and
 * whatever dialog setDialog has stored are reachable from it at click time; createView itself
 * never reads the dialog.
 */
package com.sollerix.course.android.widget2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeManager;

/**
 * Builds the themed menu view with its six menu items.
 */
public final class MenuBuilder {
    /**
     * Null until setDialog is called.
     */
    Dialog dialog;
    Context context;
    ThemeManager theme;

    public MenuBuilder(Context context) {
        this.context = context;
        this.theme = ThemeManager.getInstance(this.context);
    }

    public final View createView() {

        View root = LayoutInflater.from(context).inflate(R.layout.menu_dialog, null);
        // Inflating with a null parent drops the layout's own root layout parameters, so
        // wrap-content parameters are set here explicitly.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setBackgroundDrawable(theme.getDrawable(R.drawable.menu_bg));

        // findViewById returns null if the inflated layout lacks this id, and the next line would
        // then throw.
        RelativeLayout courseListItem = (RelativeLayout)root.findViewById(R.id.course_form_menu);
        courseListItem.setBackgroundDrawable(theme.getDrawable(R.drawable.btn_menu_item_bg));
        courseListItem.setOnClickListener(new CourseListClickListener(this));
        RelativeLayout accountInfoItem = (RelativeLayout)root.findViewById(R.id.account_info_menu);
        accountInfoItem.setBackgroundDrawable(theme.getDrawable(R.drawable.btn_menu_item_bg));
        accountInfoItem.setOnClickListener(new AccountInfoClickListener(this));
        RelativeLayout accountSettingItem = (RelativeLayout)root.findViewById(R.id.account_setting_menu);
        accountSettingItem.setBackgroundDrawable(theme.getDrawable(R.drawable.btn_menu_item_bg));
        accountSettingItem.setOnClickListener(new AccountSettingClickListener(this));
        RelativeLayout calendarViewItem = (RelativeLayout)root.findViewById(R.id.calendar_view_menu);
        calendarViewItem.setBackgroundDrawable(theme.getDrawable(R.drawable.btn_menu_item_bg));
        calendarViewItem.setOnClickListener(new CalendarViewClickListener(this));
        RelativeLayout timetableViewItem = (RelativeLayout)root.findViewById(R.id.timetable_view_menu);
        timetableViewItem.setBackgroundDrawable(theme.getDrawable(R.drawable.btn_menu_item_bg));
        timetableViewItem.setOnClickListener(new TimetableViewClickListener(this));
        // This row is found by its upgrade_menu id and wired to AboutClickListener.
        RelativeLayout aboutItem = (RelativeLayout)root.findViewById(R.id.upgrade_menu);
        aboutItem.setBackgroundDrawable(theme.getDrawable(R.drawable.btn_menu_item_bg));
        aboutItem.setOnClickListener(new AboutClickListener(this));
        return root;
    }

    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
