/*
 * Runnable that URL-encodes crash text as UTF-8 and sends it as the crashText query parameter of a
 * GET to a report page named by pageName.
 */
package com.wang.crash;

import com.wang.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CrashReportTask implements Runnable {
    final CrashHandler handler;
    private final String pageName;
    private final String crashText;

    CrashReportTask(CrashHandler crashHandler, String page, String ex) {
        this.handler = crashHandler;
        this.pageName = page;
        this.crashText = ex;
    }

    @Override
    public void run() {
        // Starts as the raw text, so the text is sent unencoded if encoding throws.
        String encodedText = this.crashText;
        try {
            encodedText = URLEncoder.encode(this.crashText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.getString("http://reports.example/" + this.pageName + ".php" + "?crashText=" + encodedText);
    }
}
