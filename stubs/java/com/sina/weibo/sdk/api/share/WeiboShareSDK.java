// Stand-in for the Weibo SDK's WeiboShareSDK, written from this app's calls; its IWeiboShareAPI
// hands each message to the Weibo app (package com.sina.weibo) as an ACTION_SEND Intent whose
// extras are "appKey", "transaction" and the fields of the message's image and media objects.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean a() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                if (request == null || request.b == null) return false;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.sina.weibo");
                intent.putExtra("appKey", appKey);
                intent.putExtra("transaction", request.a);
                if (request.b.b != null) request.b.b.toExtras(intent);
                if (request.b.c != null) request.b.c.toExtras(intent);
                try {
                    activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
