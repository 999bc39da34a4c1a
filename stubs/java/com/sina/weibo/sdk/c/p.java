// Stand-in for the Weibo SDK's id helper p, written from this app's calls.
package com.sina.weibo.sdk.c;

import java.util.UUID;

public class p {

    /** A new unique id. */
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
