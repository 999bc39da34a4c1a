package com.wang.face;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;

/**
 * Message codes: 0 means the query came back empty or failed and shows the network banner. 1 means
 * face items and 2 means body items, in msg.obj. Each of these builds a new adapter, unless the
 * user has since switched to the other tab.
 */
class FaceHandler extends Handler {
	final FaceFragment fragment;

	FaceHandler(FaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (fragment.networkBadLayout.getVisibility() == View.GONE) {
					fragment.networkBadLayout.setVisibility(View.VISIBLE);
				}
				break;

			case 1:
				if (!FaceFragment.faceTabChosen()) {
					break;
				}
				if (fragment.networkBadLayout.getVisibility() == View.VISIBLE) {
					fragment.networkBadLayout.setVisibility(View.GONE);
				}
				fragment.materialData = (JSONArray) msg.obj;
				ImageAdapter faceAdapter = new ImageAdapter(fragment.context, fragment.materialData, "face_image_url", fragment.previewImage);
				fragment.materialGrid.setAdapter(faceAdapter);
				break;

			case 2:
				if (FaceFragment.faceTabChosen()) {
					break;
				}
				if (fragment.networkBadLayout.getVisibility() == View.VISIBLE) {
					fragment.networkBadLayout.setVisibility(View.GONE);
				}
				fragment.materialData = (JSONArray) msg.obj;
				ImageAdapter bodyAdapter = new ImageAdapter(fragment.context, fragment.materialData, "body_image_url", fragment.previewImage);
				fragment.materialGrid.setAdapter(bodyAdapter);
				break;
		}
		super.handleMessage(msg);
	}
}
