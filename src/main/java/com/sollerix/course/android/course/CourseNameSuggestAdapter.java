/*
 * Feeds course name suggestions to a dropdown from the activity's suggestion table, matching the
 * typed text anywhere in suggestion_name.
 */
package com.sollerix.course.android.course;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

final class CourseNameSuggestAdapter extends CursorAdapter {
    final CourseAddListUpdateActivity activity;
    /**
     * Column 0 of the query's projection, which is suggestion_name; the _id column follows because
     * CursorAdapter needs it.
     */
    private int textColumn = 0;

    public CourseNameSuggestAdapter(CourseAddListUpdateActivity activity, Context context) {
        super(context, null);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view).setText(cursor.getString(this.textColumn));
    }

    @Override
    public final CharSequence convertToString(Cursor cursor) {
        return cursor.getString(this.textColumn);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, viewGroup, false);
    }

    @Override
    public final Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor = null;
        // A null constraint returns a null cursor, giving an empty list.
        if (constraint != null) {
            // The limit clause rides at the end of the selection text, capping results at 100
            // rows.
            String selection = "suggestion_name like ? limit 100";
            // The typed text is bound as a parameter wrapped in percent signs, so "mat" becomes
            // "%mat%" and matches any name containing it.
            cursor = this.activity.database.query("suggestion", new String[]{"suggestion_name", "_id"}, selection, new String[]{"%" + constraint.toString() + "%"}, null, null, null);
        }
        return cursor;
    }
}
