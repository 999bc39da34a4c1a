// Stand-in for the Weibo SDK's ImageObject, written from this app's calls (extra "imageData", PNG bytes).
package com.sina.weibo.sdk.api;

import android.content.Intent;
import android.graphics.Bitmap;

public class ImageObject extends MediaObject {
    public byte[] imageData;

    /** Sets the image. */
    public void b(Bitmap image) {
        imageData = png(image);
    }

    @Override
    public void toExtras(Intent intent) {
        intent.putExtra("imageData", imageData);
    }
}
