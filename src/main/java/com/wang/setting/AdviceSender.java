/*
 * Worker task that sends one piece of feedback as a GET query, compares the reply with the success
 * text and posts code 1 or 2 to the activity's handler.
 */
package com.wang.setting;

import android.os.Message;

import com.wang.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class AdviceSender implements Runnable {

    final AdviceActivity activity; //持有的Activity
    private final String type;
    private final String adviceText;

    AdviceSender(AdviceActivity activity, String type, String adviceText) {
        this.activity = activity;
        this.type = type;
        this.adviceText = adviceText;
    }

    @Override
    public void run() {
        String encodedText = adviceText;
        try {
            // If encoding throws, the raw unencoded text is sent. UTF-8 is always supported in
            // Java, so in practice the encoded form is used.
            encodedText = URLEncoder.encode(adviceText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The type picks the script. For example, type "advice" with text "a b" gives
        // advice.php?adviceText=a+b.
        String serverUrl = "http://server.example/" + type + ".php?adviceText=" + encodedText;
        String queryResult = HttpUtils.getString(serverUrl); //插入成功会返回服务器插入成功的数据
        Message msg = new Message();
        // A null reply means the request produced no string. It counts as a failure, like any
        // reply other than the exact success text.
        if (queryResult == null) {
            msg.what = 2; // 提交失败
        } else if (queryResult.equals("insert success")) { // 提交成功
            msg.what = 1; // 完毕
        } else { // 提交失败
            msg.what = 2; // 完毕
        }

        // The message is handed to the handler so that the toast is shown on the UI thread, not on
        // this worker thread.
        activity.handler.sendMessage(msg); // 更新主线程
    }

}
