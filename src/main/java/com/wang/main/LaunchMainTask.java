/*
 * Posted by LoadingActivity after its delay. It starts the SlideMenu activity, then finishes the
 * loading screen so back does not return to it.
 */
package com.wang.main;

import android.content.Intent;

class LaunchMainTask implements Runnable {

	final LoadingActivity activity; 
	
	LaunchMainTask(LoadingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(activity, SlideMenu.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
