package com.obvalia.network;

import android.text.TextUtils;

import com.obvalia.network.interfaces.BackupUrlList;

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

    @Override
    protected void run() {
        if (!mIsRetry) {
            super.run();
            return;
        }
        m_result = startUpload(m_url, HostSwitcher.instance().backupUrlList(m_url));
    }

    /**
     * Uploads to url; a failure is marked in the list and the backup urls are tried, all at once
     * with strategy type 2, else the next one in turn.
     */
    private HttpEngine.Result startUpload(String url, BackupUrlList backupUrls) {
        HttpEngine.Result result = m_engine.uploadFiles(url, mFiles, m_object, getTimeOut());
        if (result._succ) {
            backupUrls.markUrlLoadSuccess(result.mUrl);
            return result;
        }
        backupUrls.updateInitUrl(result.mUrl);
        backupUrls.markUrlLoadFail(result.mUrl, result.getError());
        if (mStrategy.getStrategytype() == 2) {
            HttpEngine.Result backResult = startConcurrentRequest(result.mUrl, backupUrls);
            return backResult == null ? result : backResult;
        }
        if (backupUrls.hasNextUrl()) {
            String nextUrl = backupUrls.nextUrl();
            if (!TextUtils.isEmpty(nextUrl) && !TextUtils.equals(nextUrl, result.mUrl)) {
                return startUpload(nextUrl, backupUrls);
            }
        }
        return result;
    }
}
