/*
 * Turns gestures on the week switcher into actions. A press selects the cell under the finger and
 * fills the footer course list with that cell's courses, and a long press opens the add-course
 * screen for that slot. A mostly horizontal drag switches the week, and a mostly vertical drag
 * scrolls the grid. The handlers share the activity's fields, and its scrolling flag blocks
 * presses and drags while an animation runs.
 */
package com.sollerix.course.android;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollerix.course.android.course.CourseAddListActivity;
import com.sollerix.course.android.entity.ScheduleInstance;

import java.util.List;

final class WeekGestureListener implements GestureDetector.OnGestureListener {
    final WeekViewActivity activity;

    WeekGestureListener(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // A press during a switch or rebound animation is ignored, so the selection and the list
        // stay as they were.
        if (!this.activity.scrolling) {
            float x = e.getX();
            float y = e.getY();
            // Maps x to a 1-based day column. For example, x 200 with a 60 time column and 60-wide
            // columns gives floor(140 / 60) + 1 = 3.
            int weekDay = (int) Math.floor((x - this.activity.weekViews[this.activity.currentIndex].getTimeColumnWidth())
                    / this.activity.weekViews[this.activity.currentIndex].getColumnWidth()) + 1;
            // Maps y to a 1-based period row. The offset stays between getMaxScroll and zero
            // except during an overscroll, so subtracting it adds back the part scrolled away. For
            // example, y 300, offset -100, header 40 and row 80 give floor(360 / 80) + 1 = 5.
            int classSeq = (int) Math.floor((y - this.activity.weekViews[this.activity.currentIndex].getScrollOffset()
                    - this.activity.weekViews[this.activity.currentIndex].getHeaderHeight())
                    / this.activity.weekViews[this.activity.currentIndex].getRowHeight()) + 1;
            this.activity.weekViews[this.activity.currentIndex].setSelection(weekDay, classSeq);
            this.activity.weekViews[this.activity.currentIndex].invalidate();
            // The list is cleared before every lookup, so a press on an empty cell or outside the
            // grid leaves it empty.
            this.activity.adapter.clear();
            // The returned values are used as indexes into activity.instances, the list last
            // loaded for the shown week.
            List cellIdxs = this.activity.weekViews[this.activity.currentIndex].getCell(weekDay, classSeq);
            if (cellIdxs != null && cellIdxs.size() != 0) {
                int i;
                for (i = 0; i < cellIdxs.size(); ++i) {
                    this.activity.adapter.add((ScheduleInstance) this.activity.instances.get((Integer) cellIdxs.get(i)));
                }

                // The panel slides in only if it is not already up; a press on another filled cell
                // just swaps the contents.
                if (!this.activity.courseListShown) {
                    this.activity.courseListPanel.setVisibility(View.VISIBLE);
                    this.activity.courseListPanel.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.trans_bottom_in));
                    this.activity.courseListShown = true;
                }
            }
            else if (this.activity.courseListShown) {
                Animation exitAnim = AnimationUtils.loadAnimation(this.activity, R.anim.trans_bottom_out);
                exitAnim.setAnimationListener(new HideAnimationListener(this));
                this.activity.courseListPanel.startAnimation(exitAnim);
                this.activity.courseListShown = false;
            }

            this.activity.adapter.notifyDataSetChanged();
        }

        // Returning true keeps the touch stream, so the detector goes on to report scrolls, flings
        // and long presses.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling or a drag clears the highlighted cell, so a swipe leaves no selection behind.
        this.activity.weekViews[this.activity.currentIndex].setSelection(0, 0);
        this.activity.weekViews[this.activity.currentIndex].invalidate();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // Uses the same cell mapping as onDown. Long presses are not blocked by the scrolling
        // flag.
        int weekDay = (int) Math.floor((x - this.activity.weekViews[this.activity.currentIndex].getTimeColumnWidth())
                / this.activity.weekViews[this.activity.currentIndex].getColumnWidth()) + 1;
        int classSeq = (int) Math.floor((y - this.activity.weekViews[this.activity.currentIndex].getScrollOffset()
                - this.activity.weekViews[this.activity.currentIndex].getHeaderHeight())
                / this.activity.weekViews[this.activity.currentIndex].getRowHeight()) + 1;
        // Only a cell of the grid has a slot: not the day names, the period numbers or what lies
        // past the last day or period.
        if (weekDay < 1 || classSeq < 1 || this.activity.weekViews[this.activity.currentIndex].getCell(weekDay, classSeq) == null) {
            return;
        }
        // Feedback and the launch happen only for a real cell, and the slot is passed as the
        // classSeq and weekDay extras.
        this.activity.weekSwitcher.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        Intent intent = new Intent();
        intent.setClass(this.activity, CourseAddListActivity.class);
        intent.putExtra("classSeq", classSeq);
        intent.putExtra("weekDay", weekDay);
        this.activity.startActivity(intent);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        this.activity.weekViews[this.activity.currentIndex].setSelection(0, 0);
        this.activity.weekViews[this.activity.currentIndex].invalidate();
        if (!this.activity.scrolling) {
            if (!this.activity.verticalScrolling) {
                // distanceX is the previous x minus the new x, so a drag to the left is positive
                // and moves forward. The horizontal threshold is 20 dp. Once the switch animation
                // starts, the scrolling flag stops further switches from the same drag.
                if (Math.abs(distanceX) > Math.abs(distanceY) && (Math.abs(distanceX)
                        > 20f * this.activity.displayMetrics.density)) {
                    this.activity.verticalScrolling = false;
                    if (distanceX > 0f) {
                        WeekViewActivity.forwardWeeks(this.activity, 1);
                    }
                    else {
                        WeekViewActivity.rewindWeeks(this.activity, 1);
                    }
                }
                else if (Math.abs(distanceX) < Math.abs(distanceY) && Math.abs(distanceY) > 15f) {
                    // A mostly vertical move of more than 15 pixels turns on vertical mode for the
                    // rest of the drag; this event itself scrolls nothing.
                    this.activity.verticalScrolling = true;
                }
            }
            else if (this.activity.lastTouchY == e1.getY()) {
                // e1 is the drag's down event, so this passes the total displacement since the
                // finger went down, not the per-event distanceY.
                this.activity.weekViews[this.activity.currentIndex]
                        .scrollBy((int) (e2.getY() - e1.getY()));
            }
            else {
                // This is the first vertical event of a new drag: it commits the earlier scroll
                // and records this drag's down y, so later events take the branch above.
                this.activity.weekViews[this.activity.currentIndex].commitScroll();
                this.activity.lastTouchY = e1.getY();
            }
        }

        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
