/*
 * Animates the current week view's scroll offset back to zero on the activity's handler, reposting
 * itself every 20 ms until the offset settles.
 */
package com.sollerix.course.android;

final class WeekViewScrollRunnable
  implements Runnable
{
  final WeekViewActivity activity;

  WeekViewScrollRunnable(WeekViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Eases the offset back toward zero and stops once it is below one pixel.
    this.activity.weekViews[this.activity.currentIndex].setScrollOffset((float)(this.activity.weekViews[this.activity.currentIndex].getScrollOffset() / 1.2D));
    this.activity.weekViews[this.activity.currentIndex].invalidate();
    this.activity.handler.postDelayed(this, 20L);
    // Math.abs lets negative offsets settle too; from 100 px the offset falls below 1 after 26
    // runs of 20 ms, about half a second.
    if (Math.abs(this.activity.weekViews[this.activity.currentIndex].getScrollOffset()) < 1.0F)
    {
      this.activity.handler.removeCallbacks(this.activity.reboundTopRunnable);
      this.activity.weekViews[this.activity.currentIndex].setScrollOffset(0.0F);
      this.activity.scrolling = false;
    }
  }
}
