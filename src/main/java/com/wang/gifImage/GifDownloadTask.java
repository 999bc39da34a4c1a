package com.wang.gifImage;

import android.os.Message;

import com.wang.utils.HttpUtils;

class GifDownloadTask implements Runnable {

	private final String url;

	GifDownloadTask(ItemClickListener itemListener, String url) {
		this.itemListener = itemListener;
		this.url = url;
	}

	@Override
	public void run() {
		byte[] bytes = HttpUtils.downloadBytes(url);
		
		// Only a non-empty result is kept and announced, so a failed download leaves gifBytes and
		// the preview unchanged.
		if (bytes != null && bytes.length != 0) {
			GifAdapter.gifBytes = bytes;
			Message msg = new Message();
			msg.what = 1;
			itemListener.adapter.handler.sendMessage(msg);
		}
	}

	final ItemClickListener itemListener;
}
