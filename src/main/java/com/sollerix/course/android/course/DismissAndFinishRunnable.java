/*
 * Dismisses the save progress dialog and then finishes the activity, reaching both through the
 * save task's owner chain, so the dialog must already be set.
 */
package com.sollerix.course.android.course;

final class DismissAndFinishRunnable implements Runnable{
    final CourseAddSaveTask owner;

    DismissAndFinishRunnable(CourseAddSaveTask task){
        owner = task;
    }

    @Override
    public final void run(){
        owner.owner.presenter.activity.progressDialog.dismiss();
        owner.owner.presenter.activity.finish();
    }
}
