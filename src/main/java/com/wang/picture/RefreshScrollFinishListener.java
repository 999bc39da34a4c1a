/*
 * Turns a completed pull-to-refresh gesture into a fresh picture load without a key.
 */
package com.wang.picture;

import com.wang.selfview.ScrollFinishListener;

class RefreshScrollFinishListener implements ScrollFinishListener {

	final PictureFragment fragment;

	RefreshScrollFinishListener(PictureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollFinish() {
		 this.fragment.loadPictures("picture", null);
	}

}
