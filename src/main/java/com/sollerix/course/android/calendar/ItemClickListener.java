/*
 * Opens CalendarViewActivity for any tapped row. Position and id are ignored and the intent
 * carries no extras, so every row opens the same calendar screen.
 */
package com.sollerix.course.android.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarListActivity activity;

    @Override
    public final void onItemClick(final AdapterView parent, final View view,
                                  final int position, final long id) {
        final Intent intent = new Intent(this.activity,
                CalendarViewActivity.class);

        this.activity.startActivity(intent);
        return;
    }

    ItemClickListener(final CalendarListActivity activity) {
        super();
        this.activity = activity;
    }
}
