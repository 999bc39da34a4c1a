package com.wang.selfview;

/**
 * GifHandler calls onLoopComplete only while loopNotified is still false.
 */
public abstract interface GifCallback {
	public abstract void onLoopComplete();
}
