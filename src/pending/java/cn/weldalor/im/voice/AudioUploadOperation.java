/*
 * Uploads a local audio file for chat in one of two ways: by building a multipart upload through
 * ImServerHelper and reporting the outcome to an OnAudioUploaded callback, or by delegating to
 * WebBridge.uploadChatVoice.
 */
package cn.weldalor.im.voice;

import cn.cydevex.web.WebBridge;
import cn.weldalor.im.util.ImServerHelper;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioUploadOperation {

    /**
     * Nothing is returned, so the caller learns the outcome only through the callback.
     */
    public static void AudioUpload(String audioPath, WebBridge.OnAudioUploaded onAudioUploaded) {
        ArrayList<HttpEngine.UploadFile> fileList = new ArrayList<>();
        File file = new File(audioPath);
        // The file is sent in the form field "data" as AMR audio.
        HttpEngine.UploadFile uploadFile = new HttpEngine.UploadFile(file, "data", "audio/amr");
        fileList.add(uploadFile);

        JSONObject extra = new JSONObject();
        // 上传的文件类型
        try {
            extra.put("busstype", "palfish_im_audio");
        } catch (JSONException e) {
        }

        ImServerHelper.instance().upload("/upload/liveaudio", fileList, extra, new HttpTask.Listener() {

            @Override
            public void onTaskFinish(HttpTask task) {
                // On success the callback gets the result data as a string, and on failure the
                // error message. A null callback means the outcome is dropped.
                if (task.m_result._succ) {
                    if (null != onAudioUploaded) {
                        onAudioUploaded.onAudioUploadSuccess(task.m_result._data.toString());
                    }
                } else {
                    if (null != onAudioUploaded) {
                        onAudioUploaded.onAudioUploadFailed(task.m_result.errMsg());
                    }
                }
            }
        });
    }

    public static HttpTask uploadChatVoice(String nativePath, final WebBridge.OnAudioUploaded listener) {
        // Unlike AudioUpload, this returns the task, passing an empty first argument and the same
        // business type string.
        return WebBridge.uploadChatVoice("", "palfish_im_audio", nativePath, listener);
    }
}
