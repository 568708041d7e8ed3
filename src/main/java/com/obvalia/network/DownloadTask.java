/*
 * Downloads a URL to the file at m_path through HttpEngine, and on failure retries with each
 * backup URL that HostSwitcher supplies for m_url until one succeeds or the list runs out. The
 * constructors choose the request body and the resumable, server-verification and suffix flags
 * that are passed to the engine. When a progress listener is set, run wraps it so each engine
 * progress callback is posted to the main looper, throttled by the notify interval. The static
 * helpers split a Content-Type header into its MIME type and charset.
 */
package com.obvalia.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvalia.network.interfaces.BackupUrlList;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask extends HttpTask {
    /**
     * Used as the progress interval unless setNotifyProgressInterval is called first.
     */
    private static final int kDefaultNotifyProgressIntervalMills = 200;

    public interface DownloadProgressListener {
        void onDownloadProgressUpdate(int iTotalBytes, int iCompleteBytes);
    }

    public final String m_path;
    private DownloadProgressListener _progressListener;
    /**
     * Shared by all tasks and bound to the main looper, so listener callbacks run on the UI thread
     * whatever thread the engine reports from.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private int _notifyProgressIntervalMills = kDefaultNotifyProgressIntervalMills;
    private boolean _resumable;
    private boolean _verifyServer;
    private boolean _withSuffix;

    public DownloadTask(String url, HttpEngine engine, String path, Listener l) {
        super(url, engine, l);
        m_path = path;
        m_respond_json = false;
    }

    public DownloadTask(String url, HttpEngine engine, String path, JSONObject jsonObject, final boolean bResumable, final boolean bVerifyServer, Listener l){
        super(url, engine, jsonObject, l);
        m_path = path;
        m_respond_json = false;
        _resumable = bResumable;
        _verifyServer = bVerifyServer;
    }

    /**
     * Only constructor that sets _withSuffix; it leaves m_respond_json at whatever value HttpTask
     * gives it, and leaves the resumable and verify flags false.
     */
    public DownloadTask(String url, HttpEngine engine, String path, Listener l, boolean b){
        super(url, engine, l);
        _withSuffix = b;
        m_path = path;
    }

    public DownloadTask(String url, HttpEngine engine, String path, Listener l, JSONObject postDataObject){
        super(url, engine, postDataObject, l);
        m_path = path;
        m_respond_json = false;
    }

    public void setProgressListener(DownloadProgressListener l) {
        _progressListener = l;
    }

    /**
     * Read in startDownload, so it must be set before the task runs to take effect.
     */
    public  void setNotifyProgressInterval(int intervalMills) {
        _notifyProgressIntervalMills = intervalMills;
    }

    @Override
    protected void run() {
        // When no listener is set, null goes to the engine.
        DownloadProgressListener l = null;
        if (_progressListener != null) {
            // The wrapper reads _progressListener again when the posted runnable runs, so clearing
            // it with setProgressListener(null) drops updates still queued on the main thread.
            l = new DownloadProgressListener() {
                @Override
                public void onDownloadProgressUpdate(final int totalBytes, final int downloadBytes) {
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (_progressListener != null) {
                                _progressListener.onDownloadProgressUpdate(totalBytes, downloadBytes);
                            }
                        }
                    });
                }
            };
        }

        // The first attempt uses the list's next URL when it has one; otherwise m_url is used as
        // given.
        BackupUrlList backupList = HostSwitcher.instance().backupUrlList(m_url);
        String url = m_url;
        if (backupList.hasNextUrl()) {
            url = backupList.nextUrl();
        }
        m_result = startDownload(url, backupList, l);
    }


    /**
     * Works recursively: each failed URL is marked in backupList, then the next URL is tried if it
     * is non-empty and differs from the one that failed. The result of the last attempt is
     * returned, so a failure comes back only after the list is exhausted or yields an empty or
     * repeated URL.
     */
    private HttpEngine.Result startDownload(String url, BackupUrlList backupList, DownloadProgressListener l) {
        HttpEngine.Result result = m_engine.dowloadFileWithSufix(url, m_path, m_object, _resumable, _verifyServer, _withSuffix, l, _notifyProgressIntervalMills);
        if (!result._succ) {
            JSONObject logObject = new JSONObject();
            try {
                logObject.put("url", url);
                if (m_object != null) {
                    logObject.put("params", m_object.toString());
                }
                logObject.put("errorCode", result._errorCode);
                logObject.put("errorMsg", result.getError().getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Marking the failure before asking for the next URL lets the list account for this
            // URL before choosing the next one.
            backupList.markUrlLoadFail(url, result.getError());
            if (backupList.hasNextUrl()) {
                String backupUrl = backupList.nextUrl();
                // An empty or identical next URL ends the retries and returns the current failure.
                if (!TextUtils.isEmpty(backupUrl) && !TextUtils.equals(backupUrl, url)) {
                    return startDownload(backupUrl, backupList, l);
                }
            }
        }
        else {
            backupList.markUrlLoadSuccess(url);
        }

        return result;
    }

    /**
     * Returns the text before the first ';', e.g. "text/html; charset=utf-8" gives "text/html"; a
     * header with no ';' such as "text/html" gives null.
     */
    public static String getMime(String contentType) {
        if (contentType == null) {
            return null;
        }
        int index = contentType.indexOf(';');
        if (-1 == index) {
            return null;
        }
        return contentType.substring(0, index);
    }

    /**
     * Takes everything after the first '=' that follows the first ';': "text/html; charset=utf-8"
     * gives "utf-8", "a/b; charset=x; q=1" gives "x; q=1", and "text/html; charset=" gives null
     * because nothing follows the '='.
     */
    public static String getCharset(String contentType) {
        if (contentType == null) {
            return null;
        }
        int index = contentType.indexOf(';');
        if (-1 == index) {
            return null;
        }
        String part = contentType.substring(index + 1);
        index = part.indexOf('=');
        if (-1 == index || part.length() <= index + 1) {
            return null;
        }
        return part.substring(index + 1);
    }
}
