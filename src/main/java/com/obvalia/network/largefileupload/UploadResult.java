/*
 * Holds the server's URI and MD5 for an uploaded file. fromJson turns missing fields into empty
 * strings, and exist is true only for a non-empty URI, which is how an existence check signals
 * that the file is not on the server.
 */
package com.obvalia.network.largefileupload;

import org.json.JSONObject;

public class UploadResult {
    private String mMD5;
    private String mUri;

    public UploadResult(String uri, String md5) {
        mUri = uri;
        mMD5 = md5;
    }

    static public UploadResult fromJson(JSONObject json) {
        return new UploadResult(json.optString("uri", ""), json.optString("md5", ""));
    }

    public boolean exist() {
        return (mUri != null && mUri.length() > 0);
    }

    public String getMD5() {
        return mMD5;
    }

    public String getUri() {
        return mUri;
    }
}
