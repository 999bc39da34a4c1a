/*
 * Builds a decoder from a raw resource and keeps one current bitmap that onDraw paints, either at
 * its own size or scaled into showRect when a size was set. onMeasure asks for showRect's size,
 * else the current bitmap's, else 0 by 0. showAnimation starts a GifDecodeThread only while isRun
 * is false and sets it first; detaching clears isRun. The fields without modifiers are
 * package-private, so other classes in this package can read and change them.
 */
package com.wang.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ant.liao.GifDecoder;

/**
 * Shows a GIF resource: still on its first frame, or playing, redrawn through redrawHandler by a
 * GifDecodeThread.
 */
public class GifView extends View {
	/**
	 * Null until setGifImage runs; showCover and showAnimation return at once while it is null.
	 */
	GifDecoder gifDecoder;
	boolean isRun = false;
	boolean pause = true;
	/**
	 * Painted by onDraw and used by onMeasure when showRect is unset. With the default
	 * SYNC_DECODER type, setGifImage leaves it as it was, so nothing is drawn until something else
	 * sets it.
	 */
	Bitmap currentImage;
	GifHandler redrawHandler = new GifHandler(this);
	int playedFrames = 0;
	GifCallback animationCallback;
	boolean loopNotified = false;

	private GifImageType imageType = GifImageType.SYNC_DECODER;
	private Rect showRect;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGifImageType(GifImageType type) {
		imageType = type;
	}

	/**
	 * Decodes the GIF at once. The COVER type also shows its first frame.
	 */
	public void setGifImage(int resId) {
		gifDecoder = new GifDecoder(getResources().openRawResource(resId));
		if (imageType == GifImageType.COVER) {
			currentImage = gifDecoder.a().a;
		}
		// Layout is requested again because the measured size can come from the new cover bitmap.
		requestLayout();
		invalidate();
	}

	public void setShowDimension(int width, int height) {
		// A zero or negative side is ignored, and any earlier showRect stays in place.
		if (width > 0 && height > 0) {
			showRect = new Rect(0, 0, width, height);
			requestLayout();
		}
	}

	public void showCover() {
		if (gifDecoder == null) return;
		pause = true;
		currentImage = gifDecoder.a().a;
		invalidate();
	}

	public void showAnimation() {
		if (gifDecoder == null) return;
		pause = false;
		if (!isRun) {
			isRun = true;
			new GifDecodeThread(this).start();
		}
	}

	/**
	 * Back to the still cover, ready to report the next loop.
	 */
	public void refreshAnimation() {
		playedFrames = 0;
		loopNotified = false;
		showCover();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (showRect != null) {
			width = showRect.width();
			height = showRect.height();
		} else if (currentImage != null) {
			width = currentImage.getWidth();
			height = currentImage.getHeight();
		}
		// resolveSize weighs the wanted size against the parent's spec. For example, a showRect
		// 120 wide under an AT_MOST spec of 100 measures 100, and an EXACTLY spec always wins.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The field is read once, so the null and recycled check and the draw use the same bitmap
		// even if another thread replaces currentImage in between.
		Bitmap image = currentImage;
		if (image == null || image.isRecycled()) return;
		if (showRect == null) {
			canvas.drawBitmap(image, 0, 0, null);
		} else {
			// A null source rect draws the whole bitmap, stretched to fill showRect.
			canvas.drawBitmap(image, null, showRect, null);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// With isRun false, the next showAnimation call starts a new thread.
		isRun = false;
	}
}
