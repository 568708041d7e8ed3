/*
 * Turns a response body into a DnsAnswer through DnsAnswer.fromJson, offered both typed and
 * through the generic Parser interface; malformed JSON surfaces as JSONException.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.request.Parser;

import org.json.JSONException;

public class ResultParser implements Parser {

    @Override
    public Object parse(String body) throws JSONException {
        return parseResponse(body);
    }

    public DnsAnswer parseResponse(String response) throws JSONException {
        DnsAnswer dnsAnswer = DnsAnswer.fromJson(response);
        return dnsAnswer;
    }
}
