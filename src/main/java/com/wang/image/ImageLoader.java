package com.wang.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.wang.utils.HttpUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures by url into a memory cache. Every image displayImage shows (the loading bitmap,
 * the fail bitmap or the picture) is set as a TransitionDrawable whose layer 1 is a BitmapDrawable
 * of it.
 */
public class ImageLoader {

	/**
	 * The picture of the last loadImage call.
	 */
	public static Bitmap loadedBitmap;

	private static LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);

	/**
	 * The url each view waits for, read and written on the main thread only, so a recycled view
	 * never takes an older url's picture.
	 */
	static Map<ImageView, String> pendingUrls = new WeakHashMap<ImageView, String>();

	public static boolean isImageCached(String url) {
		return cache.get(url) != null;
	}

	public static void displayImage(String url, ImageView imageView, Bitmap loadingBitmap, Bitmap failBitmap) {
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			pendingUrls.remove(imageView);
			showBitmap(imageView, loadingBitmap, bitmap);
			return;
		}
		pendingUrls.put(imageView, url);
		showBitmap(imageView, loadingBitmap, loadingBitmap);
		new Thread(new ImageLoadTask(url, imageView, loadingBitmap, failBitmap)).start();
	}

	/**
	 * Blocks while the picture downloads when it is not cached yet.
	 */
	public static void loadImage(String url, ImageView imageView, Bitmap loadingBitmap, Bitmap failBitmap) {
		Bitmap bitmap = cache.get(url);
		if (bitmap == null) {
			bitmap = download(url);
		}
		loadedBitmap = (bitmap != null) ? bitmap : failBitmap;
	}

	static Bitmap download(String url) {
		byte[] bytes = HttpUtils.downloadBytes(url);
		Bitmap bitmap = (bytes == null) ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap != null) {
			cache.put(url, bitmap);
		}
		return bitmap;
	}

	static void showBitmap(ImageView imageView, Bitmap loadingBitmap, Bitmap bitmap) {
		TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
				new BitmapDrawable(imageView.getResources(), loadingBitmap),
				new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(drawable);
		drawable.startTransition(200);
	}
}
