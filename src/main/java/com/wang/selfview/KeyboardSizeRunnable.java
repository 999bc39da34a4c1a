/*
 * Turns one height change of LinearLayoutView into a keyboard state callback, run later through
 * the view's handler.
 */
package com.wang.selfview;

class KeyboardSizeRunnable implements Runnable{
    final LinearLayoutView layout;
    private final int oldHeight;
    private final int newHeight;

    KeyboardSizeRunnable(LinearLayoutView layout, int oldHeight, int newHeight) {
        this.layout = layout;
        this.oldHeight = oldHeight;
        this.newHeight = newHeight;
    }

    @Override
    public void run() {
        // Example with defaultHeight 100: going from 1800 to 1000 px shrinks by 800, over 50, so
        // state 1; going from 1000 to 1800 gives 0; a change of exactly 100 sends nothing.
        if ((layout.keyBoardListener != null
                && oldHeight - newHeight > 50
                && Math.abs(oldHeight - newHeight)
                != layout.defaultHeight)) {
            layout.keyBoardListener.onKeyBoardStateChanged(1);
        } else if ((layout.keyBoardListener != null
                && Math.abs(oldHeight - newHeight)
                != layout.defaultHeight)) {
            layout.keyBoardListener.onKeyBoardStateChanged(0);
        }
    }

}
