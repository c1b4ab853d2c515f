/*
 * Shows the list of school calendars with a themed title bar, a list header and a footer, and
 * opens the calendar detail screen when a row is tapped. onCreate finds all themed views and adds
 * the header to the ListView before calling the base onCreate. applyTheme then colours the title
 * bar, back button, header and footer from ThemeManager. The adapter is attached in onResume, and
 * the back button and row taps go to BackClickListener and ItemClickListener.
 */
package com.sollerix.course.android.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

public class CalendarListActivity extends ThemeBaseActivity {
    private ListView listView;

    private CalendarAdapter adapter;

    /**
     * Both listeners are created with the activity itself when the object is constructed. They
     * only store the reference, so no views are needed yet.
     */
    View.OnClickListener backListener = new BackClickListener(this);

    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
            this);

    RelativeLayout headerLayout;

    ImageView headerIcon;

    TextView headerText;

    RelativeLayout footerLayout;

    TextView footerText;

    @Override
    protected final void applyTheme() {
        final ThemeManager manager = ThemeManager.getInstance(this);

        // The local headerLayout here is the screen's title bar (header_layout) and shadows the
        // field. The list header row is reached only through this.headerLayout below.
        final RelativeLayout cutoffLayout = (RelativeLayout) findViewById(R.id.cutoff_layout);
        cutoffLayout.setBackgroundDrawable(manager
                .getDrawable(R.color.theme_light_gray));

        final RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        headerLayout.setBackgroundDrawable(manager
                .getDrawable(R.drawable.common_header));

        final TextView titleTxt = (TextView) findViewById(R.id.title_text);
        titleTxt.setTextColor(manager.getColor(R.color.theme_transparent_white));

        final ImageView backBtn = (ImageView) findViewById(R.id.back_button);
        backBtn.setImageDrawable(manager.getDrawable(R.drawable.common_back));
        backBtn.setOnClickListener(this.backListener);

        this.headerLayout
                .setBackgroundDrawable(manager
                        .getDrawable(R.drawable.calendar_list_item_top));
        this.headerIcon.setImageDrawable(manager
                .getDrawable(R.drawable.calendar_list_icon_new));
        this.headerText.setTextColor(manager.getColor(R.color.bule_title));
        this.footerLayout.setBackgroundDrawable(manager
                .getDrawable(R.drawable.calendar_list_item_normal));
        this.footerText.setBackgroundDrawable(manager
                .getDrawable(R.drawable.common_transparent));
        this.footerText.setTextColor(manager.getColor(R.color.bule_title));

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android raises an exception.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);

        setContentView(R.layout.calendar_list);

        this.adapter = new CalendarAdapter(this, this);

        this.listView = (ListView) findViewById(R.id.item_list);
        this.listView.setOnItemClickListener(this.itemClickListener);

        // The header is inflated before super.onCreate, because the base class calls applyTheme,
        // which uses these header fields.
        final View header = LayoutInflater.from(this).inflate(
                R.layout.calendar_list_header, null);

        this.headerLayout = (RelativeLayout) header
                .findViewById(R.id.list_header_layout);
        this.headerIcon = (ImageView) header.findViewById(R.id.header_icon);
        this.headerText = (TextView) header.findViewById(R.id.header_text);
        // The header is added here, before onResume sets the adapter, so it is in place when the
        // list first builds its rows.
        this.listView.addHeaderView(header);

        // Unlike the header, the footer views are looked up in the activity's own layout; they are
        // not added to the list.
        this.footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
        this.footerText = (TextView) findViewById(R.id.footer_text);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.a.a.a.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same adapter instance is reattached on every resume, which makes the list rebuild
        // its rows.
        this.listView.setAdapter(this.adapter);
        com.a.a.a.b(this);
    }

}
