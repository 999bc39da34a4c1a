// Stand-in for the Weibo SDK's WeiboMultiMessage, written from this app's calls.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    /** Image. */
    public ImageObject b;
    /** Media (e.g. a web page). */
    public MediaObject c;
}
