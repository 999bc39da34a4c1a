/*
 * When the pull scroll finishes, it reloads the collection and waits 1.5 s on the calling thread.
 * It then ends the refresh, and does so even if the sleep is interrupted.
 */
package com.wang.collection;

import com.wang.selfview.ScrollFinishListener;

class RefreshListener
  implements ScrollFinishListener
{
  final CollectFragment fragment;

  RefreshListener(CollectFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onScrollFinish()
  {
    try
    {
      fragment.loadItems();
      Thread.sleep(1500L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    fragment.refreshableView.finishRefresh();
  }
}
