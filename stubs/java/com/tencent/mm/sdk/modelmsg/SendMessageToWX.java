// Stand-in for the WeChat SDK's SendMessageToWX, written from this app's calls.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    /** A request to send a message to a chat (WXSceneSession) or the timeline (WXSceneTimeline). */
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
