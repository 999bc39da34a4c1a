// Stand-in for the QQ SDK's policy ConfigManager, written from the given PolicyFetchThread's calls:
// fetch(params) starts one PolicyFetchThread at a time, which stores the answer with updatePolicy.
package com.tencent.open.policy;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public class ConfigManager {
    final Context context;
    /** 1 while a fetch runs; PolicyFetchThread sets it back to 0. */
    volatile int fetching;
    volatile JSONObject policy;

    public ConfigManager(Context context) {
        this.context = context;
    }

    /** Starts a fetch unless one is running; returns whether it started one. */
    public synchronized boolean fetch(Bundle params) {
        if (fetching != 0) return false;
        fetching = 1;
        new PolicyFetchThread(this, params == null ? new Bundle() : params).start();
        return true;
    }

    void updatePolicy(JSONObject policy) {
        this.policy = policy;
    }

    public JSONObject getPolicy() {
        return policy;
    }
}
