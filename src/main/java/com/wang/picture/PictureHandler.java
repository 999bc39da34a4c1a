/*
 * Applies a finished picture query on the handler's thread. Code 0 (no data) shows the no-picture
 * layout, and code 1 installs a fresh PictureAdapter over the fragment's pictureInfo and hides
 * that layout. Both paths stop the refresh button spin and end a pull refresh that is in progress;
 * other codes do nothing.
 */
package com.wang.picture;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wang.selfview.RefreshableView;

class PictureHandler extends Handler {

	final PictureFragment fragment;
	
	PictureHandler(PictureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 0:
			if (this.fragment.noPictureLayout.getVisibility() != View.VISIBLE) {
				this.fragment.noPictureLayout.setVisibility(View.VISIBLE);
			}
			
			if (this.fragment.refreshButton.animate() != null) {
				this.fragment.refreshButton.clearAnimation();
			}

			if (this.fragment.refreshableView.status == RefreshableView.REFRESHING) {
				this.fragment.refreshableView.finishRefresh();
			}

			break;
		case 1:
			if (this.fragment.noPictureLayout.getVisibility() == View.VISIBLE) {
				this.fragment.noPictureLayout.setVisibility(View.GONE);
			}
			
			// A new adapter is built for each result, so its constructor also replaces the static
			// placeholder bitmap.
			PictureAdapter adapter = new PictureAdapter(this.fragment.context,
			        this.fragment.pictureInfo);
			this.fragment.gridView.setAdapter(adapter);
			
			if (this.fragment.refreshButton.animate() != null) {
				this.fragment.refreshButton.clearAnimation();
			}
			
			if (this.fragment.refreshableView.status == RefreshableView.REFRESHING) {
				this.fragment.refreshableView.finishRefresh();
			}

			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}

}
