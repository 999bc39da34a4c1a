/*
 * Click listener that finishes the AdviceActivity passed to it, closing the feedback screen.
 */
package com.wang.setting;

import android.view.View;

// 意见和反馈页面,返回键监听
class AdviceBackListener implements View.OnClickListener {

    final AdviceActivity activity;

    AdviceBackListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
