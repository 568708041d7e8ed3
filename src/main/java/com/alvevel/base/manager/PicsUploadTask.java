/*
 * Uploads one image file together with JSON fields through the network library, and reports the
 * outcome to a listener. The constructor wraps the local path as a single upload part under the
 * field name "data". execute builds a BaseRequest for the given URL and starts it. onTaskFinish is
 * the callback of that request and turns its result into at most one success or failure call.
 */
package com.alvevel.base.manager;

import com.obvalia.log.TkLog;
import com.obvalia.network.BaseRequest;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 上传图片文字类
 *
 */
public class PicsUploadTask implements HttpTask.TaskListener {

    private ArrayList<HttpEngine.UploadFile> files;
    private PicsUploadListener listener;

    public PicsUploadTask(String picPath, String filename, PicsUploadListener listener) {
        this.files = new ArrayList<>();
        this.files.add(new HttpEngine.UploadFile(new File(picPath), "data", filename));
        this.listener = listener;
    }

    /**
     * If postJsonString is not valid JSON, the exception is printed and no request starts, so the
     * listener is never called.
     */
    public void execute(String url, String postJsonString) {
        try {
            JSONObject json = new JSONObject(postJsonString);
            HttpTask task = new BaseRequest(url, null, files, json, this);
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskFinish(HttpTask task_) {
        HttpEngine.Result result = task_.m_result;

        if (result._succ) {
            // A successful result with null data reports nothing to the listener.
            if (result._data != null) {
                if (listener != null) {
                    this.listener.onPicsUploadSuccess(result._data);
                    // The listener is cleared after its callback, so any later finish reports
                    // nothing more.
                    this.listener = null;
                }
            }
        } else {
            TkLog.e("UploadPicsTask", " UploadPicsTask error msg is : " + task_.m_result.errMsg());

            if (this.listener != null) {
                this.listener.onnPicsUploadFailure(task_.m_result.errMsg());
                this.listener = null;
            }
        }

    }

    public interface PicsUploadListener {
        void onPicsUploadSuccess(JSONObject jsonObj);

        void onnPicsUploadFailure(String errorMsg);
    }
}
