/*
 * Snaps a YearPicker wheel once scrolling stops, whatever the message code. It finds the visible
 * child whose on-screen center is nearest the list's center, among adapter positions 2 to
 * getCount() - 3. It then selects the row just above that child and reports the child's position
 * to the picker through onColumnChanged.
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
final class HourScrollSnapHandler extends Handler {
    final HourScrollListener host;
    private final View target;

    HourScrollSnapHandler(HourScrollListener host, View view) {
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
                // Children are scanned top to bottom, and the strict comparison keeps the earlier
                // child on a tie; with the list center at 300 and child centers at 250, 300 and
                // 350, the one at 300 wins.
                if (child != null) {
                    // calculate the item rectangle once
                    child.getGlobalVisibleRect(rect);

                    // check if we snap to this item now
                    if (bestRect == null
                            || Math.abs(rect.centerY() - viewRect.centerY()) < Math.abs(bestRect.centerY()
                            - viewRect.centerY())) {
                        // Positions 0, 1 and the last two are never chosen, so with 16 items only
                        // 2 through 13 qualify; a closer child outside the range does not replace
                        // the current best.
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
            host.host.onColumnChanged(target, (((ListView) target).getPositionForView(best)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
