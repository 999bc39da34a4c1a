/*
 * Opens a ShareDialog with the bitmap a grid cell shows when its image is tapped; PictureAdapter
 * attaches it to cells it loads at once while the grid is idle and images are on.
 */
package com.wang.picture;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.wang.dialog.ShareDialog;

class AdapterImageClickListener implements View.OnClickListener {

    final PictureAdapter adapter;
    private final ViewHolder holder;


    AdapterImageClickListener(PictureAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
	@Override
	public void onClick(View view) {
        // Requires the image to show a TransitionDrawable whose layer 1 is a BitmapDrawable;
        // otherwise a cast throws ClassCastException.
        TransitionDrawable transitionDrawable = (TransitionDrawable) this.holder.image.getDrawable();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) transitionDrawable.
                getDrawable(1);

        new ShareDialog(adapter.context, bitmapDrawable.getBitmap(), null).show();
	}

}
