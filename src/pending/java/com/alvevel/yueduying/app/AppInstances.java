/*
 * Static access point for app-wide services. Most getters delegate to the app component or to a
 * library's own instance() singleton, and a few cache the result in a static field on first use.
 * Loading the class runs a static block that sets up a shared account in AppInstanceHelper if none
 * exists. The block also subscribes to push messages so a kick-out push reaches that account, and
 * creates a main-thread Handler.
 */
package com.alvevel.yueduying.app;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import cn.cydevex.webimage.ImageLoader;
import cn.weldalor.im.chat.ChatManager;
import cn.weldalor.im.chat.MemberInfoManager;
import cn.weldalor.im.chat.group.GroupApplyMessageManager;
import cn.weldalor.im.chat.group.GroupManager;
import cn.weldalor.im.comment.NoticeMessageManager;
import cn.weldalor.im.db.DBHelper;
import push.PushDispatcher;

import com.alvevel.business.app.AppInstance;
import com.alvevel.business.share.SocialShareManager;
import com.alvevel.business.util.PodcastUploader;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.business.util.onlineconfig.OnlineResourceManager;
import com.obvalia.account.AccountApi;
import com.obvalia.account.Account;
import com.obvalia.account.AccountHelperImpl;
import com.obvalia.account.AccountImpl;
import com.obvalia.image.PictureManagerImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.helper.AppHelper;

import org.json.JSONObject;

public class AppInstances {

    private static Handler sMainHandler;
    private static GroupManager sGroupInfoManager;
    private static MemberInfoManager sMemberInfoManager;
    private static PodcastUploader sLargeFileUploader;

    /**
     * Push type handed to the account's kick-out handling; the listener below ignores every other
     * type.
     */
    private static final int kTypeAccountKickOut = 3001;

    static {
        // Creates an account only when none is set yet, so an account installed earlier is kept.
        if (AppInstanceHelper.sAccount == null) {
            AppInstanceHelper.sAccount = Account.createInstance(new AccountHelperImpl());
        }
        PushDispatcher.registerMessageHandler(new Object(), new PushDispatcher.PushMessageListener() {
            @Override
            public void onMessage(int type, JSONObject message) {
                if (type == kTypeAccountKickOut) {
                    AppInstanceHelper.sAccount.handlePushMessageKickOut(message);
                }
            }
        });
        if (sMainHandler == null) {
            // Bound to the main looper so posted work runs on the UI thread, whichever thread
            // first loads this class.
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static Account getAccount() {
        // Returns AccountImpl's own instance, which is read separately from the
        // AppInstanceHelper.sAccount set in the static block.
        return AccountImpl.instance();
    }

    public static AccountApi getAccountTask() {
        return getAccount().getAccountTask();
    }

    public static AppHelper getAppHelper() {
        if (AppInstanceHelper.sAppHelper == null) {
            // Built once with the application context; getCommonPreferences goes through this, so
            // it also triggers the creation.
            AppInstanceHelper.sAppHelper = new AppHelper(AppContext.Companion.getInstance());
        }
        return AppInstanceHelper.sAppHelper;
    }

    public static PathManager getPathManager() {
        return AppInstance.getAppComponent().getPathManager();
    }

    public static SharedPreferences getCommonPreferences() {
        return getAppHelper().getCommonPreferences();
    }

    public static NoticeMessageManager getNoticeMessageManager() {
        return NoticeMessageManager.instance();
    }

    public static PictureManagerImpl getPictureManager() {
        return AppInstance.getAppComponent().getPictureManager();
    }

    public static HttpEngine getHttpEngine() {
        return HttpEngine.getHttpEngine(AppContext.Companion.getInstance());
    }

    public static ImageLoader getImageLoader() {
        return AppInstance.getAppComponent().getImageLoader();
    }

    public static OnlineConfig getOnlineConfig() {
        return OnlineConfig.getInstance();
    }

    public static MemberInfoManager getMemberInfoManager() {
        if (sMemberInfoManager == null) {
            sMemberInfoManager = MemberInfoManager.instance();
        }
        return sMemberInfoManager;
    }

    public static GroupManager getGroupInfoManager() {
        if (sGroupInfoManager == null) {
            sGroupInfoManager = GroupManager.instance();
        }
        return sGroupInfoManager;
    }

    public static OnlineResourceManager getOnlineResourceManager() {
        return OnlineResourceManager.getInstance();
    }

    public static SQLiteDatabase getDB() {
        // Reads the account's user id on every call instead of caching the result, so the lookup
        // always uses the user id current at call time.
        return DBHelper.getDB(AppContext.Companion.getInstance(), getAccount().getUserId());
    }

    public static ChatManager getChatManager() {
        return AppInstance.getAppComponent().getChatManager();
    }

    public static GroupApplyMessageManager getGroupApplyMessageManager() {
        return GroupApplyMessageManager.instance();
    }

    public static SocialShareManager getSocialShareManager() {
        return AppInstance.getAppComponent().getSocialShareManager();
    }

    public static PodcastUploader getLargeFileUploader() {

        if(sLargeFileUploader == null) {
            // PodcastUploader.init has to run before instance(); because the cached field is set
            // right after, init runs only on the first call that finds the field null.
            PodcastUploader.init(AppContext.Companion.getInstance());
            sLargeFileUploader = PodcastUploader.instance();
        }

        return sLargeFileUploader;
    }

    public static Handler getMainHandler() {
        // Assigned in the static block, which runs before this method can execute, so the value is
        // set by the time any caller reads it.
        return sMainHandler;
    }

}
