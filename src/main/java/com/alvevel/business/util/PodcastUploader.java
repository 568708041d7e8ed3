/*
 * Keeps one process-wide uploader that sends large files through a resumable chunked engine. It
 * adds the app's common header fields to every request body. init must run before instance(),
 * which otherwise returns null. Each upload call builds a new UploadTask that shares the same
 * engine and resume store, starts it at once and returns it to the caller.
 */
package com.alvevel.business.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alvevel.business.app.AppComponentHolder;
import com.alvevel.business.server.ServerApi;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.largefileupload.HttpUploadEngine;
import com.obvalia.network.largefileupload.ResumeStore;
import com.obvalia.network.largefileupload.UploadEngine;
import com.obvalia.network.largefileupload.UploadTask;
import com.obvalia.network.largefileupload.Uploader;

import org.json.JSONObject;

/**
 * 播客视频上传工具
 */
public class PodcastUploader {

    /**
     * The singleton is static, but the constructor only hands the application context on to
     * ResumeStore.
     */
    @SuppressLint("StaticFieldLeak")
    private static PodcastUploader sUploader;

    private final UploadEngine mUploadEngine;
    /**
     * Shared by every UploadTask, so resume progress is stored in one place.
     */
    private final ResumeStore mInfoManager;

    private PodcastUploader(Context context, String absoluteUrl, HttpEngine httpEngine) {
        mUploadEngine = new HeaderUploadEngine(absoluteUrl, httpEngine);
        mInfoManager = new ResumeStore(context.getApplicationContext());
    }

    public static void init(Context context) {
        HttpEngine httpEngine = AppComponentHolder.getAppComponent().getHttpEngine();
        // The upload base URL is the server URL with an empty suffix; the engine appends its own
        // paths to it.
        sUploader = new PodcastUploader(context, ServerApi.urlWithSuffix(""), httpEngine);
    }

    public static PodcastUploader instance() {
        return sUploader;
    }

    /**
     * Both post variants are overridden so that plain JSON control requests and chunk requests
     * both carry the header fields.
     */
    private static class HeaderUploadEngine extends HttpUploadEngine {

        public HeaderUploadEngine(String urlPrefix, HttpEngine httpEngine) {
            super(urlPrefix, httpEngine);
        }

        @Override
        protected HttpEngine.Result post(String url, JSONObject req) {
            // The request object is mutated in place before it is handed to the parent engine.
            ServerApi.fillHeaderInfo(req);
            return super.post(url, req);
        }

        @Override
        protected HttpEngine.Result post(String url, JSONObject req, String fileKey, byte[] chunk) {
            ServerApi.fillHeaderInfo(req);
            return super.post(url, req, fileKey, chunk);
        }
    }


    public UploadTask uploadPodcastVideo(String fileUrl,
                                         String fileKey,
                                         Uploader.OnUploadListener onUploadListener) {
        UploadTask task = new UploadTask(mUploadEngine,
                mInfoManager,
                onUploadListener);
        // Upload starts immediately; the third argument is a fixed string passed through unchanged
        // to the task.
        task.startUpload(fileUrl, fileKey, "palfish_live_upvideo");
        return task;
    }
}
