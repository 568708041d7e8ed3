/*
 * Collects share content for one screen, shows a share sheet of target channels, and turns the
 * chosen channel into a call on the app's social share manager or an in-app share page. Callers
 * first set content, media type and an optional in-app payload through the setters, then call a
 * show overload or share directly. The sheet reports the chosen tag back through
 * onEditItemSelected, and this object is the listener unless the caller passes one. The media type
 * decides which share manager method share uses, and kPreViewImage also opens a poster preview
 * dialog that closes with the sheet. For in-app sharing of image data, the thumbnail is written to
 * a file on a pool thread, handed to a Handler and uploaded, and the returned url goes into the
 * payload before the in-app page opens.
 */
package com.alvevel.business.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.obvalia.utils.AndroidPlatformUtil;
import cn.cydevex.web.WebBridge;
import cn.cydevex.webimage.ImageLoader;
import cn.weldalor.im.chat.ChatMessageType;
import cn.weldalor.im.picture.PictureMessageContent;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.server.ServerHelper;
import com.alvevel.business.util.ClipboardUtil;
import com.alvevel.business.util.platfrom.PlatformConfigManager;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.obvalia.data.SocialConfig;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.ThreadPool;
import com.obvalia.utils.BitmapUtil;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.dialog.IDialog;
import com.obvalia.utils.helper.AppHelper;
import com.obvalia.utils.toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds mutable share state that the setters fill before show or share reads it, so one instance
 * serves one share action at a time.
 */
public class ViewModuleShare implements ShareDlg.OnItemSelectListener {
    /**
     * Item tags stored in the sheet items and handed back to onEditItemSelected, which maps them
     * to social types. TAG_SINA, TAG_QZONE and TAG_CL are handled there but no show method adds
     * items for them.
     */
    public static final int TAG_WX = 1;
    public static final int TAG_CIRCLE = 2;
    public static final int TAG_SINA = 3;
    public static final int TAG_QZONE = 4;
    public static final int TAG_QQ = 5;
    public static final int TAG_CL = 6;
    public static final int TAG_PAL_FISH = 7;
    public static final int TAG_PAL_FISH_CLASS = 8;

    /**
     * Placeholder target url that the picture-sharing helpers pass when only an image is shared
     * and no page link exists.
     */
    private static final String STR_DEFAULT_URL = "http://share.example";
    private static final String STR_QUOTE = "\"";
    /**
     * Default title used by the one- and two-argument constructors until setShareContent replaces
     * it.
     */
    private static final String STR_SHARE_TO_RRIENDS = "分享给好友";

    private final Activity mActivity;
    private String mTitle;
    /**
     * Starts empty and is passed to the poster preview dialog only when the media type is
     * kPreViewImage.
     */
    private String previewUrl = "";
    private String mContent;
    private String mTargetUrl;
    private String mThumbUrl;
    private String mDataUrl;
    /**
     * Thumbnail for web, music, video and mini program shares and the image for image shares; it
     * is also the bitmap written to disk for in-app sharing of image data.
     */
    private Bitmap mThumb;

    /**
     * Selects the share manager method in share; the constructors without a type set kWebPage, and
     * setMiniProgramObject can switch it to kMiniProgram.
     */
    private WXMediaType mMediaType;

    private boolean mUserSinaShare = true;
    /**
     * True only when both title and content were non-empty in the last setShareContent call; it is
     * forwarded to most share manager calls.
     */
    private boolean mShareContentWithTitle;
    private WXMiniProgramObject mWXMiniProgramObject;
    private Bitmap mMiniProgramImage;


    /**
     * At most one sheet is kept; every show path dismisses the previous sheet before creating a
     * new one.
     */
    private ShareDlgNew shareDlgNew;
    private SharePreViewImageDialog sharePreViewImageDialog;

    /**
     * When non-empty, analytics events for the poster preview appearing and for the sheet closing
     * are reported under this name.
     */
    private String mEventName;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String mEventName) {
        this.mEventName = mEventName;
    }

    public ViewModuleShare(Activity activity) {
        this(activity, STR_SHARE_TO_RRIENDS, WXMediaType.kWebPage);
    }

    public ViewModuleShare(Activity activity, WXMediaType mediaType) {
        this(activity, STR_SHARE_TO_RRIENDS, mediaType);
    }

    /**
     * Only activity, title and media type are set here; content, urls, thumbnail and listeners
     * stay null until their setters run.
     */
    public ViewModuleShare(Activity activity, String title, WXMediaType mediaType) {
        mActivity = activity;
        mTitle = title;
        mMediaType = mediaType;
    }

    /**
     * Builds the invite text in Chinese or English from the device language, with the group name
     * in double quotes. For example, inviter "Ann" and group "G" on a non-Chinese device give: Ann
     * invites you to join the group "G",click to join.
     */
    public static String createGroupShareMessage(String inviter, String groupName) {
        String res = inviter;
        if (AndroidPlatformUtil.isLanguageChinese()) {
            res += "邀请你加入群";
        } else {
            res += " invites you to join the group ";
        }

        res += STR_QUOTE + groupName + STR_QUOTE;
        if (AndroidPlatformUtil.isLanguageChinese()) {
            res += "，点击加入";
        } else {
            res += ",click to join";
        }

        return res;
    }

    /**
     * Within this class the private overload is reached only through here, always with isSelf
     * false, so callers get the recommendation phrasing.
     */
    public static String createTeacherShareMessage(String teacherType) {
        return createTeacherShareMessage(teacherType, false);
    }

    /**
     * Chooses between a first-person phrasing and a recommendation phrasing, each with the teacher
     * type inserted into fixed Chinese text.
     */
    private static String createTeacherShareMessage(String teacherType, boolean isSelf) {
        return isSelf ? "我是" + teacherType + "老师，我在乐学等你，一起成为能用英语交流的人"
                : "我觉得乐学上的" + teacherType + "老师太棒了，你也来试试吧！";
    }

    /**
     * A null content is stored as an empty string so later share calls never receive null text.
     * Example: title "T" and content null give mContent "" and mShareContentWithTitle false,
     * because the emptiness check sees the null argument.
     */
    public void setShareContent(String title, String content, String targetUrl, Bitmap thumb, String thumbUrl,
                                boolean config) {
        mTitle = title;
        mContent = content == null ? "" : content;
        mTargetUrl = targetUrl;
        mThumb = thumb;
        mThumbUrl = thumbUrl;
        mShareContentWithTitle = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content);
    }

    public void setShareContent(String title, String content, String targetUrl, Bitmap thumb, String thumbUrl) {
        setShareContent(title, content, targetUrl, thumb, thumbUrl, false);
    }

    /**
     * Also records the data url, which only the music and video share paths read.
     */
    public void setShareContent(String title, String content, String dataUrl,
                                String targetUrl, Bitmap thumb, String thumbUrl) {
        mDataUrl = dataUrl;
        setShareContent(title, content, targetUrl, thumb, thumbUrl);
    }

    //只适用于小程序
    public void setMiniProgramObject(WXMiniProgramObject miniProgramObject, Bitmap image) {
        // Both values are stored regardless, but the media type switches to kMiniProgram only when
        // the object is non-null and passes checkArgs; otherwise the previous media type stays in
        // effect.
        mWXMiniProgramObject = miniProgramObject;
        mMiniProgramImage = image;
        if (miniProgramObject != null && miniProgramObject.checkArgs()) {
            mMediaType = WXMediaType.kMiniProgram;
        }
    }

    public void setMediaType(WXMediaType mediaType) {
        mMediaType = mediaType;
    }

    /**
     * In-app share payload. When it is set, external shares report an analytics event,
     * TAG_PAL_FISH can open the in-app page, and web page shares forward it to the share manager.
     */
    private PalFishShareContent mAdditionalContent;

    public void setAdditionalContent(PalFishShareContent content) {
        mAdditionalContent = content;
    }

    /**
     * Local image file that share hands to the share manager for image and preview-image shares.
     */
    public void setCachePath(String path) {
        mCachePath = path;
    }

    public void setUserSinaShare(boolean add) {
        mUserSinaShare = add;
    }


    /**
     * Every show overload goes through showTryCache, so a failure while building or showing the
     * sheet returns null rather than throwing, and callers must handle a null dialog.
     */
    public IDialog show(String title, boolean add) {
        return showTryCache(title, add, false, false, null);
    }

    public IDialog show(String title, boolean needPhuiben, final ShareDlg.OnItemSelectListener listener) {
        return showTryCache(title, needPhuiben, false, false, listener);
    }

    public IDialog show(String title, boolean needPhuiben, boolean showPalFishClass, final ShareDlg.OnItemSelectListener listener) {
        return showTryCache(title, needPhuiben, showPalFishClass, false, listener);
    }

    public IDialog showForceland(String title, boolean needPhuiben, boolean disableScreenLand, final ShareDlg.OnItemSelectListener listener) {
        return showTryCache(title, needPhuiben, false, disableScreenLand, listener);
    }

    /**
     * Shows a sheet with only the class item, enabled, and without the in-app entry flag; it still
     * replaces any sheet this object already has open.
     */
    public IDialog showClassOnly(final ShareDlg.OnItemSelectListener listener) {
        ArrayList<ShareDlgNew.Item> items = new ArrayList<>();
        items.add(new ShareDlgNew.Item(TAG_PAL_FISH_CLASS, R.drawable.share_class_icon,
                mActivity.getString(R.string.palfish_class), true));
        if (shareDlgNew != null) {
            shareDlgNew.dismiss();
        }
        shareDlgNew = new ShareDlgNew();
        return shareDlgNew.show(mActivity, false, listener == null ? this : listener, items);
    }

    /**
     * Any exception from the main show is logged and turned into null. One example is the
     * FragmentActivity cast in preview mode when the activity is a plain Activity.
     */
    public IDialog showTryCache(String title, boolean needPhuiben, boolean showPalFishClass, boolean disableScreenLand, final ShareDlg.OnItemSelectListener listener) {
        try {
            return show(title, needPhuiben, showPalFishClass, disableScreenLand, listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Item order is circle, friend, class if requested, QQ entry if allowed, and in-app entry if
     * needPhuiben. When third-party sharing is forbidden, only the in-app entry and the class
     * item, placed last, can appear.
     */
    public IDialog show(final String title, final boolean needPhuiben, final boolean showPalFishClass, boolean disableScreenLand, final ShareDlg.OnItemSelectListener listener) {
        ArrayList<ShareDlgNew.Item> items = new ArrayList<>();

        ShareDlgNew.Item classItem = null;
        // Built once up front so it can be inserted either after the friend item or at the end,
        // depending on whether third-party entries are shown.
        if (showPalFishClass) {
            classItem = new ShareDlgNew.Item(TAG_PAL_FISH_CLASS, R.drawable.share_class_icon,
                    mActivity.getString(R.string.palfish_class), true);
        }
        boolean installed;
        boolean insertClass = false;
        // When the platform config forbids third-party sharing, none of the circle, friend or QQ
        // entries are added.
        if (!PlatformConfigManager.getInstance().forbidThirdShare()) {
            // The installed flag marks the item's state in the sheet and is passed back to
            // onEditItemSelected, which shows a not-installed toast instead of sharing when it is
            // false.
            installed = WeiXinHelper.isWeiXinAvailable(mActivity);
            items.add(new ShareDlgNew.Item(TAG_CIRCLE, R.drawable.share_circle,
                    mActivity.getString(R.string.wx_circle), installed));

            installed = WeiXinHelper.isWeiXinAvailable(mActivity);
            items.add(new ShareDlgNew.Item(TAG_WX, R.drawable.share_friend,
                    mActivity.getString(R.string.wx_friend), installed));

            if (showPalFishClass) {
                insertClass = true;
                items.add(classItem);
            }


            // The QQ entry appears when the client is installed or the share config asks to show
            // it. In the second case it is added with installed false, so selecting it only shows
            // the not-installed toast.
            if (TencentHelper.isQQClientAvailable(mActivity)
                    || (ShareConfigProvider.getShareConfig() != null && ShareConfigProvider.getShareConfig().showQQShare())) {
                installed = TencentHelper.isQQClientAvailable(mActivity);
                items.add(new ShareDlgNew.Item(TAG_QQ, R.drawable.share_qqfriend,
                        mActivity.getString(R.string.qq), installed));
            }
        }

        // The in-app entry is always marked installed because it needs no external client.
        if (needPhuiben) {
            installed = true;
            items.add(new ShareDlgNew.Item(TAG_PAL_FISH, R.drawable.share_huiben,
                    mActivity.getString(R.string.app_name), installed));
        }

        // Without third-party entries the class item has not been inserted yet
        if (showPalFishClass && !insertClass) {
            items.add(classItem);
        }

        // Closing the old sheet first keeps only one sheet alive and tied to shareDlgNew.
        if (shareDlgNew != null) {
            shareDlgNew.dismiss();
        }
        shareDlgNew = new ShareDlgNew();

        // Preview mode shows a poster preview dialog next to the sheet and closes it through the
        // sheet's dismiss listener.
        if (mMediaType == WXMediaType.kPreViewImage) {

            if (sharePreViewImageDialog != null) {
                sharePreViewImageDialog.dismiss();
            }
            sharePreViewImageDialog = SharePreViewImageDialog.Companion.getInstance(disableScreenLand, previewUrl);
            // Requires the activity to be a FragmentActivity; otherwise the cast throws and
            // showTryCache returns null.
            sharePreViewImageDialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "preview");

            if (!TextUtils.isEmpty(mEventName)) {
                UMAnalyticsHelper.reportEvent(mEventName, "分享海报_show");
            }

            // The dismiss listener closes the preview dialog and reports the close event; any
            // exception there is only logged, so closing the sheet is never interrupted.
            return shareDlgNew.show(mActivity, needPhuiben, disableScreenLand, listener == null ? this : listener, items, new IDialog.OnDismissListener() {
                @Override
                public void onDismiss(IDialog dialog) {
                    try {
                        sharePreViewImageDialog.dismiss();
                        if (!TextUtils.isEmpty(mEventName)) {
                            UMAnalyticsHelper.reportEvent(mEventName, "分享弹窗关闭");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        // For media types other than kPreViewImage the sheet is shown without a dismiss hook.
        return shareDlgNew.show(mActivity, needPhuiben, disableScreenLand, listener == null ? this : listener, items);
    }

    /**
     * Closes only the sheet; in preview mode the preview closes through the sheet's dismiss
     * listener.
     */
    public void dismiss() {
        if (shareDlgNew != null) {
            shareDlgNew.dismiss();
        }
    }

    /**
     * Delegates to the static ShareDlg handler and does not read this object's state.
     */
    public boolean onBackPress(Activity activity) {
        return ShareDlg.onBackPressed(activity);
    }

    /**
     * Loads the image asynchronously. On success it uses empty title and content with the
     * placeholder url and the loaded bitmap as thumbnail, prefers a JPEG copy of the cached file,
     * attaches a picture payload and shows the sheet with the in-app entry. On failure it shows a
     * network error toast.
     */
    public static void sharePicture(final Activity activity, final String title, final PictureMessageContent pictureMessageContent,
                                    final WebBridge.OnShareReturnListener listener) {
        final ViewModuleShare viewModuleShare = new ViewModuleShare(activity, ViewModuleShare.WXMediaType.kImage);
        final String cacheUrl = pictureMessageContent.url();
        AppInstance.getAppComponent().getImageLoader().loadImage(cacheUrl, new ImageLoader.OnLoadComplete() {

            @Override
            public void onLoadComplete(boolean success, Bitmap result, String imageKey) {
                if (success) {
                    String cachePath = AppInstance.getAppComponent().getImageLoader().getCachePath(cacheUrl);
                    viewModuleShare.setShareContent("", "", ViewModuleShare.STR_DEFAULT_URL, result, cacheUrl);
                    // When conversion returns null, the original cached file path is used as is.
                    String jpegPath = BitmapUtil.getJpgFromWebp(cachePath);
                    if (jpegPath == null) {
                        jpegPath = cachePath;
                    }
                    viewModuleShare.setCachePath(jpegPath);
                    // The payload carries the chat picture type and the message JSON, and it is
                    // marked as already uploaded.
                    PalFishShareContent shareContent = new PalFishShareContent(ChatMessageType.kPicture, pictureMessageContent.toJson().toString());
                    shareContent.setPictureUploaded(true);
                    viewModuleShare.setAdditionalContent(shareContent);
                    viewModuleShare.setShareReturnListener(listener);
                    viewModuleShare.show(title, true);
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.read_network_error);
                }
            }
        });
    }


    /**
     * Shares straight to the given channel without a sheet; the sharer is created only after the
     * image loads, so nothing is built on failure.
     */
    public static void sharePicture(final Activity activity, final String url,
                                    final SocialConfig.SocialType type, final WebBridge.OnShareReturnListener shareReturnListener) {

        final String cacheUrl = url;
        AppInstance.getAppComponent().getImageLoader().loadImage(cacheUrl, new ImageLoader.OnLoadComplete() {
            @Override
            public void onLoadComplete(boolean success, Bitmap result, String imageKey) {
                if (success) {
                    ViewModuleShare viewModuleShare = new ViewModuleShare(activity, WXMediaType.kImage);
                    viewModuleShare.setThumb(result);
                    String cachePath = AppInstance.getAppComponent().getImageLoader().getCachePath(cacheUrl);
                    viewModuleShare.setCachePath(cachePath);
                    viewModuleShare.setShareReturnListener(shareReturnListener);
                    viewModuleShare.share(type);
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.read_network_error);
                }
            }
        });
    }

    /**
     * Synchronous variant for callers that already have the cached file and thumbnail, so no image
     * loading takes place.
     */
    public static void sharePicture(final Activity activity, String cachePath, Bitmap thumb, SocialConfig.SocialType type, WebBridge.OnShareReturnListener shareReturnListener) {
        ViewModuleShare viewModuleShare = new ViewModuleShare(activity, WXMediaType.kImage);
        viewModuleShare.setThumb(thumb);
        viewModuleShare.setShareReturnListener(shareReturnListener);
        viewModuleShare.setCachePath(cachePath);
        viewModuleShare.share(type);
    }

    /**
     * Same flow as the chat-picture variant, but no in-app payload is attached and the sheet omits
     * the in-app entry.
     */
    public static void sharePicture(final Activity activity, final String title, final String cacheUrl, final WebBridge.OnShareReturnListener listener) {
        final ViewModuleShare viewModuleShare = new ViewModuleShare(activity, WXMediaType.kImage);
        AppInstance.getAppComponent().getImageLoader().loadImage(cacheUrl, new ImageLoader.OnLoadComplete() {

            @Override
            public void onLoadComplete(boolean success, Bitmap result, String imageKey) {
                if (success) {
                    String cachePath = AppInstance.getAppComponent().getImageLoader().getCachePath(cacheUrl);
                    viewModuleShare.setShareContent("", "", STR_DEFAULT_URL, result, cacheUrl);
                    String jpegPath = BitmapUtil.getJpgFromWebp(cachePath);
                    if (jpegPath == null) {
                        jpegPath = cachePath;
                    }
                    viewModuleShare.setCachePath(jpegPath);
                    viewModuleShare.setShareReturnListener(listener);
                    viewModuleShare.show(title, false);
                } else {
                    ToastUtil.showLENGTH_SHORT(R.string.read_network_error);
                }
            }
        });
    }


    private String mCachePath;

    public void setThumb(Bitmap bitmap) {
        mThumb = bitmap;
    }

    /**
     * Treats the channel as installed, so an external type always proceeds to share.
     */
    public void onEditItemSelected(int tag) {
        onEditItemSelected(tag, true);
    }

    @Override
    public void onEditItemSelected(int tag, boolean installed) {
        SocialConfig.SocialType type = null;
        switch (tag) {
            case ViewModuleShare.TAG_WX: {
                type = SocialConfig.SocialType.kWeiXin;
            }
            break;
            case ViewModuleShare.TAG_CIRCLE: {
                type = SocialConfig.SocialType.kWeiXinCircle;
            }
            break;
            case ViewModuleShare.TAG_QQ:
                type = SocialConfig.SocialType.kQQ;
                break;
            case ViewModuleShare.TAG_QZONE:
                type = SocialConfig.SocialType.kQzone;
                break;
            case ViewModuleShare.TAG_SINA:
                type = SocialConfig.SocialType.kSina;
                break;
            case ViewModuleShare.TAG_CL: {
                ClipboardUtil.copyText(mActivity, mTargetUrl);
                return;
            }
            case ViewModuleShare.TAG_PAL_FISH:
                handleItemSelectShare(tag, installed);
                return;
            default:
                break;
        }

        // Reached for every tag that is not returned early; the event name depends on whether the
        // current user is a servicer.
        if (mAdditionalContent != null) {
            UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), AppHelper.isServicer() ? "group_servicer" : "group_customer", "分享给外部渠道");
        }

        // The toast text is a fixed Chinese message; no share happens for a channel marked not
        // installed.
        if (!installed) {
            ToastUtil.showLENGTH_SHORT("该应用未安装");
        } else {
            share(type);
        }
    }

    /**
     * Reads the is_image_data flag from the payload JSON; empty text, a missing flag or malformed
     * JSON all give false.
     */
    private boolean isFromImageData(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            return jsonObject.optBoolean("is_image_data", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds or replaces image_url in the payload JSON. Without a payload nothing happens, and with
     * malformed JSON the content is left unchanged.
     */
    private void changePalFishShareContent(String imageUrl) {
        if (mAdditionalContent == null) {
            return;
        }
        String content = mAdditionalContent.content();
        try {
            JSONObject jsonObject = new JSONObject(content);
            jsonObject.put("image_url", imageUrl);
            mAdditionalContent.setContent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The optional listener is notified before the in-app page opens, and the analytics event is
     * reported afterwards.
     */
    private void openPalFishShareActivity() {
        if (onPalFishShareListener != null) {
            onPalFishShareListener.onPalFishShareClick();
        }
        PalFishShareActivity.open(mActivity, mAdditionalContent, mShareReturnListener);
        UMAnalyticsHelper.reportEvent(ContextUtil.getContext(), AppHelper.isServicer() ? "group_servicer" : "group_customer", "分享给乐学好友");
    }

    // Uploads the saved thumbnail file, then opens the in-app share page with its url
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages without a file are ignored.
            if (msg != null && msg.obj != null) {
                ArrayList<HttpEngine.UploadFile> files = new ArrayList<>();
                // The file is sent in the form field "data" with a JPEG content type and tagged
                // with a business type in the params.
                files.add(new HttpEngine.UploadFile((File) msg.obj, "data", "image/jpeg"));
                JSONObject params = new JSONObject();
                try {
                    params.put("busstype", "palfish_photo");
                } catch (JSONException e) {
                }
                ServerHelper.upload("/upload/photo", files, params, new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        // On success, origin.url from the response data becomes the payload's
                        // image url before the in-app page opens; on failure only a toast is
                        // shown.
                        if (task.m_result._succ) {

                            JSONObject data = task.m_result._data;
                            String url = data.optJSONObject("origin").optString("url");
                            changePalFishShareContent(url);
                            openPalFishShareActivity();

                        } else {
                            Toast.makeText(mActivity, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, null);

            }
        }
    };


    /**
     * Does nothing without a payload. A payload not flagged as image data, or a missing thumbnail,
     * opens the in-app page at once; otherwise the thumbnail must be uploaded first.
     */
    private void handleItemSelectShare(int item, boolean installed) {
        if (mAdditionalContent != null) {
            if (!isFromImageData(mAdditionalContent.content()) || mThumb == null) {
                openPalFishShareActivity();
            } else {
                ThreadPool.getExecuterService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Writing happens on a pool thread to keep bitmap compression off the
                        // calling thread; the file always goes to the same path in the cache
                        // directory.
                        File f = new File(AppInstance.getAppComponent().getPathManager().fileCacheDir(),
                                "shared_palfish_tmp.png");
                        // Deleting first ensures that an image left by a previous share is not
                        // uploaded again.
                        if (f.exists()) {
                            f.delete();
                        }
                        try {
                            FileOutputStream out = new FileOutputStream(f);
                            // Compressed as JPEG at quality 100, matching the content type
                            // declared for the upload.
                            mThumb.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Message message = Message.obtain();
                        message.obj = f;
                        mHandler.sendMessage(message);
                    }
                });
            }
        }
    }


    /**
     * A null type is ignored. The media type picks the share manager method: image and
     * preview-image both share mCachePath, mini program packs the fields into a ShareConfig, text
     * sends only the content, and only web page forwards the in-app payload.
     */
    public void share(SocialConfig.SocialType type) {
        if (type != null) {
            if (mMediaType == WXMediaType.kWebPage) {
                AppInstance.getAppComponent().getSocialShareManager().shareWebPage(type, mActivity, mTitle,
                        mContent, mTargetUrl, mThumb, mThumbUrl, mShareContentWithTitle, mAdditionalContent, mShareReturnListener);
            } else if (mMediaType == WXMediaType.kMusic) {
                AppInstance.getAppComponent().getSocialShareManager().shareMusic(type, mActivity, mTitle,
                        mContent, mDataUrl, mTargetUrl, mThumb, mThumbUrl, mShareContentWithTitle, mShareReturnListener);
            } else if (mMediaType == WXMediaType.kVideo) {
                AppInstance.getAppComponent().getSocialShareManager().shareVideo(type, mActivity, mTitle,
                        mContent, mDataUrl, mTargetUrl, mThumb, mThumbUrl, mShareContentWithTitle, mShareReturnListener);
            } else if (mMediaType == WXMediaType.kImage || mMediaType == WXMediaType.kPreViewImage) {
                AppInstance.getAppComponent().getSocialShareManager().shareImage(type, mActivity, mTitle, mThumbUrl, mThumb,
                        mCachePath, mShareReturnListener);
            } else if (mMediaType == WXMediaType.kMiniProgram) {
                SocialShareManager.ShareConfig config = new SocialShareManager.ShareConfig();
                config.type = type;
                config.title = mTitle;
                config.msg = mContent;
                config.targetUrl = mTargetUrl;
                config.thumbUrl = mThumbUrl;
                config.thumbBitmap = mThumb;
                AppInstance.getAppComponent().getSocialShareManager().shareMiniProgram(mActivity, config, mMiniProgramImage, mWXMiniProgramObject, mShareContentWithTitle, mShareReturnListener, null);
            } else if (mMediaType == WXMediaType.kText) {
                AppInstance.getAppComponent().getSocialShareManager().shareText(type, mActivity, mContent, mShareReturnListener);
            }
        }
    }

    /**
     * Passed to every share manager call and to the in-app share page so the caller learns the
     * share result.
     */
    private WebBridge.OnShareReturnListener mShareReturnListener;

    public void setShareReturnListener(WebBridge.OnShareReturnListener shareReturnListener) {
        mShareReturnListener = shareReturnListener;
    }

    /**
     * Selects how share packages the content; kPreViewImage also makes show open the poster
     * preview dialog.
     */
    public enum WXMediaType {
        kImage,
        kText,
        kWebPage,
        kMusic,
        kVideo,
        kMiniProgram,
        kPreViewImage
    }

    /**
     * Fired just before the in-app share page opens.
     */
    public interface OnPalFishShareListener {
        void onPalFishShareClick();
    }

    private OnPalFishShareListener onPalFishShareListener;

    public void setPalFishShareListener(OnPalFishShareListener listener) {
        onPalFishShareListener = listener;
    }

}
