/*
 * Maps a resource URL to a file under a cache root and answers callers with a file URI, either
 * reusing a file already on disk or downloading it with a FileDownloadTask on HttpEngine. Pending
 * requests are grouped in mDownloadingRequests by cache key, so a second request for a key already
 * in progress joins that group instead of starting another download. Success or failure removes
 * the group and calls every callback in it. init must run before instance(), which returns null
 * until then.
 */
package cn.cydevex.webview;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.obvalia.log.TkLog;
import com.obvalia.network.FileDownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.PasswordEncoder;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceManager {

    private static final String TAG = "ResourceManager"; // 本地资源管理
    
    /**
     * Volatile so the double-checked creation in init publishes a fully built instance to other
     * threads.
     */
    private static volatile ResourceManager sInstance;

    // 正在下载的请求，按缓存key分组
    HashMap<String, ArrayList<DownloadRequest>> mDownloadingRequests;
    
    private Context mAppContext;

    private String mRootPath;
    
    /**
     * Keeps the application context, and when rootPath is null builds a default root under the
     * file cache directory.
     */
    private ResourceManager(Context context, String rootPath) { 
        mDownloadingRequests = new HashMap<String, ArrayList<DownloadRequest>>();

        mAppContext = context.getApplicationContext();
        mRootPath = rootPath;
        // Only the default root is created on disk; a supplied rootPath is used as given, and a
        // failed mkdirs is only logged.
        if (mRootPath == null) {
            mRootPath = PathManager.instance().fileCacheDir();
            mRootPath += "classroom" + File.separator + "webcache";

            File dirFile = new File(mRootPath);
            if (!dirFile.exists()) {
                if (!dirFile.mkdirs()) {
                    logE("resource init mkdir fail: " + mRootPath);
                }
            }
        }
    }
    
    /**
     * Only the first call builds the instance; later calls return at once and their context and
     * rootPath are ignored.
     */
    public static void init(Context context, String rootPath) {
        if (sInstance == null) {
            synchronized (ResourceManager.class) {
                if (sInstance == null) {
                    sInstance = new ResourceManager(context, rootPath);
                }
            }
        }
    }
    
    public static ResourceManager instance() {
        return sInstance;
    }

	private void logD(String log) {
		Log.d(TAG, log);
    }

	private void logE(String log) {
		TkLog.e(TAG, log);
    }
    
    public interface ProgressCallback {

	}
    
    /**
     * isCached is true when the file was already on disk, and localFileUrl is a file URI string.
     */
    public interface DownloadCallback {
        void onSuccess(boolean isCached, String originUrl, String localFileUrl);
        void onFail(String originUrl, int errorCode, String errMsg);
    }

    /**
     * One caller's URL and callbacks, kept so each waiting caller is answered with the URL it
     * passed.
     */
    private static class DownloadRequest {
        String url;
        DownloadCallback callback;
        ProgressCallback progressCallback;
        DownloadRequest(String url_, DownloadCallback callback_) {
            url = url_;
            callback = callback_;
        }
        DownloadRequest(String url_, DownloadCallback callback_, ProgressCallback progressCallback) {
            url = url_;
            callback = callback_;
        }
    }
    
    /**
     * Two URLs that differ only in host or query share a cache key, so ones ending in /x/y.png?v=1
     * and /x/y.png share one file and one download, while each callback still gets its own URL.
     */
    public void downloadResource(String url, final DownloadCallback callback) {
        logD("downloadResource url: " + url);
        String cacheKeyForUrl = getCacheKeyForUrl(url);
        
        ArrayList<DownloadRequest> downloadRequests = 
                mDownloadingRequests.get(cacheKeyForUrl);
        // A group for this key already exists, so an answer is under way; the request joins it and
        // returns.
        if (downloadRequests != null) {
            downloadRequests.add(new DownloadRequest(url, callback));
            return;
        } else {
            downloadRequests = new ArrayList<DownloadRequest>();
            downloadRequests.add(new DownloadRequest(url, callback));
            mDownloadingRequests.put(cacheKeyForUrl, downloadRequests);
        }
        
        // Checking the cache after registering lets a hit go through notifyDownloadSuccess, which
        // finds and removes this group.
        String localfilePath = getCacheFilePath(cacheKeyForUrl);
        File localFile = new File(localfilePath);
        if (localFile.exists()) {
            notifyDownloadSuccess(true, cacheKeyForUrl, localfilePath);
            return;
        }
        
        downloadFilesFromNetwork(url, localfilePath);
    }

    /**
     * Returns where the URL would be cached, whether or not the file exists; callers check
     * exists(), and nothing is downloaded.
     */
    public File getCachedResource(String url){
        String key = getCacheKeyForUrl(url);
        String localfilePath = getCacheFilePath(key);
        return new File(localfilePath);
    }
    
    /**
     * Same flow as the two-argument form, except that a fresh download also reports progress.
     */
    public void downloadResource(String url, final DownloadCallback callback, final ProgressCallback progressCallback) {
        logD("downloadResource url: " + url);
        String cacheKeyForUrl = getCacheKeyForUrl(url);
        
        ArrayList<DownloadRequest> downloadRequests = 
                mDownloadingRequests.get(cacheKeyForUrl);
        if (downloadRequests != null) {
            downloadRequests.add(new DownloadRequest(url, callback, progressCallback));
            return;
        } else {
            downloadRequests = new ArrayList<DownloadRequest>();
            downloadRequests.add(new DownloadRequest(url, callback, progressCallback));
            mDownloadingRequests.put(cacheKeyForUrl, downloadRequests);
        }
        
        String localfilePath = getCacheFilePath(cacheKeyForUrl);
        File localFile = new File(localfilePath);
        if (localFile.exists()) {
            notifyDownloadSuccess(true, cacheKeyForUrl, localfilePath);
            return;
        }
        
        downloadFilesFromNetworkWithProgress(url, localfilePath);
    }
    
    /**
     * On success the key is derived again from the URL; on failure the URL goes to
     * notifyDownloadFail, which derives the same key, so both reach the group that
     * downloadResource created.
     */
    private void downloadFilesFromNetwork(String url, String localfilePath) {
        logD("downloadingFilesFromNetwork url: " + url + "  to:  " + localfilePath);
        HttpEngine httpEngine = HttpEngine.getHttpEngine(mAppContext);
        FileDownloadTask task = new FileDownloadTask(url, httpEngine, localfilePath, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task0) {
                if (task0.m_result._succ) {
                    logD("downloadingFilesFromNetwork success url: " + url + " to:  " + localfilePath);
                    notifySuccessFrom(ResourceManager.this, false, cacheKeyOf(ResourceManager.this, url), localfilePath);
                } else {
                    logDebugFrom(ResourceManager.this, "downloadingFilesFromNetwork fail url: " + url + " to: " + localfilePath + " error: "
                            + task0.m_result.errMsg());
                    notifyFailFrom(ResourceManager.this, url, task0.m_result._errorCode, task0.m_result.errMsg());
                }
            }});
        task.execute();
    }

    /**
     * Static forwarders that let the listener objects here reach the private methods of a given
     * instance.
     */
    static String cacheKeyOf(ResourceManager resourceManager, String url) {
        return resourceManager.getCacheKeyForUrl(url);
    }

    static void notifyProgressFrom(ResourceManager resourceManager, String url, int progress, int max) {
        resourceManager.notifyDownloadProgress(url, progress, max);
    }

    static void notifyFailFrom(ResourceManager resourceManager, String url, int errorCode, String errMsg) {
        resourceManager.notifyDownloadFail(url, errorCode, errMsg);
    }

    static void notifySuccessFrom(ResourceManager resourceManager, boolean isCached, String cacheKey, String localUrl) {
        resourceManager.notifyDownloadSuccess(isCached, cacheKey, localUrl);
    }

    static void logDebugFrom(ResourceManager resourceManager, String log) {
        resourceManager.logD(log);
    }

    private void downloadFilesFromNetworkWithProgress(String url, String localfilePath) {
        logD("downloadingFilesFromNetwork url: " + url + "  to:  " + localfilePath);
        HttpEngine httpEngine = HttpEngine.getHttpEngine(mAppContext);
        FileDownloadTask task = new FileDownloadTask(url, httpEngine, localfilePath, task0 -> {
            if (task0.m_result._succ) {
                logD("downloadingFilesFromNetwork success url: " + url + " to:  " + localfilePath);
                notifyDownloadSuccess(false, getCacheKeyForUrl(url), localfilePath);
            } else {
                logD("downloadingFilesFromNetwork fail url: " + url + " to: " + localfilePath + " error: "
                        + task0.m_result.errMsg());
                notifyDownloadFail(url, task0.m_result._errorCode, task0.m_result.errMsg());
            }
        });
        // Progress carries the original URL, which notifyDownloadProgress turns back into the
        // cache key.
        task.setProgressListener(new FileDownloadTask.DownloadProgressListener() {
            @Override
            public void onDownloadProgressUpdate(int progress, int max) {
                notifyProgressFrom(ResourceManager.this, url, progress, max);
            }
        });
        task.execute();
    }
    
    /**
     * Removes the group before calling back, so a request for the same key made inside a callback
     * starts a new group rather than joining this finished one.
     */
    private void notifyDownloadSuccess(boolean isCached, String cacheKey, String localFileUrl) {
        ArrayList<DownloadRequest> downloadRequests = mDownloadingRequests.remove(cacheKey);
        if (downloadRequests == null || downloadRequests.size() == 0) return;
        
        Uri uri = Uri.fromFile(new File(localFileUrl));
        String localFileUrlString = uri.toString();
        
        for (DownloadRequest request : downloadRequests) {
            if (request.callback != null) {
                request.callback.onSuccess(isCached, request.url, localFileUrlString);
            }
        }
    }
    
    /**
     * Fails each request in the URL's group with the same code and message; removing the group
     * lets a later request try again.
     */
    private void notifyDownloadFail(String url, int errorcode, String errorMessage) {
        String cacheKey = getCacheKeyForUrl(url);
        ArrayList<DownloadRequest> downloadRequests = mDownloadingRequests.remove(cacheKey);
        if (downloadRequests == null || downloadRequests.size() == 0) return;
        
        for (DownloadRequest request : downloadRequests) {
            if (request.callback != null) {
                request.callback.onFail(request.url, errorcode, errorMessage);
            }
        }
    }
    
    /**
     * Reads the group without removing it, so it stays in place for the final success or failure
     * call.
     */
    private void notifyDownloadProgress(String origin, int i, int max) {
        if (mDownloadingRequests != null) {
            String cacheKey = getCacheKeyForUrl(origin);
            ArrayList<DownloadRequest> downloadRequests = mDownloadingRequests.get(cacheKey);
            if (downloadRequests == null || downloadRequests.size() == 0) return;
            for (DownloadRequest request : downloadRequests) {
                if (request.progressCallback != null) {
                }
            }
        }
    }
    
    
    private String getCacheFilePath(String key) {
        return mRootPath + File.separator + key;
    }
    
    /**
     * Builds a file name from the URL's path alone. For path /a/b.js the key is up to 10 leading
     * characters of toMD5Hex over '/a/b.js', followed by '_a_b.js'.
     */
    private String getCacheKeyForUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) return url;
        
        List<String> pathSegments = uri.getPathSegments();
        // With no path segments, such as a bare host, the whole URL string is the key.
        if (pathSegments == null || pathSegments.size() == 0) return url;
        String rawPath = uri.getPath();
        StringBuilder builder = new StringBuilder();
        String md5 = PasswordEncoder.toMD5Hex(rawPath);
        // The prefix keeps apart paths that join to the same text: /a_b/c and /a/b_c both give
        // '_a_b_c'. Math.min keeps substring in range for a shorter result.
        int start = Math.min(10, md5.length());
        builder.append(md5.substring(0, start));
        final int len = pathSegments.size();
        for (int i = 0; i < len; i++) {
            builder.append('_');
            builder.append(pathSegments.get(i));
        }
        return builder.toString();
    }
}
