/*
 * Click listener that finishes the QuestionActivity passed to it, closing the help screen.
 */
package com.wang.setting;

import android.view.View;

//  问答页面返回按钮的监听
class QuestionBackListener implements View.OnClickListener {

    final QuestionActivity activity;

    QuestionBackListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
