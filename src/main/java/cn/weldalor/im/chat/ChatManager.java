package cn.weldalor.im.chat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.processing.BaseMessagePipeline;
import app.chat.processing.BaseMessageProcessor;
import app.chat.processing.ChatMessageSink;
import app.chat.processing.ProcessorRegistry;
import cn.weldalor.im.base.Group;
import cn.weldalor.im.chat.comment.NoticeChatInfo;
import cn.weldalor.im.chat.group.GroupApplyInfo;
import cn.weldalor.im.chat.group.GroupApplyMessage;
import cn.weldalor.im.chat.group.GroupApplyMessageManager;
import cn.weldalor.im.chat.group.GroupChatInfo;
import cn.weldalor.im.chat.group.GroupChatSession;
import cn.weldalor.im.chat.group.GroupManager;
import cn.weldalor.im.comment.PodcastCommentMessageManager;
import cn.weldalor.im.db.ChatInfoTable;
import cn.weldalor.im.db.ChatMessageTable;
import cn.weldalor.im.db.UserDbHelper;
import cn.weldalor.im.util.HttpClient;
import cn.weldalor.im.util.NotificationUtils;
import cn.weldalor.push.client.PushManager;
import cn.cydevex.data.list.BaseList;
import cn.weldalor.im.base.PushMessage;
import push.PushDispatcher;

import com.obvalia.account.Account;
import com.obvalia.account.AccountImpl;
import com.obvalia.image.MemberInfo;
import com.obvalia.network.BackgroundTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.AppPreferences;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PendingIntentCompat;
import com.obvalia.utils.TimeUtils;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatManager extends BaseList<ChatInfo> implements
    MessageSyncTask.OnRequestFinishListener, MemberInfoManager.MemberInfoUpdateListener,
    GroupManager.GroupInfoUpdateListener, GroupApplyMessageManager.GroupApplyMessageListener,
    PushDispatcher.PushMessageListener, ChatMessageSink {

    public static final String EXTRA_ROUTE = "route";

    private static volatile ChatManager mInstance = null;

    private static final int kTypeChatMessageMin = 2000;
    private static final int kTypeChatMessageMax = 3000;
    private static final int kTypeLivecast = 9001;
    private Context mContext;

    private long mMaxMsgId;

    private static final String kSharePreferenceKeyMaxMessageId = "max_message_id_";

    private final ArrayList<ChatInfo> mChatInfoTops = new ArrayList<>();

    private final ArrayList<ChatInfo> mChatInfos = new ArrayList<>();

    private final ArrayList<ChatSession> mChats = new ArrayList<>();

    private ChatInfo mGroupApplyInfo = null;

    private MemberInfoManager mMemberInfoManager;
    private GroupManager mGroupInfoManager;

    private long mLatestUpdateId = 0L;

    private int mUnreadMsgCount;

    private MessageSyncTask mMessageRequester;

    private DirectBroadcastListener mDirectBroadcastGroupMessage;

    private BaseMessageProcessor bridge;
    private BaseMessagePipeline msgBridge; // pipeline for group/single all messages

    public static final String kKeyActivityType = "ActivityType";
    public static final String kKeyBundle = "Bundle";
    public static final String kKeyChatInfo = "chat_info";

    public static final int kChatActivity = 2;

    private Map<Long, List<MessageHandler>> mMessageHandlers = new HashMap<>();

    public static final String kDataCacheCharset = "GBK";

    private boolean mShowMoment = false;
    private ArrayList<Long> mTopIds = new ArrayList<Long>();

    private boolean mClassGroupTop = false; //班级群置顶

    private NotifyOption mNotifyOption = null;

    private boolean bShowMessageNotification = true;
    private boolean bShowNotifyOnlyIfNotSupportThird = false;

    private ChatManager() {
    }

    public static ChatManager instance() {
        if (mInstance == null) {
            synchronized (ChatManager.class) {
                if (mInstance == null) {
                    mInstance = new ChatManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Deliver message sent by user.
     */
    void handleSendMessage(ChatMessage msg) {
        updateOrCreateChatInfoByMessage(msg, true);
    }

    /**
     * Called when a message has been deleted from a chat.
     */
    void handleChatDeleteMessage(ChatSession chat) {
        ChatInfo chatInfo = findChatInfo(chat);
        if (chatInfo != null) {
            if (chat.itemCount() > 0) {
                ChatMessage msg = chat.itemAt(chat.itemCount() - 1);
                chatInfo.update(mContext, msg);
                chatInfo.saveToDb(mContext);
            } else {
                if (mChatInfos.contains(chatInfo)) {
                    mChatInfos.remove(chatInfo);
                    ChatInfoTable.remove(mContext, chatInfo.chatId());
                } else if (mChatInfoTops.contains(chatInfo)) {
                    mChatInfoTops.remove(chatInfo);
                    ChatInfoTable.remove(mContext, chatInfo.chatId());
                }
            }
        }
    }

    private ChatInfo updateOrCreateChatInfoByMessage(ChatMessage msg, boolean saveToDb) {
        ChatInfo chatInfo = findChatInfo(msg);
        if (chatInfo == null) {
            switch (msg.chatType()) {
                case kSingleChat:
                    chatInfo = new SingleChatInfo(mContext, msg);
                    if (isTopId(chatInfo.chatId())) {
                        chatInfo.setTop(true);
                    }
                    break;
                case kGroupChat:
                    chatInfo = new GroupChatInfo(mContext, msg);
                    if (mClassGroupTop) {
                        Group group = GroupManager.instance().getGroup(chatInfo.chatId());
                        if (group.isClassGroup()) {
                            chatInfo.setTop(true);
                        }
                    }
                    break;
                case kGroupControl:
                    break;
                case kDirectBroadcastGroup:
                    return null;
                case kClassRoomGroup:
                    return null;
                case kStuChat: {
                    return null;
                }
                default:
                    Logger.d("unhandled message when update chat info: " + msg.chatType());
            }
            if (chatInfo != null) {
                if (chatInfo.isTop()) {
                    mChatInfoTops.add(chatInfo);
                } else {
                    mChatInfos.add(chatInfo);
                }
            }
        } else {
            if (msg.time() >= chatInfo.latestMessageTime()
                || msg.serverMsgId() > chatInfo.serverMsgId()) {
                chatInfo.update(mContext, msg);
            }
        }
        if (saveToDb && chatInfo != null) {
            chatInfo.saveToDb(mContext);
            resortChatInfos();
        }
        return chatInfo;
    }

    public void registerDirectBroadcastGroupMessage(DirectBroadcastListener listener) {
    }

    private boolean filterMessage(ChatMessage msg, boolean inc) {
        if (msg.chatType() == ChatType.kDependablePushMessage) {
            final NotifyOption option = mNotifyOption;
            DependablePushMessageHandler.instance().handle(mContext,
                option.launchClass, msg.getSupportThird(),
                option.smallIcon, option.appName, this, msg, inc);
            return true;
        }
        if (msg.chatType() == ChatType.kDirectBroadcastGroup) {
            return true;
        }
        return false;
    }

    private void notifyMessage(ChatMessage message) {
        long type = message.chatType().value();
        List<MessageHandler> handlers = mMessageHandlers.get(type);
        int count = handlers == null ? 0 : handlers.size();
        if (count > 0) {
            // MessageHandler offers no callback, so a registered handler cannot be invoked
            throw new NullPointerException();
        }
    }

    private void handleReceivedMessages(Collection<ChatMessage> msgs, long maxId) {
        HashSet<ChatInfo> infos = new HashSet<>();
        HashMap<ChatInfo, String> alterMsgs = new HashMap<>();
        HashMap<ChatInfo, String> routes = new HashMap<>();
        HashMap<ChatInfo, String> callbackParams = new HashMap<>();
        HashSet<ChatInfo> chatInfos = new HashSet<>();
        for (ChatMessage msg : msgs) {
            if (msg.checkRepeat(mContext)) {
                continue;
            }
            boolean inc = false;
            if (msg.serverMsgId() > maxId) {
                inc = true;
            }
            final ChatSession chat = findChat(msg);
            if (chat != null) {
                if (chat.hasMessageWithSameLocalId(msg)) {
                    Logger.i("received own message with localId: " + msg.localId());
                    continue;
                }
            }

            notifyMessage(msg);

            if (filterMessage(msg, inc)) {
                continue;
            }

            ChatInfo chatInfo = handleReceivedMessage(msg, inc, chatInfos);
            if (chatInfo != null) {
                alterMsgs.put(chatInfo, msg.alert());
                routes.put(chatInfo, msg.route());
                msg.setCallbackParam(PushManager.findCallbackParamByMsgId(msg.omsgid()));
                callbackParams.put(chatInfo, msg.getCallbackParam());
                infos.add(chatInfo);
            }
        }
        for (ChatInfo info : infos) {
            sendSystemNotify(info, alterMsgs.get(info), routes.get(info),
                callbackParams.get(info));
        }
        saveChatInfos(chatInfos);
    }

    private ChatInfo handleReceivedMessage(ChatMessage msg, boolean inc,
        HashSet<ChatInfo> chatInfos) {
        if (bridge != null) {
            bridge.processMsg(msg);
        }

        if (msg.chatType() == ChatType.kDirectBroadcastGroup) {
            return null;
        }

        if (msg.chatType() == ChatType.kClassRoomGroup) {
            final ChatSession chat = findChat(msg);
            if (chat != null) {
                chat.handleReceivedMessage(msg);
                if (msg.type() == ChatMessageType.kText ||
                    msg.type() == ChatMessageType.kPicture) {
                    EventMessage eventMessage =
                        new EventMessage(ChatEventType.kReceiveClassRoomChatMessage);
                    eventMessage.setData(msg.chatId());
                    EventBus.getDefault().post(eventMessage);
                }
            }
            return null;
        }

        if (msg.chatType() == ChatType.kGroupControl) {
            if (msg.type() == ChatMessageType.kGroupInfoChanged) {
                try {
                    JSONObject json = new JSONObject(msg.content());
                    GroupManager.instance().updateGroup(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            } else if (msg.type() == ChatMessageType.kGroupApplyMessage) {
                GroupApplyMessageManager.instance().updateMessageList();
            } else if (msg.type() == ChatMessageType.kGroupRemoveMember) {
                GroupManager.instance().setIsMember(msg.chatId(), false);
            }
        } else if (msg.chatType() == ChatType.kGroupChat) {
            GroupManager manager = GroupManager.instance();
            if (manager.getGroup(msg.chatId()).id() != msg.chatId()) {
                //没有群的本地信息
                manager.getGroupMember(msg.chatId());
            }
            if (!manager.getGroup(msg.chatId()).isMember()) {
                manager.setIsMember(msg.chatId(), true);
                EventMessage eventMessage = new EventMessage(Group.EventType.Join);
                EventBus.getDefault().post(eventMessage);
            }
        }

        if (ChatType.needSaveDb(msg.chatType())) {
            msg.saveToDb(mContext);
        }

        boolean incoming = !msg.isMeSend() && inc;
        boolean notify = incoming && msg.canNotify();
        boolean increaseUnreadCount = incoming;

        ChatSession chat = findChat(msg);
        if (chat != null) {
            chat.handleReceivedMessage(msg);
            increaseUnreadCount = chat.canAddUnreadCount() & incoming;
            notify &= chat.canSendSystemNotify();
        }
        msg.updateAtMeStatus(incoming);

        ChatInfo chatInfo = updateOrCreateChatInfoByMessage(msg, false);
        if (chatInfo != null) {
            chatInfo.setNotifyIconUrl(msg.getNotifyIconUrl());
            if (inc && chatInfo.chatId() == 3L) {
                EventMessage eventMessage = new EventMessage(ChatEventType.kAppointmentMessage);
                eventMessage.setData(msg.text());
                EventBus.getDefault().post(eventMessage);
            }

            chatInfos.add(chatInfo);

            if (increaseUnreadCount) {
                chatInfo.incUnreadMessageCount();
            }

            if (notify && showNotify(msg.getSupportThird())) {
                return chatInfo;
            }
        }
        return null;
    }

    private void saveChatInfos() {
        ArrayList<ChatInfo> chatInfos = new ArrayList<>();
        for (ChatInfo info : mChatInfos) {
            if (info.chatType() != ChatType.kUnknown && info.chatType() != ChatType.kGroupApply) {
                chatInfos.add(info);
            }
        }
        for (ChatInfo info : mChatInfoTops) {
            if (info.chatType() != ChatType.kUnknown && info.chatType() != ChatType.kGroupApply) {
                chatInfos.add(info);
            }
        }
        saveChatInfos(chatInfos);
    }

    private void saveChatInfos(Collection<ChatInfo> chatInfos) {
        SQLiteDatabase db = UserDbHelper.getDB(mContext, AccountImpl.instance().getUserId());
        db.beginTransaction();
        for (ChatInfo info : chatInfos) {
            info.saveToDb(mContext);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private boolean showNotify(boolean supportThird) {
        if (!bShowMessageNotification) {
            return false;
        }
        return !supportThird || !bShowNotifyOnlyIfNotSupportThird;
    }

    private void sendSystemNotify(ChatInfo chatInfo, String alert, String route,
        String callbackParam) {
        if (!bShowMessageNotification) {
            return;
        }

        Logger.i("ChatManager.sendSystemNotify line 372");

        Bundle bundle = new Bundle();
        int notifyId = (int) chatInfo.chatId();
        bundle.putSerializable(kKeyChatInfo, chatInfo);
        switch (chatInfo.chatType()) {
            case kSingleChat:
            case kGroupChat:
            case kNotice:
                try {
                    PendingIntent pendingIntent = null;
                    if (!TextUtils.isEmpty(route)) {
                        Intent intent = new Intent(mContext, mNotifyOption.launchClass);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle routeExtras = new Bundle();
                        routeExtras.putString(EXTRA_ROUTE, route);
                        intent.putExtras(routeExtras);
                        intent.putExtra("message_id", chatInfo.serverMsgId());
                        intent.putExtra("call_back_param", callbackParam);
                        pendingIntent = PendingIntentCompat.getActivity(mContext, notifyId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        Intent intent = new Intent(mContext, mNotifyOption.launchClass);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(kKeyActivityType, kChatActivity);
                        intent.putExtra("message_id", chatInfo.serverMsgId());
                        intent.putExtra(kKeyBundle, bundle);
                        intent.putExtra("call_back_param", callbackParam);
                        pendingIntent = PendingIntentCompat.getActivity(mContext, notifyId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    NotificationUtils.sendSystemNotify(mContext, chatInfo.getNotifyIconUrl(),
                        mNotifyOption.smallIcon, mNotifyOption.appName, notifyId, alert,
                        pendingIntent, chatInfo.name(mContext), alert, chatInfo.sound(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Logger.d("unhandled chat type: " + chatInfo.chatType());
        }
    }

    public void attachBridge(BaseMessageProcessor bridge) {
        this.bridge = bridge;
    }

    public void attachMsgBridge(BaseMessagePipeline msgBridge) {
        this.msgBridge = msgBridge;
    }

    public ProcessorRegistry getBridge() {
        return bridge;
    }

    private void resortChatInfos() {
        handleNoticeChatInfo();
        Collections.sort(mChatInfos);
        Collections.sort(mChatInfoTops);
        handleFixedTopChatInfoS();
    }

    //通知消息type封装成PodcastCommentMessage以PodcastCommentMessage最新的信息更新NoticeChatInfo，
    //并统一放到NoticeChatInfo中查看全部的通知消息
    private void handleNoticeChatInfo() {
        ChatInfo noticeChatInfo = null;

        for (final ChatInfo chatInfo : mChatInfos) {
            if (chatInfo.chatType() == ChatType.kNotice) {
                if (isNoticeMessageType(chatInfo.messageType())) {
                    noticeChatInfo = chatInfo;
                }
            }
        }

        final ChatMessage message = PodcastCommentMessageManager.instance().getLatest();

        if (message == null) {
            return;
        }

        if (noticeChatInfo == null) {
            NoticeChatInfo chatInfo = new NoticeChatInfo(mContext, message);
            mChatInfos.add(chatInfo);
        } else {
            noticeChatInfo.update(mContext, message);
        }
    }

    //避免置顶消息被打乱顺序:找到第一条置顶消息然后最后的显示顺序为：置顶消息在前(被重新sort一次)，非置顶消息在后
    private void handleFixedTopChatInfoS() {
        handleGroupApply();
        handlePalFishAccountSetTop();
        handleMomentsRank();
        refreshTotalUnreadMsgCount();
        notifyListUpdate();
    }

    //group apply 固定显示在mChatInfoTops
    private void handleGroupApply() {
        if (mGroupApplyInfo == null) {
            ArrayList<GroupApplyMessage> messages =
                GroupApplyMessageManager.instance().messages();
            if (messages.size() > 0) {
                GroupApplyMessage apply = messages.get(0);
                mGroupApplyInfo = new GroupApplyInfo(apply);
            }
        } else {
            mChatInfoTops.remove(mGroupApplyInfo);
        }

        if (mGroupApplyInfo != null) {
            mChatInfoTops.add(0, mGroupApplyInfo);
        }
    }

    // chats whose id is in the top id list are moved to the front of mChatInfoTops
    private void handlePalFishAccountSetTop() {
        ArrayList<ChatInfo> topIdInfos = new ArrayList<>();
        for (ChatInfo chatInfo : mChatInfoTops) {
            if (isTopId(chatInfo.chatId())) {
                topIdInfos.add(chatInfo);
            }
        }
        Collections.sort(topIdInfos);
        Collections.reverse(topIdInfos);
        for (ChatInfo chatInfo : topIdInfos) {
            mChatInfoTops.remove(chatInfo);
            mChatInfoTops.add(0, chatInfo);
        }
    }

    //moments rank message -------> NoticeChatInfo固定放在所有置顶消息的第一条
    private void handleMomentsRank() {
        ChatInfo pfc = null;
        for (final ChatInfo chatInfoInList : mChatInfos) {
            if (chatInfoInList.chatType() == ChatType.kNotice) {
                if (chatInfoInList.messageType() == ChatMessageType.kFollowedPodcastMessage) {
                    mChatInfos.remove(chatInfoInList);
                    pfc = chatInfoInList;
                    break;
                }
            }
        }

        if (pfc == null) {
            for (final ChatInfo chatInfoInTopList : mChatInfoTops) {
                if (chatInfoInTopList.chatType() == ChatType.kNotice) {
                    if (chatInfoInTopList.messageType() ==
                        ChatMessageType.kFollowedPodcastMessage) {
                        mChatInfoTops.remove(chatInfoInTopList);
                        pfc = chatInfoInTopList;
                        break;
                    }
                }
            }
        }

        if (pfc == null) {
            pfc = new NoticeChatInfo(mContext);
        }

        if (mShowMoment) {
            mChatInfoTops.add(0, pfc);
        }
    }

    public void init(Context context, Account account, NotifyOption option,
        PodcastCommentMessageManager.MessageFilter filter) {
        if (option == null) {
            throw new NullPointerException("option should not be null");
        }

        mNotifyOption = option;

        mContext = context;
        PodcastCommentMessageManager.instance().init(account, filter);
        loadCache();
        if (bridge != null) {
            bridge.loadTop(mContext);
            bridge.loadNormal(mContext);
        }
        mMemberInfoManager = MemberInfoManager.instance();
        mGroupInfoManager = GroupManager.instance();
        mMemberInfoManager.registerMemberInfoUpdateListener(this);
        mGroupInfoManager.registerGroupInfoUpdateListener(this);
        PushDispatcher.registerMessageHandler(this, this);
        GroupApplyMessageManager.instance().registerOnMessageUpdateListener(this);
    }

    private void loadCache() {
        mChatInfos.clear();
        mChatInfoTops.clear();

        SharedPreferences preferences = new AppPreferences(mContext).getCommonPreferences();
        mMaxMsgId = preferences.getLong(
            kSharePreferenceKeyMaxMessageId + AccountImpl.instance().getUserId(), 0);

        for (ChatInfo chatInfo : ChatInfoTable.getChatInfoList(mContext, 200)) {
            addChatInfo(chatInfo);
        }
        handleFixedTopChatInfoS();
    }

    private void addChatInfo(ChatInfo chatInfo) {
        if (!chatInfo.isTop() && !isTopId(chatInfo.chatId())) {
            mChatInfos.add(chatInfo);
        } else {
            mChatInfoTops.add(chatInfo);
        }
    }

    public void updateDraft(ChatTarget target, String draft) {
        ChatInfo chatInfo = findChatInfo(target);
        long now = System.currentTimeMillis();
        if (chatInfo != null) {
            chatInfo.setDraft(draft, now);
            chatInfo.saveToDb(mContext);
            resortChatInfos();
        } else {
            if (target.chatType() == ChatType.kSingleChat) {
                MemberInfo memberInfo = mMemberInfoManager.getMemberInfo(target.chatId());
                chatInfo = new SingleChatInfo(memberInfo);
            } else if (target.chatType() == ChatType.kGroupChat) {
                Group group = mGroupInfoManager.getGroup(target.chatId());
                chatInfo = new GroupChatInfo(group);
            }
            if (chatInfo != null && draft != null && draft.length() > 0) {
                chatInfo.setDraft(draft, now);
                chatInfo.saveToDb(mContext);
                mChatInfos.add(chatInfo);
                resortChatInfos();
            }
        }
    }

    public void resetUnreadMessageCount(ChatTarget target) {
        ChatInfo info = findChatInfo(target);
        if (info != null) {
            info.resetUnreadMessageCount();
            info.saveToDb(mContext);
            refreshTotalUnreadMsgCount();
            notifyListUpdate();
        }
    }

    public void resetAllUnreadMessageCount() {
        for (ChatInfo chatInfo : mChatInfoTops) {
            chatInfo.resetUnreadMessageCount();
        }
        for (ChatInfo chatInfo : mChatInfos) {
            chatInfo.resetUnreadMessageCount();
        }
        refreshTotalUnreadMsgCount();
        notifyListUpdate();
        saveChatInfos();
    }

    private void refreshTotalUnreadMsgCount() {
        int result = 0;
        for (ChatInfo info : mChatInfos) {
            result += info.unreadMessageCount();
        }
        for (ChatInfo info : mChatInfoTops) {
            result += info.unreadMessageCount();
        }
        if (mUnreadMsgCount == result) {
            return;
        }
        mUnreadMsgCount = result;
        EventMessage msg = new EventMessage(ChatEventType.kTotalUnreadMsgCountUpdate);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void addNormalMsg(ChatMessageType msgType, ChatInfo data) {
        int index = 0;
        int i = 0;
        for (ChatInfo curInfo : mChatInfos) {
            if (curInfo.messageType() == msgType) {
                break;
            }
            i++;
        }
        if (i <= mChatInfos.size()) {
            if (mChatInfos.size() > i) {
                //有则替换
                mChatInfos.remove(i);
            }
            index = i;
        }
        mChatInfos.add(index, data);
    }

    @Override
    public void addTopMsg(ChatMessageType msgType, ChatInfo data) {
        int index = 0;
        int i = 0;
        for (ChatInfo curInfo : mChatInfoTops) {
            if (curInfo.messageType() == msgType) {
                break;
            }
            i++;
        }

        if (i <= mChatInfoTops.size()) {
            if (mChatInfoTops.size() > i) {
                mChatInfoTops.remove(i); //有则替换
            }
            index = i;
        }

        mChatInfoTops.add(index, data);
    }

    public void unregisterMessageHandler(ChatType type, MessageHandler handler) {
        long tp = type.value();
        List<MessageHandler> handlers = mMessageHandlers.get(tp);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    public void registerMessageHandler(ChatType type, MessageHandler handler) {
        long tp = type.value();
        List<MessageHandler> handlers = mMessageHandlers.get(tp);
        if (handlers == null) {
            handlers = new ArrayList<MessageHandler>();
            mMessageHandlers.put(tp, handlers);
        }
        handlers.add(handler);
    }

    public ChatSession findChatOffGroupChat(long chatId, ChatType type) {
        for (ChatSession chat : mChats) {
            if (chat.chatType() == type && chat.chatId() == chatId) {
                return chat;
            }
        }
        GroupChatSession chat = new GroupChatSession(mContext, chatId, type, msgBridge, true);
        mChats.add(chat);
        return chat;
    }

    public ChatSession findChat(ChatTarget target) {
        for (ChatSession chat : mChats) {
            if (ChatIdentifier.isSame(target, chat)) {
                return chat;
            }
        }
        return null;
    }

    public ChatInfo findChatInfo(ChatTarget target) {
        for (ChatInfo info : mChatInfos) {
            if (ChatIdentifier.isSame(target, info)) {
                return info;
            }
        }
        for (ChatInfo info : mChatInfoTops) {
            if (ChatIdentifier.isSame(target, info)) {
                return info;
            }
        }
        return null;
    }

    public ChatSession getChatWithMember(MemberInfo memberInfo) {
        MemberInfoManager.instance().addMemberInfoIfNotExist(memberInfo);
        return getChatWithIdentifier(new ChatIdentifier(memberInfo.id(), ChatType.kSingleChat));
    }

    public boolean isNoticeMessageType(ChatMessageType type) {
        return PodcastCommentMessageManager.instance().isSupportedNoticeMessageType(type);
    }

    private ChatSession getChatWithIdentifier(ChatTarget target) {
        return getChatWithIdentifier(target, true);
    }

    private ChatSession getChatWithIdentifier(ChatTarget target, boolean allowCreate) {
        ChatSession chat = findChat(target);
        if (chat == null) {
            switch (target.chatType()) {
                case kSingleChat:
                    chat = new SingleChat(mContext, target.chatId(), msgBridge, allowCreate);
                    break;
                case kGroupChat:
                    chat = new GroupChatSession(mContext, target.chatId(), msgBridge, allowCreate);
                    break;
                default:
                    break;
            }
            if (chat != null) {
                mChats.add(chat);
            }
        }
        return chat;
    }

    public ChatSession getChatWithChatInfo(ChatInfo chatInfo, boolean allowCreate) {
        return getChatWithIdentifier(chatInfo, allowCreate);
    }

    public ChatSession getChatWithChatInfo(ChatInfo chatInfo) {
        return getChatWithIdentifier(chatInfo);
    }

    public ChatInfo getChatInfoWithMember(MemberInfo member) {
        MemberInfoManager.instance().addMemberInfoIfNotExist(member);
        ChatInfo chatInfo = findChatInfo(new ChatIdentifier(member.id(), ChatType.kSingleChat));
        if (chatInfo == null) {
            chatInfo = new SingleChatInfo(member);
        }
        return chatInfo;
    }

    public ChatInfo getChatInfoWithGroup(Group group) {
        ChatInfo chatInfo = findChatInfo(new ChatIdentifier(group.id(), ChatType.kGroupChat));
        if (chatInfo == null) {
            chatInfo = new GroupChatInfo(group);
        }
        return chatInfo;
    }

    public long getMaxMsgId() {
        return mMaxMsgId;
    }

    public int getUnreadMsgCount() {
        return mUnreadMsgCount;
    }

    @Override
    public void onGroupInfoUpdate() {
        notifyListUpdate();
    }

    @Override
    public void onMemberInfoUpdate() {
        notifyListUpdate();
    }

    @Override
    public void onGroupApplyMessageUpdate(long latestUpdateId) {
        if (mLatestUpdateId == latestUpdateId) {
            return;
        }

        mLatestUpdateId = latestUpdateId;

        if (mGroupApplyInfo == null) {
            handleFixedTopChatInfoS();
        } else {
            ArrayList<GroupApplyMessage> messages =
                GroupApplyMessageManager.instance().messages();
            if (messages.size() > 0) {
                GroupApplyMessage apply = messages.get(0);
                int index = mChatInfoTops.indexOf(mGroupApplyInfo);
                mGroupApplyInfo = new GroupApplyInfo(apply);
                mChatInfoTops.set(index, mGroupApplyInfo);
            } else {
                mChatInfoTops.remove(mGroupApplyInfo);
                mGroupApplyInfo = null;
            }
            refreshTotalUnreadMsgCount();
            notifyListUpdate();
        }
    }

    @Override
    public void onMessage(int msgType, JSONObject json) {
        if (msgType >= kTypeChatMessageMin && msgType <= kTypeChatMessageMax) {
            PushMessage message = new PushMessage();
            message.parse(json);
            if (message.canSave()) {
                ArrayList<ChatMessage> messages = new ArrayList<>();
                if (message.getChatMessage() == null) {
                    return;
                }
                messages.add(message.getChatMessage());
                onRequestMessageFinish(0, messages, Long.MIN_VALUE);
            }
            PushManager.saveCallbackParam(json);
            requestMessage();
        } else if (msgType == kTypeLivecast) {
            Logger.d("livecast push message: " + json.toString());
            JSONObject peerInfo = json.optJSONObject("peerinfo");
            if (peerInfo != null) {
                MemberInfo memberInfo = new MemberInfo().parse(peerInfo);
                MemberInfoManager.instance().updateMemberInfoInMemory(memberInfo);
            }
            JSONObject msg = json.optJSONObject("msg");
            if (msg != null) {
                ChatMessage message = ChatMessage.fromJson(msg);
                if (message != null) {
                    ArrayList<ChatMessage> messages = new ArrayList<>();
                    messages.add(message);
                    handleReceivedMessages(messages, 0);
                }
            }
        }
    }

    private void handleNoSaveMessage(PushMessage parser) {
        // 有些消息不需要保存，但是还是需要进行通知提醒
        if (parser.getPushType() == 3 && !TextUtils.isEmpty(parser.getImage())) {
            ArrayList<ChatMessage> messages = new ArrayList<>();
            if (parser.getChatMessage() == null) {
                return;
            }
            messages.add(parser.getChatMessage());
            handleReceivedMessages(messages, Long.MIN_VALUE);
        } else {
            Logger.d("not notify message");
        }
    }

    private void saveMaxMessageId() {
        SharedPreferences preferences = new AppPreferences(mContext).getCommonPreferences();
        preferences.edit().putLong(
            kSharePreferenceKeyMaxMessageId + AccountImpl.instance().getUserId(),
            mMaxMsgId).apply();
    }

    @Override
    public void onRequestMessageFinish(long maxMsgId, Collection<ChatMessage> msgs, long maxId) {
        mMaxMsgId = Math.max(mMaxMsgId, maxMsgId);
        saveMaxMessageId();
        if (!msgs.isEmpty()) {
            SQLiteDatabase db = UserDbHelper.getDB(mContext, AccountImpl.instance().getUserId());
            db.beginTransaction();
            try {
                handleReceivedMessages(msgs, maxId);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            refreshTotalUnreadMsgCount();
            resortChatInfos();
        }
    }

    public void reload() {
        if (mMessageRequester != null) {
            mMessageRequester.close();
            mMessageRequester = null;
        }
        for (final ChatSession session : mChats) {
            session.close();
        }
        mChats.clear();
        loadCache();
        requestMessage();
    }

    public void requestMessage() {
        if (mMessageRequester == null) {
            mMessageRequester = new MessageSyncTask(this);
        }
        mMessageRequester.requestMessage();
    }

    @Override
    public int itemCount() {
        return mChatInfos.size() + mChatInfoTops.size();
    }

    public int topItemCount() {
        return mChatInfoTops.size();
    }

    @Override
    public ChatInfo itemAt(int index) {
        if (index < mChatInfoTops.size()) {
            return mChatInfoTops.get(index);
        }
        return mChatInfos.get(index - mChatInfoTops.size());
    }

    public void deleteChatInfo(final ChatInfo chatInfo) {
        if (chatInfo.chatType() == ChatType.kGroupChat
            || chatInfo.chatType() == ChatType.kSingleChat) {
            JSONObject obj = new JSONObject();
            String key = chatInfo.chatType() == ChatType.kGroupChat
                ? "dialogid" : "touid";
            String url = chatInfo.chatType() == ChatType.kGroupChat
                ? "/im/del/dialog" : "/im/del/sin/dialog";
            try {
                obj.put(key, chatInfo.chatId());
            } catch (JSONException e) {
            }
            HttpClient.instance().post(this, url, obj, new HttpTask.TaskListener() {
                @Override
                public void onTaskFinish(HttpTask task) {
                    HttpEngine.Result result = task.m_result;
                    if (result._succ) {
                        if (mChatInfos.contains(chatInfo)) {
                            mChatInfos.remove(chatInfo);
                        } else {
                            mChatInfoTops.remove(chatInfo);
                        }
                        ChatInfoTable.remove(mContext, chatInfo.chatId());
                        refreshTotalUnreadMsgCount();
                        notifyListUpdate();
                        ChatSession chatSession = findChat(chatInfo);
                        if (chatSession != null) {
                            mChats.remove(chatSession);
                            chatSession.close();
                        }

                        ChatMessageTable.removeByChatId(mContext,
                            chatInfo.chatType().getMsgTableName(),
                            chatInfo.chatId());
                    } else {
                        ToastUtil.showLENGTH_SHORT(result.errMsg());
                    }
                }
            });
        } else if (chatInfo.chatType() == ChatType.kNotice
            && isNoticeMessageType(chatInfo.messageType())) {
            PodcastCommentMessageManager.instance().
                removeAllMessages();
        }
    }

    //deleteMessageBeforeGivenDays
    public void cleanMessagesBeforeGivenDateInterval(final int dateInterval) {
        new BackgroundTask() {
            @Override
            protected void doInBackground() {
                try {
                    long time = TimeUtils.dayBeginningOf(System.currentTimeMillis() -
                        (long) dateInterval * 24 * 60 * 60 * 1000);
                    SQLiteDatabase db = UserDbHelper.getDB(mContext,
                        AccountImpl.instance().getUserId());
                    db.beginTransaction();
                    ChatMessageTable.removeMessageBefore(mContext, "single_chat_msg", time);
                    ChatMessageTable.removeMessageBefore(mContext, "group_chat_msg", time);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPostExecute() {
                reload();
                resortChatInfos();
                notifyListUpdate();
            }
        }.execute();
    }

    public boolean isTopId(long chatId) {
        return mTopIds.contains(chatId);
    }

    public void addTopId(long chatId) {
        if (!mTopIds.contains(chatId)) {
            mTopIds.add(chatId);
        }
    }

    public void setTopIds(List<Long> list) {
        mTopIds.addAll(list);
    }

    //置顶
    public void setTop(ChatInfo chatInfo) {
        chatInfo.setTop(true);
        chatInfo.saveToDb(mContext);
        mChatInfos.remove(chatInfo);
        if (!mChatInfoTops.contains(chatInfo)) {
            mChatInfoTops.add(chatInfo);
        }
        EventMessage eventMessage = new EventMessage(ChatEventType.kSetTop);
        EventBus.getDefault().post(eventMessage);
        resortChatInfos();
    }

    //取消置顶
    public void cancelTop(ChatInfo chatInfo) {
        chatInfo.setTop(false);
        chatInfo.saveToDb(mContext);
        mChatInfoTops.remove(chatInfo);
        if (!mChatInfos.contains(chatInfo)) {
            mChatInfos.add(chatInfo);
        }

        resortChatInfos();
    }

    public void setShowMoment(boolean showMoment) {
        mShowMoment = showMoment;
    }

    public void setShowMessageIfNotSupportThird(boolean showNotify) {
        bShowNotifyOnlyIfNotSupportThird = showNotify;
    }

    public void setShowMessageNotification(boolean showNotify) {
        bShowMessageNotification = showNotify;
    }

    //设置是否需要置顶班级群
    public void setClassGroupTop(boolean classGroupTop) {
        mClassGroupTop = classGroupTop;
    }

    public interface DirectBroadcastListener {

    }

    public static class NotifyOption {
        public Class launchClass;
        public int smallIcon;
        public String appName;
    }

    public interface MessageHandler {

    }
}
