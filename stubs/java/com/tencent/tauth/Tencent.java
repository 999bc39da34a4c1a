// Stand-in for the QQ SDK's Tencent entry point, written from this app's calls; a(...) hands a
// share to the QQ app (package com.tencent.mobileqq) as an ACTION_SEND Intent started for result
// 10103, with the caller's Bundle as its extras plus "appId". The answer comes back through
// c.a(Intent, IUiListener) (see c for the result extras).
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int REQUEST_SHARE = 10103;

    protected final String appId;
    protected Context context;

    protected Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static c createInstance(String appId, Context context) {
        return new c(appId, context);
    }

    /** Starts QQ's share; the listener is given the answer later by c.a(data, listener). */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtras(params);
        intent.putExtra("appId", appId);
        try {
            activity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(new UiError(-1, e.getMessage()));
        }
    }

    /** Releases the instance. */
    public void build() {
        context = null;
    }
}
