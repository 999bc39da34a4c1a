package com.wang.gifImage;

import android.view.View;

/**
 * Each tap starts its own download thread. Whichever successful download finishes last fills gifBytes.
 */
class ItemClickListener implements View.OnClickListener {

	private final String url;

	ItemClickListener(GifAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		new Thread(new GifDownloadTask(this, url)).start();
	}

	final GifAdapter adapter;

}
