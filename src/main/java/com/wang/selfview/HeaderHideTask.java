/*
 * Animates the refresh header up by lowering its top margin 20 pixels every 10 ms on a worker
 * thread, pushing each step to the UI thread. When the margin reaches zero it marks the view
 * REFRESHING, applies margin 0 and calls the refresh listener.
 */
package com.wang.selfview;

import android.os.AsyncTask;

class HeaderHideTask extends AsyncTask<Void, Integer, Void>
{
	final RefreshableView refreshView;

	HeaderHideTask(RefreshableView refreshView)
	{
		this.refreshView = refreshView;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		int topMargin = refreshView.headerParams.topMargin;

		// Only positive margins are published. For example, a start of 50 publishes 30 and 10,
		// then -10 ends the loop and 0 is applied instead.
		while (true)
		{
			topMargin -= 20;

			if (topMargin <= 0)
				break;

			publishProgress(topMargin);

			refreshView.sleepQuietly(10);
			
		}

		refreshView.status = RefreshableView.REFRESHING;
		publishProgress(0);
		
		if (refreshView.refreshListener != null)
		{
			// This call runs on the worker thread, not the UI thread.
			refreshView.refreshListener.onScrollFinish();
		}
		
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin)
	{
		refreshView.updateHeader();
		
		//JWARNING 能否把这两句话提到一个单独的方法中
		refreshView.headerParams.topMargin = topMargin[0];
		refreshView.header.setLayoutParams(refreshView.headerParams);
	}
}
