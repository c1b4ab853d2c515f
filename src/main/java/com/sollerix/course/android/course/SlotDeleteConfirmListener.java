package com.sollerix.course.android.course;

import android.content.DialogInterface;

/**
 * Confirms taking the course out of the slot and starts the save task that does it.
 */
final class SlotDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CourseAddPresenter presenter;

    SlotDeleteConfirmListener(CourseAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A new task per tap, since one AsyncTask instance can be executed only once.
        new CourseAddSaveTask(this).execute();
    }
}
