package com.sollerix.course.android.course;

/**
 * Closes the saving dialog and the screen once a new course has been added.
 */
final class AddCourseFinishRunnable implements Runnable {
    final AddCourseClickListener clickListener;

    AddCourseFinishRunnable(AddCourseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        // Runs 2500 ms after the save; the dialog is dismissed before the activity finishes.
        this.clickListener.activity.progressDialog.dismiss();
        this.clickListener.activity.finish();
    }
}
