// Stand-in for the WeChat SDK's WXWebpageObject, written from this app's calls (extra "webpageUrl").
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;

public class WXWebpageObject implements WXMediaMessage.MediaObject {
    public String webpageUrl;

    @Override
    public void toExtras(Intent intent) {
        intent.putExtra("webpageUrl", webpageUrl);
    }
}
