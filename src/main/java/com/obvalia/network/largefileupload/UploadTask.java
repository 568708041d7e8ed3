/*
 * Runs one upload on the AsyncTask thread pool through an Uploader and relays the Uploader's
 * callbacks to an outer listener. startUpload stores the arguments, then starts execution;
 * doInBackground passes them to Uploader.upload. Progress travels through publishProgress to
 * onProgressUpdate on the main thread. Success and failure are posted to a main-looper Handler and
 * dropped once the task is cancelled. An AsyncTask executes only once, so each instance serves a
 * single upload.
 */
package com.obvalia.network.largefileupload;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask extends AsyncTask<Void,Integer,UploadResult>
        implements Uploader.OnUploadListener {

    private Uploader mUploader = null;
    private Exception mError;
    private UploadResult mResult;

    private String mFile;
    private String mMimeType;
    private String mBussType;
    private int mTotal;

    private Uploader.OnUploadListener mOnUploadListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The task registers itself as the Uploader's listener, so every callback passes through it
     * before reaching the outer listener.
     */
    public UploadTask(UploadEngine engine,ResumeStore store,Uploader.OnUploadListener listener) {
        mUploader = new Uploader(engine,store);
        mUploader.setOnUploadListener(this);
        mOnUploadListener = listener;
    }

    /**
     * The fields must be set before execution because doInBackground reads them on a worker
     * thread. THREAD_POOL_EXECUTOR lets several uploads run in parallel instead of serially.
     */
    public void startUpload(String file,String mimeType, String bussType) {
        mFile = file;
        mMimeType = mimeType;
        mBussType = bussType;
        super.executeOnExecutor(THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * Cancels the AsyncTask, interrupting it if it is running, and also tells the Uploader to
     * stop.
     */
    public void cancel() {
        super.cancel(true);
        if (mUploader != null) {
            mUploader.cancel();
        }
    }

    @Override
    protected UploadResult doInBackground(Void... voids) {
        // The returned value is whatever onSuccess stored by the time upload returns, otherwise
        // null.
        mUploader.upload(mFile, mMimeType, mBussType);
        return mResult;
    }

    @Override
    protected void onPostExecute(UploadResult uploadResult) {
        super.onPostExecute(uploadResult);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only cur travels through publishProgress; total comes from mTotal, which onProgress
        // stored.
        int cur = values[0];
        if (mOnUploadListener != null) {
            mOnUploadListener.onProgress(mTotal,cur);
        }
    }

    @Override
    public void onProgress(int total, int cur) {
        // Saved in a field because publishProgress carries just the current value.
        mTotal = total;
        this.publishProgress(cur);
    }

    @Override
    public void onSuccess(final UploadResult result) {
        // The result is kept for doInBackground to return. The listener call is moved to the main
        // thread and skipped if the task was cancelled.
        mResult = result;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnUploadListener != null && !isCancelled()) {
                    mOnUploadListener.onSuccess(mResult);
                }
            }
        });
    }

    @Override
    public void onFailure(final Exception e) {
        // Like onSuccess, the failure is delivered on the main thread only when the task has not
        // been cancelled.
        mError = e;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnUploadListener != null && !isCancelled()) {
                    mOnUploadListener.onFailure(mError);
                }
            }
        });
        JSONObject info = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            param.put("file",mFile);
            param.put("mimeType",mMimeType);
            param.put("bussType",mBussType);

            info.put("params",param.toString());
            info.put("errorMsg",e.getMessage());
        }catch(JSONException ex) {
            ex.printStackTrace();
        }
    }
}
