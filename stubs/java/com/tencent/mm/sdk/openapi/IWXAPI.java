// Stand-in for the WeChat SDK's API handle, written from this app's calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    /** Hands the request to the WeChat app; false when it could not be started. */
    boolean sendReq(SendMessageToWX.Req req);
}
