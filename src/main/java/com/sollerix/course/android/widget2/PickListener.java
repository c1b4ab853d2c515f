package com.sollerix.course.android.widget2;

/**
 * Callback invoked with the time picker when a time is picked.
 */
public interface PickListener {
    /**
     * Receives the time picker so the caller can read its hour and minute.
     */
    void onPicked(TimePicker picker);
}
