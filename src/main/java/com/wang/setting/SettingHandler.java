/*
 * Shows the result of a version query on the UI thread. Code 0 opens a network-error dialog. Code
 * 1 compares the first entry of the fragment's versionInfo with the stored version, and either
 * offers an update dialog whose button opens the download link or toasts that no update is needed.
 */
package com.wang.setting;

import android.os.Handler;
import android.os.Message;

import com.wang.dialog.CommonDialog;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import org.json.JSONException;
import org.json.JSONObject;

class SettingHandler extends Handler // 根据服务器返回的版本信息更新设置页面UI
{
    final SettingFragment fragment;
    SettingHandler(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CommonDialog networkDialog = new CommonDialog(this.fragment.context, null);
                networkDialog.setTitle("");
                networkDialog.setMessage(this.fragment.context.getString(R.string.network_is_bad));
                networkDialog.setPositiveButton("", null);
                networkDialog.setNegativeButton("", null);
                networkDialog.show();
                break;
            case 1:
                try {
                    // Only the first entry is used. VersionQueryRunnable sends code 1 only when
                    // the array is not empty.
                    JSONObject appVersion = this.fragment.versionInfo.getJSONObject(0);
                    String versionId = appVersion.getString("version_id");
                    String versionPreference = AppUtils.getPreference(this.fragment.context,
                            this.fragment.versionKey, "1.0.0");
                    // Any string difference starts an update, whatever the order. For example,
                    // stored "1.2.0" and server "1.1.0" still show the dialog.
                    if (!versionId.equals(versionPreference)) { // 需要更新
                        String updateText = appVersion.getString("version_features");
                        String downloadUrl = appVersion.getString("download_url");
                        // This turns literal backslash-n pairs from the server text into real line
                        // breaks, so the feature list shows on separate lines.
                        updateText = updateText.replace("\\n", "\n");

                        CommonDialog commonDialog = new CommonDialog(
                                this.fragment.context, null);
                        commonDialog.setTitle(this.fragment.context.getString(R.string.app_version)
                                + versionId);
                        commonDialog.setMessage(updateText);
                        commonDialog.setPositiveButton(this.fragment.context.getString(R.string.app_update),
                                new UpdateClickListener(this,downloadUrl,versionId));
                        commonDialog.setNegativeButton("", null);
                        commonDialog.show();
                    } else {
                        AppUtils.showToast(this.fragment.context.getString(R.string.version_do_not_need_update));
                    }
                } catch (JSONException e) {
                    // A missing key or a wrong type in the entry ends up here, and no dialog or
                    // toast is shown.
                    e.printStackTrace();
                }
                break;
        }

        super.handleMessage(msg);
    }
}
