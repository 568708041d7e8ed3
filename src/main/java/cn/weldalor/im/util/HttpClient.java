/*
 * Provides one process-wide entry point that builds and immediately executes network tasks. It
 * uses a PostTask for JSON posts and a BaseRequest for multipart uploads, and returns the running
 * task to the caller.
 */
package cn.weldalor.im.util;

import com.obvalia.network.BaseRequest;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;

import java.util.Collection;

import org.json.JSONObject;

public class HttpClient {
    /**
     * volatile lets the double-checked locking in instance() publish the fully constructed object
     * to other threads.
     */
    private volatile static HttpClient mInstance;

    private HttpClient() {
    }

    public PostTask post(String url, JSONObject param, HttpTask.TaskListener listener) {
        // Same as the tagged overload with a null tag.
        return post(null, url, param, listener);
    }

    public HttpTask upload(String url, Collection<HttpEngine.UploadFile> files, JSONObject param, final HttpTask.TaskListener listener) {
        // Files and param travel together in one request whose listener is called when it
        // finishes.
        BaseRequest uploadTask = new BaseRequest(url, null, files, param, listener);
        uploadTask.execute();
        return uploadTask;
    }

    public PostTask post(Object tag, String url, JSONObject param, HttpTask.TaskListener listener) {
        PostTask postTask = new PostTask(url, null, param, listener);
        postTask.setTag(tag);
        postTask.execute();
        return postTask;
    }

    public static HttpClient instance() {
        if (null == mInstance) {
            synchronized (HttpClient.class) {
                if (null == mInstance) {
                    mInstance = new HttpClient();
                }
            }
        }
        return mInstance;
    }
}
