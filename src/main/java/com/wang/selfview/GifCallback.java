/*
 * GifHandler calls this once, then sets GifView.loopNotified to stop repeats.
 */
package com.wang.selfview;

public interface GifCallback {
	void onLoopComplete();
}
