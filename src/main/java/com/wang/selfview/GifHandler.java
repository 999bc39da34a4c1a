/*
 * Redraws GifView each time the decode thread posts a message, holding the view only weakly so a
 * pending message does not keep it alive. Because dispatchMessage is overridden, handleMessage
 * never runs. When playedFrames is a multiple of the count read from the decoder and a callback is
 * set, it fires onLoopComplete and sets loopNotified to block repeats.
 */
package com.wang.selfview;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class GifHandler extends Handler {

    /**
     * <pre>
     * 用弱引用避免内存泄露，弱引用在JVM进行垃圾回收的时候, 不管系统内存够不够，都会直接被回收
     * </pre>
     */
    private WeakReference<GifView> viewRef;

    public GifHandler(GifView view) {
        viewRef = new WeakReference<GifView>(view);
    }

    @Override
    public void dispatchMessage(Message msg) {
        GifView view = viewRef.get();
        
        if (view != null) {
        	// 重绘当前帧
            view.invalidate(); 
            if (view.gifDecoder != null) {
            	// 获得gif动画的帧数
                int count = view.gifDecoder.b(); 
                // 已播放帧数为帧数的整数倍表示gif播放完一轮
                if ((view.playedFrames % count == 0) && view.animationCallback != null && !view.loopNotified) { 
                    view.loopNotified = true;
                    view.animationCallback.onLoopComplete();
                }
            }
        }
    }
}
