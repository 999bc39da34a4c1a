/*
 * Applies query results on the handler's thread. Message 0 shows the network-error layout. Message
 * 1 hides that layout and gives the grid a new GifAdapter over fragment.dataArray.
 */
package com.wang.gifImage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GifFragmentHandler extends Handler {

	final GifImageFragment fragment;

	GifFragmentHandler(GifImageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 0:
			if (fragment.networkBadLayout.getVisibility() == View.GONE) {
				fragment.networkBadLayout.setVisibility(View.VISIBLE);
			}
			break;

		/* gif图片列表 */
		case 1:

			if (fragment.networkBadLayout.getVisibility() == View.VISIBLE) {
				fragment.networkBadLayout.setVisibility(View.GONE);
			}

			// The adapter reads dataArray as it stands when the message is handled, and it
			// replaces any earlier adapter.
			GifAdapter adapter = new GifAdapter(fragment.context, fragment.dataArray, fragment.previewImage);
			fragment.gridView.setAdapter(adapter);

			break;

		}
		super.handleMessage(msg);

	}
}
