/*
 * Uploads files plus a JSON object through HttpEngine with progress callbacks, falling back to
 * backup URLs from HostSwitcher when retrying is on. run fetches the backup list for m_url and
 * stores startUpload's outcome in m_result. A failed attempt is recorded against its URL and then
 * either handed to startConcurrentRequest (strategy type 2) or retried serially on the next backup
 * URL; a success marks its URL as good.
 */
package com.obvalia.network;

import android.text.TextUtils;

import com.obvalia.utils.Logger;
import com.obvalia.network.interfaces.BackupUrlList;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRequest extends BaseRequest {

    /**
     * Handed to every upload attempt, including attempts against backup URLs.
     */
    private HttpTask.TaskProgressListener progressListener;

    /**
     * The four constructors differ only in taking one file or a collection and in whether a retry
     * count is given; each passes everything but the progress listener to BaseRequest.
     */
    public UploadRequest(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                         JSONObject object, HttpTask.TaskListener tasklistener,
                         HttpTask.TaskProgressListener progressListener) {
        super(url, engine, files, object, tasklistener);
        this.progressListener = progressListener;
    }

    public UploadRequest(String url, HttpEngine engine, Collection<HttpEngine.UploadFile> files,
                         JSONObject object, HttpTask.TaskListener tasklistener, int retry,
                         HttpTask.TaskProgressListener progressListener) {
        super(url, engine, files, object, tasklistener, retry);
        this.progressListener = progressListener;
    }

    public UploadRequest(String url, HttpEngine engine, HttpEngine.UploadFile file,
                         JSONObject object, HttpTask.TaskListener tasklistener,
                         HttpTask.TaskProgressListener progressListener) {
        super(url, engine, file, object, tasklistener);
        this.progressListener = progressListener;
    }

    public UploadRequest(String url, HttpEngine engine, HttpEngine.UploadFile file,
                         JSONObject object, HttpTask.TaskListener tasklistener, int retry,
                         HttpTask.TaskProgressListener progressListener) {
        super(url, engine, file, object, tasklistener, retry);
        this.progressListener = progressListener;
    }

    /**
     * 开始上传文件。
     *
     * @param url        上传的URL。
     * @param backupUrls 上传中的备用URL列表。
     * @return 请求结果。
     */
    private HttpEngine.Result startUpload(String url, BackupUrlList backupUrls) {
        // Uses the url argument rather than m_url, so each recursive call uploads to the backup
        // URL it was given.
        HttpEngine.Result result = m_engine.uploadFilesWithProgress(url, mFiles, m_object, getTimeOut(), progressListener);

        // Without retry, the first result is returned as is and backupUrls is never touched.
        if (!mIsRetry) {
            return result;
        }

        //判断上传是否成功
        if (!result._succ) {
            JSONObject info = new JSONObject();
            try {
                info.put("url", result.mUrl);
                if (m_object != null) {
                    info.put("params", m_object.toString());
                }
                info.put("errorMsg", result.errMsg());
                info.put("errorCode", result._errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.d(" error url " + result.mUrl);
            //上报当前已失败的url, 更新urllist
            backupUrls.updateInitUrl(result.mUrl);
            backupUrls.markUrlLoadFail(result.mUrl, result.getError());
            if (mStrategy.getStrategytype() == 2) {
                Logger.d("start concurrent handle upload request");
                HttpEngine.Result backResult = startConcurrentRequest(result.mUrl, backupUrls);
                // Null means every concurrent attempt failed; the original failure is then
                // returned.
                if (backResult == null) {
                    Logger.d("all concurrent handle upload request fail");
                    return result;
                }
                return backResult;
            }
            //串行-备用IP
            Logger.d("start serial handle upload request");
            //当前url已经请求失败，从备用列表中获取下一个url
            if (backupUrls.hasNextUrl()) {
                String nextUrl = backupUrls.nextUrl();
                Logger.d("get backup url =" + nextUrl);
                //有下一个url就使用下一个url请求
                if (!TextUtils.isEmpty(nextUrl) && !TextUtils.equals(nextUrl, result.mUrl)) {
                    return startUpload(nextUrl, backupUrls);
                }
            }
            //没有下一个url了，直接返回
            return result;
        }
        Logger.d(" success url " + result.mUrl);
        //标记成功后的url
        backupUrls.markUrlLoadSuccess(result.mUrl);
        return result;
    }

    @Override
    protected void run() {
        BackupUrlList backupUrlList = HostSwitcher.instance().backupUrlList(m_url);
        m_result = startUpload(m_url, backupUrlList);
    }
}
