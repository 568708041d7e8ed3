/*
 * Holds one voice clip's url, local path, duration, uri and two md5 strings, filled either from a
 * local file path or from JSON. parse(content) reads five keys from a JSON string, and
 * parse(content, extra) runs it and then lets a second JSON string override some of them. toJson
 * writes those five keys back but not src, which parse rebuilds from url. JSON errors are caught
 * and ignored, so a bad string leaves the fields as they were and the same instance is still
 * returned.
 */
package cn.cydevex.web;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

public class VoiceMessageContent implements Serializable {
    private String url;
    private int duration;
    private String src;
    private String uri;
    private String md5;
    private String ori_md5;

    public VoiceMessageContent() {

    }

    public VoiceMessageContent(String localSrc, int duration) {
        this.src = localSrc;
        this.duration = duration;
        url = Uri.fromFile(new File(this.src)).toString();
    }

    public VoiceMessageContent parse(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (content != null) {
                url = jsonObject.optString("url");
                duration = jsonObject.optInt("duration");
                uri = jsonObject.optString("uri");
                md5 = jsonObject.optString("md5");
                ori_md5 = jsonObject.optString("ori_md5");
                src = url.substring("file://".length());
            }

        } catch (Throwable e) {

        }
        return this;
    }

    public int duration() {
        return duration;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("duration", duration);
            jsonObject.put("uri", uri);
            jsonObject.put("md5", md5);
            jsonObject.put("ori_md5", ori_md5);
        } catch (Throwable e) {

        }
        return jsonObject;
    }

    public String uri() {
        return uri;
    }

    public String src() {
        return src;
    }

    public String getMd5() {
        return md5;
    }

    public String url() {
        return url;
    }

    public VoiceMessageContent parse(String content, String extra) {
        parse(content);
        try {
            JSONObject jsonObject =  new JSONObject(extra);
            if (extra != null) {
                // url and uri are replaced together only when extra has a url key and duration
                // only when it has one; md5 and ori_md5 are always overwritten, becoming empty
                // strings when extra lacks them, and src keeps the value derived from content.
                if (jsonObject.has("url")) {
                    url = jsonObject.optString("url");
                    uri = jsonObject.optString("uri");
                }
                if (jsonObject.has("duration")) {
                    duration = jsonObject.optInt("duration");
                }
                md5 = jsonObject.optString("md5");
                ori_md5 = jsonObject.optString("ori_md5");
            }
        } catch (Throwable e) {

        }
        return this;
    }
}
