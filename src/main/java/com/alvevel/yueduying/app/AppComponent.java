/*
 * Supplies the app-wide services behind IAppComponent: account, image loader, chat manager, HTTP
 * engine, share manager, path and picture managers, and common preferences. Most getters build or
 * fetch their object on first use with double-checked locking on a volatile field, and all of them
 * lock this instance's monitor. The image loader and HTTP engine are looked up on every call
 * instead. The account lives in the static AppInstanceHelper.sAccount, which the constructor
 * fills, so getAccount normally takes its fast path. getChatManager calls getAccount while holding
 * the lock, which works because Java monitors are reentrant.
 */
package com.alvevel.yueduying.app;

import android.content.SharedPreferences;

import cn.cydevex.webimage.ImageLoader;
import cn.cydevex.webimage.ImageLoaderImpl;
import cn.weldalor.im.chat.ChatManager;
import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.comment.Comment;
import cn.weldalor.im.comment.PodcastCommentMessageManager;

import com.alvevel.business.app.IAppComponent;
import com.alvevel.business.share.SocialShareManager;
import com.alvevel.business.util.PodcastUploader;
import com.obvalia.account.Account;
import com.obvalia.account.AccountHelperImpl;
import com.obvalia.image.PictureManagerImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.AppHelper;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.PathManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppComponent implements IAppComponent, com.alvevel.business.app.AppComponent {

    /**
     * Volatile so that the unlocked first null check in each getter sees a fully published object
     * once another thread has assigned it.
     */
    private volatile ChatManager mChatManager;
    private volatile SocialShareManager mSocialShareManager;

    private volatile PathManager pathManager;
    private volatile PictureManagerImpl pictureManager;
    private volatile AppHelper appHelper;

    public AppComponent() {
        // Every construction replaces the static account with a fresh instance, whatever was
        // stored there before.
        AppInstanceHelper.sAccount = Account.createInstance(new AccountHelperImpl());
    }

    @Override
    public Account getAccount() {

        // Fast path without locking; the lock below is taken only while the static account is
        // still null.
        if (AppInstanceHelper.sAccount != null) {
            return (Account) AppInstanceHelper.sAccount;
        }

        synchronized (AppComponent.this) {
            if (AppInstanceHelper.sAccount == null) {
                AppInstanceHelper.sAccount = Account.createInstance(new AccountHelperImpl());
            }
        }

        return (Account) AppInstanceHelper.sAccount;
    }

    @Override
    public ImageLoader getImageLoader() {
        // Not cached here; each call asks ImageLoaderImpl for its instance.
        return ImageLoaderImpl.getInstance();
    }

    @Override
    public ChatManager getChatManager() {
        if (mChatManager != null) {
            return mChatManager;
        }

        synchronized (AppComponent.this) {
            if (mChatManager == null) {
                // Everything from here through init runs inside the lock, so only the first caller
                // configures the chat manager; later callers get the stored instance.
                mChatManager = ChatManager.instance();

                List<Long> topIds = new ArrayList<>();
                topIds.add(4L);
                topIds.add(2001L);
                mChatManager.setTopIds(topIds);
                mChatManager.setClassGroupTop(false);

                // Created with its defaults and passed to init unchanged.
                ChatManager.NotifyOption option = new ChatManager.NotifyOption();
                // Whitelist of notice types, declared final so that the anonymous filter below can
                // capture it.
                final List<ChatMessageType> noticeMessageTypeList = new ArrayList<>();
                noticeMessageTypeList.add(ChatMessageType.kFollowMessage);
                noticeMessageTypeList.add(ChatMessageType.kReadingProductLike);
                noticeMessageTypeList.add(ChatMessageType.kGeneralComment);
                noticeMessageTypeList.add(ChatMessageType.kReadingNewProductRemind);

                PodcastCommentMessageManager.MessageFilter noticeMessageFilter = new PodcastCommentMessageManager.MessageFilter() {
                    @Override
                    public boolean isSupportedNoticeMessageType(ChatMessageType type) {
                        return noticeMessageTypeList.contains(type);
                    }

                    @Override
                    public boolean isSupportedNoticeMessage(ChatMessage msg, JSONObject message) {
                        // Example: a kFollowMessage passes this check and falls through to true,
                        // while a type missing from the list is rejected here.
                        if (!isSupportedNoticeMessageType(msg.type())) {
                            return false;
                        }

                        if (msg.type() == ChatMessageType.kGeneralComment) {
                            // only picture book, parent school and mini course comments are shown
                            int commentType = message.optInt("commenttype");
                            if (commentType == Comment.CommentType.kPictureBookProduct.value()
                                    || commentType == Comment.CommentType.kParentSchool.value()
                                    || commentType == Comment.CommentType.kMiniCourse.value()) {
                                return true;
                            }
                            return false;
                        }

                        return true;
                    }
                };

                //IM module config
                mChatManager.init(AppContext.Companion.getInstance(), getAccount(), option, noticeMessageFilter);
            }
        }

        return mChatManager;
    }

    @Override
    public HttpEngine getHttpEngine() {
        // Looked up from the app context on each call rather than stored in a field.
        return HttpEngine.getHttpEngine(AppContext.Companion.getInstance());
    }

    @Override
    public SocialShareManager getSocialShareManager() {
        if (mSocialShareManager != null) {
            return mSocialShareManager;
        }

        synchronized (AppComponent.this) {
            if (mSocialShareManager == null) {
                mSocialShareManager = new SocialShareManager();
            }
        }

        return mSocialShareManager;
    }

    @Override
    public PodcastUploader getLargeFileUploader() {
        // Returns null, so callers get no large-file uploader from this component and must handle
        // null.
        return null;
    }

    @Override
    public PathManager getPathManager() {
        if (pathManager != null) {
            return pathManager;
        }

        synchronized (AppComponent.this) {
            if (pathManager == null) {
                pathManager = PathManager.instance();
            }
        }

        return pathManager;
    }

    @Override
    public PictureManagerImpl getPictureManager() {
        if (pictureManager != null) {
            return pictureManager;
        }

        synchronized (AppComponent.this) {
            if (pictureManager == null) {
                pictureManager = PictureManagerImpl.instance();
            }
        }

        return pictureManager;
    }

    @Override
    public SharedPreferences getCommonPreferences() {
        // Only the helper is cached; the preferences are fetched from it on every call.
        if (appHelper != null) {
            return appHelper.getCommonPreferences();
        }

        synchronized (AppComponent.this) {
            if (appHelper == null) {
                appHelper = new AppHelper(AppContext.Companion.getInstance());
            }
        }

        return appHelper.getCommonPreferences();
    }
}
