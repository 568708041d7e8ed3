/*
 * Builds server URLs and starts the app's HTTP tasks. init must run first, since the domain config
 * it stores backs every host fallback, and it also has the engine add shared header fields to
 * posts. Hosts come from DispatchCenter's current host when it has one, otherwise from the config,
 * picked by the static environment flag that switchEnv sets. Each request helper builds a task on
 * the engine for the app context, starts it, and on a rejected execution reports the event through
 * reflectUmeng rather than throwing, returning the task either way.
 */
package com.alvevel.business.server;

import android.content.Context;
import android.text.TextUtils;

import cn.cydevex.web.WebBridge;

import com.obvalia.network.DispatchCenter;
import com.obvalia.network.GetTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;
import com.obvalia.network.UploadTask;
import com.obvalia.network.UploadTaskWithProgress;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public class ServerHelper {

    /**
     * Endpoint path suffixes declared here and below are plain strings; passed to urlWithSuffix
     * they land after the /klian base.
     */
    public final static String kBaseGuideUrl = "/ugc/picturebook/guidcard/get";


    public final static String kCheckExpDelta = "/base/growthsystem/experience/get";

    public final static String kOpenBox = "/base/growthsystem/box/open";
    public final static String kGetAward = "/base/growthsystem/dailyaward/get";
    public final static String kGetAwardList = "/base/growthsystem/dailyaward/list";

    /**
     * All URL builders below prefix this scheme; serverAddress and webServerAddress return bare
     * hosts without it.
     */
    private static final String HTTP_HEAD = "https://";

    /**
     * Values stored in sEnv; the lookups compare only against these two constants.
     */
    public static final int ENV_PRODUCTION = 1;
    public static final int ENV_TEST = 2;

    public static final int OPEN_STATISTICS = 3;
    public static final int CLOST_STATISTICS = 4;

    private static final String kBaseUri = "/klian";

    /**
     * Public and mutable, read afresh on each lookup, so a switch affects URLs built later;
     * delayInit's host lists keep whatever it saw when it ran.
     */
    public static int sEnv = ENV_PRODUCTION;

    /**
     * Assigned only by init; until then any lookup that reaches the config throws
     * NullPointerException.
     */
    private static DomainConfig sDomainConfig;

    /**
     * Delegates to WebBridge on each call; nothing is cached here.
     */
    public static String getAppVersion() {
        return WebBridge.getAppVersion();
    }

    /**
     * Stores the config, then registers a post header writer on the engine for this context; the
     * writer calls fillHeaderInfo, so posts sent through that engine get the same header fields
     * that QueryList adds.
     */
    public static void init(Context context, DomainConfig config) {
        sDomainConfig = config;
        HttpEngine httpEngine = HttpEngine.getHttpEngine(context);
        httpEngine.setPostHeaderWriter(new HttpEngine.PostHeaderWriter() {
            @Override
            public void appendHeader(JSONObject header) {
                fillHeaderInfo(header);
            }
        });
    }

    /**
     * Starts the secure scheduler with the current environment's server and dispatch host lists;
     * needs init first, because both lists come from the config, and the trailing false is passed
     * through as given.
     */
    public static void delayInit() {
        DispatchCenter.initSecureScheduler(ContextUtil.getContext(), serverAddresses(), dispatchHosts(), false);
    }

    /**
     * With a cate already in the header its value is passed on explicitly, the app's cate serving
     * only when it is not an int; without one the shorter overload is called with no cate.
     */
    public static void fillHeaderInfo(JSONObject header) {
        if (!header.has("cate")) {
            WebBridge.fillHeaderInfo(header, false);
        } else {
            WebBridge.fillHeaderInfo(header, false, header.optInt("cate", AppInstanceHelper.getCate()));
        }
    }

    /**
     * Host comes from serverAddress on every call, so two calls can yield different hosts if
     * DispatchCenter switches its current host in between.
     */
    public static String urlWithSuffix(String suffix) {
        return httpsUrlWithSuffix(suffix);
    }

    /**
     * Same shape as urlWithSuffix, but the host comes from logServerAddress.
     */
    public static String logUrlWithSuffix(String suffix) {
        return HTTP_HEAD + logServerAddress() + kBaseUri + suffix;
    }

    /**
     * Production always uses the report domain and ignores DispatchCenter; any other sEnv prefers
     * the dispatched host, else the test domain, so sEnv 2 with an empty current host gives the
     * test domain.
     */
    private static String logServerAddress() {
        if (sEnv == ENV_PRODUCTION) {
            return sDomainConfig.getReportDomain();
        }
        String addr = DispatchCenter.getCurHost();
        if (!TextUtils.isEmpty(addr)) {
            return addr;
        } else {
            return sDomainConfig.getTestDomain();
        }
    }

    private static String httpsUrlWithSuffix(String suffix) {
        return HTTP_HEAD + serverAddress() + kBaseUri + suffix;
    }

    /**
     * A null or empty current host falls back to the config: the test domain for ENV_TEST, the
     * server domain for any other sEnv value.
     */
    public static String serverAddress() {
        String addr = DispatchCenter.getCurHost();
        if (!TextUtils.isEmpty(addr)) {
            return addr;
        } else {
            return sEnv == ENV_TEST ? sDomainConfig.getTestDomain() : sDomainConfig.getServerDomain();
        }
    }

    /**
     * Scheme plus host only, with no /klian base path, unlike urlWithSuffix.
     */
    public static String httpsServerAddress() {
        return HTTP_HEAD + serverAddress();
    }


    public static String httpsWebServerAddress() {
        return HTTP_HEAD + webServerAddress();
    }

    /**
     * Never consults DispatchCenter; only sEnv and the config decide, the test web domain for
     * ENV_TEST and the server web domain otherwise.
     */
    public static String webServerAddress() {
        return sEnv == ENV_TEST ? sDomainConfig.getTestWebDomain() : sDomainConfig.getServerWebDomain();
    }

    private static String[] dispatchHosts() {
        return sEnv == ENV_TEST ? sDomainConfig.getTestDispatchDomains() : sDomainConfig.getDispatchDomains();
    }

    /**
     * Test gives a single host; any other sEnv gives the main domain then the backup, in that
     * order.
     */
    private static String[] serverAddresses() {
        return sEnv == ENV_TEST ? new String[]{sDomainConfig.getTestDomain()} : new String[]{
                sDomainConfig.getServerDomain(), sDomainConfig.getServerBackupDomain()
        };
    }

    public static boolean isProductEnv() {
        return sEnv == ENV_PRODUCTION;
    }

    /**
     * No check on env: a value other than the two constants gets production domains from
     * serverAddress and webServerAddress, yet logServerAddress treats it as non-production.
     */
    public static void switchEnv(int env) {
        sEnv = env;
    }

    /**
     * Delegates to the private post, so a rejected execution is reported rather than thrown to the
     * caller.
     */
    public static PostTask httpsPost(String suffix, JSONObject params, HttpTask.Listener listener) {
        return post(true, suffix, params, listener);
    }


    /**
     * Builds the task on the engine for the app context and starts it; on
     * RejectedExecutionException the rejection is reported with the suffix as label and the task
     * is still returned, so callers must not assume it started.
     */
    private static PostTask post(boolean needHttps, String suffix, JSONObject params, HttpTask.Listener listener) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        PostTask task = new PostTask(suffix, httpEngine, params, listener);
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextUtil.getContext(), REJECTED_EXECUTION, suffix);
        }
        return task;
    }

    private static final String REJECTED_EXECUTION = "RejectedExecutionException";


    /**
     * The tag is set only after the task has been started, unlike the single-file upload, which
     * tags before execute.
     */
    public static PostTask post(Object tag, String suffix, JSONObject params, HttpTask.Listener listener) {
        PostTask task = post(false, suffix, params, listener);
        task.setTag(tag);
        return task;
    }


    /**
     * Identical to getPalfishUrl except for the false flag given to GetTask; the URL is used as
     * passed, not built from a suffix.
     */
    public static GetTask get(String url, HttpTask.Listener listener) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        GetTask task = new GetTask(url, false, httpEngine, listener);
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextUtil.getContext(), REJECTED_EXECUTION, url);
        }
        return task;
    }

    /**
     * Same flow as get, with true as GetTask's flag; a rejection is reported with the url as
     * label.
     */
    public static GetTask getPalfishUrl(String url, HttpTask.Listener listener) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        GetTask task = new GetTask(url, true, httpEngine, listener);
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextUtil.getContext(), REJECTED_EXECUTION, url);
        }
        return task;
    }

    @Deprecated
    public static PostTask post(String suffix, JSONObject params, HttpTask.Listener listener) {
        return post(false, suffix, params, listener);
    }

    /**
     * 反射调用友盟事件统计
     */
    public static void reflectUmeng(Context context, String eventId, String eventLabel) {
        try {
            // Looked up by name at run time, so no compile-time reference to the analytics helper
            // is needed; an absent class is caught below.
            String className = "com.obvalia.data.UMAnalyticsHelper";
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod("reportEvent", Context.class, String.class,
                    String.class);
            // Lets a non-public method be called; the null receiver in invoke means it must be
            // static.
            method.setAccessible(true);
            method.invoke(null, context, eventId, eventLabel);
        } catch (Exception e) {//catch all exception
            e.printStackTrace();
        }
    }

    /**
     * Starts a progress-reporting upload of several files with no tag, so nothing cancels earlier
     * uploads as the single-file overload does.
     */
    public static HttpTask upload(String suffix,
                                  Collection<HttpEngine.UploadFile> files,
                                  JSONObject params,
                                  HttpTask.Listener listener,
                                  HttpTask.ProgressListener progressListener) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        UploadTaskWithProgress task = new UploadTaskWithProgress(suffix, httpEngine, files, params, listener, progressListener);
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextUtil.getContext(), REJECTED_EXECUTION, suffix);
        }
        return task;
    }

    public static HttpTask upload(String suffix,
                                  HttpEngine.UploadFile file,
                                  JSONObject params,
                                  Object tag,
                                  int compressed, HttpTask.Listener listener) {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        // compressed is passed to UploadTask unchanged.
        UploadTask task = new UploadTask(suffix, httpEngine, file, params, listener, compressed);
        // Cancelling before the new task is tagged keeps it out of its own cancel; any earlier
        // upload with the same tag is stopped first.
        UploadTask.cancelAll(tag);
        task.setTag(tag);
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextUtil.getContext(), REJECTED_EXECUTION, suffix);
        }
        return task;
    }

    public final static String kWebAssetGetList = "/base/configuration/install/package/config/list";

    public final static String kGetHomeworkCheckList = "/ugc/homework/class/check/user/list";

    /**
     * Lacks the k prefix that the other path constants use; callers refer to it by this name.
     */
    public final static String getSignList = "/sign/list";

    //设置自动回复
    public final static String kSetAccountAutoReply = "/im/set/autoreply";

    public final static String kCreateGroup = "/im/group/create";
    public final static String kGroupApplyOp = "/im/group/askop";


    /// pay
    //付费
    public final static String kPayVip = "/order/requiredepositorder";
    //充值回调
    public final static String kCheckPay = "/order/checkdepositorder";

    /// honour
    //添加星光
    public final static String kGetUserCareerAdd = "/honour/addstar";

    /// common
    //获取用户区号
    public final static String kUserZoneCodeUrl = "/base/regioncode/get";

    /// Picturebook
    //语音转文字
    public final static String kVoiceToTextUrl = "/ugc/picturebook/class/voice2text";

    public final static String kDialogClickReport = "/ugc/picturebook/commonwindow/report";
    public final static String kDeleteProductAudio = "/ugc/picturebook/playlist/playinfo/delete";
    //根据uid获取课程歌单
    public final static String kGetPlayList = "/ugc/picturebook/playlist/uid/list";
    public final static String kPictureBookApi = "/ugc/picturebook/common/config/get";

    /// ugc
    public final static String kSendComment = "/ugc/generalcomment/comment/add";
    public final static String kCommentList = "/ugc/generalcomment/comment/list";

    public final static String kDeleteComment = "/ugc/generalcomment/comment/delete";
    public final static String kUgcNoteReply = "/ugc/note/reply";
    public final static String kUgcNoteReplyDel = "/ugc/note/reply/del";
    public final static String kProgramCommentSend = "/ugc/prog/reply";
    public final static String kProgramCommentDelete = "/ugc/prog/reply/del";

    public final static String kUgcPodcastReply = "/ugc/live/reply";
    public final static String kUgcPodcastReplyDel = "/ugc/live/reply/del";

    public final static String kSetSetUnFollow = "/ugc/live/unfollow";
    public final static String kGetConfig = "/appconfig/get/v2";

    public final static String kSetUserConfig = "/appconfig/set_user_config";

    public final static String kGetUserHomeworkList = "/ugc/homework/class/check/topic/list";

    /// stat
    //上报设备信息
    public final static String kReportDeviceInfo = "/stat/report_device_info";
    public final static String kPhotoGet = "/media/photo/get";
    public final static String kPhotoDelete = "/media/photo/del";
    public final static String kPhotoAdd = "/media/photo/add";
    public final static String kUploadPhoto = "/upload/photo";
    public final static String kUploadFile = "/upload/file";
    public final static String kUploadAvatar = "/upload/avatar";
    public final static String kUploadCourseCover = "/upload/curriculum/cover";
    public final static String kUploadLiveAudio = "/upload/liveaudio";
    public final static String kUploadPictureInMessage = "/upload/oncepic";
    public final static String kUploadVoiceInMessage = "/upload/onceaudio";
    public final static String kCheckUpdate = "/appconfig/version_check";
    public final static String kGetRedPointNotify = "/base/configuration/picturebook/notify/list";


    public final static String kChangeGroupSign = "/im/group/chgsign";


    public final static String kChangeGroupName = "/im/group/chgname";


    public final static String kUpgradeGroup = "/im/group/class/upgrade";
    public final static String kRecommendGroup = "/im/group/hot";
    public final static String kRemoveFromBlackList = "/account/black/del";
    public final static String kAddToBlackList = "/account/black/add";
    public final static String kSearchClass = "/im/group/class/search";


    public final static String kDeleteSingleDialog = "/im/del/sin/dialog";


    /**
     * A second create path under /ugc/class, separate from kCreateGroup under /im/group.
     */
    public final static String kCreateGroup2 = "/ugc/class/create";

    public final static String kGetUserBadgeList = "/honour/badges";

    public final static String kGetOtherBasicProfileStudent = "/profile/stu/other";

    public final static String kGetAuditionRoute = "/ugc/curriculum/audition/route/get";


    /// 获取邀请人

    public final static String kGetInviter = "/specialoffer/user/refer";

    public final static String kSetInviter = "/specialoffer/set/refer";
    public final static String kGroupApply = "/im/group/askadd";
    /**
     * Ask-to-join path under /ugc/class, beside kGroupApply under /im/group.
     */
    public final static String kGroupApply2 = "/ugc/class/askadd";
    public static final String kExitGroup = "/im/group/exit";
    public static final String kSearchGroup = "/im/group/search";
    public static final String kDeleteGroupMember = "/im/group/del";
    public static final String kGetGroupMember = "/im/group/member";
    public static final String kGroupDismiss = "/im/group/dismiss";
    public static final String kGroupSetQuiet = "/im/group/setquiet";
    public static final String kGroupSetFastJoinIn = "/im/group/setfast";
    public static final String kGroupSetAvatar = "/im/group/avatar";
    public static final String kGetGroupApplyMessages = "/im/group/asklist";
    public static final String kGetGroupProfile = "/im/group/profileask";


    public final static String kGetChatMessages = "/im/sync_msgs";
    public final static String kSendGroupChatMessage = "/im/group/chat";
    public final static String kSendSingleChatMessage = "/im/sinchat";
    public final static String kSendOpenSingleChat = "/im/opensinglechat";
    public final static String kHistoryMessage = "/im/history/msgs";
    public final static String kDeleteMessage = "/im/del/msg";

    public final static String kPublicSchoolListUrl = "/ugc/picturebook/class/school/list";

    //删除单次会话
    public final static String kDeleteDialog = "/im/del/dialog";

    public final static String kRandomSellList = "/base/growthsystem/commodity/random/sell/uid/list";
    public final static String kTransactionDetail = "/transaction/getusertransactiondetail";


    public final static String kReportUser = "/base/doorkeeper/user/report";


    public static final String kServicerLables2 = "/recommend/teacherlabels/v2";

    public static final String kClassWeeklyLiveness = "/ugc/homework/class/week/rank/get";
    public static final String kJoinClass = "/ugc/picturebook/class/pub/join";

    public static final String kGetRecommendBookList = "/ugc/picturebook/uid/recommend/list";

    public static final String kLiveCastCommitReply = "/ugc/livecast/reply";
    //删除评论
    public static final String kLiveCastCommitDelete = "/ugc/livecast/reply/del";

    public static final String kSetActiveShadow = "/im/group/activeshadow/set";

    //推送绑定
    public final static String kPushBind = "/push/bind";
    public final static String kPushInstallId = "/route/installid";
    //推送解绑
    public final static String kPushUnbind = "/push/unbind";
    public final static String kPushRoute = "/route/route";
    public final static String kReadingAdvertList = "/base/configuration/location/advert/list";
    public static final String kSetSetFollow = "/ugc/live/follow";
    public static final String kGameAdvertGet = "/game/playerkilling/advert/get";
}
