/*
 * Spins the refresh button and starts a reload; PictureHandler clears the spin when the result
 * arrives.
 */
package com.wang.picture;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final PictureFragment fragment;
	
	RefreshClickListener(PictureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		// Does nothing until initViews has loaded the animation.
		if (this.fragment.refreshAnimation != null) {
			this.fragment.refreshButton.startAnimation(this.fragment.refreshAnimation);

			this.fragment.loadPictures("picture", null);
		}
	}

}
