/*
 * Static access point for app-wide services. The static initializer runs once, when the class is
 * first used. It makes sure SessionManager holds an account, registers a push listener that
 * forwards kick-out messages to that account, and creates a main-thread Handler. The getters
 * delegate in one of three ways: to the component held by AppComponentHolder, to library
 * singletons, or to an instance fetched on first call and cached in a static field.
 */
package com.alvevel.base.app;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import cn.cydevex.util.JuniorHelper;
import cn.cydevex.webimage.ImageLoader;
import cn.weldalor.im.chat.ChatManager;
import cn.weldalor.im.chat.MemberInfoManager;
import cn.weldalor.im.chat.group.GroupApplyMessageManager;
import cn.weldalor.im.chat.group.GroupManager;
import cn.weldalor.im.comment.PodcastCommentMessageManager;
import cn.weldalor.im.db.UserDbHelper;
import com.alvevel.business.app.AppComponentHolder;
import com.alvevel.business.share.SocialShareManager;
import com.alvevel.business.util.PodcastUploader;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.business.util.onlineconfig.OnlineResourceManager;
import com.obvalia.account.Account;
import com.obvalia.account.AccountApi;
import com.obvalia.account.AccountImpl;
import com.obvalia.account.DefaultAccountEnvironment;
import com.obvalia.image.PictureManagerImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.helper.AppHelper;
import push.PushDispatcher;

import org.json.JSONObject;

/**
 * 项目中用到的各种基础服务
 */
public class AppServices {

    private static MemberInfoManager sMemberInfoManager;
    private static GroupManager sGroupInfoManager;
    private static Handler sMainHandler;
    /**
     * Push message type that the listener below treats as an account kick-out; every other type is
     * ignored.
     */
    private static final int kTypeAccountKickOut = 3001;
    /**
     * Set on the first getLargeFileUploader call and then reused for the rest of the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static PodcastUploader sLargeFileUploader;
    static {
        // Creates an account only when none is set, so an account already stored in SessionManager
        // is kept.
        if (SessionManager.sAccount == null){
            SessionManager.sAccount = Account.createInstance(new DefaultAccountEnvironment());
        }
        // The listener hands the raw JSON payload of a kick-out message to the account held in
        // SessionManager at the moment the message arrives.
        PushDispatcher.registerMessageHandler(
                new Object(), new PushDispatcher.PushMessageListener() {
                    @Override
                    public void onMessage(int type, JSONObject jsonMessage) {
                        if (type == kTypeAccountKickOut) {
                            SessionManager.sAccount.handlePushMessageKickOut(jsonMessage);
                        }
                    }
                });
        if (sMainHandler == null) {
            // Bound to the main looper, so work posted through getMainHandler runs on the UI
            // thread whatever thread posts it.
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Reads AccountImpl.instance(), not the SessionManager.sAccount field set up in the static
     * block.
     */
    public static Account getAccount() {
        return AccountImpl.instance();
    }

    public static AccountApi getAccountTask() {
        return getAccount().getAccountTask();
    }

    /**
     * Created lazily and stored back into SessionManager, so other code reading that field sees
     * the same helper.
     */
    public static AppHelper getAppHelper() {
        if (SessionManager.sAppHelper == null) {
            SessionManager.sAppHelper = new AppHelper(JuniorHelper.getContext());
        }
        return SessionManager.sAppHelper;
    }

    public static ChatManager getChatManager(){
        return AppComponentHolder.getAppComponent().getChatManager();
    }
    public static SharedPreferences getCommonPreferences() {
        return getAppHelper().getCommonPreferences();
    }

    /**
     * Opened for the current account's user id, so after a user change this returns a different
     * user's database.
     */
    public static SQLiteDatabase getDB() {
        return UserDbHelper.getDB(JuniorHelper.getContext(), getAccount().getUserId());
    }

    public static GroupApplyMessageManager getGroupApplyMessageManager() {
        return GroupApplyMessageManager.instance();
    }

    public static GroupManager getGroupInfoManager() {
        // Fetched on the first call and cached; later calls skip GroupManager.instance().
        if (sGroupInfoManager == null) {
            sGroupInfoManager = GroupManager.instance();
        }
        return sGroupInfoManager;
    }

    public static HttpEngine getHttpEngine() {
        return HttpEngine.getHttpEngine(JuniorHelper.getContext());
    }

    public static ImageLoader getImageLoader() {
        return AppComponentHolder.getAppComponent().getImageLoader();
    }


    public static PathManager getPathManager() {
        return AppComponentHolder.getAppComponent().getPathManager();
    }

    public static PictureManagerImpl getPictureManager() {
        return AppComponentHolder.getAppComponent().getPictureManager();
    }

    public static PodcastUploader getLargeFileUploader() {
        if (sLargeFileUploader == null){
            // init must run before instance(), which is why both happen together on the first
            // call.
            PodcastUploader.init(JuniorHelper.getContext());
            sLargeFileUploader = PodcastUploader.instance();
        }
        return sLargeFileUploader;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    public static MemberInfoManager getMemberInfoManager() {
        // Cached after the first call, the same way as the group manager.
        if (sMemberInfoManager == null) {
            sMemberInfoManager = MemberInfoManager.instance();
        }
        return sMemberInfoManager;
    }

    public static PodcastCommentMessageManager getNoticeMessageManager() {
        return PodcastCommentMessageManager.instance();
    }

    public static OnlineConfig getOnlineConfig() {
        return OnlineConfig.getInstance();
    }

    public static OnlineResourceManager getOnlineResourceManager() {
        return OnlineResourceManager.getInstance();
    }

    public static SocialShareManager getSocialShareManager() {
        return AppComponentHolder.getAppComponent().getSocialShareManager();
    }

}
