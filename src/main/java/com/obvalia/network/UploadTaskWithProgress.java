/*
 * Uploads files with progress reporting and, when the inherited retry flag is set, falls back to
 * backup URLs after a failure. run looks up the backup list for the task URL and stores the
 * outcome of startUpload in m_result. startUpload reports each failing URL to that list, then
 * tries either the concurrent strategy or the next URL in series. A success is recorded on the
 * list instead.
 */
package com.obvalia.network;

import android.text.TextUtils;

import com.obvalia.network.interfaces.BackupUrlList;
import com.obvalia.utils.LogEx;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTaskWithProgress extends UploadTask {

    /**
     * Passed to the engine on every serial attempt, so one listener receives progress from the
     * first URL and from each backup URL tried after it.
     */
    private HttpTask.ProgressListener progressListener;

    /**
     * Each constructor hands the common arguments to the matching UploadTask overload and only
     * then stores the progress listener; the timeout variants pass an explicit timeout in
     * milliseconds.
     */
    public UploadTaskWithProgress(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                                  JSONObject object, HttpTask.Listener listener, HttpTask.ProgressListener pListener) {
        super(url, engine, files, object, listener);
        progressListener = pListener;
    }

    public UploadTaskWithProgress(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                                  JSONObject object, HttpTask.Listener listener, int timeOutMs, HttpTask.ProgressListener pListener) {
        super(url, engine, files, object, listener, timeOutMs);
        progressListener = pListener;
    }

    public UploadTaskWithProgress(String url, HttpEngine engine, HttpEngine.UploadFile file,
                                  JSONObject object, HttpTask.Listener listener, HttpTask.ProgressListener pListener) {
        super(url, engine, file, object, listener);
        progressListener = pListener;
    }

    public UploadTaskWithProgress(String url, HttpEngine engine, HttpEngine.UploadFile file,
                                  JSONObject object, HttpTask.Listener listener, int timeoutMs, HttpTask.ProgressListener pListener) {
        super(url, engine, file, object, listener, timeoutMs);
        progressListener = pListener;
    }

    @Override
    protected void run() {
        BackupUrlList list = null;
        // The backup list is fetched once per run and shared by every recursive attempt, so
        // failures marked on it carry across attempts.
        list = HostSwitcher.instance().backupUrlList(m_url);
        m_result = startUpload(m_url, list);
    }

    private HttpEngine.Result startUpload(String url, BackupUrlList list) {
        HttpEngine.Result result = m_engine.uploadFilesWithProgress(url, mFiles, m_object, getTimeOut(), progressListener);
        // Without retry the raw result is returned, and the backup list is neither read nor
        // updated, even on success.
        if (!mIsRetry) {
            return result;
        }
        if (!result._succ) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("url", result.mUrl);
                if (m_object != null) {
                    obj.put("params", m_object.toString());
                }
                obj.put("errorMsg", result.errMsg());
                obj.put("errorCode", result._errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LogEx.d(" error url " + result.mUrl);
            // The failing URL is recorded on the list before any fallback, so the concurrent or
            // serial branch below works from a list that already knows this URL failed.
            list.updateInitUrl(result.mUrl);
            list.markUrlLoadFail(result.mUrl, result.getError());
            // strategy type 2: concurrent request handling
            if (mStrategy.getStrategytype() == 2) {
                LogEx.d("start concurrent handle upload request");
                HttpEngine.Result concurrentResult = startConcurrentRequest(result.mUrl, list);
                // A null concurrent result means every concurrent attempt failed; control then
                // falls through and the original failure result is returned.
                if (concurrentResult != null) {
                    return concurrentResult;
                }
                LogEx.d("all concurrent handle upload request fail");
            } else {

                LogEx.d("start serial handle upload request");
                if (list.hasNextUrl()) {
                    String nextUrl = list.nextUrl();
                    LogEx.d("get backup url =" + nextUrl);
                    // Recursion stops when no next URL exists, when the next one is empty, or when
                    // it equals the URL that just failed, and the last failed result is then
                    // returned. For example, if primary A fails and backup B is tried and fails
                    // with no further URL, B's failure result comes back.
                    if (!TextUtils.isEmpty(nextUrl) && !TextUtils.equals(nextUrl, result.mUrl)) {
                        return startUpload(nextUrl, list);
                    }
                }
            }
        } else {
            LogEx.d(" success url " + result.mUrl);
            list.markUrlLoadSuccess(result.mUrl);
        }
        return result;
    }
}
