/*
 * Caches a list row's container, title and subtitle views. CalendarAdapter stores it as the row's
 * tag for recycled rows.
 */
package com.sollerix.course.android.calendar;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {

    RelativeLayout container;

    TextView titleText;

    TextView subtitleText;

    final CalendarAdapter adapter;

    ViewHolder(final CalendarAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
