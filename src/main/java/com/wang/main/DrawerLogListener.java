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
	public void onDrawerClosed(View paramView) {
		Log.i(SlideMenu.TAG, "抽屉被完全关闭了！");
	}

	@Override
	public void onDrawerOpened(View paramView) {
		Log.i(SlideMenu.TAG, "抽屉被完全打开了！");
	}

	@Override
	public void onDrawerSlide(View paramView, float paramFloat) {
		Log.i(SlideMenu.TAG, paramFloat + "");
	}

	@Override
	public void onDrawerStateChanged(int paramInt) {
		Log.i(SlideMenu.TAG, "drawer的状态：" + paramInt);
	}

}
