/*
 * Slides the refresh header back to its hidden margin in 20-pixel steps every 10 ms, replaying the
 * gif animation on each UI update. It then applies the exact hidden margin and sets the status to
 * DONE.
 */
package com.wang.selfview;

import android.os.AsyncTask;

class HeaderRestoreTask extends AsyncTask<Void, Integer, Integer> {
	final RefreshableView refreshView;

	HeaderRestoreTask(RefreshableView refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int topMargin = refreshView.headerParams.topMargin;

		while (true) {
			topMargin -= 20;

			// The margin is clamped so it never goes past the hidden value. For example, start 30
			// with hidden -60 publishes 10, -10, -30 and -50, then -70 is clamped to -60 and
			// returned.
			if (topMargin <= refreshView.hiddenTopMargin) {
				topMargin = refreshView.hiddenTopMargin;

				break;
			}

			publishProgress(topMargin);

			refreshView.sleepQuietly(10);
		}

		return topMargin;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		//JWARNING 能否把这三句话提到一个单独的方法中
		refreshView.headerParams.topMargin = topMargin[0];
		refreshView.header.setLayoutParams(refreshView.headerParams);
		
		/**
		 * 刷新动画功能
		 */		
		refreshView.gifView.refreshAnimation();
	}

	@Override
	protected void onPostExecute(Integer topMargin) {
		//JWARNING 能否把这三句话提到一个单独的方法中
		refreshView.headerParams.topMargin = topMargin;
		refreshView.header.setLayoutParams(refreshView.headerParams);

		refreshView.status = RefreshableView.DONE;
	}
}
