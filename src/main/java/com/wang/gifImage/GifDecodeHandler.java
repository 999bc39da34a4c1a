/*
 * Handles message 1 by wrapping the static GifAdapter.gifBytes in a GifDrawable and showing it in
 * the adapter's preview image. If decoding throws IOException, the preview keeps its old drawable.
 */
package com.wang.gifImage;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

class GifDecodeHandler extends Handler {
    final GifAdapter adapter;

    @Override
    public void handleMessage(Message msg)
    {
    	switch (msg.what)
        {
			case 1:

					try {
						GifDrawable gifDrawable = new GifDrawable(GifAdapter.gifBytes);
					
						adapter.previewImage.setImageDrawable(gifDrawable);
					} catch (IOException e) {
						e.printStackTrace();
					}

					
				break;
        }
    	super.handleMessage(msg);
    }

    GifDecodeHandler(GifAdapter gifAdapter)
    {
        super();
        adapter = gifAdapter;
    }
}
