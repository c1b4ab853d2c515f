/*
 * Maps a tapped grid cell to its column and row and opens the details for that slot.
 */
package com.sollerix.course.android.course;

import android.view.View;

final class GridCellClickListener implements View.OnClickListener {

    final CourseViewActivity activity;

    GridCellClickListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = (Integer) v.getTag();

        // Tags number the cells row by row, 8 per row: tag 19 gives column 19 % 8 = 3 and row 19 /
        // 8 = 2.
        int col = index % 8;
        int row = index / 8;

        activity.showClassDetail(col, row);
    }
}
