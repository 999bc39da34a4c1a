package com.wang.crash;

import com.wang.utils.HttpUtils;

class CrashReportTask implements Runnable {
    final CrashHandler handler;
    private final String pageName;
    private final String crashText;

    CrashReportTask(CrashHandler crashHandler, String Page, String ex) {
        this.handler = crashHandler;
        this.pageName = Page;
        this.crashText = ex;
    }

    @Override
    public void run() {
        HttpUtils.get("http://reports.example/" + this.pageName + ".php" + "?crashText=" + this.crashText);
    }
}
