/*
 * Opens a ShareDialog with the bitmap of one ImageView; PictureScrollListener attaches it after
 * loading a deferred image once scrolling stops, and reaches the context through its fragment.
 */
package com.wang.picture;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.wang.dialog.ShareDialog;

class ImageClickListener implements View.OnClickListener {
	final PictureScrollListener parent;
    private final ImageView image;

	ImageClickListener(PictureScrollListener parent, ImageView image) {
		this.parent = parent;
		this.image = image;
	}
	
	@Override
	public void onClick(View view) {
		// The casts fail unless the view now shows a TransitionDrawable with a BitmapDrawable at
		// layer 1.
		TransitionDrawable transitionDrawable = 
			(TransitionDrawable) this.image.getDrawable();
		BitmapDrawable bitmapDrawable = (BitmapDrawable) transitionDrawable.
				getDrawable(1);
		
		new ShareDialog(parent.fragment.context, bitmapDrawable.getBitmap(), null).show();
	}
}
