/*
 * Cursor adapter for a dropdown of course name suggestions read from the activity's local
 * database. Filtering passes the typed text to runQueryOnBackgroundThread, which returns a cursor
 * over matching suggestion names. Each row is shown as a one-line dropdown item and turns into its
 * name when picked.
 */
package com.sollerix.course.android.course;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

final class CourseSuggestAdapter extends CursorAdapter {

    final CourseViewActivity activity;

    /**
     * Column 0 is suggestion_name, because the query's projection lists it first.
     */
    private int textColumn = 0;

    public CourseSuggestAdapter(CourseViewActivity activity, Context context) {
        // Starts without a cursor; cursors arrive later from filtering.
        super(context, null);

        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView textView = (TextView) view;

        textView.setText(cursor.getString(textColumn));
    }

    @Override
    public final CharSequence convertToString(Cursor cursor) {
        return cursor.getString(textColumn);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        return inflater.inflate(
                                    android.R.layout.simple_dropdown_item_1line,
                                    parent, false);
    }

    @Override
    public final Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor = null;

        // A null constraint gives a null cursor, which leaves the dropdown empty.
        if (constraint != null) {
            // The limit is appended to the where text, so at most 100 rows come back.
            String where = "suggestion_name like ? limit 100";
            // Substring match: typing "mat" becomes the pattern %mat%. The text is bound as an
            // argument rather than spliced into the SQL.
            String[] whereArgs = new String[] { "%" + constraint.toString() + "%" };

            cursor = activity.database.query("suggestion", new String[] {
                    "suggestion_name", "_id" }, where, whereArgs,
                    null, null, null);
        }

        return cursor;
    }

}
