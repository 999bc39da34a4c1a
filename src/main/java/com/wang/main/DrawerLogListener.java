/*
 * Drawer listener that only writes log lines: on full close, on full open, on each slide step with
 * its offset (0 closed to 1 open) and on each state change. It changes no UI or shared state.
 */
package com.wang.main;

import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

class DrawerLogListener implements DrawerLayout.DrawerListener {

	DrawerLogListener(SlideMenu main){
		this.menu = main;
	}
	
	final SlideMenu menu;
	
	@Override
	public void onDrawerClosed(View drawerView) {
		Log.i(SlideMenu.TAG, "抽屉被完全关闭了！");
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		Log.i(SlideMenu.TAG, "抽屉被完全打开了！");
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		Log.i(SlideMenu.TAG, slideOffset + "");
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		Log.i(SlideMenu.TAG, "drawer的状态：" + newState);
	}

}
