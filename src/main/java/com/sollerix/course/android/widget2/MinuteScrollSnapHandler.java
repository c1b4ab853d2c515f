/*
 * Snaps a TimePicker wheel once scrolling stops, whatever the message code. It finds the visible
 * child whose screen center is nearest the list's center, among adapter positions 2 to getCount()
 * - 3. It selects the row above that child, so the child lands in the middle of the three visible
 * rows, and passes the child's position to updateSelection.
 */
package com.sollerix.course.android.widget2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

/**
 * Handler that snaps the wheel to the nearest item once the user has stopped scrolling and
 * the View has become idle.
 */
final class MinuteScrollSnapHandler extends Handler {
    final MinuteScrollListener host;
    private final View target;

    MinuteScrollSnapHandler(MinuteScrollListener host, View view) {
        this.host = host;
        target = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            target.postInvalidate();

            // calculate view rectangle once
            Rect viewRect = new Rect();
            target.getGlobalVisibleRect(viewRect);

            Rect rect = new Rect();
            View child = null;
            View best = null;
            Rect bestRect = null;

            for (int i = 0, count = ((ListView) target).getChildCount(); i < count; i++) {
                child = ((ListView) target).getChildAt(i);
                if (child != null) {
                    // calculate the item rectangle once
                    child.getGlobalVisibleRect(rect);

                    // check if we snap to this item now
                    if (bestRect == null
                            || Math.abs(rect.centerY() - viewRect.centerY()) < Math.abs(bestRect.centerY()
                            - viewRect.centerY())) {
                        // Positions 0, 1 and the last two are skipped, and a closer child outside
                        // the range never replaces the current best; with centers 250, 300 and 350
                        // around a list center of 300, the middle child wins if its position is in
                        // range.
                        if ((((ListView) target).getPositionForView(child) > 1)
                                && ((((ListView) target).getPositionForView(child)) < (((ListView) target)
                                        .getCount() - 2))) {
                            bestRect = new Rect(rect);
                            best = child;
                        }
                    }
                }
            }

            ((ListView) target).setSelection((((ListView) target).getPositionForView(best) - 1));
            // updateSelection subtracts 2, so position 7 on the hour wheel stores hour 5.
            host.host.updateSelection(target, (((ListView) target).getPositionForView(best)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
