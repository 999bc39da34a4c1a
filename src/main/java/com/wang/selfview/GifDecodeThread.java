/*
 * Background loop that drives GifView. While isRun holds and the view is not paused, it stores the
 * decoder's result in currentImage, posts a redraw message, waits a fixed 100 ms and counts the
 * frame. While paused, it polls every 10 ms, and it exits if redrawHandler is null.
 */
package com.wang.selfview;

import android.os.Message;
import android.os.SystemClock;

import com.ant.liao.c;

class GifDecodeThread extends Thread {
	final GifView gifView;
	
	GifDecodeThread(GifView gifView) {
		this.gifView = gifView;
	}
	
	@Override 
	public void run() {
		if (gifView.gifDecoder == null) return;
		while (gifView.isRun) {
			if (!gifView.pause) {
				c frame = gifView.gifDecoder.d();
				gifView.currentImage = frame.a;   //解析出来帧
				long delay = frame.b;       //获得这一帧的延迟时间

				if (gifView.redrawHandler != null) {
					Message msg = gifView.redrawHandler.obtainMessage();
					gifView.redrawHandler.sendMessage(msg);

					SystemClock.sleep(100);
					gifView.playedFrames++;
				} else return;
			} else {
				SystemClock.sleep(10);
			}
		}
	}
}
