/*
 * Keeps one item row's root layout, name, place and teacher texts and icon together.
 */
package com.sollerix.course.android;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ItemViewHolder {
    RelativeLayout rootLayout;
    TextView nameView;
    TextView placeView;
    ImageView iconView;
    TextView teacherView;
}
