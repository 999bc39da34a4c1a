// Stand-in for the Weibo SDK's share API handle, written from this app's calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    /** Registers the app with Weibo. */
    boolean a();

    /** Hands the message to the Weibo app; false when it could not be started. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
