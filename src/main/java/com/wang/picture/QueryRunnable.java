/*
 * Runs one picture query off the main thread. It fetches a JSON array for the page name, adding
 * the key as a query parameter when present, and stores it in the fragment. It then messages the
 * fragment's handler with code 1 for a non-empty result, or 0 for a null or empty one.
 */
package com.wang.picture;

import android.os.Message;
import android.util.Log;

import com.wang.utils.HttpUtils;

class QueryRunnable implements Runnable {
	private final String key;
	private final String name;
    final PictureFragment fragment;
	
	QueryRunnable(PictureFragment fragment, String key, String name) {
		this.fragment = fragment;
		this.key = key;
		this.name = name;
	}
	
	@Override
	public void run() {
		if (key == null) {
			this.fragment.pictureInfo = HttpUtils.getJsonArray("http://pictures.example/" + name + ".php");
		} else {
		    this.fragment.pictureInfo = HttpUtils.getJsonArray("http://pictures.example/" + name + ".php?key=" + key);
		}
		Log.i(PictureFragment.TAG, "queryInfo==>" + this.fragment.pictureInfo);
		
		Message message = new Message();
		if (this.fragment.pictureInfo == null || this.fragment.pictureInfo.length() == 0) {
			message.what = 0;
		} else {
			message.what = 1;
		}

		this.fragment.handler.sendMessage(message);
	}
}
