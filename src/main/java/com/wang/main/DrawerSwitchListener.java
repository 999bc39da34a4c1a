/*
 * Performs the deferred menu switch. When the drawer finishes closing, it shows the fragment and
 * top-bar text for the index that SlideMenu.onItemClick stored, so the swap runs after the close
 * rather than during it.
 */
package com.wang.main;

import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

class DrawerSwitchListener extends DrawerLayout.SimpleDrawerListener {

	DrawerSwitchListener(SlideMenu main){
		this.menu = main;
	}
	
	final SlideMenu menu;
	
	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		Log.i(SlideMenu.TAG, "抽屉被完全关闭了！");
		// Runs on every close, including one triggered by the more button, and replaces the
		// content with the current index's fragment again.
		menu.switchFragment(menu.selectedIndex);
		menu.updateRightText(menu.selectedIndex);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		Log.i(SlideMenu.TAG, "抽屉被完全打开了！");
		super.onDrawerOpened(drawerView);
	}

}
