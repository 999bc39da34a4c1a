/*
 * Update button action. It opens the download link and then records the offered version as a
 * preference through the fragment's context.
 */
package com.wang.setting;

import android.view.View;

import com.wang.utils.AppUtils;

class UpdateClickListener implements View.OnClickListener {

    final SettingHandler handler;
    private final String downloadUrl;
    private final String version;

    UpdateClickListener(SettingHandler handler,String downloadUrl,String version) {
        this.handler = handler;
        this.downloadUrl = downloadUrl;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        // The version is recorded only after the link has been opened.
        AppUtils.openUrl(downloadUrl, handler.fragment.context);
        // 记录更新到的版本
        AppUtils.putPreference(handler.fragment.context, version, handler.fragment.versionKey);
    }

}
