/*
 * Models one chat message. A message is built either by parsing a server or database JSON record
 * through fromJson and parse, or by one of the create…ForSend factories, which fill in the content
 * and call prepareMessageForSend. That helper stamps the time, local id and sending status, writes
 * the message through saveToDb and hands it to ChatManager. saveToDb serialises the message with
 * toJson, inserts it once, and after that replaces the same row by the stored row id. Status
 * changes made through setStatus post an update event on the default EventBus, and the at-member
 * array and the shared member cache feed at-me detection and peerInfo.
 */
package cn.weldalor.im.chat;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import cn.cydevex.web.VoiceMessageContent;
import cn.weldalor.im.comment.PodcastCommentMessageManager;
import cn.weldalor.im.db.ChatMessageTable;
import cn.weldalor.im.picture.PictureMessageContent;

import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.utils.Account;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.Logger;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage implements ChatTarget, Serializable {
    private static final String STR_ROUTE = "route";
    private static final String STR_PEERID = "peerid";

    /**
     * Starts as kNormal. Sending sets it to kSending, and parse sets it to kSendFail when the
     * record has no server id.
     */
    private Status mStatus = Status.kNormal;
    public enum Status{
        kNormal,
        kSending,
        kSendFail;
    }

    /**
     * Keys read by parse and written by toJson for the stored record. Parse also reads raw keys
     * such as "ct", "alert" and "dialogid", which toJson never writes.
     */
    private static final String kMessageType = "mtype";
    private static final String kTimeSecs = "ct";
    private static final String kTimeMills = "ct_mills";
    private static final String kServerMsgId = "msgid";
    private static final String kContent = "content";
    private static final String kUnSupportTips = "unsup";
    private static final String kAtMembers = "at";
    private static final String kIsMeSend = "send";
    private static final String kPeerId = "peer_id";
    private static final String kIsUploaded = "uploaded";
    private static final String kVoiceMessageRead = "read_voice";
    private static final String kChatId = "chat_id";
    private static final String kAlreadyInNotes = "in_notes";
    private static final String kSignGroup = "sign_group";

    /**
     * Fixed at construction. It picks the message table in saveToDb, checkRepeat and deleteFromDb.
     */
    private final ChatType mChatType;
    private long mChatId;
    private int mType;
    /**
     * Zero means there is no server id yet, and parse then marks the message kSendFail.
     */
    private long mServerMsgId;
    /**
     * Milliseconds since the epoch, whether it was parsed or stamped at send time.
     */
    private long mTime;
    private String mContent;
    private String mUnSupportTips;
    /**
     * Keyed by member id. It stays null until parse, setAtMembers or atMembers() creates it.
     */
    private LongSparseArray<MemberInfo> mAtMembersInGroupChat;
    private long mPeerId;
    private boolean bIsMessageReadLocally;
    private boolean bIsMessageAlreadyInNotes = false;
    private boolean mSignGroup;

    /**
     * Row id in the message table. Zero or below means the message is not stored yet, so saveToDb
     * inserts instead of replacing.
     */
    private long mDbId;
    private boolean mIsMeSend;
    /**
     * Taken from UniqueIdGenerator when sending, or from "localid" when parsing. toJson does not
     * write it back.
     */
    private long mLocalId;
    private boolean mIsUploaded;
    /**
     * Public and not written by toJson, so a message reparsed from its stored record loses it.
     */
    public int scene;

    private String mTranslationSavedLocally;

    private String mAlert;           //push 内容

    private boolean mSupportThird;          //是否支持第三方

    private String mCallbackParam;          // 跳转参数
    private String mRoute;                  // 跳转路线
    private long mOmsgid;                   //原消息 msgid

    private String mSound;                  //铃声

    private String mNotifyIconUrl;          // 消息推送的图标

    /**
     * Set only by updateAtMeStatus and copied by copyAndDropSource. Nothing in this class clears
     * it.
     */
    private boolean mIsNewReceivedUnreadMsgAtMe;

    public final static int kSceneNormal = 1;
    public final static int kSceneInCall = 2;


    /**
     * Chat id and peer id stay zero until parse or a caller fills them.
     */
    public ChatMessage(ChatType chatType) {
        mChatType = chatType;
        bIsMessageReadLocally = false;
    }

    /**
     * Only the table row id is known here. The other fields come from a later parse or copy.
     */
    public ChatMessage(ChatType chatType, long dbId) {
        mChatType = chatType;
        mDbId = dbId;
    }

    public ChatMessage(ChatType chatType, int type) {
        mChatType = chatType;
        mType = type;
        bIsMessageReadLocally = false;
    }

    /**
     * For a single chat the peer is the chat id itself. Other chat types leave the peer id at
     * zero.
     */
    public ChatMessage(ChatSession session) {
        mChatType = session.chatType();
        mChatId = session.chatId();
        if (ChatType.kSingleChat == mChatType) {
            mPeerId = mChatId;
        }
    }

    /**
     * Reads the chat type from "ctype" and parses only the listed types. Any other value is logged
     * and yields null, so callers must check the result.
     */
    public static ChatMessage fromJson(JSONObject jsonObject) {
        ChatType chatType = ChatType.fromValue(jsonObject.optInt("ctype"));
        switch (chatType) {
            case kGroupChat:
            case kSingleChat:
            case kGroupControl:
            case kDependablePushMessage:
            case kDirectBroadcastGroup:
            case kStuChat:
            case kClassRoomGroup:
                ChatMessage chatMessage = new ChatMessage(chatType);
                return chatMessage.parse(jsonObject);
            default:
                Logger.w("parse ChatMessage failed, object: " + jsonObject.toString());
                break;
        }
        return null;
    }

    public long localId() {
        return mLocalId;
    }

    /**
     * Parsed from "omsgid" but neither written by toJson nor copied by copyAndDropSource.
     */
    public long omsgid() {
        return mOmsgid;
    }

    /**
     * Overwrites this message's fields with the source's and keeps this message's own chat type.
     * mOmsgid and mNotifyIconUrl are not copied. The at-member array is assigned by reference, so
     * both messages share it.
     */
    public ChatMessage copyAndDropSource(ChatMessage srcMessage) {
        scene = srcMessage.scene;
        mDbId = srcMessage.mDbId;
        mChatId = srcMessage.mChatId;
        mType = srcMessage.mType;
        mServerMsgId = srcMessage.mServerMsgId;
        mPeerId = srcMessage.mPeerId;
        mIsMeSend = srcMessage.mIsMeSend;
        mTime = srcMessage.mTime;
        mLocalId = srcMessage.mLocalId;
        mIsUploaded = srcMessage.mIsUploaded;
        mSignGroup = srcMessage.mSignGroup;
        mContent = srcMessage.mContent;
        mUnSupportTips = srcMessage.mUnSupportTips;
        mStatus = srcMessage.mStatus;
        mAtMembersInGroupChat = srcMessage.mAtMembersInGroupChat;
        mAlert = srcMessage.mAlert;
        mSupportThird = srcMessage.mSupportThird;
        mCallbackParam = srcMessage.mCallbackParam;
        mRoute = srcMessage.mRoute;
        mSound = srcMessage.mSound;
        mIsNewReceivedUnreadMsgAtMe = srcMessage.mIsNewReceivedUnreadMsgAtMe;
        mTranslationSavedLocally = srcMessage.mTranslationSavedLocally;
        bIsMessageReadLocally = srcMessage.bIsMessageReadLocally;
        bIsMessageAlreadyInNotes = srcMessage.bIsMessageAlreadyInNotes;
        return this;
    }

    @Override
    public ChatType chatType() {
        return mChatType;
    }

    @Override
    public long chatId() {
        return mChatId;
    }

    public long serverMsgId() {
        return mServerMsgId;
    }

    public long time() {
        return mTime;
    }

    /**
     * Goes through ChatMessageType.fromValue, so a stored code of 10010 reads back as
     * kFollowedPodcastMessage and an unlisted code reads back as kUnknown.
     */
    public ChatMessageType type() {
        return ChatMessageType.fromValue(mType);
    }

    /**
     * For a kUnknown type the unsupported-type tip is shown instead of the raw content.
     */
    public String text() {
        return ChatMessageType.fromValue(mType) != ChatMessageType.kUnknown ?
                mContent : mUnSupportTips;
    }

    public String content() {
        return mContent;
    }

    /**
     * Returns null both when there is no content and when the content is not a JSON object, such
     * as the plain text of a kText message.
     */
    public JSONObject contentJson() {
        if (mContent == null) {
            return null;
        }

        try {
            JSONObject contentJson = new JSONObject(mContent);
            return contentJson;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Creates an empty array on the first call, so callers can add to it. The returned array
     * belongs to the message, and toJson serialises it.
     */
    public LongSparseArray<MemberInfo> atMembers() {
        if (mAtMembersInGroupChat == null) {
            mAtMembersInGroupChat = new LongSparseArray<>();
        }

        return mAtMembersInGroupChat;
    }

    public void setMessageAlreadyInNotes() {
        bIsMessageAlreadyInNotes = true;
    }

    public boolean isUploaded() {
        return mIsUploaded;
    }

    public boolean isMessageReadLocally() {
        return bIsMessageReadLocally;
    }

    public void setMessageReadLocally() {
        bIsMessageReadLocally = true;
    }

    public boolean isMessageAlreadyInNotes() {
        return bIsMessageAlreadyInNotes;
    }

    /**
     * Runs once the server acknowledges a send. Because mDbId is already set, the new id and time
     * replace the existing row.
     */
    void setServerIdAndTime(Context context, long serverId, long time) {
        mServerMsgId = serverId;
        mTime = time;
        saveToDb(context);
    }

    public String translation(){
        return mTranslationSavedLocally;
    }

    public void setTranslation(String translation){
        mTranslationSavedLocally = translation;
    }

    /**
     * Posts kMessageStatusUpdate only on a real change, so setting the same status twice sends no
     * event. parse assigns mStatus directly and posts nothing.
     */
    void setStatus(ChatMessage.Status status) {
        if (mStatus == status) {
            return;
        }

        mStatus = status;
        EventMessage event = new EventMessage(ChatEventType.kMessageStatusUpdate);
        EventBus.getDefault().post(event);
    }

    public Status status() {
        return mStatus;
    }

    /**
     * Fills this message in place and returns it. The chat type is not read here, so it must
     * already be set by the constructor, as fromJson does.
     */
    public ChatMessage parse(JSONObject jsonObject) {
        mType = jsonObject.optInt(kMessageType);
        mServerMsgId = jsonObject.optLong(kServerMsgId);

        // Prefers seconds in "ct" and scales them to milliseconds, so ct 5 gives 5000. Records
        // written by toJson carry only "ct_mills" and take the else branch.
        if (jsonObject.has(kTimeSecs)) {
            mTime = jsonObject.optLong("ct") * 1000;
        } else {
            mTime = jsonObject.optLong(kTimeMills);
        }

        // optString yields an empty string for a missing key, so these string fields are never
        // null after parse.
        mAlert = jsonObject.optString("alert");
        mSupportThird = jsonObject.optBoolean("support_third");

        mCallbackParam = jsonObject.optString("call_back_param");
        mRoute = jsonObject.optString("route");

        mSound = jsonObject.optString("sound");

        mLocalId = jsonObject.optLong("localid");
        mOmsgid = jsonObject.optLong("omsgid");

        mContent = jsonObject.optString(kContent);
        mUnSupportTips = jsonObject.optString(kUnSupportTips);
        mIsUploaded = jsonObject.optBoolean(kIsUploaded);
        mSignGroup = jsonObject.optBoolean(kSignGroup, false);

        // Duplicate ids keep the first member seen. For example, two entries with id 7 leave a
        // single entry for 7.
        if (jsonObject.has(kAtMembers)) {
            JSONArray json = jsonObject.optJSONArray(kAtMembers);
            if (json != null) {
                for (int i = 0; i < json.length(); i++) {
                    MemberInfo member = new MemberInfo().parse(json.optJSONObject(i));
                    if (mAtMembersInGroupChat == null) {
                        mAtMembersInGroupChat = new LongSparseArray<>();
                    }
                    if (mAtMembersInGroupChat.indexOfKey(member.id()) < 0) {
                        mAtMembersInGroupChat.put(member.id(), member);
                    }
                }
            }
        }

        // A peer_info object also refreshes the shared member cache, which peerInfo() later reads
        // by this peer id.
        JSONObject peerInfoJson = jsonObject.optJSONObject("peer_info");
        if (peerInfoJson != null)  {
            MemberInfo memberInfo = new MemberInfo().parse(peerInfoJson);

            MemberInfoManager.instance().updateMemberInfo(memberInfo, true);
            mPeerId = memberInfo.id();
        }

        // An explicit "peer_id", or failing that "peerid", overrides the id taken from peer_info.
        if (jsonObject.has(kPeerId)) {
            mPeerId = jsonObject.optLong(kPeerId);
        } else if (jsonObject.has(STR_PEERID)) {
            mPeerId = jsonObject.optLong(STR_PEERID);
        }

        bIsMessageReadLocally = jsonObject.optBoolean(kVoiceMessageRead, false);
        // Without a "send" key, the message counts as sent by me when its "uid" equals the current
        // account's user id.
        if (jsonObject.has(kIsMeSend)) {
            mIsMeSend = jsonObject.optBoolean(kIsMeSend);
        } else {
            mIsMeSend = (jsonObject.optLong("uid") == AccountImpl.instance().getUserId());
        }

        // With a chat id, a single chat's peer is the chat id. A group chat rereads "peer_id",
        // keeping the peer id parsed above when that key is absent.
        if (jsonObject.has(kChatId)) {
            mChatId = jsonObject.optLong(kChatId);

            if (mChatType == ChatType.kSingleChat) {
                mPeerId = mChatId;
            } else if (mChatType == ChatType.kGroupChat) {
                mPeerId = jsonObject.optLong(kPeerId, mPeerId);
            }
        } else {
            // Without a chat id, a single chat uses the peer id as its chat id. Other types use
            // "dialogid", which may then be replaced below.
            if (mChatType == ChatType.kSingleChat ) {
                mChatId = mPeerId;
            } else {
                mChatId = jsonObject.optLong("dialogid");

                // 关注播客与评论通知消息使用固定的会话 id
                if (ChatMessageType.fromValue(mType) == ChatMessageType.kFollowedPodcastMessage) {
                    // fromValue folds code 10010 into kFollowedPodcastMessage, so records of type
                    // 10001 and 10010 both land here.
                    mChatId = -10001;
                } else if (PodcastCommentMessageManager.instance().isSupportedNoticeMessageType(ChatMessageType.fromValue(mType))) {
                    mChatId = -10002;
                }
            }
        }

        // A record without a server id is treated as unsent. An example is one saved by
        // prepareMessageForSend before the server replied.
        if (0 == mServerMsgId) {
            mStatus = Status.kSendFail;
        }
        bIsMessageAlreadyInNotes = jsonObject.optBoolean(kAlreadyInNotes, false);
        return this;
    }

    public String route() {
        return mRoute;
    }

    /**
     * Result depends on what MemberInfoManager holds for the peer id, which parse may have just
     * updated from peer_info.
     */
    public MemberInfo peerInfo() {
        return MemberInfoManager.instance().getMemberInfo(mPeerId);
    }

    public boolean isMeSend() {
        return mIsMeSend;
    }

    public boolean signGroup() {
        return mSignGroup;
    }

    /**
     * Clones the at-member array, so later edits to the caller's array do not reach the message. A
     * null array leaves the message without at members.
     */
    public static ChatMessage createTextMessageForSend(Context context, LongSparseArray<MemberInfo> atMembers,
                                                       ChatSession session, String text) {
        ChatMessage chatMessage = new ChatMessage(session);
        chatMessage.mType = ChatMessageType.kText.value();
        chatMessage.mContent = text;
        if (atMembers != null) {
            chatMessage.setAtMembers(atMembers.clone());
        }
        prepareMessageForSend(context, chatMessage);
        return chatMessage;
    }

    public static ChatMessage createTransmitPictureMessageForSend(Context context, ChatSession session,
                                                      String content) {
        ChatMessage chatMessage = new ChatMessage(session);
        chatMessage.mType = ChatMessageType.kPicture.value();

        chatMessage.mContent = content;
        prepareMessageForSend(context, chatMessage);
        return chatMessage;
    }

    public static ChatMessage createPkMessageForSend(Context context,
                                                     ChatSession session, String content) {
        ChatMessage chatMessage = new ChatMessage(session);
        chatMessage.mType = ChatMessageType.kPkChallenge.value();

        chatMessage.mContent = content;
        prepareMessageForSend(context, chatMessage);
        return chatMessage;
    }

    public static ChatMessage createPictureMessageForSend(Context context, ChatSession session,
                                                          String oriUrl, String thumbUrl) {
        ChatMessage chatMessage = new ChatMessage(session);
        chatMessage.mType = ChatMessageType.kPicture.value();


        // Content is the JSON text of a PictureMessageContent built from both URLs.
        PictureMessageContent message = new PictureMessageContent(oriUrl, thumbUrl);
        chatMessage.mContent = message.toJson().toString();
        prepareMessageForSend(context, chatMessage);
        return chatMessage;
    }

    public static ChatMessage createVoiceMessageForSend(Context context,
            ChatSession session, String url, int duration) {
        ChatMessage chatMessage = new ChatMessage(session);
        chatMessage.mType = ChatMessageType.kVoice.value();


        VoiceMessageContent message = new VoiceMessageContent(url, duration);
        chatMessage.mContent = message.toJson().toString();
        // The sender's own voice message starts as read, and toJson stores that flag as
        // "read_voice".
        chatMessage.setMessageReadLocally();
        prepareMessageForSend(context, chatMessage);
        return chatMessage;
    }

    public static ChatMessage createCardMessageForSend(Context context, ChatSession session, String content) {
        ChatMessage chatMessage = new ChatMessage(session);
        chatMessage.mType = ChatMessageType.kReadingShareCardMsg.value();

        chatMessage.mContent = content;
        prepareMessageForSend(context, chatMessage);
        return chatMessage;
    }

    /**
     * The caller picks the message type, so this one path serves every share code.
     */
    public static ChatMessage createShareMessageForSend(Context context,
            ChatMessageType shareType, ChatSession session, String content) {
        ChatMessage chatMessage = new ChatMessage(session);
        chatMessage.mType = shareType.value();

        chatMessage.mContent = content;
        prepareMessageForSend(context, chatMessage);
        return chatMessage;
    }

    /**
     * Saving comes before handing the message to ChatManager. The message therefore already has
     * its row id, and a later setServerIdAndTime replaces that row instead of inserting a second
     * one. Until then the stored server id is 0, so a reparse of that row yields kSendFail.
     */
    private static void prepareMessageForSend(Context context, ChatMessage message) {
        message.mIsMeSend = true;
        message.mTime = System.currentTimeMillis();
        message.mLocalId = UniqueIdGenerator.instance().next();
        message.setStatus(Status.kSending);
        message.saveToDb(context);
        ChatManager.instance().handleSendMessage(message);
    }

    /**
     * Marks the media as uploaded and persists the new content in a single write.
     */
    public void setUploadResult(Context context, String content) {
        mIsUploaded = true;
        updateContent(context, content) ;
    }

    public void updateContent(Context context, String content) {
        mContent = content;
        saveToDb(context);
    }

    /**
     * Writes the time only as "ct_mills" and always writes the chat id, so parse of this output
     * takes the chat-id branch. Alert, route, sound, callback parameter, local id and omsgid are
     * not written, and they read back as empty or zero.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(kMessageType, mType);
        jsonObject.put(kServerMsgId, mServerMsgId);
        jsonObject.put(kTimeMills, mTime);
        jsonObject.put(kContent, mContent);
        jsonObject.put(kUnSupportTips, mUnSupportTips);
        jsonObject.put(kIsMeSend, mIsMeSend);
        jsonObject.put(kChatId, mChatId);
        jsonObject.put(kPeerId, mPeerId);
        jsonObject.put(kVoiceMessageRead, bIsMessageReadLocally);
        jsonObject.put(kAlreadyInNotes, bIsMessageAlreadyInNotes);
        if (mAtMembersInGroupChat != null) {
            JSONArray atMembers = new JSONArray();
            for (int i = 0; i < mAtMembersInGroupChat.size(); ++i) {
                MemberInfo memberInfo = mAtMembersInGroupChat.valueAt(i);
                atMembers.put(memberInfo.toJson());
            }
            jsonObject.put(kAtMembers, atMembers);
        }

        // Written only when true. parse defaults a missing key to false, so the round trip keeps
        // the same value.
        if (mIsUploaded) {
            jsonObject.put(kIsUploaded, mIsUploaded);
        }

        jsonObject.put(kSignGroup, mSignGroup);
        return jsonObject;
    }

    /**
     * A serialisation error skips the save after printing the stack trace. A chat type with an
     * empty table name is never stored.
     */
    public void saveToDb(Context context) {

        JSONObject json;
        try {
            json = toJson();
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }

        String tableName = mChatType.getMsgTableName();
        if (!TextUtils.isEmpty(tableName)) {
            // The first insert keeps the returned row id, so every later save replaces that row.
            if (mDbId > 0) {
                ChatMessageTable.replace(context, tableName, mDbId, mServerMsgId, chatId(), mTime, json);
            } else {
                mDbId = ChatMessageTable.insert(context, tableName, mServerMsgId, chatId(), mTime, json);
            }
        }
    }

    /**
     * Returns true when a row with this server id already exists in the type's table. The listed
     * chat types are never checked and always return false.
     */
    public boolean checkRepeat(Context context) {
        if (chatType() != ChatType.kGroupControl &&
                chatType() != ChatType.kStuChat &&
                chatType() != ChatType.kDependablePushMessage &&
                chatType() != ChatType.kDirectBroadcastGroup &&
                chatType() != ChatType.kClassRoomGroup) {
            if (ChatMessageTable.hasEntryWithServerId(context, chatType().getMsgTableName(),
                    this.serverMsgId())) {
                Logger.i("received repeat message with serverMsgId: " + this.serverMsgId());
                return true;
            }
        }
        return false;
    }

    /**
     * Removes by row id, so it relies on an id set by an earlier insert or passed to the dbId
     * constructor.
     */
    public void deleteFromDb(Context context) {
        ChatMessageTable.remove(context, mChatType.getMsgTableName(), mDbId);
    }

    /**
     * Runs only when inChatTab is true. A member matching the current user, or a member with id 0
     * on a message someone else sent, sets the flag. For example, a member with id 0 on my own
     * message leaves it unset.
     */
    public void updateAtMeStatus(boolean inChatTab) {
        if (inChatTab && mAtMembersInGroupChat != null) {
            Account account = AccountImpl.instance();
            for (int i = 0; i < mAtMembersInGroupChat.size(); ++i) {
                MemberInfo memberInfo = mAtMembersInGroupChat.valueAt(i);
                if (memberInfo.id() == account.getUserId() || (memberInfo.id() == 0 && !isMeSend())) {
                    mIsNewReceivedUnreadMsgAtMe = true;
                }
            }
        }
    }

    public boolean isNewReceivedUnreadMsgAtMe() {
        return mIsNewReceivedUnreadMsgAtMe;
    }

    /**
     * Stores the given array itself, not a copy.
     */
    public void setAtMembers(LongSparseArray<MemberInfo> members) {
        mAtMembersInGroupChat = members;
    }

    public void setAlert(String alert) {
        mAlert = alert;
    }

    public String alert() {
        return mAlert;
    }

    /**
     * True if either a push text or a sound name is present.
     */
    public boolean canNotify() {
        return !TextUtils.isEmpty(mAlert) || !TextUtils.isEmpty(mSound);
    }

    public void setSupportThird(boolean supportThird) {
        mSupportThird = supportThird;
    }

    public boolean getSupportThird() {
        return mSupportThird;
    }

    public String getCallbackParam() {
        return mCallbackParam;
    }

    /**
     * Replaces the value only when it is currently null or empty, so the first non-empty parameter
     * stays.
     */
    public void setCallbackParam(String callbackParam) {
        if (null == mCallbackParam) {
            mCallbackParam = callbackParam;
        } else if (mCallbackParam.isEmpty()) {
            mCallbackParam = callbackParam;
        }
    }

    /**
     * Unlike route(), which returns the top-level "route" read by parse, this reads "route" inside
     * the content JSON. It returns null when the content is not a JSON object and an empty string
     * when the key is absent.
     */
    public String getRoute() {
        JSONObject jsonObject = contentJson();
        if (null == jsonObject) {
            return null;
        }

        return jsonObject.optString(STR_ROUTE);
    }

    public void setRoute(String route) {
        mRoute = route;
    }

    /**
     * Reports only whether a sound name is set, not the name itself.
     */
    public boolean sound() {
        return !TextUtils.isEmpty(mSound);
    }

    public void setSound(String sound) {
        mSound = sound;
    }

    public void setUploaded(boolean uploaded) {
        mIsUploaded = uploaded;
    }

    public String getNotifyIconUrl() {
        return mNotifyIconUrl;
    }

    public void setNotifyIconUrl(String notifyIconUrl) {
        mNotifyIconUrl = notifyIconUrl;
    }
}
