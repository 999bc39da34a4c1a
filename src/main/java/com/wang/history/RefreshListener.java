/*
 * Runs when a pull on the history grid ends. It reloads the list, waits 1.5 seconds and then ends
 * the refresh, even if the wait is interrupted.
 */
package com.wang.history;

import com.wang.selfview.ScrollFinishListener;

class RefreshListener implements ScrollFinishListener
{

	final HistoryFragment fragment;

	@Override
	public void onScrollFinish()
	{
		
		// 这里模拟一个耗时1.5秒的操作
       try {
           fragment.refreshList();
           Thread.sleep(1500);
       } catch (InterruptedException e) {
           e.printStackTrace();
       }

     
       fragment.refreshableView.finishRefresh();
		
	}

	RefreshListener(HistoryFragment fragment)
	{
		this.fragment = fragment;
		
		
	}
}
