/*
 * Keeps one grid cell's picture and choice icon so getView can reuse them without new lookups.
 */
package com.wang.collection;

import android.widget.ImageView;

class ViewHolder
{
	public ImageView imageView;
	
	public ImageView choiceView;

	final PictureAdapter adapter;

	ViewHolder(PictureAdapter adapter)
	{
		this.adapter = adapter;
	}
}
