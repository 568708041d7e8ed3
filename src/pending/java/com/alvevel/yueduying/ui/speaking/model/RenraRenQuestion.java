/*
 * Models one speaking question and builds a JSON body for it. from reads the question id, number,
 * text and audio, then takes the system prompt text from a material map keyed by material id.
 * createSseJson makes a body with course id, scene and question id, plus a messages array that
 * starts with one system message. appendRoleUser and appendRoleAssistant add turns to that same
 * array, so the object returned by getSseJsonObject grows with each call.
 */
package com.alvevel.yueduying.ui.speaking.model;

import com.alvevel.base.utils.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

public class RenraRenQuestion {
    private long id;                    //题id
    private long material_id;           //资料id
    private String materialText;        //资料Text
    private String audioUrl;            //音频地址
    private String audio_text_en;       //音频英文原文
    private long number;                //第几题

    private long audioDuration;            //音频时长
    private boolean isPET;                //是否pet
    private JSONObject sseJsonObject;  //sse json
    /**
     * The same array object sits under messages inside sseJsonObject, so appending to it changes
     * the body in place.
     */
    private JSONArray messageArr;  //sse json
    private long startTime;            //回答开始时间
    private int startIndex;            //回答内容开始index
    private int endIndex;            //回答内容结束index

    /**
     * All parsing shares one catch: a missing material entry or spoken_practice object throws, the
     * error is logged, and materialText stays null while fields read earlier keep their values.
     * isPET and the body are still set after the catch, so a question object is always returned.
     */
    public static RenraRenQuestion from(boolean isPET, JSONObject jsonObject, JSONObject materialJson) {
        RenraRenQuestion renraRenQuestion = new RenraRenQuestion();
        try {
            renraRenQuestion.id = jsonObject.optLong("id");
            renraRenQuestion.material_id = jsonObject.optLong("material_id");
            renraRenQuestion.number = jsonObject.optLong("number");
            renraRenQuestion.audio_text_en = jsonObject.optString("audio_text_en");
            // With no audio object, audioDuration stays 0 and audioUrl stays null.
            JSONObject audioObj = jsonObject.optJSONObject("audio");
            if (audioObj != null) {
                renraRenQuestion.audioDuration = audioObj.optLong("duration_secs");
                renraRenQuestion.audioUrl = audioObj.optString("url");
            }
            // Material map keys are strings, so the numeric id becomes its decimal form; id 42
            // looks up key "42".
            JSONObject materialObj = materialJson.optJSONObject(renraRenQuestion.material_id + "");
            JSONObject renraRen =  materialObj.optJSONObject("spoken_practice");
            renraRenQuestion.materialText = renraRen.optString("role");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // isPET must be set before createSseJson, which reads it to choose the course id.
        renraRenQuestion.isPET = isPET;
        renraRenQuestion.createSseJson();
        return renraRenQuestion;
    }

    private void createSseJson() {
        sseJsonObject = new JSONObject();
        try {
            // Course id comes from Constants by exam type; scene is always 1.
            sseJsonObject.put("course_id", isPET ? Constants.INSTANCE.getPETCourseID() : Constants.INSTANCE.getKETCourseID());
            sseJsonObject.put("scene", 1);
            sseJsonObject.put("question_id", id);
            messageArr = new JSONArray();
            sseJsonObject.put("messages", messageArr);
            JSONObject item = new JSONObject();
            item.put("role", "system");
            // If no material was found, content is null; org.json's put with a null value removes
            // the key, so the system item then holds only its role.
            item.put("content", materialText);
            messageArr.put(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds one {role, content} object at the end of messages, so turn order follows call
     * order; nothing is deduplicated, so the same text added twice appears twice.
     */
    public void appendRole(String role, String content) {
        JSONObject item = new JSONObject();
        try {
            item.put("role", role);
            item.put("content", content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        messageArr.put(item);
    }

    public void appendRoleUser(String content) {
        appendRole("user", content);
    }

    public void appendRoleAssistant(String content) {
        appendRole("assistant", content);
    }

    public JSONObject getSseJsonObject() {
        return sseJsonObject;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMaterial_id() {
        return material_id;
    }

    public String getMaterialText() {
        return materialText;
    }

    public void setMaterial_id(long material_id) {
        this.material_id = material_id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudio_text_en() {
        return audio_text_en;
    }

    public void setAudio_text_en(String audio_text_en) {
        this.audio_text_en = audio_text_en;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
