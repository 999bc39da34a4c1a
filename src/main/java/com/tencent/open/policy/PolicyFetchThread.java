/*
 * Background thread that GETs the policy configuration with the given parameters, parses the
 * response body as JSON and hands it to the host's updatePolicy.
 */
package com.tencent.open.policy;

import android.os.Bundle;

import org.json.JSONObject;

class PolicyFetchThread extends Thread {
    final ConfigManager host;
    final Bundle params;

    PolicyFetchThread(ConfigManager configManager, Bundle bundle) {
        this.host = configManager;
        this.params = bundle;
    }

    @Override
    public void run() {
        try {
            JSONObject policy = ResponseParser.parse(HttpClient.request(this.host.context, "https://cgi.connect.qq.com/qqconnectopen/openapi/policy_conf", "GET", this.params).body);
            this.host.updatePolicy(policy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a success or a caught failure, so the host's fetching flag is cleared
        // either way.
        this.host.fetching = 0;
    }
}
