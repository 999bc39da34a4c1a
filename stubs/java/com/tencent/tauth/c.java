// Stand-in for the QQ SDK's instance class c, written from this app's calls. The static a(...)
// reads the answer the QQ app sent back to onActivityResult (request 10103):
//   data == null, or extra "result" missing or "cancel"  -> listener.onCancel()
//   extra "result" = "complete"                          -> listener.onComplete(extra "response", a String, may be null)
//   extra "result" = "error"                             -> listener.onError(new UiError(int extra "error_code" (default -1), extra "error_msg"))
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class c extends Tencent {

    c(String appId, Context context) {
        super(appId, context);
    }

    public static void a(Intent data, IUiListener listener) {
        if (listener == null) return;
        String result = data == null ? null : data.getStringExtra("result");
        if ("complete".equals(result)) {
            listener.onComplete(data.getStringExtra("response"));
        } else if ("error".equals(result)) {
            listener.onError(new UiError(data.getIntExtra("error_code", -1), data.getStringExtra("error_msg")));
        } else {
            listener.onCancel();
        }
    }
}
