/*
 * Holds one dialogue turn parsed from a JSON object: the speaker role, its text, and an optional
 * audio clip's length in seconds and URL.
 */
package app.renraren;

import org.json.JSONObject;

public class RenraRenAnswer {

    private String role;
    private String text;
    private long audioDuration;
    private String audioUrl;

    public static RenraRenAnswer from(JSONObject jsonObject){
        RenraRenAnswer e = new RenraRenAnswer();
        e.role = jsonObject.optString("role");

        e.text = jsonObject.optString("text");
        JSONObject jsonAudio = jsonObject.optJSONObject("audio");
        // Without an "audio" object the audio fields stay 0 and null; an audio object that lacks a
        // key gives 0 or an empty string instead, since optLong and optString fall back to those.
        if(jsonAudio != null){
            e.audioDuration = jsonAudio.optLong("duration_secs");
            e.audioUrl = jsonAudio.optString("url");
        }
        return e;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getRole() {
        return role;
    }

    public String getText() {
        return text;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setText(String text) {
        this.text = text;
    }
}
