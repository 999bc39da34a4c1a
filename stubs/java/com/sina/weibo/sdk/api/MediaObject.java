// Stand-in for the Weibo SDK's shared media-object base type, written from this app's calls:
// what a Weibo message carries; each kind puts its own fields into the Intent.
package com.sina.weibo.sdk.api;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class MediaObject {

    public abstract void toExtras(Intent intent);

    /** The bitmap as PNG bytes, or null for no bitmap. */
    static byte[] png(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
