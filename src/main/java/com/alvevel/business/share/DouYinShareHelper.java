/*
 * Shares a local video file to the Douyin app through the Douyin open SDK and passes the app's
 * returned intents on to a caller's handler. The static checks look the app up by package name,
 * while shareVideo and handleIntent each build a fresh API object through createDouYinOpenApi,
 * which sets up the SDK configuration once per process behind a static flag. A share request runs
 * a chain of checks (installed, share support, publish support, non-empty file, FileProvider URI,
 * SDK argument check). It stops with a short toast at the first failure and returns false. The
 * request names CALLBACK_ENTRY as the local activity that receives the result, which handleIntent
 * then dispatches.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.cydevex.util.JuniorHelper;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 抖音分享助手
 */
public class DouYinShareHelper {
    
    // 抖音 App 包名
    private static final String TIK_TALK_PACKAGE_NAME = "com.ss.android.ugc.aweme";
    
    // 单例实例
    private static DouYinShareHelper sInstance = null;

    // 应用在抖音平台申请的 clientKey
    public static final String CLIENT_KEY = "YOUR_DOUYIN_CLIENT_KEY";
    
    // 默认分享回调 Entry 类的包名
    public static final String CALLBACK_ENTRY = "com.alvevel.yueduying.douyinapi.DouYinEntryActivity";
    
    // SDK 是否已初始化
    private static boolean sInitialized = false;
    
    /**
     * 确保 SDK 已初始化
     */
    private static void ensureInitialized() {
        // Runs the setup once per process. The flag is set only after initConfig returns, so if
        // building or registering the config throws, the next call tries again.
        if (!sInitialized) {
            // The config carries the context and the client key under which the SDK identifies
            // this app.
            DouYinOpenSDKConfig config = new DouYinOpenSDKConfig.Builder()
                .context(JuniorHelper.getContext())
                .clientKey(CLIENT_KEY)
                .build();
            new DouYinOpenApiFactory();
            DouYinOpenApiFactory.initConfig(config);
            sInitialized = true;
        }
    }

    /**
     * 获取实例（单例模式）
     */
    public static DouYinShareHelper instance() {
        // Created on first call and kept for the process lifetime. The helper holds no instance
        // fields, so all callers share one stateless object.
        if (null == sInstance) {
            sInstance = new DouYinShareHelper();
        }
        return sInstance;
    }

    /**
     * 检查抖音是否可用
     * 
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isTikTalkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed. Flags 0 load no extra package details.
            context.getPackageManager().getPackageInfo(TIK_TALK_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开抖音应用
     * 
     * @param context 上下文
     * @return 是否成功打开抖音
     */
    public static boolean openTikTalk(Context context) {
        if (context == null) {
            return false;
        }
        
        PackageManager pm = context.getPackageManager();
        // The launch intent is null both when the package is missing and when it has no launcher
        // activity. Both cases are reported to the user as not installed.
        Intent intent = pm.getLaunchIntentForPackage(TIK_TALK_PACKAGE_NAME);
        boolean flag = false;
        
        if (null == intent) {
            ToastUtil.showLENGTH_SHORT("未安装抖音");
        } else {
            // NEW_TASK is needed because context may be a non-Activity context, from which
            // startActivity would otherwise throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            flag = true;
        }
        return flag;
    }

    /**
     * 创建抖音 API 接口
     * 
     * @param activity 激活中的 Activity 实例
     * @return 抖音接口
     */
    private DouYinOpenApi createDouYinOpenApi(Activity activity) {
        // A null activity yields null, which both callers treat as failure and return false.
        if (activity == null) {
            return null;
        }
        
        // 确保 SDK 已初始化
        ensureInitialized();
        
        // 通过 SDK 创建 API 实例
        return DouYinOpenApiFactory.create(activity);
    }
    
    /**
     * 处理抖音平台传递回来的分享等操作
     * 
     * @param activity 激活中的 Activity 实例
     * @param intent 传递回来的 Intent
     * @param apiEventHandler 事件处理器
     * @return 是否处理成功
     */
    public boolean handleIntent(Activity activity, Intent intent, IApiEventHandler apiEventHandler) {
        // Returns false when activity is null, otherwise whatever the SDK reports about handling
        // the returned intent.
        DouYinOpenApi api = createDouYinOpenApi(activity);
        
        if (api != null) {
            return api.handleIntent(intent, apiEventHandler);
        }
        
        return false;
    }

    /**
     * 分享视频到抖音
     * 
     * @param activity 激活中的 Activity 实例
     * @param videoPath 视频文件路径
     * @return 是否触发了分享操作
     */
    public boolean shareVideo(Activity activity, String videoPath) {
        // Defaults to no state and leaves the SDK's default share type.
        return shareVideo(activity, videoPath, null, false);
    }
    
    /**
     * 分享视频到抖音（带状态参数）
     * 
     * @param activity 激活中的 Activity 实例
     * @param videoPath 视频文件路径
     * @param state 自定义状态码
     * @return 是否触发了分享操作
     */
    public boolean shareVideo(Activity activity, String videoPath, String state) {
        return shareVideo(activity, videoPath, state, false);
    }
    
    /**
     * 分享视频到抖音（完整参数版本）
     * 
     * @param activity 激活中的 Activity 实例
     * @param videoPath 视频文件路径
     * @param state 自定义状态码
     * @param shareToFeeds 是否将分享类型设为 1
     * @return 是否触发了分享操作
     */
    public boolean shareVideo(Activity activity, String videoPath, String state, boolean shareToFeeds) {
        DouYinOpenApi douYinOpenApi = createDouYinOpenApi(activity);
        // Checks run in this order and each failure returns false after one toast, so the user
        // sees only the first problem. For example, an uninstalled app is reported as such even
        // when videoPath is also empty.
        if (douYinOpenApi == null) {
            return false;
        }
        
        // 检查抖音是否安装
        if (!douYinOpenApi.isAppInstalled()) {
            ToastUtil.showLENGTH_SHORT("未安装抖音");
            return false;
        }
        
        // 检查抖音版本是否支持分享
        if (!douYinOpenApi.isAppSupportShare()) {
            ToastUtil.showLENGTH_SHORT("当前抖音版本不支持分享");
            return false;
        }
        
        // 检查抖音版本是否支持以内容发布的方式唤起抖音
        if (!douYinOpenApi.isAppSupportShareToPublish()) {
            ToastUtil.showLENGTH_SHORT("当前抖音版本不支持发布分享");
            return false;
        }
        
        // 检查视频文件是否存在
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtil.showLENGTH_SHORT("视频不存在");
            return false;
        }
        
        File videoFile = new File(videoPath);
        // A zero-length file counts as missing too, so a video file of length 0 is rejected with
        // the same message as an absent one.
        if (!videoFile.exists() || videoFile.length() <= 0) {
            ToastUtil.showLENGTH_SHORT("视频不存在");
            return false;
        }
        
        // 使用 FileProvider 生成 content URI
        Uri videoUri;
        try {
            // The authority must match a provider declared as the app's package name plus
            // ".provider". getUriForFile throws IllegalArgumentException when the file lies
            // outside that provider's configured paths.
            videoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", videoFile);
        } catch (IllegalArgumentException e) {
            ToastUtil.showLENGTH_SHORT("视频分享路径无效");
            return false;
        }
        
        // 授予抖音 App 访问 content Uri 的临时权限
        activity.grantUriPermission("com.ss.android.ugc.aweme", videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
        // 创建视频对象
        VideoObject videoObject = new VideoObject();
        // The content URI string, not the raw file path, goes into the path list, and the app
        // reads it through the read grant given just above.
        videoObject.mVideoPaths = new ArrayList<>();
        videoObject.mVideoPaths.add(videoUri.toString());
        
        // 创建分享请求
        com.bytedance.sdk.open.aweme.share.Share.Request request = new com.bytedance.sdk.open.aweme.share.Share.Request();
        // The caller package and local entry tell Douyin which app and activity receive the share
        // result.
        request.mClientKey = CLIENT_KEY;
        request.mCallerPackage = activity.getPackageName();
        request.callerLocalEntry = CALLBACK_ENTRY;
        // Always requests publish mode, which is why the publish-support check above must pass
        // first.
        request.shareToPublish = true;
        request.mMediaContent = new MediaContent(videoObject);
        
        // 设置自定义状态码
        if (!TextUtils.isEmpty(state)) {
            // A null or empty state leaves mState unset rather than sending an empty string.
            request.mState = state;
        }
        
        // 设置分享类型
        if (shareToFeeds) {
            // When shareToFeeds is false, shareToType keeps whatever default the SDK request
            // starts with.
            request.shareToType = 1;
        }
        
        // 校验请求参数，如果失败则不进行分享
        if (!request.checkArgs()) {
            // checkArgs is the SDK's own validation of the filled request. Failing it stops the
            // share before anything is sent.
            ToastUtil.showLENGTH_SHORT("视频分享参数无效");
            return false;
        }
        
        // 发送分享请求
        boolean success = douYinOpenApi.share(request);
        if (!success) {
            ToastUtil.showLENGTH_SHORT("抖音分享失败");
        }
        return success;
    }
}
