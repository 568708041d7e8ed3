/*
 * Implements a one-to-one chat session whose messages are sent by posting the message to
 * /im/sinchat, using the chat id as the recipient.
 */
package cn.weldalor.im.chat;

import android.content.Context;

import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.processing.BaseMessagePipeline;
import cn.weldalor.im.util.HttpClient;

public class SingleChat extends ChatSession {

	public SingleChat(Context context, long chatId, BaseMessagePipeline pipeline, boolean toMessageTop) {
		super(context, chatId, ChatType.kSingleChat, pipeline,toMessageTop);
	}

	@Override
	protected HttpTask createSendMessageTask(ChatMessage message, HttpTask.TaskListener listener) {
		// A JSONException is printed and the partly filled body is still posted; scene is read
		// straight from the message's field.
		JSONObject content = new JSONObject();
		try {
			content.put("touser", message.chatId());
			content.put("localid", message.localId());
			content.put("mtype", message.type().value());
			content.put("content", message.content());
			content.put("scene", message.scene);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HttpClient.instance().post("/im/sinchat", content, listener);
	}
}
