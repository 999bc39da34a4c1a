/*
 * Worker task for queryServer. It fetches a JSON array into the fragment's versionInfo, logs it
 * and posts a result code to the fragment's handler.
 */
package com.wang.setting;

import android.os.Message;
import android.util.Log;

import com.wang.utils.HttpUtils;

class VersionQueryRunnable implements Runnable {

    final SettingFragment fragment; //持有的Fragment
    private final String type;

    VersionQueryRunnable(SettingFragment settingFragment, String type) {
        this.fragment = settingFragment;
        this.type = type;
    }

    @Override
    public void run() {
        // The type names the script. For example, "appVersion" gives appVersion.php.
        String serverUrl = "http://server.example/" + type + ".php";
        fragment.versionInfo = HttpUtils.getJsonArray(serverUrl);

        Log.i(SettingFragment.TAG, "queryInfo==>" + fragment.versionInfo);

        Message msg = new Message();
        // A null or empty array gives code 0, which is the network-error dialog. If the type is
        // not "appVersion", what also stays at its default of 0.
        if (fragment.versionInfo == null || fragment.versionInfo.length() == 0) {
            msg.what = 0;
        } else {
            if (type.equals("appVersion")) {
                msg.what = 1;
            }
        }

        fragment.handler.sendMessage(msg); // 更新主线程Activity
    }

}
