/*
 * An empty interface that declares no methods.
 */
package com.sollerix.course.android.widget2;

public interface PickerObserver
{
}
