// Stand-in for the QQ SDK's IUiListener, written from this app's calls: the answer to a QQ share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
