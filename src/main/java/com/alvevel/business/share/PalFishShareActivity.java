/*
 * Shows the user's group and single chats as share targets and sends a PalFishShareContent to the
 * chosen ones. Callers start it through open, which routes by URL, or openByRoute, which puts the
 * content and a transmit flag in the intent. initData reads both and builds a filtered
 * ShareChatAdapter. In single-select mode a tap sends at once; the nav bar's right button switches
 * to multi-select and then sends to every selected chat. Each finished share reports to a static
 * listener and closes the activity.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import app.res.ids.ResString;

import cn.cydevex.util.ActivityUtils;
import cn.cydevex.web.WebBridge;
import cn.weldalor.im.chat.ChatInfo;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.chat.ChatSession;
import cn.weldalor.im.chat.ChatType;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvevel.business.app.AppComponentHolder;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.widget.SearchBar;
import com.obvalia.data.SocialConfig;
import com.obvalia.router.Router;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;

public class PalFishShareActivity extends BaseActivity {
    /**
     * Intent extra keys written by openByRoute and read back in initData.
     */
    private final static String kObjectToShare = "object";
    private final static String kObjectIsTransmit = "transmit";

    /**
     * Static so that the open overload taking a listener can hand it to the screen it starts. It
     * is shared by all instances, so a later open with a listener replaces an earlier one; it is
     * cleared after reporting or on destroy.
     */
    private static WebBridge.OnShareReturnListener sShareListener;

    /**
     * True sends messages directly through doTransmit. False sends single picks to the chat screen
     * and multi picks through multiShare.
     */
    private boolean bIsTransmit;
    private ListView lvMessage;
    private SearchBar mSearchBar;
    private ShareChatAdapter mAdapter;
    private PalFishShareContent mContent;

    /**
     * Sends the content to every given chat according to its message type, then shows a toast,
     * posts ShareSuccess on the default EventBus, reports to the share listener and closes. Only
     * text, picture and reading share card types are dispatched here.
     */
    private void doTransmit(ArrayList<ChatInfo> chatInfos) {
        for (ChatInfo chatInfo : chatInfos) {
            ChatSession chat = AppComponentHolder.getAppComponent().getChatManager().getChatWithChatInfo(chatInfo, false);
            if (mContent.messageType() == ChatMessageType.kText) {
                chat.sendText(mContent.content(), 1);
            } else if (mContent.messageType() == ChatMessageType.kPicture) {
                chat.transmitPicture(mContent.content(), mContent.isPictureUploaded(), 1);
            } else if (mContent.messageType() == ChatMessageType.kReadingShareCardMsg) {
                chat.sendShareCard(mContent.content());
            }
        }

        ToastUtil.showLENGTH_LONG(ResString.send_success);
        EventMessage event = new EventMessage(EventType.ShareSuccess);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        // Reporting before finish lets the listener hear the result before onDestroy clears it.
        reportShareFinish();
        finish();
    }

    /**
     * Shortcut for a non-transmit share.
     */
    public static void open(Context context, PalFishShareContent content) {
        open(context, content, false);
    }

    /**
     * Does nothing when the context can't be resolved to an Activity. The transmit flag becomes
     * the route's type query value, 1 for transmit and 0 otherwise, and the content travels in the
     * parameter map.
     */
    public static void open(Context context, PalFishShareContent content, boolean transmit) {
        Activity activity = ActivityUtils.getActivityFromContext(context);
        if (activity == null) {
            return;
        }

        com.obvalia.log.JsonMap paramsMap = new com.obvalia.log.JsonMap();
        paramsMap.set("content", content);
        Router.instance().openUrl(activity, String.format("/share/palfish?type=%d", transmit ? 1 : 0), paramsMap);
    }

    /**
     * Ignores anything that is not a PalFishShareContent; otherwise starts this activity with the
     * content and the transmit flag as extras for initData.
     */
    public static void openByRoute(Activity activity, Object serializable, boolean transmit) {
        if (!(serializable instanceof PalFishShareContent)) {
            return;
        }

        Intent intent = new Intent(activity, PalFishShareActivity.class);
        intent.putExtra(kObjectToShare, (PalFishShareContent) serializable);
        intent.putExtra(kObjectIsTransmit, transmit);

        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return EngErrorLayouts.activity_chat_infos;
    }

    @Override
    protected void getViews() {
        lvMessage = findViewById(EngErrorIds.lvMessage);
    }

    @Override
    protected boolean initData() {
        try {
            // If the content extra is absent, mContent is null, and the first chat that reaches a
            // messageType check throws; the catch then returns false.
            mContent = (PalFishShareContent)getIntent().getSerializableExtra(kObjectToShare);
            // A missing transmit extra reads as true, so the screen transmits directly unless told
            // otherwise.
            bIsTransmit = getIntent().getBooleanExtra(kObjectIsTransmit, true);

            // Keeps only group and single chats from the chat manager. It drops a few fixed chat
            // ids, and drops group chats when the content is itself a group share.
            ArrayList<ChatInfo> chatInfos = new ArrayList<>();
            for (int i = 0; i < AppComponentHolder.getAppComponent().getChatManager().itemCount(); i++) {
                ChatInfo chatInfo = AppComponentHolder.getAppComponent().getChatManager().itemAt(i);
                if (chatInfo.chatType() != ChatType.kGroupChat && chatInfo.chatType() != ChatType.kSingleChat) {
                    continue;
                }

                // 筛掉指定的几个账号
                if (chatInfo.chatId() == 2001 ||
                        chatInfo.chatId() == 602244 ||
                        chatInfo.chatId() == 10169983) {
                    continue;
                }

                // 群分享不支持分享到群
                if (mContent.messageType() == ChatMessageType.kShareGroup &&
                    chatInfo.chatType() == ChatType.kGroupChat) {
                    continue;
                }

                chatInfos.add(chatInfo);
            }

            // The adapter starts in single-select mode, which matches the multi_selection label
            // set in registerListeners.
            mAdapter = new ShareChatAdapter(this, chatInfos);
            mAdapter.setMultiSelectMode(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void initViews() {
        // registerListeners and onNavBarRightViewClick both expect mSearchBar to have been set
        // here.
        if (mNavBar instanceof SearchBar) {
            mSearchBar = (SearchBar) mNavBar;
        }

        lvMessage.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static listener here keeps it from outliving this screen when no share was
        // completed.
        sShareListener = null;
    }

    @Override
    protected void onNavBarRightViewClick() {
        if (mAdapter == null) {
            return;
        }

        if (!mAdapter.isMultiSelectMode()) {
            //开始多选模式
            mAdapter.setMultiSelectMode(true);
            mSearchBar.setRightText(getString(ResString.single_selection));
        } else if (mAdapter.getSelectedChatInfos().isEmpty()) {
            //结束多选模式
            mAdapter.setMultiSelectMode(false);
            mSearchBar.setRightText(getString(ResString.multi_selection));
        } else {
            // Non-transmit mode uses multiShare, which sends every type through sendShareMessage.
            if (!bIsTransmit) {
                multiShare();
            } else {
                doTransmit(mAdapter.getSelectedChatInfos());
            }
        }
    }

    @Override
    protected void registerListeners() {
        // Uses mSearchBar and mAdapter, so initViews and initData must have set them first.
        mSearchBar.setHint(getString(ResString.search));
        mSearchBar.showLeftSearchIcon(true);
        mSearchBar.setRightText(getString(ResString.multi_selection));
        mSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null text becomes an empty filter.
                mAdapter.setTextFilter(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mAdapter.setOnItemClickListener(new ShareChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatInfo chatInfo, boolean isMultiSelectMode, boolean isSelected) {
                // In multi-select a tap only toggles selection, and the label is refreshed from
                // the new selection count.
                if (isMultiSelectMode) {
                    if (mAdapter.getSelectedChatInfos().isEmpty()) {
                        mSearchBar.setRightText(getString(ResString.single_selection));
                    } else {
                        mSearchBar.setRightText(getString(ResString.send_num, mAdapter.getSelectedChatInfos().size()));
                    }
                } else {
                    // In single-select a tap is the final choice. It either transmits to that one
                    // chat or, in non-transmit mode, opens the chat screen with the content and
                    // chat so the user sends from there.
                    if (bIsTransmit) {
                        ArrayList<ChatInfo> chatInfos = new ArrayList<>();
                        chatInfos.add(chatInfo);
                        doTransmit(chatInfos);
                    } else {
                        ARouter.getInstance().build("/im/chat").withSerializable("content", mContent)
                                .withSerializable("chat_info", chatInfo).navigation();
                        // The share counts as successful once the chat screen is opened.
                        EventMessage event = new EventMessage(EventType.ShareSuccess);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        reportShareFinish();
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Sends the content to each selected chat. Unlike doTransmit, it shows no toast and posts no
     * ShareSuccess event before reporting and closing.
     */
    private void multiShare() {
        ArrayList<ChatInfo> chatInfos = mAdapter.getSelectedChatInfos();
        for (ChatInfo chatInfo : chatInfos) {
            ChatSession chat = AppComponentHolder.getAppComponent().getChatManager().getChatWithChatInfo(chatInfo, false);
            chat.sendShareMessage(mContent.messageType(), mContent.isPictureUploaded(), mContent.content(), 1);
        }

        reportShareFinish();
        finish();
    }

    /**
     * Routes to the share screen, then stores the listener and calls onShareClick right away,
     * before any chat is picked. reportShareFinish later sends onShareReturn.
     */
    public static void open(Context context, PalFishShareContent content, WebBridge.OnShareReturnListener shareListener) {
        open(context, content, false);
        sShareListener = shareListener;
        if (sShareListener != null) {
            sShareListener.onShareClick(SocialConfig.SocialType.kPalfish);
        }
    }

    /**
     * Reports success once and drops the listener, so a second call or onDestroy adds no further
     * report.
     */
    public void reportShareFinish() {
        if (sShareListener != null) {
            sShareListener.onShareReturn(true, SocialConfig.SocialType.kPalfish);
            sShareListener = null;
        }
    }

    /**
     * Posted on the default EventBus when a share completes through doTransmit or the single-pick
     * chat screen path.
     */
    public enum EventType {
        ShareSuccess
    }
}
