/*
 * Uploads one local file under the form field "data", together with JSON post fields, and reports
 * the result to a listener at most once. The constructor builds the file list. execute starts an
 * UploadTask with this object as its finish listener. onTaskFinish turns the result into a success
 * or failure callback.
 */
package com.alvevel.base.manager;

import com.obvalia.log.TkLog;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.UploadTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class WebUploadPicsTask implements HttpTask.Listener{

    private ArrayList<HttpEngine.UploadFile> files;
    private PicsUploadListener listener;

    public WebUploadPicsTask(String path,String content, PicsUploadListener listener){
        files = new ArrayList<>();
        files.add(new HttpEngine.UploadFile(new File(path), "data", content));
        this.listener = listener;
    }
    public interface PicsUploadListener{
    
        void onPicsUploadSuccess(JSONObject data);
        void onnPicsUploadFailure(String errMsg);
    }

    public void execute(String url, String postData) {
        try {
            // postData must parse as JSON. A parse error or a failure to start is only printed, so
            // the listener is never called in that case.
            UploadTask uploadTask = new UploadTask(url, null, files, new JSONObject(postData), this);
            uploadTask.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        JSONObject data = null;
        if (task.m_result._succ){
            data = task.m_result._data;
            // A successful result whose data is null calls neither callback.
            if (data != null && listener != null) {
                listener.onPicsUploadSuccess(data);
                // Clearing the listener ensures a later finish cannot call back again.
                listener = null;
            }
        }else{

            String msg = task.m_result.errMsg();
            TkLog.e("UploadPicsTask"," UploadPicsTask error msg is : " + msg);

            if(listener != null){
                listener.onnPicsUploadFailure(msg);
                listener = null;
            }
        }
    }
}
