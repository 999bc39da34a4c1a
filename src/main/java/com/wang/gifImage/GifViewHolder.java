/*
 * Keeps a cell's ImageView in its tag so recycled cells skip lookups.
 */
package com.wang.gifImage;

import android.widget.ImageView;

class GifViewHolder {

	public ImageView imageView;

	GifViewHolder(GifAdapter adapter) {
		this.adapter = adapter;
	}

	final GifAdapter adapter;
}
