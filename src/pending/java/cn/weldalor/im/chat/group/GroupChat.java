/*
 * Builds the group-chat request for sending a message: the base Chat class supplies the message
 * and listener, and this class packs the message fields into JSON and posts them to the group chat
 * endpoint, returning the resulting HttpTask.
 */
package cn.weldalor.im.chat.group;

import android.content.Context;

import androidx.collection.LongSparseArray;

import cn.weldalor.im.chat.Chat;
import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatType;
import cn.weldalor.im.chat.bridge.ChatMsgBridge;
import cn.weldalor.im.util.ImServerHelper;

import com.obvalia.image.MemberInfo;
import com.obvalia.network.HttpTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupChat extends Chat {
    /**
     * Uses ChatType.kGroupChat as the chat type.
     */
    public GroupChat(Context context, long chatId, ChatMsgBridge chatMsgBridge, boolean isFirstLoad) {
        this(context, chatId, ChatType.kGroupChat, chatMsgBridge, isFirstLoad);
    }

    public GroupChat(Context context, long chatId, ChatType chatType, ChatMsgBridge chatMsgBridge,
                     boolean isFirstLoad) {
        super(context, chatId, chatType, chatMsgBridge, isFirstLoad);
    }

    @Override
    protected HttpTask createSendMessageTask(ChatMessage message, HttpTask.Listener listener) {
        JSONObject post = new JSONObject();
        try {
            post.put("dialogid", message.chatId());
            post.put("localid", message.localId());
            post.put("mtype", message.type().value());
            post.put("content", message.content());
            post.put("scene", message.scene);

            LongSparseArray<MemberInfo> atMembers = message.atMembers();
            // The "at" key is only added when at least one member is mentioned, so an empty set
            // leaves it out of the body.
            if (atMembers.size() > 0) {
                JSONArray atArray = new JSONArray();
                for (int i = 0; i < atMembers.size(); ++i) {
                    atArray.put(atMembers.valueAt(i).toJson());
                }

                post.put("at", atArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The returned task comes from the shared ImServerHelper instance.
        return ImServerHelper.instance().post("/im/group/chat", post, listener);
    }
}
