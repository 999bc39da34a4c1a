/*
 * Shared click handler for the top bar's more icon and hint point. It toggles the left drawer,
 * closing it when the menu list is open and opening it otherwise; other view ids are ignored.
 */
package com.wang.main;

import android.view.Gravity;
import android.view.View;

import com.wangc.face.R;

class MoreButtonClickListener implements View.OnClickListener {

	MoreButtonClickListener(SlideMenu main) {
		this.menu = main;
	}
	
	final SlideMenu menu;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.more_point:
		case R.id.more_icon:
			if (menu.drawerLayout.isDrawerOpen(menu.drawerList)) {  
				menu.drawerLayout.closeDrawers();  
	        } else {  
	        	menu.drawerLayout.openDrawer(Gravity.LEFT);  
	        }  
			break;
		default:
			break;
		}
	}
}
