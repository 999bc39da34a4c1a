/*
 * Runs on the worker thread that SlideMenu.loadAppInfo starts. It fetches the JSON array named by
 * the query, stores it in menu.queryResult and posts a Message for VersionCheckHandler, which
 * reads that field on the UI thread.
 */
package com.wang.main;

import android.os.Message;
import android.util.Log;

import com.wang.utils.HttpUtils;

class AppInfoQueryTask implements Runnable {

	private final String query;
	
	final SlideMenu menu;
	
	AppInfoQueryTask(SlideMenu menu, String query){
		this.menu = menu;
		this.query = query;
	}
	
	@Override
	public void run() {
		menu.queryResult = HttpUtils
				.getJsonArray("http://app-server.example/" + query
						+ ".php");
		Log.i(SlideMenu.TAG, "queryInfo==>" +menu.queryResult);
		final Message msg = new Message();
		// A null or empty array becomes what 0, which VersionCheckHandler shows as a network error
		// dialog.
		if (menu.queryResult == null || menu.queryResult.length() == 0) {
			msg.what = 0;
		} else if (query.equals("appVersion"))
			msg.what = 1;
			menu.messageHandler.sendMessage(msg);
	}

}
