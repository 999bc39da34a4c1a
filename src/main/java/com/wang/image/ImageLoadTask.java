package com.wang.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Downloads on its own thread, then posts itself to the main thread to show the result, unless
 * the view has been given another url meanwhile.
 */
class ImageLoadTask implements Runnable {
	private final String url;
	private final ImageView imageView;
	private final Bitmap loadingBitmap;
	private final Bitmap failBitmap;
	private Bitmap bitmap;
	private boolean downloaded;

	ImageLoadTask(String url, ImageView imageView, Bitmap loadingBitmap, Bitmap failBitmap) {
		this.url = url;
		this.imageView = imageView;
		this.loadingBitmap = loadingBitmap;
		this.failBitmap = failBitmap;
	}

	@Override
	public void run() {
		if (!downloaded) {
			bitmap = ImageLoader.download(url);
			downloaded = true;
			new Handler(Looper.getMainLooper()).post(this);
			return;
		}
		if (!url.equals(ImageLoader.pendingUrls.get(imageView))) {
			return;
		}
		ImageLoader.pendingUrls.remove(imageView);
		ImageLoader.showBitmap(imageView, loadingBitmap, (bitmap == null) ? failBitmap : bitmap);
	}
}
