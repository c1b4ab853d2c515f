package com.sollerix.course.android.widget2;

/**
 * Callback invoked with the picker when a value is picked.
 */
public interface HourPickListener {
    /**
     * Receives the picker itself so the caller can read its values.
     */
    void onPicked(YearPicker picker);
}
