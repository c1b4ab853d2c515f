package com.sollerix.course.android.widget2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

/**
 * Handler that snaps the wheel to the nearest item once the user has stopped scrolling and the View has
 * become idle.
 */
final class HourTouchSnapHandler extends Handler {
    /**
     * The touch listener that created this handler, used to reach the picker.
     */
    final HourTouchListener host;
    private final View target;

    HourTouchSnapHandler(HourTouchListener host, View view) {
        this.host = host;
        target = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // This asks for a redraw so the child positions measured below are current.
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
                    // The two items at each end are excluded from the snap targets. With a count
                    // of 16, only positions 2 to 13 qualify.
                    if ((((ListView) target).getPositionForView(child) > 1)
                            && ((((ListView) target).getPositionForView(child)) < (((ListView) target)
                                    .getCount() - 2))) {
                        bestRect = new Rect(rect);
                        best = child;
                    }
                }
            }
        }

        // When no laid-out child qualifies, the list is left as it is and the picker is not
        // updated.
        if (best != null) {
            ((ListView) target).setSelection((((ListView) target).getPositionForView(best) - 1));
            host.host.onColumnChanged(target, (((ListView) target).getPositionForView(best)));
        }
    }
}
