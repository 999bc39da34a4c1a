// Stand-in for the WeChat SDK's WXMediaMessage, written from this app's calls.
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;

public class WXMediaMessage {

    /** What a message carries (web page, image, emoji); puts its own fields into the Intent. */
    public interface MediaObject {
        void toExtras(Intent intent);
    }

    public MediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
