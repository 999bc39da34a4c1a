/*
 * A LinearLayout that reports height changes as keyboard states. Each size change posts a
 * KeyboardSizeRunnable with the old and new heights to a handler on the view's creating thread.
 * The listener therefore runs in a later message rather than inside onSizeChanged.
 */
package com.wang.selfview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wang.bitmap.ScreenUtils;

public class LinearLayoutView extends LinearLayout {

    private Handler handler = new Handler();

    KeyBoardStateListener keyBoardListener;

    /**
     * Read once per view at construction; a height change of exactly this size triggers no
     * callback.
     */
    int defaultHeight = ScreenUtils.getDefaultHeight();

    public LinearLayoutView(Context context) {
        super(context);
    }

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        handler.post(new KeyboardSizeRunnable(this, oldh, h));
    }

    public void setKeyBordStateListener(KeyBoardStateListener listener) {
        this.keyBoardListener = listener;
    }
}
