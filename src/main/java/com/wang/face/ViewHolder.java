/*
 * Caches a grid cell's image view so reused cells skip findViewById.
 */
package com.wang.face;

import android.widget.ImageView;

class ViewHolder {
public ImageView image;
final ImageAdapter adapter;

ViewHolder(ImageAdapter adapter){
	this.adapter = adapter;
}
}
