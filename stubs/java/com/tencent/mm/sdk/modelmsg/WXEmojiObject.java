// Stand-in for the WeChat SDK's WXEmojiObject, written from this app's calls (extra "emojiData").
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;

public class WXEmojiObject implements WXMediaMessage.MediaObject {
    public byte[] emojiData;

    @Override
    public void toExtras(Intent intent) {
        intent.putExtra("emojiData", emojiData);
    }
}
