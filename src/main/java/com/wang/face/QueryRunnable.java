package com.wang.face;

import android.os.Message;
import android.util.Log;

import com.wang.utils.HttpUtils;

import org.json.JSONArray;

class QueryRunnable implements Runnable {
	final FaceFragment fragment;
	private final String imageName;

	QueryRunnable(FaceFragment fragment, String imageName){
		this.fragment= fragment;
		this.imageName = imageName;
	}
	@Override
	public void run() {
		// Blocking network call, run on its own thread. The result travels in the message, and the
		// handler on the fragment's thread stores it as materialData.
		JSONArray materialData = HttpUtils.getJsonArray("http://material.example/" + imageName + ".php");
		Log.i(FaceFragment.TAG, "queryInfo==>" + materialData);
		Message message = new Message();
		message.obj = materialData;
		// A null or empty result gives what 0. "bodyImage" gives 2 and "faceImage" gives 1. Any
		// other name keeps Message's default of 0.
		if (materialData == null || materialData.length() == 0) {
			message.what = 0;
		} else {
			if (imageName.equals("bodyImage")) {
				message.what = 2;
			}
			if (imageName.equals("faceImage")) {
				message.what = 1;
			}
		}
		fragment.handler.sendMessage(message);
	}
}
