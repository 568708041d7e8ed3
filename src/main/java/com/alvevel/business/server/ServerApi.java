/*
 * Acts as a static gateway to the backend: it holds the active environment and the DomainConfig,
 * turns route suffixes into https URLs, and starts POST, GET and upload tasks on the shared
 * HttpEngine. init has to run first so the config is stored and fillHeaderInfo is hooked into POST
 * headers; delayInit then seeds HostScheduler with the hosts for the current environment. Host
 * lookups prefer HostScheduler's current host and fall back to the configured domains by sEnv.
 * Each request helper executes its task at once and, if the executor rejects it, reports the path
 * through reflectUmeng instead of throwing.
 */
package com.alvevel.business.server;

import android.content.Context;
import android.text.TextUtils;

import cn.cydevex.web.WebBridge;

import com.obvalia.data.EventReporter;
import com.obvalia.network.BaseRequest;
import com.obvalia.network.HostScheduler;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpGetTask;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;
import com.obvalia.network.UploadRequest;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.SessionManager;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

/**
 * 服务器地址接口, 负责从服务器获取信息.
 */
public class ServerApi {
    /**
     * Prefixed to every URL built here, so the configured domains and the scheduler host have to
     * be bare hosts without a scheme, or the result would carry the scheme twice.
     */
    private static final String HTTP_HEAD = "https://";
    /**
     * Event name passed to reflectUmeng whenever a task's execute throws
     * RejectedExecutionException.
     */
    private static final String REJECTED_EXECUTION = "RejectedExecutionException";

    public static final int ENV_PRODUCTION = 1;
    public static final int ENV_TEST = 2;
    /**
     * Public and mutable, and production by default; the methods below read it on every call, so a
     * change takes effect on the next address lookup.
     */
    public static int sEnv = ENV_PRODUCTION;
    public static final int OPEN_STATISTICS = 3;
    public static final int CLOST_STATISTICS = 4; //关闭统计功能


    /**
     * 根路径
     */
    private static final String kBaseUri = "/klian";

    /**
     * 各个路径的路由
     */
    public static final String kCreateGroup = "/im/group/create";
    /**
     * Route suffixes that callers pass as path to the request helpers or to urlWithSuffix; each
     * starts with a slash because no separator is inserted when they are joined.
     */
    public static final String kGroupSetFastJoinIn = "/im/group/setfast";
    public static final String kGroupSetQuiet = "/im/group/setquiet";
    public static final String kGroupSetAvatar = "/im/group/avatar";
    public static final String kRecommendGroup = "/im/group/hot";
    public static final String kGroupApply = "/im/group/askadd";
    public static final String kExitGroup = "/im/group/exit";
    public static final String kGetGroupApplyMessages = "/im/group/asklist";
    public static final String kGroupApplyOp = "/im/group/askop";
    public static final String kGetGroupProfile = "/im/group/profileask";
    public static final String kGroupDismiss = "/im/group/dismiss";
    public static final String kGetGroupMember = "/im/group/member";
    public static final String kSendGroupChatMessage = "/im/group/chat";
    public static final String kSendSingleChatMessage = "/im/sinchat";
    public static final String kDeleteGroupMember = "/im/group/del";
    public static final String kUpgradeGroup = "/im/group/class/upgrade";
    public static final String kGetChatMessages = "/im/sync_msgs";
    public static final String kHistoryMessage = "/im/history/msgs";
    public static final String kWebAssetGetList = "/base/configuration/install/package/config/list";
    public static final String kCheckExpDelta = "/base/growthsystem/experience/get";
    public static final String kGetUserBadgeList = "/honour/badges";
    public static final String kGetUserCareerAdd = "/honour/addstar";
    public static final String kGetPlayList = "/ugc/picturebook/playlist/uid/list";
    public static final String kDeleteProductAudio = "/ugc/picturebook/playlist/playinfo/delete";
    public static final String kSendOpenSingleChat = "/im/opensinglechat";
    public static final String kSetAccountAutoReply = "/im/set/autoreply";
    public static final String kUgcNoteReplyDel = "/ugc/note/reply/del";
    public static final String kUgcNoteReply = "/ugc/note/reply";

    /**
     * Accepts any int. Only ENV_TEST selects test hosts in serverAddress, webServerAddress,
     * serverAddresses and dispatchHosts, while logServerAddress and isProductEnv treat anything
     * other than ENV_PRODUCTION as non-production. For example, switchEnv(3) gives production API
     * hosts but test-style log hosts, and isProductEnv returns false.
     */
    public static void switchEnv(int env) {
        sEnv = env;
    }

    public static boolean isProductEnv() {
        return sEnv == ENV_PRODUCTION;
    }

    /**
     * Set only by init. Most address methods dereference it, so calling them before init throws
     * NullPointerException; serverAddress avoids this only while HostScheduler reports a current
     * host.
     */
    private static DomainConfig sDomainConfig;

    /**
     * Builds the host arrays from sEnv at the moment of the call, so switchEnv has to run before
     * this if the scheduler is to get the matching environment's hosts. The config must already be
     * stored by init.
     */
    public static void delayInit() {
        HostScheduler.initSecureScheduler(ContextHolder2.getContext(), serverAddresses(), dispatchHosts(), false);
    }

    /**
     * Called from delayInit; the result is null if the config never had the matching list set.
     */
    private static String[] dispatchHosts() {
        // The configured dispatch host list chosen by environment.
        return sEnv == ENV_TEST ? sDomainConfig.getTestDispatchDomains() : sDomainConfig.getDispatchDomains();
    }

    /**
     * Stores the config and registers a header writer on the shared HttpEngine that delegates to
     * fillHeaderInfo, so POST headers pick up cate handling without each caller doing it.
     */
    public static void init(Context context, DomainConfig config) {
        sDomainConfig = config;
        HttpEngine.getHttpEngine(context).setPostHeaderWriter(new HttpEngine.PostHeaderWriter() {
            @Override
            public void appendHeader(JSONObject task) {
                ServerApi.fillHeaderInfo(task);
            }
        });
    }

    /**
     * Further route suffixes, handled the same way as the group above.
     */
    public static final String kCheckUpdate = "/appconfig/version_check";
    public static final String kUploadLiveAudio = "/upload/liveaudio";
    public static final String kJoinClass = "/ugc/picturebook/class/pub/join";
    public static final String kSetUserConfig = "/appconfig/set_user_config";
    //图书 start
    public static final String kPictureBookApi = "/ugc/picturebook/common/config/get";
    //图书 end
    public static final String kBaseGuideUrl = "/ugc/picturebook/guidcard/get";

    //上传
    public static final String kUploadAvatar = "/upload/avatar";
    public static final String kUploadPhoto = "/upload/photo";
    //更改课程的封面
    public static final String kUploadCourseCover = "/upload/curriculum/cover";
    public static final String kUploadFile = "/upload/file";
    //上传聊天时候的图片
    public static final String kUploadPictureInMessage = "/upload/oncepic";
    //上传单次语音
    public static final String kUploadVoiceInMessage = "/upload/onceaudio";
    public static final String kGetConfig = "/appconfig/get/v2";
    public static final String kUserZoneCodeUrl = "/base/regioncode/get";
    public static final String kVoiceToTextUrl = "/ugc/picturebook/class/voice2text";
    public static final String kClassWeeklyLiveness = "/ugc/homework/class/week/rank/get";
    public static final String kGetAwardList = "/base/growthsystem/dailyaward/list";
    public static final String kGetAward = "/base/growthsystem/dailyaward/get";
    public static final String kGetInviter = "/specialoffer/user/refer";
    public static final String kSetInviter = "/specialoffer/set/refer";
    public static final String kGetOtherBasicProfileStudent = "/profile/stu/other";
    public static final String kOpenBox = "/base/growthsystem/box/open";
    public static final String kRandomSellList = "/base/growthsystem/commodity/random/sell/uid/list";
    public static final String kCheckPay = "/order/checkdepositorder";
    public static final String kPayVip = "/order/requiredepositorder";
    public static final String kTransactionDetail = "/transaction/getusertransactiondetail";
    public static final String kPushInstallId = "/route/installid";
    public static final String kPushRoute = "/route/route";
    public static final String kPushBind = "/push/bind";
    public static final String kPushUnbind = "/push/unbind";
    public static final String kGetRecommendBookList = "/ugc/picturebook/uid/recommend/list";
    public static final String kPublicSchoolListUrl = "/ugc/picturebook/class/school/list";
    public static final String kSearchGroup = "/im/group/search";
    public static final String kSearchClass = "/im/group/class/search";
    public static final String kGetAuditionRoute = "/ugc/curriculum/audition/route/get";
    public static final String kChangeGroupName = "/im/group/chgname";
    public static final String kChangeGroupSign = "/im/group/chgsign";
    public static final String kServicerLables2 = "/recommend/teacherlabels/v2";

    public static final String kReadingAdvertList = "/base/configuration/location/advert/list";

    //课程点评
    public static final String kSendComment = "/ugc/generalcomment/comment/add";
    public static final String kDeleteComment = "/ugc/generalcomment/comment/delete";
    public static final String kCommentList = "/ugc/generalcomment/comment/list";

    public static final String kCreateGroup2 = "/ugc/class/create";
    public static final String kGroupApply2 = "/ugc/class/askadd";

    //课外点评作业列表
    public static final String kGetUserHomeworkList = "/ugc/homework/class/check/topic/list";
    public static final String kGetHomeworkCheckList = "/ugc/homework/class/check/user/list";

    //直播回复删除
    public static final String kLiveCastCommitDelete = "/ugc/livecast/reply/del";
    //直播回复
    public static final String kLiveCastCommitReply = "/ugc/livecast/reply";

    public static final String kAddToBlackList = "/account/black/add";
    public static final String kRemoveFromBlackList = "/account/black/del";
    public static final String kSetActiveShadow = "/im/group/activeshadow/set";
    //删除聊天消息
    public static final String kDeleteMessage = "/im/del/msg";
    public static final String kDeleteDialog = "/im/del/dialog";
    public static final String kDeleteSingleDialog = "/im/del/sin/dialog";
    public static final String kReportDeviceInfo = "/stat/report_device_info";
    public static final String kPhotoGet = "/media/photo/get";
    public static final String kPhotoAdd = "/media/photo/add";
    public static final String kPhotoDelete = "/media/photo/del";

    public static final String kGameAdvertGet = "/game/playerkilling/advert/get";
    public static final String kDialogClickReport = "/ugc/picturebook/commonwindow/report";
    public static final String kGetRedPointNotify = "/base/configuration/picturebook/notify/list";
    public static final String kUgcPodcastReplyDel = "/ugc/live/reply/del";
    public static final String kUgcPodcastReply = "/ugc/live/reply";
    public static final String kSetSetFollow = "/ugc/live/follow";
    public static final String kSetSetUnFollow = "/ugc/live/unfollow";

    public static final String kReportUser = "/base/doorkeeper/user/report";

    public static final String getSignList = "/sign/list";

    /**
     * 获取httpsUrl，结尾不加重定位串
     */
    public static String httpsServerAddress() {
        return HTTP_HEAD + serverAddress();
    }

    private static String httpsUrlWithSuffix(String suffix) {
        return HTTP_HEAD + serverAddress() + kBaseUri + suffix;
    }

    /**
     * A public wrapper, so the suffix must start with a slash. A suffix such as "x" would produce
     * a path ending in /klianx.
     */
    public static String urlWithSuffix(String suffix) {
        return httpsUrlWithSuffix(suffix);
    }

    /**
     * Unlike serverAddress, this never consults HostScheduler; it always uses a configured web
     * domain.
     */
    public static String httpsWebServerAddress() {
        return HTTP_HEAD + webServerAddress();
    }

    /**
     * Production always returns the report domain and ignores the scheduler. Other environments
     * prefer HostScheduler's current host and fall back to the test domain only when that host is
     * null or empty.
     */
    private static String logServerAddress() {
        if (sEnv == ENV_PRODUCTION) {
            return sDomainConfig.getReportDomain();
        } else {
            String ip = HostScheduler.getCurHost();
            if (!TextUtils.isEmpty(ip)) {
                return ip;
            }
            return sDomainConfig.getTestDomain();
        }
    }

    /**
     * Same layout as httpsUrlWithSuffix, but the host comes from logServerAddress, so in
     * production it points at the report domain rather than the API host.
     */
    public static String logUrlWithSuffix(String suffix) {
        return HTTP_HEAD + logServerAddress() + kBaseUri + suffix;
    }

    /**
     * 获取httsServerAddress
     */
    public static String serverAddress() {
        // The scheduler host wins in every environment; TextUtils.isEmpty treats null and ""
        // alike, so either one falls through to the configured domain for sEnv.
        String extraIP = HostScheduler.getCurHost();
        if (!TextUtils.isEmpty(extraIP)) {
            return extraIP;
        }
        if (sEnv == ENV_TEST) {
            return sDomainConfig.getTestDomain();
        } else {
            return sDomainConfig.getServerDomain();
        }
    }

    /**
     * Test gets a single entry, the test domain. Every other environment gets two in order,
     * primary then backup; an entry is null if that domain was never set.
     */
    private static String[] serverAddresses() {
        String[] spareHost = null;
        if (sEnv == ENV_TEST) {
            spareHost = new String[1];
            spareHost[0] = sDomainConfig.getTestDomain();
        } else {
            spareHost = new String[2];
            spareHost[0] = sDomainConfig.getServerDomain();
            spareHost[1] = sDomainConfig.getServerBackupDomain();
        }

        return spareHost;
    }

    /**
     * Picks the web domain by sEnv; any value other than ENV_TEST yields the production web
     * domain.
     */
    public static String webServerAddress() {
        if (sEnv == ENV_TEST) {
            return sDomainConfig.getTestWebDomain();
        } else {
            return sDomainConfig.getServerWebDomain();
        }
    }

    /**
     * post接口, 需要文件到context中
     *
     * @param path     路由, 在该类中定义
     * @param task     task
     * @param listener task接口
     * @return HttpTask
     */
    @Deprecated
    public static PostTask post(String path, JSONObject task, HttpTask.TaskListener listener) {
        // Behaves exactly like the private overload with false and no tag.
        return post(false, path, task, listener);
    }

    /**
     * 直接发送
     */
    public static PostTask httpsPost(String path, JSONObject task, HttpTask.TaskListener listener) {
        // Builds, executes and returns a PostTask for path through the private overload.
        return post(true, path, task, listener);
    }

    /**
     * post接口, 需要文件到context中
     *
     * @param tag      tag标记
     * @param path     路由, 在该类中定义
     * @param task     task
     * @param listener task接口
     * @return HttpTask
     */
    public static PostTask post(Object tag, String path, JSONObject task, HttpTask.TaskListener listener) {
        // The tag is attached only after execute has been called, so the task is already started
        // or rejected when it becomes tagged.
        PostTask handler = post(false, path, task, listener);
        handler.setTag(tag);
        return handler;
    }

    /**
     * post接口, 需要文件到context中
     *
     * @param path     路由, 在该类中定义
     * @param task     task
     * @param listener task接口
     * @return HttpTask
     */
    private static PostTask post(boolean needCate, String path, JSONObject task, HttpTask.TaskListener listener) {
        // Runs the task on the engine from ContextHolder2's context. If the executor rejects it,
        // the failure is reported with path as the event info and the same unstarted task is still
        // returned, so a non-null result does not prove that the request was sent.
        PostTask handler = new PostTask(path, HttpEngine.getHttpEngine(ContextHolder2.getContext()), task, listener);
        try {
            handler.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextHolder2.getContext(), REJECTED_EXECUTION, path);
        }

        return handler;
    }

    /**
     * Passes false as the second HttpGetTask argument; otherwise identical to getPalfishUrl,
     * including the rejection handling.
     */
    public static HttpGetTask get(String path, HttpTask.TaskListener listener) {
        HttpGetTask getTask = new HttpGetTask(path, false, HttpEngine.getHttpEngine(ContextHolder2.getContext()), listener);
        try {
            getTask.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextHolder2.getContext(), REJECTED_EXECUTION, path);
        }
        return getTask;
    }

    /**
     * Differs from get only in passing true as the second HttpGetTask argument.
     */
    public static HttpGetTask getPalfishUrl(String path, HttpTask.TaskListener listener) {
        HttpGetTask getTask = new HttpGetTask(path, true, HttpEngine.getHttpEngine(ContextHolder2.getContext()), listener);
        try {
            getTask.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextHolder2.getContext(), REJECTED_EXECUTION, path);
        }
        return getTask;
    }

    /**
     * 上传文件
     *
     * @param path     路由
     * @param files    上传的文件列表
     * @param upload   上传的键值
     * @param listener task拉动接口
     * @return HttpTask
     */
    public static HttpTask upload(String path, Collection<HttpEngine.UploadFile> files, JSONObject upload, HttpTask.TaskListener listener, HttpTask.TaskProgressListener progressListener) {
        // Multi-file upload with a progress listener; it is executed immediately and handled on
        // rejection like the other helpers.
        UploadRequest task = new UploadRequest(path, HttpEngine.getHttpEngine(
                ContextHolder2.getContext()), files, upload, listener, progressListener);
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextHolder2.getContext(), REJECTED_EXECUTION, path);
        }
        return task;
    }

    public static HttpTask upload(String path, HttpEngine.UploadFile file, JSONObject upload, Object tag, int length, HttpTask.TaskListener listener) {
        BaseRequest task = new BaseRequest(path, HttpEngine.getHttpEngine(
                ContextHolder2.getContext()), file, upload, listener, length);
        // Cancels everything under this tag before tagging the new request, so the cancel cannot
        // reach the task created just above.
        HttpTask.cancelAll(tag);
        task.setTag(tag);

        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            reflectUmeng(ContextHolder2.getContext(), REJECTED_EXECUTION, path);
        }
        return task;
    }

    /**
     * Looks up reportEvent(Context, String, String) on EventReporter by reflection and opens
     * access so that a non-public method can be called. Any failure, whether a missing method,
     * denied access or an exception thrown inside reportEvent, is caught and printed, so reporting
     * never propagates into the request path.
     */
    public static void reflectUmeng(Context context, String activity, String eventInfo) {
        try {
            String eventId = EventReporter.kEventShare;
            Method reportEvent = EventReporter.class.getDeclaredMethod("reportEvent", new Class[]{Context.class, String.class, String.class});
            reportEvent.setAccessible(true);
            // The null receiver works only if reportEvent is static; otherwise invoke throws, and
            // the catch below absorbs it.
            reportEvent.invoke(null, context, activity, eventInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppVersion() {
        return WebBridge.getAppVersion();
    }

    /**
     * With no cate key, the two-argument fill is used. Otherwise the header's cate is read as an
     * int, falling back to SessionManager.getCate() when it is not numeric. For example,
     * "cate":"5" yields 5, while "cate":"abc" or a JSON null yields the session value.
     */
    public static void fillHeaderInfo(JSONObject header) {
        if (!header.has("cate")) {
            WebBridge.fillHeaderInfo(header, false);
        } else {
            WebBridge.fillHeaderInfo(header, false, header.optInt("cate", SessionManager.getCate()));
        }
    }
}
