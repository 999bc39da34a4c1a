/*
 * Opens a ShareDialog with the bitmap a grid cell shows when tapped; PictureAdapter attaches it to
 * cells whose URL was already cached while loading was deferred.
 */
package com.wang.picture;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.wang.dialog.ShareDialog;

class AdapterImageTapListener implements View.OnClickListener {

    final PictureAdapter adapter;
    private final ViewHolder holder;

    AdapterImageTapListener(PictureAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
	public void onClick(View view) {
        // Requires a TransitionDrawable holding a BitmapDrawable at layer 1, or a cast throws
        // ClassCastException.
        TransitionDrawable transitionDrawable = (TransitionDrawable) this.holder.image.getDrawable();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) transitionDrawable.
                getDrawable(1);

        new ShareDialog(adapter.context, bitmapDrawable.getBitmap(), null).show();
	}

}
