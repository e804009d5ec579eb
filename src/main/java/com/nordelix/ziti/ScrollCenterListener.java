/*
 * One-shot layout listener that scrolls a ScrollView to half of its own height once layout has
 * given the view a size.
 */
package com.nordelix.ziti;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.nordelix.ziti.utils.Logger;

final class ScrollCenterListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final DetailActivity detailActivity;
  private final ScrollView scrollView;

  ScrollCenterListener(DetailActivity activity, ScrollView scrollView)
  {
    this.detailActivity = activity;
    this.scrollView = scrollView;
  }

  public final void onGlobalLayout()
  {
    // Removing itself first makes this run once per registration; later layout passes would
    // otherwise scroll it again.
    this.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    Logger.debug("heignt", this.scrollView.getHeight() / 2);
    // For a view 1200 px tall the target is y = 600, which ScrollView clamps to the range its
    // content allows.
    this.scrollView.scrollTo(0, this.scrollView.getHeight() / 2);
    this.scrollView.smoothScrollTo(0, this.scrollView.getHeight() / 2);
  }
}
