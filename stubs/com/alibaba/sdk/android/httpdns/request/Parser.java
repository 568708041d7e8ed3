// Stand-in for the Aliyun HTTPDNS SDK's request.Parser (SDK not served): turns a response body
// into a result object.
package com.alibaba.sdk.android.httpdns.request;

import org.json.JSONException;

public interface Parser {
    Object parse(String body) throws JSONException;
}
