/*
 * Per-cell state, kept in a grid cell's view tag for reuse.
 */
package com.wang.picture;

import android.widget.ImageView;

class ViewHolder {

    final PictureAdapter adapter;

    ViewHolder(PictureAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView image;
}
