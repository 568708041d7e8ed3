/*
 * Process-wide singleton that starts IM server HTTP requests. post builds a PostTask with an
 * optional tag, and upload builds an UploadTask carrying files plus JSON fields. Each one executes
 * its task at once and returns it, and results arrive through the given HttpTask.Listener.
 */
package cn.weldalor.im.util;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;
import com.obvalia.network.UploadTask;

import java.util.Collection;

import org.json.JSONObject;

/**
 * IM聊天服务器请求
 */

public class ImServerHelper {

    private ImServerHelper() {}

    /**
     * Double-checked locking: volatile makes the published instance visible to all threads, and
     * the lock stops concurrent first calls from creating two instances.
     */
    public static ImServerHelper instance() {
        if (mInstance == null) {
            synchronized (ImServerHelper.class) {
                if (mInstance == null) {
                    mInstance = new ImServerHelper();
                }
            }
        }
        return mInstance;
    }

    public PostTask post(String url, JSONObject postDataJson, HttpTask.Listener listener) {
        return post(null, url, postDataJson, listener);
    }

    public PostTask post(Object taskTag, String url, JSONObject postDataJson, HttpTask.Listener listener) {
        PostTask postTask = new PostTask(url, null, postDataJson, listener);
        postTask.setTag(taskTag);
        postTask.execute();

        return postTask;
    }

    public HttpTask upload(String url, Collection<HttpEngine.UploadFile> files,
                           JSONObject postDataJson, HttpTask.Listener listener) {
        // Unlike post, upload sets no tag on the task.
        UploadTask postTask = new UploadTask(url, null, files, postDataJson, listener);
        postTask.execute();

        return postTask;
    }

    private static volatile ImServerHelper mInstance = null;
}
