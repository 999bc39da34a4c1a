// Stand-in for the WeChat SDK's WXImageObject, written from this app's calls: an image given
// as a Bitmap (kept as PNG bytes, extra "imageData") or as a file path (extra "imagePath").
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.MediaObject {
    public byte[] imageData;
    public String imagePath;

    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    @Override
    public void toExtras(Intent intent) {
        intent.putExtra("imageData", imageData);
        intent.putExtra("imagePath", imagePath);
    }
}
