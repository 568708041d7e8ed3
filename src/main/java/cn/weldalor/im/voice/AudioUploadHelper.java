/*
 * Uploads a recorded audio file to the server. AudioUpload posts the file itself as a multipart
 * AMR upload tagged with a business type, then reports the result through the listener.
 * uploadChatVoice hands the same business type and the path to WebBridge and returns the task it
 * creates.
 */
package cn.weldalor.im.voice;

import cn.cydevex.web.WebBridge;

import cn.weldalor.im.util.HttpClient;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioUploadHelper {


    public static void AudioUpload(String path, final WebBridge.AudioUploadListener onAudioUploaded) {
        ArrayList<HttpEngine.UploadFile> uploadFileList = new ArrayList<>();
        // The path is wrapped as given, with no existence check, and sent in the multipart field
        // named "data" with MIME type audio/amr.
        uploadFileList.add(new HttpEngine.UploadFile(new File(path), "data", "audio/amr"));
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("busstype", "palfish_im_audio");
        } catch (JSONException e) {
        }


        // Each callback is skipped when the listener is null; on success it receives the response
        // data as a string, otherwise the engine's error message.
        HttpClient.instance().upload("/upload/liveaudio", uploadFileList, paramJson, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                HttpEngine.Result ret = task.m_result;
                if (ret._succ) {
                    if (null != onAudioUploaded) {
                        onAudioUploaded.onAudioUploadSuccess(ret._data.toString());
                    }
                } else {
                    if (null != onAudioUploaded) {
                        onAudioUploaded.onAudioUploadFailed(ret.errMsg());
                    }
                }
            }
        });

    }

    public static HttpTask uploadChatVoice(String path, WebBridge.AudioUploadListener onAudioUploaded) {
        return WebBridge.uploadChatVoice("", "palfish_im_audio", path, onAudioUploaded);
    }


}
