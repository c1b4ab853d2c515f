package com.sollerix.course.android.widget2;

/**
 * Marker interface.
 */
public interface DismissMarker {
}
