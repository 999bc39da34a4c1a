package com.wang.face;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message codes: 0 means the query came back empty or failed and shows the network banner. 1 means
 * face items and 2 means body items. Each of these builds a new adapter.
 */
class FaceHandler extends Handler {
	final FaceFragment fragment;

	FaceHandler(FaceFragment _fragment) {
		this.fragment = _fragment;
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
				if (fragment.networkBadLayout.getVisibility() == View.VISIBLE) {
					fragment.networkBadLayout.setVisibility(View.GONE);
				}
				// materialData is read when the message is handled, not when it was sent. A later
				// query may have replaced it by then.
				ImageAdapter faceAdapter = new ImageAdapter(fragment.context, fragment.materialData, "face_image_url", fragment.previewImage);
				fragment.materialGrid.setAdapter(faceAdapter);
				break;

			case 2:
				if (fragment.networkBadLayout.getVisibility() == View.VISIBLE) {
					fragment.networkBadLayout.setVisibility(View.GONE);
				}
				ImageAdapter BodyAdapter = new ImageAdapter(fragment.context, fragment.materialData, "body_image_url", fragment.previewImage);
				fragment.materialGrid.setAdapter(BodyAdapter);
				break;
		}
		super.handleMessage(msg);
	}
}
