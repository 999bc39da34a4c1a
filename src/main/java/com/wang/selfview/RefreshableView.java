/*
 * Vertical container that adds a pull-down header above a GridView and moves that header by
 * changing its top margin as the user drags. The constructor inserts the header at index 0, and
 * the first changed layout hides it and hooks onTouch onto child 1, the grid. Touches move status
 * between PULL_TO_REFRESH and RELEASE_TO_REFRESH, and on release a header task runs. The owner
 * calls finishRefresh after loading, which resets status to DONE, saves the update time and starts
 * header restoration.
 */
package com.wang.selfview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wang.bitmap.ScreenUtils;
import com.wangc.face.R;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    /**
     * 下拉刷新的回调接口
     */
    ScrollFinishListener refreshListener;

    /**
     * Assigned in the first changed onLayout, the same place onTouch is registered, so it is set
     * before any touch arrives.
     */
    private GridView gridView;

    /**
     * 用于存储上次更新时间
     */
    private SharedPreferences preferences;

    /**
     * 下拉头的View
     */
    View header;

    GifView gifView;

    /**
     * 需要去下拉刷新的数据源ID
     */
    private int sourceId = -1;

    public static final int PULL_TO_REFRESH = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int DONE = 3;

    /**
     * 当前处理什么状态，可选值有PULL_To_REFRESH, RELEASE_TO_REFRESH,REFRESHING
     * 及DONE之一
     */
    public int status = DONE;

    /**
     * 上一次的状态
     */
    private int lastStatus = status;

    /**
     * 下拉头部的布局参数
     */
    ViewGroup.MarginLayoutParams headerParams;

    /**
     * 手指按下时的屏幕纵坐标
     */
    private float downY;

    /**
     * 列表是否已滚动到顶部，可以下拉
     */
    private boolean ableToPull;

    /**
     * 下拉头隐藏时的topMargin，即下拉头高度的负值
     */
    int hiddenTopMargin;

    /**
     * 判定为下拉前手指需要移动的最小距离
     */
    private int touchSlop;

    /**
     * 下拉刷新GIF的大小
     */
    private int gifWidth = 90;
    private int gifHeight = 60;

    /**
     * 是否进行过布局
     */
    private boolean initialized;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Inflated with a null root, so nothing is attached; adding it at index 0 makes the grid
        // from XML child 1.
        header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
        gifView = (GifView) header.findViewById(R.id.refresh_gif);
        gifView.setGifImageType(GifImageType.COVER);
        gifView.setGifImage(R.drawable.refresh_gif);
        gifView.setShowDimension(ScreenUtils.dpToPx(gifWidth), ScreenUtils.dpToPx(gifHeight));
        gifView.showCover();
        // Minimum drag in pixels before a move counts as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOrientation(VERTICAL);
        this.addView(header, 0);
    }
    
    /**
     * An interrupt is logged and swallowed, so the sleep can end early without the caller knowing.
     */
    final void sleepQuietly(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    final void updateHeader() {
        // Changes the GIF only on a status transition, so repeated moves in one state do not
        // restart it; DONE leaves the GIF as it is.
        if (lastStatus != status) {
            if (status == PULL_TO_REFRESH) {
                gifView.showCover();
            } else if (status == RELEASE_TO_REFRESH) {
                gifView.showCover();
            } else if (status == REFRESHING) {
                gifView.showAnimation();
            }
        }
    }

    private void setIsAbleToPull(MotionEvent event) {
        // A pull may start only when the grid is at its very top or has no children.
        View firstChild = gridView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = gridView.getFirstVisiblePosition();
            if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
                if (!ableToPull) {
                    // Resets the pull origin when the grid first reaches the top, so drag distance
                    // counts from there, not from where the finger went down.
                    downY = event.getRawY();
                }
                // 如果首个元素的上边缘，距离父布局值为0，就说明gridView滚动到了最顶部，此时应该允许下拉刷新
                ableToPull = true;
            } else {
                // Scrolled away from the top: a partly shown header snaps back to hidden.
                if (headerParams.topMargin != hiddenTopMargin) {
                    headerParams.topMargin = hiddenTopMargin;
                    header.setLayoutParams(headerParams);
                }
                ableToPull = false;
            }
        } else {
            // 如果firstChild为空就表示当前gridVIew没有任何数据，这时候也可以下拉刷新
            ableToPull = true;
        }
    }

    /**
     * 结束刷新数据
     */
    public void finishRefresh() {
        // Example: with sourceId 0, the time is saved under the key updated_at0.
        status = DONE;
        preferences.edit().putLong(KEY_UPDATE_TIME + this.sourceId, 
                System.currentTimeMillis()).
                commit();

        new HeaderRestoreTask(this).execute();
    }

    public void setOnRefreshListener(ScrollFinishListener listener, int sourceId) {
        this.refreshListener = listener;
        this.sourceId = sourceId;
    }

    private static final String KEY_UPDATE_TIME = "updated_at";

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once: the header height is known only after a layout, and child 1 is the grid
        // because the constructor put the header at 0.
        if (changed && !initialized) {
            hiddenTopMargin = -header.getHeight();
            headerParams = (MarginLayoutParams) header.getLayoutParams();
            // Example: a 120 px header gives hiddenTopMargin -120, placing it fully above the
            // view.
            headerParams.topMargin = hiddenTopMargin;
            gridView = (GridView) getChildAt(1);
            gridView.setOnTouchListener(this);
            initialized = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /**
         * 设置可否下拉
         */
        setIsAbleToPull(event);

        if (ableToPull) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                /**
                 * 手指纵向移动的距离
                 */
                int distance = (int) (event.getRawY() - downY);
                /**
                 * 向上滑动且下拉头已完全隐藏，或者移动距离小于阈值时，直接不处理
                 */
                if ((distance <= 0 && headerParams.topMargin <= hiddenTopMargin) ||
                        (distance < touchSlop)) {
                    // Declines upward moves while the header is hidden and moves shorter than
                    // touchSlop, so the grid still scrolls and takes taps.
                    return false;
                }
                
                // While refreshing, moves neither change status nor shift the header.
                if (status != REFRESHING) {
                    // Status is decided from the margin the previous move set, before this move
                    // updates it.
                    if (headerParams.topMargin > 0) {
                        status = RELEASE_TO_REFRESH;
                    } else {
                        status = PULL_TO_REFRESH;
                    }
                    // 通过偏移下拉头的topMargin值，来实现下拉效果
                    headerParams.topMargin = (distance / 2) + hiddenTopMargin;
                    // Half the drag moves the header: with hiddenTopMargin -120, a 300 px drag
                    // gives margin 30, so the next move sets RELEASE_TO_REFRESH.
                    header.setLayoutParams(headerParams);
                }

                break;
            // Any other action, such as ACTION_UP or ACTION_CANCEL, ends the gesture:
            // RELEASE_TO_REFRESH starts HeaderHideTask and PULL_TO_REFRESH starts
            // HeaderRestoreTask.
            default:
                if (status == RELEASE_TO_REFRESH) {
                    new HeaderHideTask(this).execute();
                }  else if (status == PULL_TO_REFRESH) {
                    new HeaderRestoreTask(this).execute();
                }
                break;
            }

            /**
             * 时刻记得更新下拉头中的信息
             */
            if (status == PULL_TO_REFRESH || status == RELEASE_TO_REFRESH) {
                // Returning true keeps the event from the grid, and clearing pressed and focus
                // state stops the pull from showing as a press.
                updateHeader();
                gridView.setPressed(false);
                gridView.setFocusable(false);
                gridView.setFocusableInTouchMode(false);
                lastStatus = status;

                /**
                 * 消费该触摸事件，列表不再处理
                 */
                return true;
            }
        }

        // When no pull is allowed or a refresh is running, the grid handles the event normally.
        return false;
    }

}
