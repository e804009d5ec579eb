/*
 * Timer task whose every run posts empty message 16 to the detail activity's handler, leaving the
 * real work to that handler's thread.
 */
package com.nordelix.ziti;

import java.util.TimerTask;

final class DetailTickTask extends TimerTask
{
  final DetailActivity detailActivity;

  DetailTickTask(DetailActivity activity)
  {
    this.detailActivity = activity;
  }

  public final void run()
  {
    this.detailActivity.handler.sendEmptyMessage(16);
  }
}
