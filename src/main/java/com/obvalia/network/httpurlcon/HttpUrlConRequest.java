/*
 * Holds everything needed for one HTTP call: the method, the absolute URL, headers, query
 * parameters, the JSON body, timeouts and the redirect policy. The constructors resolve the URL
 * through HttpEngine. The constructor that takes a body also appends a signature computed over
 * that body's text. Callers then add headers and query parameters, and HttpUrlConnection reads
 * them back through the getters when it opens the connection. Query parameters are joined to the
 * URL only when getUrlWithGetParams is called.
 */
package com.obvalia.network.httpurlcon;

import android.content.Context;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.Util;
import com.obvalia.utils.LogEx;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUrlConRequest {

    private String mUrl;
    /**
     * Created up front so addHttpHeaders and getHttpHeaders never see null; a later put with the
     * same key replaces the earlier value.
     */
    protected Map<String, String> mHttpHeaders = new HashMap<>();
    /**
     * Stays null until addHttpGetParams receives a non-null map; getUrlWithGetParams uses null to
     * skip appending.
     */
    protected Map<String, String> mHttpGetParams;
    protected JSONObject mHttpPostData;
    /**
     * Both timeouts are in milliseconds as handed to HttpURLConnection, so 15000 is fifteen
     * seconds.
     */
    private int mConnectionTimeout = 15000;
    private int mReadTimeout = 15000;
    private boolean mFollowRedirect = true;
    private boolean mShouldSetSdkSpecificMandatoryInfo = true;
    /**
     * -1 means no limit was specified, which is the value isMaxResponseSizeSpecified tests for.
     */
    private long mMaxResponseSize = -1;

    private String mRequestType;
    private static final String TAG = "HttpUrlConRequest";

    /**
     * The two strings are the values HttpUrlConnection compares against to choose whether to send
     * a body.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {
        String GET = "GET";
        String POST = "POST";
    }

    /**
     * Only resolves the URL to absolute form, with no signature and no body.
     */
    public HttpUrlConRequest(String requestType, Context context, String url) {
        url = HttpEngine.getHttpEngine(context).absoluteUrl(url);
        mUrl = url;
        mRequestType = requestType;
    }

    public HttpUrlConRequest(String requestType, Context context, String url, JSONObject data) {
        this(requestType, context, url, data, true);
    }

    public HttpUrlConRequest(String requestType, Context context, String url, JSONObject data, boolean addHeaders) {
        mRequestType = requestType;
        HttpEngine manager = HttpEngine.getHttpEngine(context);
        // Runs before the body is serialized below, so anything appendPostHeaders puts into data
        // is part of the signed content.
        if (addHeaders) {
            manager.appendPostHeaders(data);
        }
        url = manager.absoluteUrl(url);
        // A null body is signed as the text {}, while mHttpPostData stays null.
        String content = data == null ? "{}" : data.toString();
        url = manager.appendSign(url, manager.sign(content));
        mUrl = url;
        mHttpPostData = data;
    }

    public boolean isMaxResponseSizeSpecified() {
        return (mMaxResponseSize != -1);
    }

    public void shouldSetSdkSpecificMandatoryInfo(boolean shouldSet) {
        mShouldSetSdkSpecificMandatoryInfo = shouldSet;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Merges into the existing headers rather than replacing them; a null map is ignored.
     */
    public void addHttpHeaders(Map<String, String> paramList) {
        if (paramList != null) {
            mHttpHeaders.putAll(paramList);
        }
    }

    public void addHttpGetParams(Map<String, String> paramList) {
        if (paramList != null) {
            if (mHttpGetParams == null) {
                mHttpGetParams = new HashMap<>();
            }
            mHttpGetParams.putAll(paramList);
        }
    }

    /**
     * Replaces the whole body instead of merging, and ignores null; the signature already in mUrl
     * still reflects the body given to the constructor.
     */
    public void addHttpPostParams(JSONObject postParams) {
        if (postParams != null) {
            mHttpPostData = postParams;
        }
    }

    /**
     * Sanitizes the stored map in place, so the returned map is the live field and changes to it
     * affect this request.
     */
    public Map<String, String> getHttpHeaders() {
        Util.sanitizeMap(mHttpHeaders);
        return mHttpHeaders;
    }

    /**
     * Example: with mUrl ending in /p and params a=1, the result ends in /p?a=1; with mUrl ending
     * in /p?s=x, no ? is added and & is, giving /p?s=x&a=1. A blank encoded string leaves mUrl
     * unchanged.
     */
    public String getUrlWithGetParams() {
        String url = mUrl;

        if (mHttpGetParams != null) {
            String getParams = getHttpGetParams();
            if (getParams != null && getParams.trim().length() != 0) {
                if (!url.contains("?")) {
                    url += "?";
                }
                if (!url.endsWith("&") && !url.endsWith("?")) {
                    url += "&";
                }
                url += getParams;
            }
        }
        return url;
    }

    /**
     * Sanitizes mHttpGetParams in place before encoding, so the map keeps the sanitized entries
     * afterwards.
     */
    public String getHttpGetParams() {
        Util.sanitizeMap(mHttpGetParams);
        String getParams = Util.encodeMapAndConvertToDelimitedString(mHttpGetParams, "&");
        LogEx.i("Get params: " + getParams);
        return getParams;
    }

    public String getHttpPostBody() {
        LogEx.i("Post body: " + mHttpPostData.toString());
        return mHttpPostData.toString();
    }

    public boolean isFollowRedirect() {
        return mFollowRedirect;
    }

    public void setFollowRedirect(boolean followRedirect) {
        mFollowRedirect = followRedirect;
    }

    public String getRequestType() {
        return mRequestType;
    }

    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        mConnectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        mReadTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    /**
     * Counts characters of the encoded query string or the body text, not bytes; a body of {"a":1}
     * gives 7. Other methods give 0, and any exception while building the text is logged and 0
     * returned.
     */
    public long getRequestSize() {
        long requestSize = 0;
        try {
            if (RequestType.GET.equals(mRequestType)) {
                requestSize += getHttpGetParams().length();
            } else if (RequestType.POST.equals(mRequestType)) {
                requestSize += getHttpPostBody().length();
            }
        } catch (Exception ex) {
            LogEx.e("Error in getting request size");
        }

        return requestSize;
    }

    private String getEncryptedPostBody(String postBody) {
        return "";
    }

    /***
     * Used for decrypting the encrypted response from network
     * @param response i/p encrypted response in form of byte array
     * @return decrypted response in form of byte array
     */
    public byte[] decryptResponse(byte[] response) {
        return null;
    }
}
