/*
 * Receives the state code KeyboardSizeRunnable derives from a LinearLayoutView height change.
 */
package com.wang.selfview;

public interface KeyBoardStateListener {
    /**
     * 当键盘状态发生变化时的回调
     */
    void onKeyBoardStateChanged(int state);
}
