// Stand-in for the com.ant.liao GIF library's frame, written from this app's calls.
package com.ant.liao;

import android.graphics.Bitmap;

public class c {
    /** The frame's image. */
    public Bitmap a;
    /** How long it shows, in ms. */
    public int b;

    public c(Bitmap a, int b) {
        this.a = a;
        this.b = b;
    }
}
