/*
 * Holds a drawer row's icon and title views so DrawerMenuAdapter.getView can skip repeated lookups
 * on recycled rows.
 */
package com.wang.main;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {
	public ImageView icon;
	public TextView title;
	final DrawerMenuAdapter adapter;
	
	MenuItemHolder(DrawerMenuAdapter adapter){
		this.adapter = adapter;
	}
}
