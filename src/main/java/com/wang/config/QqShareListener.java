/*
 * Reports the outcome of a QQ share to the user: each of the three callbacks logs its own name
 * under the "onResume" tag and shows a toast with the matching cancel, error or success string.
 */
package com.wang.config;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.wang.utils.AppUtils;
import com.wang.utils.MyApplication;
import com.wangc.face.R;

class QqShareListener implements IUiListener {
    @Override
    public void onCancel() {
        Log.d("onResume", "onCancel");
        AppUtils.showToast(MyApplication.getInstance().getString(R.string.qq_share_cancel));
    }

    @Override
    public void onError(UiError uiError) {
        Log.d("onResume", "onError");
        AppUtils.showToast(MyApplication.getInstance().getString(R.string.qq_share_error));
    }

    @Override
    public void onComplete(Object response) {
        Log.d("onResume", "onComplete");
        AppUtils.showToast(MyApplication.getInstance().getString(R.string.qq_share_success));
    }
}
