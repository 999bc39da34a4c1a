// Stand-in for the com.ant.liao GIF library's decoder, written from this app's calls; the decoding
// itself is done by Glide's gifdecoder (StandardGifDecoder). All frames are decoded up front;
// a GIF that cannot be read gives b() == 0, and a() and d() then return null.
package com.ant.liao;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDecoder {
    private final List<c> frames = new ArrayList<c>();
    private int next;

    /** Reads and decodes the whole GIF (the stream is read to its end and closed). */
    public GifDecoder(InputStream in) {
        StandardGifDecoder decoder = new StandardGifDecoder(new Provider());
        decoder.read(in, 0);
        int count = decoder.getFrameCount();
        for (int i = 0; i < count; i++) {
            decoder.advance();
            Bitmap bitmap = decoder.getNextFrame();
            if (bitmap != null) {
                frames.add(new c(bitmap.copy(Bitmap.Config.ARGB_8888, false), decoder.getNextDelay()));
            }
        }
        decoder.clear();
    }

    /** Frame count. */
    public int b() {
        return frames.size();
    }

    /** The next frame, back to the first after the last. */
    public synchronized c d() {
        if (frames.isEmpty()) return null;
        c frame = frames.get(next);
        next = (next + 1) % frames.size();
        return frame;
    }

    /** The first frame (cover), without advancing. */
    public c a() {
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** Plain buffers for Glide's decoder; nothing is pooled. */
    private static class Provider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
