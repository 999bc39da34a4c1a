package com.wang.gifImage;

import android.os.Message;

import com.wang.utils.HttpUtils;

class GifDownloadTask implements Runnable {

	private final String url;

	GifDownloadTask(ItemClickListener itemclicklistener, String url1) {
		this.itemListener = itemclicklistener;
		url = url1;
	}

	@Override
	public void run() {
		// gifBytes is overwritten even when the download is empty or null.
		GifAdapter.gifBytes = HttpUtils.downloadBytes(url);
		
		// Only a non-empty result is announced, so a failed download leaves the preview unchanged.
		if (GifAdapter.gifBytes != null && GifAdapter.gifBytes.length != 0) {
			Message msg = new Message();
			msg.what = 1;
			itemListener.adapter.handler.sendMessage(msg);
		}
	}

	final ItemClickListener itemListener;
}
