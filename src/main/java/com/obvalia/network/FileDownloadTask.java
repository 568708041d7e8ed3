/*
 * Downloads a URL to a local file through HttpEngine and retries on backup hosts when a download
 * fails. run asks HostSwitcher for a BackupUrlList for the task URL and takes its first URL.
 * startDownload then reports each failure and calls itself with the next URL until a download
 * succeeds, the list has nothing left, or it yields an empty or repeated URL. The final result is
 * stored in m_result. Progress updates are reposted to the main looper, and static helpers split a
 * content-type string into its mime and charset.
 */
package com.obvalia.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvalia.network.interfaces.BackupUrlList;

import org.json.JSONException;
import org.json.JSONObject;

public class FileDownloadTask extends HttpTask {

    /**
     * Default minimum gap in milliseconds between progress callbacks, passed to the engine on
     * every attempt.
     */
    private static final int kDefaultNotifyProgressIntervalMills = 200;
    private int _notifyProgressIntervalMills = kDefaultNotifyProgressIntervalMills;

    public interface DownloadProgressListener extends DownloadTask.DownloadProgressListener {
        void onDownloadProgressUpdate(int total, int current);
    }

    /**
     * Bound to the main looper once at class load, so progress callbacks from every task run on
     * the main thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private DownloadProgressListener _progressListener;
    private boolean _withSuffix;
    private boolean _resumable;
    private boolean _verifyServer;
    public final String m_path;

    /**
     * Unlike the other constructors, this one sets the suffix flag and leaves m_respond_json as
     * HttpTask set it.
     */
    public FileDownloadTask(final String httpsURL, HttpEngine engine, String path, final TaskListener taskListener, boolean withSuffix) {
        super(httpsURL, engine, taskListener);
        _withSuffix = withSuffix;
        m_path = path;
    }

    /**
     * Lets the posted runnable read the listener at delivery time instead of capturing it when the
     * download starts.
     */
    static DownloadProgressListener getProgressListener(FileDownloadTask instance) {
        return instance._progressListener;
    }

    /**
     * ("text/html; charset=utf-8") -> ("utf-8");
     * @param mimeAndCharset mime + charset string
     * @return charset only
     */
    public static String getCharset(String mimeAndCharset) {
        if (null == mimeAndCharset) {
            return null;
        }
        final String semicolon = ";";
        // Takes everything after the first '=' that follows the first semicolon. For "text/html;
        // charset=utf-8" the semicolon is at 9, the rest is " charset=utf-8", '=' is at 8, and
        // "utf-8" is returned. The result is null when there is no semicolon or no '='.
        final int semicolonIndex = mimeAndCharset.indexOf(semicolon);
        if (-1 == semicolonIndex) {
            return null;
        }
        final int semicolonSize = semicolon.length();
        final int charsetBeginIndex = semicolonIndex + semicolonSize;
        final String charsetAndEqual = mimeAndCharset.substring(charsetBeginIndex);

        final String equalCharset = "=";
        final int equalIndex = charsetAndEqual.indexOf(equalCharset);
        if (-1 == equalIndex) {
            return null;
        }

        final int charsetIndex = equalIndex + 1;
        // For "text/html; charset=" the '=' is the last character, so the result is null rather
        // than an empty string.
        if (charsetAndEqual.length() <= charsetIndex) {
            return null;
        }

        return charsetAndEqual.substring(charsetIndex);
    }

    /**
     * ("text/html; charset=utf-8") -> ("text/html");
     * @param mimeAndCharset mime + charset string
     * @return mime only
     */
    public static String getMime(String mimeAndCharset) {
        if (null == mimeAndCharset) {
            return null;
        }
        final String semicolon = ";";
        final int semicolonIndex = mimeAndCharset.indexOf(semicolon);
        // Without a semicolon even a bare "text/html" gives null, and the mime part is returned
        // untrimmed.
        if (-1 == semicolonIndex) {
            return null;
        }
        return mimeAndCharset.substring(0 , semicolonIndex);
    }

    static Handler getHandler() {
        return sHandler;
    }

    /**
     * Retries by recursion, one level per URL the selector hands out. The recursion depth is
     * therefore bounded by the selector's own attempt limit.
     */
    private HttpEngine.Result startDownload(final String url, BackupUrlList urlList,  final DownloadProgressListener progressListener) {
        HttpEngine.Result result = m_engine.dowloadFileWithSufix(url, m_path, m_object,
                _resumable, _verifyServer, _withSuffix, progressListener, _notifyProgressIntervalMills);
        if (!result._succ) {
            JSONObject err = new JSONObject();
            try {
                err.put("url", url);
                if (m_object != null) {
                    err.put("params", m_object.toString());
                }
                err.put("errorCode", result._errorCode);
                err.put("errorMsg", result.getError().getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reported before hasNextUrl is asked, because a failure classed as network-wide makes
            // hasNextUrl return false and ends the retries.
            urlList.markUrlLoadFail(url, result.getError());

            if (!urlList.hasNextUrl()) {
                return result;
            }

            String urlNext = urlList.nextUrl();
            // Stops when the next URL is empty or is the one that just failed, e.g. when nextUrl
            // falls back to the initial URL, so the same address is not tried twice in a row.
            if (TextUtils.isEmpty(urlNext) || TextUtils.equals(urlNext, url)) {
                return result;
            }

            return startDownload(urlNext, urlList, progressListener);
        } else {
            urlList.markUrlLoadSuccess(url);
        }

        return result;
    }

    @Override
    protected void run() {
        // The wrapper exists only if a listener was set before run. Each update is posted to the
        // main thread and the listener is read again there, so clearing it later stops delivery.
        final DownloadProgressListener progressListener = _progressListener == null ? null : new DownloadProgressListener() {
            @Override
            public void onDownloadProgressUpdate(final int total, final int current) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getProgressListener(FileDownloadTask.this) != null) {
                            getProgressListener(FileDownloadTask.this).onDownloadProgressUpdate(total, current);
                        }
                    }
                });
            }
        };

        // The selector's first hasNextUrl always passes, so the first attempt comes from nextUrl
        // and may already use a backup host instead of m_url.
        BackupUrlList urlSelector = HostSwitcher.instance().backupUrlList(m_url);
        String url = m_url;
        if (urlSelector.hasNextUrl()) {
            url = urlSelector.nextUrl();
        }

        m_result = startDownload(url, urlSelector, progressListener);
    }

    /**
     * Read when a download attempt starts, so it must be set before the task runs.
     */
    public void setNotifyProgressInterval(int notifyProgressIntervalMills) {
        this._notifyProgressIntervalMills = notifyProgressIntervalMills;
    }

    /**
     * 下载进度回调，回调通过主线程的消息队列发出
     * @param listener 监听器，可以为null
     */
    public void setProgressListener(DownloadProgressListener listener) {
        // The listener is read at run time and on each delivery, so it must be set before the task
        // starts for progress to be reported.
        this._progressListener = listener;
    }

    /**
     *
     * 下载任务，默认：不断点续传，服务器数字签名不检验
     *
     * @param path file local path
     * @param listener task listener
     */
    public FileDownloadTask(final String httpsURL, HttpEngine engine, String path, final TaskListener listener) {
        super(httpsURL, engine, listener);
        m_respond_json = false;
        m_path = path;
    }

    /**
     * @param path file local path
     * @param listener task listener
     * @param params request params
     */
    public FileDownloadTask(final String httpsURL, HttpEngine engine, String path, final TaskListener listener, final JSONObject params) {
        super(httpsURL, engine, params, listener);
        m_respond_json = false;
        m_path = path;
    }

    /**
     * @param path file local path
     * @param params request params
     * @param listener task listener
     */
    public FileDownloadTask(final String httpsURL, HttpEngine engine, String path, final JSONObject params,
                            final boolean resumeable, final boolean verifyServer, final TaskListener listener) {
        // The resumable and verifyServer flags are passed unchanged to the engine on every retry.
        super(httpsURL, engine, params, listener);
        m_respond_json = false;
        m_path = path;
        _resumable = resumeable;
        _verifyServer = verifyServer;
    }
}
