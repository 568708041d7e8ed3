/*
 * Group-chat session whose only specialization is how a message is sent: its fields go into a JSON
 * body that is posted to "/im/group/chat". The constructor without a type defaults to kGroupChat.
 */
package cn.weldalor.im.chat.group;

import android.content.Context;

import androidx.collection.LongSparseArray;

import app.chat.processing.BaseMessagePipeline;

import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatSession;
import cn.weldalor.im.chat.ChatType;
import cn.weldalor.im.util.HttpClient;

import com.obvalia.image.MemberInfo;
import com.obvalia.network.HttpTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatSession  extends ChatSession {

    public GroupChatSession(Context context, long id, ChatType chatType, BaseMessagePipeline pipeline, boolean bRegister) {
        super(context, id, chatType, pipeline, bRegister);
    }

    public GroupChatSession(Context context, long chatId, BaseMessagePipeline pipeline, boolean bRegister) {
        this(context, chatId, ChatType.kGroupChat, pipeline, bRegister);
    }

    @Override
    protected HttpTask createSendMessageTask(ChatMessage msg, HttpTask.TaskListener listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("dialogid", msg.chatId());
            object.put("localid", msg.localId());
            object.put("mtype", msg.type().value());
            object.put("content", msg.content());
            object.put("scene", msg.scene);

            LongSparseArray<MemberInfo> members = msg.atMembers();
            if (members.size() > 0){
                JSONArray array = new JSONArray();
                for (int i = 0; i < members.size(); ++i){
                    MemberInfo member = members.valueAt(i);
                    array.put(member.toJson());
                }
                object.put("at", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpTask task = HttpClient.instance().post("/im/group/chat", object, listener);
        return task;
    }
}
