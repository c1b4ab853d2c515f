/*
 * When run after the 500 ms delay set by the click listener, passes the about activity to a.c.
 */
package com.sollerix.course.android;

import com.a.a.a;

final class DelayedCheckRunnable
  implements Runnable
{
  final CheckVersionClickListener parent;

  DelayedCheckRunnable(CheckVersionClickListener listener)
  {
    this.parent = listener;
  }

  @Override
  public final void run()
  {
    a.c(this.parent.activity);
  }
}
