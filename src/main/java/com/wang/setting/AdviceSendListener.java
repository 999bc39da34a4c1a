/*
 * On send, this hides the soft keyboard and then submits the current input with type "advice".
 * That type becomes the server script name in AdviceSender.
 */
package com.wang.setting;

import android.view.View;

import com.wang.utils.AppUtils;

// 意见和反馈页面,发送信息的监听
class AdviceSendListener implements View.OnClickListener {

    final AdviceActivity activity;

    AdviceSendListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideSoftKeyboard(activity, activity.contentEdit);
        activity.sendAdvice("advice", activity.contentEdit.getText().toString());
    }

}
