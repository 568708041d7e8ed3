/*
 * Builds the request body for a server-sent-events dialogue about one practice question. from
 * reads the question's fields and the matching material's role text from two JSON objects. It then
 * calls createSseJson, which starts a message list whose first entry is a system message carrying
 * that text. Later turns are added through appendRole and its assistant and user shortcuts. These
 * write into the same array already held by the request, so getSseJsonObject reflects every
 * appended turn. Start time and the start and end indexes come from no JSON; only their setters
 * fill them.
 */
package app.renraren;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alvevel.base.utils.Constants;

public class RenraRenSse {

    private long id;
    private long material_id;
    private long number;
    private String audio_text_en;
    private String materialText;
    private long audioDuration;
    private String audioUrl;
    private long startTime;
    private int startIndex;
    private int endIndex;
    private boolean isPET;

    //sse请求的json
    private JSONObject sseJsonObject;
    /**
     * The same array object is stored under "messages", so turns appended later appear in
     * sseJsonObject without putting it again.
     */
    private JSONArray messageArr;

    private void createSseJson(){
        sseJsonObject = new JSONObject();
        try{
            // The course id depends on isPET, so isPET must be assigned before this method runs;
            // from does that just before calling it.
            sseJsonObject.put("course_id", isPET ? Constants.INSTANCE.getPETCourseID() : Constants.INSTANCE.getKETCourseID());
            sseJsonObject.put("scene", 1);
            sseJsonObject.put("question_id", id);

            //构造对话内容, 首条为system消息
            messageArr = new JSONArray();
            sseJsonObject.put("messages", messageArr);

            JSONObject msg = new JSONObject();
            msg.put("role", "system");
            // materialText may still be null here if parsing in from failed before reaching it.
            msg.put("content", materialText);

            messageArr.put(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static RenraRenSse from(boolean isPET, JSONObject jsonRenraRenQuestion, JSONObject jsonMaterial){
        RenraRenSse e = new RenraRenSse();
        try{
            e.id = jsonRenraRenQuestion.optLong("id");
            e.material_id = jsonRenraRenQuestion.optLong("material_id");
            e.number = jsonRenraRenQuestion.optLong("number");

            e.audio_text_en = jsonRenraRenQuestion.optString("audio_text_en");

            JSONObject jsonAudio = jsonRenraRenQuestion.optJSONObject("audio");
            if(jsonAudio != null){
                e.audioDuration = jsonAudio.optLong("duration_secs");
                e.audioUrl = jsonAudio.optString("url");
            }

            // The material object is keyed by the material id as a decimal string; for example,
            // material_id 42 reads key "42". A missing key makes optJSONObject return null, and
            // the next line then throws a NullPointerException, which the catch below handles.
            JSONObject jsonMaterialItem = jsonMaterial.optJSONObject("" + e.material_id);
            JSONObject jsonRenraRen = jsonMaterialItem.optJSONObject("spoken_practice");
            e.materialText = jsonRenraRen.optString("role");
        }catch (Exception exception){
            exception.printStackTrace();
        }
        e.isPET = isPET;
        e.createSseJson();
        return e;
    }

    /**
     * Appends a turn after all existing ones, so the call order is the message order. It needs
     * messageArr from createSseJson; an instance made with new rather than from has a null array,
     * and this throws a NullPointerException.
     */
    public void appendRole(String role, String content){
        JSONObject msg = new JSONObject();
        try{
            msg.put("role", role);
            msg.put("content", content);
        }catch (Exception e){
            e.printStackTrace();
        }

        messageArr.put(msg);
    }

    public void appendRoleAssistant(String content){
        appendRole("assistant", content);
    }

    public void appendRoleUser(String content){
        appendRole("user", content);
    }


    public long getAudioDuration() {
        return audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudio_text_en() {
        return audio_text_en;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public long getId() {
        return id;
    }

    public String getMaterialText() {
        return materialText;
    }

    public long getMaterial_id() {
        return material_id;
    }

    public long getNumber() {
        return number;
    }

    /**
     * Returns the live request object, including every turn appended so far.
     */
    public JSONObject getSseJsonObject() {
        return sseJsonObject;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudio_text_en(String audio_text_en) {
        this.audio_text_en = audio_text_en;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaterial_id(long material_id) {
        this.material_id = material_id;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
