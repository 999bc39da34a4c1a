// Stand-in for the QQ SDK's UiError, written from this app's calls: why a QQ share failed.
package com.tencent.tauth;

public class UiError {
    public final int code;
    public final String message;

    public UiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
