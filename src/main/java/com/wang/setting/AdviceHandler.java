/*
 * Turns the message code from AdviceSender into a toast on the UI thread.
 */
package com.wang.setting;

import android.os.Handler;
import android.os.Message;

import com.wang.utils.AppUtils;
import com.wangc.face.R;

class AdviceHandler extends Handler // 根据提交结果提示用户
{
    final AdviceActivity activity;

    AdviceHandler(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 shows the success string and code 2 shows the failure string. Any other code is
        // ignored with no toast.
        switch (msg.what) {
            case 1:
                AppUtils.showToast(activity.getString(R.string.advice_success)); // 提示
                break;
            case 2:
                AppUtils.showToast(activity.getString(R.string.advice_fail)); // 提示
                break;
        }

        super.handleMessage(msg);
    }
}
