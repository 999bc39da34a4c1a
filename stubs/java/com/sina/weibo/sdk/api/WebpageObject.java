// Stand-in for the Weibo SDK's WebpageObject, written from this app's calls. Extras: "actionUrl"
// (a), "identify" (c), "title" (d), "description" (e), "defaultText" (g), "thumbData" (PNG bytes).
package com.sina.weibo.sdk.api;

import android.content.Intent;
import android.graphics.Bitmap;

public class WebpageObject extends MediaObject {
    /** Action url. */
    public String a;
    /** Identify. */
    public String c;
    /** Title. */
    public String d;
    /** Description. */
    public String e;
    /** Default text. */
    public String g;
    public byte[] thumbData;

    /** Sets the thumbnail. */
    public void a(Bitmap thumb) {
        thumbData = png(thumb);
    }

    @Override
    public void toExtras(Intent intent) {
        intent.putExtra("actionUrl", a);
        intent.putExtra("identify", c);
        intent.putExtra("title", d);
        intent.putExtra("description", e);
        intent.putExtra("defaultText", g);
        intent.putExtra("thumbData", thumbData);
    }
}
