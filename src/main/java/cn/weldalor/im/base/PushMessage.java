/*
 * Parses a push notification's JSON into an expiry, a push type, a save flag, a media image and an
 * embedded chat message. The alert text, sound and fallback route from the notification info are
 * copied onto that message, and canSave then decides whether the message may be stored.
 */
package cn.weldalor.im.base;

import android.text.TextUtils;

import cn.weldalor.im.chat.ChatMessage;
import push.PushPayload;

import org.json.JSONObject;

public class PushMessage {

    public static final int TYPE_PUSH_MARKET = 1;
    public static final int TYPE_SYSTEM = 2;

    private long expire;
    private int pushType;
    private boolean needSave;
    private String image;
    private ChatMessage chatMessage;

    public PushMessage() {

    }

    /**
     * Missing keys fall back to the optX defaults of 0, false or an empty string, so a payload
     * without "expire" leaves expire at 0 and canSave false. The chat message is only replaced
     * when "msg" is present, and it becomes null if ChatMessage.fromJson returns null.
     */
    public void parse(JSONObject msg_json) {
        if (msg_json == null) {
            return;
        }
        expire = msg_json.optLong("expire");
        pushType = msg_json.optInt("pushtype");
        needSave = msg_json.optBoolean("needsave");

        image = msg_json.optString("media");

        JSONObject notifyInfo = msg_json.optJSONObject("notify_info");
        PushPayload aps = new PushPayload(notifyInfo);

        JSONObject itemJson = msg_json.optJSONObject("msg");
        if (itemJson != null) {
            chatMessage = ChatMessage.fromJson(itemJson);
            if (chatMessage != null) {
                chatMessage.setAlert(aps.body);
                chatMessage.setSound(aps.getSoundString());
                chatMessage.setSupportThird(msg_json.optBoolean("support_third"));
                // The route from the payload is only a fallback, because a route the message
                // already carries wins.
                if (TextUtils.isEmpty(chatMessage.route())) {
                    chatMessage.setRoute(aps.route);
                }
                // The media image becomes the notification icon URL only when the push type is 3
                // and the image is non-empty.
                if (pushType == 3 && !TextUtils.isEmpty(image)) {
                    chatMessage.setNotifyIconUrl(image);
                }
            }
        }
    }

    public boolean canSave() {
        // expire is in seconds and is scaled to milliseconds before comparison, so an expire of
        // 100 keeps the message savable until a clock reading of 100000 ms.
        return needSave && System.currentTimeMillis() < expire * 1000 && chatMessage != null;
    }

    public ChatMessage getChatMessage() {
        return this.chatMessage;
    }

    public String getImage() {
        return this.image;
    }

    public int getPushType() {
        return this.pushType;
    }

}
