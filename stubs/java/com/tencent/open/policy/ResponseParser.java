// Stand-in for the QQ SDK's ResponseParser, written from the given PolicyFetchThread's calls.
package com.tencent.open.policy;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseParser {

    /** Parses an answer's text as a JSON object; throws JSONException when it is none. */
    static JSONObject parse(String text) throws JSONException {
        if (text == null) throw new JSONException("no response");
        return new JSONObject(text);
    }
}
