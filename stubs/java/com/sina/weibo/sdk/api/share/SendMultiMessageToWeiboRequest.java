// Stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest, written from this app's calls.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    /** Transaction. */
    public String a;
    /** Message. */
    public WeiboMultiMessage b;
}
