/*
 * Declares one callback method, which receives a DatePickerPanel.
 */
package com.sollerix.course.android.widget2;

public abstract interface PickerSelectionListener
{
  public abstract void onSelectionChanged(DatePickerPanel picker);
}
