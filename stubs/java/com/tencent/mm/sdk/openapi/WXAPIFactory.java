// Stand-in for the WeChat SDK's WXAPIFactory, written from this app's calls; its IWXAPI hands
// each request to the WeChat app (package com.tencent.mm) as an ACTION_SEND Intent whose extras
// are "appId", "transaction", "scene", "title", "description", "thumbData" and the media object's
// own fields ("webpageUrl", "imageData"/"imagePath" or "emojiData").
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (req == null || req.message == null) return false;
                WXMediaMessage msg = req.message;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.tencent.mm");
                intent.putExtra("appId", appId);
                intent.putExtra("transaction", req.transaction);
                intent.putExtra("scene", req.scene);
                intent.putExtra("title", msg.title);
                intent.putExtra("description", msg.description);
                intent.putExtra("thumbData", msg.thumbData);
                if (msg.mediaObject != null) msg.mediaObject.toExtras(intent);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
