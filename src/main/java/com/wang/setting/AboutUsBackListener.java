/*
 * Click listener that finishes the AboutUsActivity passed to it, which closes the about screen.
 */
package com.wang.setting;

import android.view.View;

// 关于我们页面返回按钮的监听
class AboutUsBackListener implements View.OnClickListener {

    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
