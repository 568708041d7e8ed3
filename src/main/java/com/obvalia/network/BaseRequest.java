/*
 * Holds only constructors over UploadTask; the variants taking retry set the inherited mIsRetry.
 * The count is reduced to on or off: 1 and 5 behave alike, while 0 or a negative value matches the
 * constructors without it.
 */
package com.obvalia.network;

import java.util.Collection;

import org.json.JSONObject;

/**
 * An upload task whose int argument is a retry count: with retry above 0 a failed upload goes on
 * to the backup urls.
 */
public class BaseRequest extends UploadTask {

    public BaseRequest(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                       JSONObject object, TaskListener listener) {
        super(url, engine, files, object, listener);
    }

    public BaseRequest(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                       JSONObject object, TaskListener listener, int retry) {
        super(url, engine, files, object, listener);
        mIsRetry = retry > 0;
    }

    public BaseRequest(String url, HttpEngine engine, HttpEngine.UploadFile file,
                       JSONObject object, TaskListener listener) {
        super(url, engine, file, object, listener);
    }

    public BaseRequest(String url, HttpEngine engine, HttpEngine.UploadFile file,
                       JSONObject object, TaskListener listener, int retry) {
        super(url, engine, file, object, listener);
        mIsRetry = retry > 0;
    }
}
