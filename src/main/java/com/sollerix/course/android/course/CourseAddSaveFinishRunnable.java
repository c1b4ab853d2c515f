/*
 * Runs once the save listener's delay ends, closing the saving progress dialog and then finishing
 * the update screen.
 */
package com.sollerix.course.android.course;

final class CourseAddSaveFinishRunnable implements Runnable {
    final CourseAddUpdateSaveListener clickListener;

    CourseAddSaveFinishRunnable(CourseAddUpdateSaveListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        this.clickListener.activity.progressDialog.dismiss();
        this.clickListener.activity.finish();
    }
}
