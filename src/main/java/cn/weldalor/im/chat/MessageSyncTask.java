/*
 * Pulls pending messages from /im/sync_msgs page by page, following the server's "more" flag with
 * the returned bmsgid/emsgid bounds. Each page's messages accumulate in mMessages and raise
 * mMaxMsgId, except group-delete messages, which are applied at once to a loaded session or to the
 * database. Each page's ext section updates groups and member info. When a page reports no more,
 * the listener receives the collected messages reversed, and the list is cleared. A requestMessage
 * call while a request is in flight sets a flag that triggers one fresh round after the current
 * round finishes.
 */
package cn.weldalor.im.chat;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.weldalor.im.chat.group.GroupManager;
import cn.weldalor.im.db.ChatMessageTable;
import cn.weldalor.im.util.HttpClient;

public class MessageSyncTask {

	private ArrayList<ChatMessage> mMessages = new ArrayList<>();

	private boolean mIsWaitingRequest;
	/**
	 * Never reset, so after any round has seen a message id, later successful rounds call the
	 * listener even with no new messages.
	 */
	private long mMaxMsgId;

	private OnRequestFinishListener mOnRequestFinishListener;

	private HttpTask mRequestTask;

	public MessageSyncTask(OnRequestFinishListener handler) {
		mOnRequestFinishListener = handler;
	}

	/**
	 * The delete message's content is JSON carrying the target server msgid and chat type (ctype);
	 * a loaded session deletes through itself, otherwise the database row is removed directly.
	 * Parse or lookup failures are printed and ignored.
	 */
	private void delMessageByServer(ChatMessage message) {
		Logger.d("yyyy:del message start================");
		String s = message.content();

		try {
			JSONObject o = new JSONObject(s);
			long msgId = o.optLong("msgid");
			int chatType = o.optInt("ctype");
			ChatType type = ChatType.fromValue(chatType);
			String tableName = type.getMsgTableName();

			Logger.d("yyyy:del message msgId:" + msgId + " chatid:" + message.chatId() + " tablename:" + tableName);
			ChatMessageTable.MessageRecord mr = ChatMessageTable.queryEntryWithServerIdAndChatId(ContextHolder2.getContext(), tableName, msgId, message.chatId());
			if (mr != null) {
				ChatMessage msg = new ChatMessage(type, mr.id).parse(mr.data);
				ChatSession chatSession = ChatManager.instance().findChat(msg);
				if (chatSession != null) {
					Logger.d("yyyy:del message 内存删除");
					chatSession.deleteMessage(chatSession.getMessageByServerMsgId(msg.serverMsgId()));
				} else {
					Logger.d("yyyy:del message 直接数据库删除");
					ChatMessageTable.removeByServerIdAndChatId(ContextHolder2.getContext(),
							tableName, msg.serverMsgId(), msg.chatId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.d("yyyy:del message end===================");
	}

	/**
	 * beenget reports how many messages this round has already collected, and max_msgid comes from
	 * ChatManager rather than this task.
	 */
	private void doRequest(long bMsgId, long endMsgId) {
		JSONObject content = new JSONObject();
		try {
			content.put("max_msgid", ChatManager.instance().getMaxMsgId());
			content.put("bmsgid", bMsgId);
			content.put("emsgid", endMsgId);
			content.put("beenget", mMessages.size());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mRequestTask = HttpClient.instance().post("/im/sync_msgs", content, new HttpTask.TaskListener() {
			@Override
			public void onTaskFinish(HttpTask task) {
				// Cleared before handling, since handleRequestResult may start the next page and
				// set a new task.
				mRequestTask = null;
				handleRequestResult(task.m_result);
			}
		});
	}

	private void handleRequestFinish(boolean succ, long maxRecordMsgId) {
		Logger.i("succ: " + succ + ", mIsWaitingRequest: " + mIsWaitingRequest);
		// Failure skips the listener but still clears collected messages, so pages gathered before
		// a failed page are dropped.
		if (succ && (mMaxMsgId > 0 || !mMessages.isEmpty())) {
			ArrayList<ChatMessage> allMessage = new ArrayList<>(mMessages);
			Collections.reverse(allMessage);
			if (mOnRequestFinishListener != null) {
				mOnRequestFinishListener.onRequestMessageFinish(mMaxMsgId, allMessage, maxRecordMsgId);
			}
		}

		mMessages.clear();

		// Runs at most one queued round, because requestMessage ignores calls while
		// mIsWaitingRequest is already true.
		if (mIsWaitingRequest) {
			mIsWaitingRequest = false;
			doRequest(0L, 0L);
		}
	}

	private void handleRequestResult(HttpEngine.Result result) {
		if (result._succ) {
			JSONObject ent = result._data.optJSONObject("ent");
			if (ent != null) {
				JSONArray messages = ent.optJSONArray("msgs");
				if (messages != null) {
					parseMessages(messages);
				}

				// Fetches the next page before finishing; the ext section below is still processed
				// for this page.
				if (ent.optBoolean("more")) {
					// 请求拉取更多的消息
					doRequest(ent.optLong("bmsgid"), ent.optLong("emsgid"));
				} else {
					handleRequestFinish(true, ent.optLong("max_record_msgid"));
				}
			} else {
				// A successful response without "ent" finishes the round with record id 0.
				handleRequestFinish(true, 0L);
			}

			JSONObject ext = result._data.optJSONObject("ext");
			if (ext != null) {
				JSONArray groups = ext.optJSONArray("groups");
				if (groups != null) {
					for (int i = 0; i < groups.length(); i++) {
						JSONObject g = groups.optJSONObject(i);
						if (g != null) {
							GroupManager.instance().updateGroup(g);
						}
					}
				}

				JSONArray users = ext.optJSONArray("users");
				if (users != null) {
					for (int i = 0; i < users.length(); i++) {
						JSONObject m = users.optJSONObject(i);
						if (m != null) {
							MemberInfo mi = new MemberInfo().parse(m);
							MemberInfoManager.instance().updateMemberInfo(mi, true);
						}
					}
				}
			}
		} else {
			handleRequestFinish(false, 0L);
		}
	}

	private void parseMessages(JSONArray arr) {
		for (int i = 0; i < arr.length(); i++) {
			JSONObject m = arr.optJSONObject(i);
			if (m != null) {
				// Counted before parsing, so ids of delete messages and of entries fromJson
				// rejects still raise the maximum.
				mMaxMsgId = Math.max(mMaxMsgId, m.optLong("msgid"));

				ChatMessage message = ChatMessage.fromJson(m);
				if (message != null) {
					if (message.type() == ChatMessageType.kGroupDelMessage) {
						delMessageByServer(message);
					} else {
						mMessages.add(message);
					}
				}
			}
		}
	}

	private void parseUsers(JSONArray arr) {
		for (int i = 0; i < arr.length(); i++) {
			JSONObject u = arr.optJSONObject(i);
			if (u != null) {
				MemberInfo m = new MemberInfo().parse(u);
				MemberInfoManager.instance().updateMemberInfo(m, true);
			}
		}
	}

	/**
	 * Also drops the listener, so any later completion delivers nothing.
	 */
	public void close() {
		if (mRequestTask != null) {
			mRequestTask.cancel();
			mRequestTask = null;
		}

		mOnRequestFinishListener = null;
	}

	/**
	 * Does nothing unless a user id above 0 is logged in; with a request in flight it only queues
	 * one follow-up round.
	 */
	public void requestMessage() {
		Logger.i("mIsWaitingRequest: " + mIsWaitingRequest);
		if (AccountImpl.instance().getUserId() > 0 && !mIsWaitingRequest) {
			if (mRequestTask != null) {
				mIsWaitingRequest = true;
			} else {
				doRequest(0L, 0L);
			}
		}
	}

	public interface OnRequestFinishListener {
		void onRequestMessageFinish(long maxMsgId, Collection<ChatMessage> arr, long maxRecordMsgId);
	}
}
