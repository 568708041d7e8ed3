/*
 * Keeps one shared splash-screen configuration for the app. It fetches a JSON config from a
 * server, caches it per user on disk, and gives the splash screen the chosen video path, image,
 * logo, routes and timing. Initialization runs loadCache and then updateConfig, either on a
 * single-thread executor or on the caller's thread. loadCache parses the cached JSON without
 * downloading, filling mSplashModel and decoding first-frame bitmaps; a successful network reply
 * is parsed with downloads enabled and then rewrites the cache. Videos are stored under a
 * ten-character MD5 prefix of their URL, and a boolean preference under the same key marks each
 * finished download.
 */
package cn.cydevex.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import cn.cydevex.util.AndroidPlatformUtil;
import cn.cydevex.util.file.ClearFileTask;
import com.obvalia.image.BitmapBlur;

import com.google.gson.Gson;
import com.obvalia.image.Picture;
import com.obvalia.image.PictureImpl;
import com.obvalia.image.PictureManagerImpl;
import com.obvalia.log.TkLog;
import com.obvalia.network.DownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.RetryTask;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.FileEx;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.StringUtil;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SplashManager {

    /**
     * Folder name under the save dir holding downloaded videos and their first-frame images;
     * generatePath, mFilePath and the clear task all build the same path from it.
     */
    private static final String SPLASH_FILE = "splash";

    /**
     * Charset used both to read and to write the JSON cache file, so the two sides must stay in
     * step.
     */
    private static final String DATA_CACHE_CHARSET = "GBK";

    /**
     * Size threshold for clearOldData: 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final long MAX_FILE_SIZE = 100 * 1024 * 1024L;// 100M = 0x6400000L

    /**
     * One hour in milliseconds (3,600,000); used as the retry delay after a failed config request
     * and, times 12, as the age passed to the clear task.
     */
    private static final long HOUR = 1000 * 60 * 60; // millis for hour

    /**
     * Suffix appended to the user id to form the per-user cache file name, e.g. user 42 gives
     * dataDir + "42Splash.dat".
     */
    private static final String K_CACHE_FILE_NAME = "Splash.dat";

    /**
     * Key under "ent" in the server JSON whose object is deserialized into SplashModel.
     */
    private static final String K_CONFIG = "splash_action";
    private static final String K_WIDTH = "width";
    private static final String K_HEIGHT = "height";

    /**
     * Keys in the private "sp_splash" preferences holding the download URLs of the background
     * image and logo; saveImageCacheInfoToSp writes them and preloadImageToMem reads them.
     */
    private static final String SP_LOGO_IMAGE = "sp_LOGO_image";
    private static final String SP_BG_IMAGE = "sp_bg_image";
    private static final String SPLASH_SP = "sp_splash";
    /**
     * Boolean flags in the common preferences read by existSplashData; the image flag is set after
     * each parse that completes, and the video flag tracks the last video download result.
     */
    private static final String IMAGE_TAG = "splash_image";
    private static final String VIDEO_TAG = "splash_video";

    /**
     * Single worker thread, so cache loading, config requests, cache saving and clearing queued
     * here run one at a time in submission order.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();

    /**
     * Replaced on each getConfigDelay call because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();

    /**
     * Directory of downloaded splash files; null until init, and deleted whole by
     * deleteSplashInfo.
     */
    private String mFilePath = null;

    // 缓存文件视频解析完成
    private volatile boolean hasRead = false;

    /**
     * Server path for the config request, overwritten by the url passed to init or syncInit.
     */
    private String mUrl = "/appconfig/splashimage/picturebook/get";

    /**
     * Chooses the portrait pad video and image URLs; each init call replaces it with a fresh
     * provider.
     */
    public ISplashResourceAdapter splashResourceAdapter;

    /**
     * Current config; null until a cache or network parse succeeds, and every getter treats null
     * as no splash.
     */
    private SplashModel mSplashModel;

    /**
     * First frames decoded from the "img" files beside each downloaded video; filled only on the
     * cache-parse path and freed by releaseBitmapRes. Volatile because the worker thread writes
     * them while the UI thread reads them.
     */
    private volatile Bitmap mVideoFF;  // 普通Phone video First Frame
    private volatile Bitmap mVideoPadFF;  //Pad  video F rame
    private volatile Bitmap mVideoPadHFF;  //Pad horizontal video First Frame

    /**
     * Set once per init; decides whether the pad URLs (portrait and landscape) are used in
     * addition to the phone URL.
     */
    private boolean isOver7d5InchDevice = false;


    private Context context;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile SplashManager splashManager = null;

    private SplashManager() {
    }

    public static SplashManager getInstance()
    {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (null == splashManager) {
            synchronized (SplashManager.class) {
                if(null == splashManager) {
                    splashManager = new SplashManager();
                }
            }
        }
        return splashManager;
    }

    private SplashDataListener mSplashDataListener;

    /**
     * Guards only the single-argument init and syncInit; the two-argument overloads do their full
     * work every time they are called.
     */
    private boolean hasInit = false;

    public void init(Context context) {
        if (!hasInit) {
            // hasInit is set once the work is queued, not when it finishes, so a later call
            // returns at once even while loading is still running.
            init(context, mUrl);
            hasInit = true;
        }
    }

    public void init(Context context, String url)
    {
        LogEx.d("init SplashManager");

        mUrl = url;
        // The application context is kept because this singleton outlives any activity.
        this.context = context.getApplicationContext();

        splashResourceAdapter = new SimpleSplashResourceProvider(context);
        // The trailing slash matters: generatePath appends a file name directly after the same
        // prefix.
        mFilePath = PathManager.instance().fileSaveDir() + SPLASH_FILE + "/";
        isOver7d5InchDevice = AndroidPlatformUtil.isOver7d5InchDevice(context);

        // The cache load runs before the network request on the same worker, so the cached model
        // is available first; updateConfig only starts an asynchronous task, and its reply later
        // replaces the model.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                loadCache();
                updateConfig();
            }
        });
    }

    /**
     * 同步初始化方式
     * @param context
     */
    public void syncInit(Context context) {
        if (!hasInit) {
            syncInit(context, mUrl);
            hasInit = true;
        }
    }

    /**
     * 同步获取启动广告配置
     * @param context
     */
    public void syncInit(Context context, String url)
    {
        LogEx.d("init SplashManager");

        mUrl = url;
        this.context = context.getApplicationContext();

        splashResourceAdapter = new SimpleSplashResourceProvider(context);
        mFilePath = PathManager.instance().fileSaveDir() + SPLASH_FILE + "/";
        isOver7d5InchDevice = AndroidPlatformUtil.isOver7d5InchDevice(context);

        // Runs on the calling thread; the network reply still arrives asynchronously through the
        // task listener.
        loadCache();
        updateConfig();
    }

    private void loadCache() {
        // A zero user id means no logged-in account, so there is no per-user cache file to read;
        // hasRead stays false and the listener is not told.
        if (AppInstanceHelper.getAccount().getUserId() != 0) {
            String filename = getCachePath();
            JSONObject splashConfig = FileEx.loadFromFile(new File(filename), DATA_CACHE_CHARSET);
            // false means parse without starting downloads; only first frames of videos already on
            // disk are decoded.
            parseSplashConfig(splashConfig, false);
            // Set even when the file was missing or the parse failed, because parseSplashConfig
            // returns quietly in both cases.
            hasRead = true;
            if (mSplashDataListener != null) {
                LogEx.d("parseDataComplete");
                mSplashDataListener.parseDataComplete();
            }
        } else {
            LogEx.d("account is null");
            reportLibInfo("account is null");
        }
    }

    private Bitmap getBitmap(String url)
    {
        if(TextUtils.isEmpty(url)){
            return null;
        }

        // A first frame is stored at the video path plus "img", the same name downLoadSplashVideo
        // writes after a successful download.
        String filepath = generatePath(url) + "img";
        Bitmap mBitmap = null;
        if(new File(filepath).exists())
            mBitmap = BitmapBlur.decodeFileUnthrow(filepath, null);
        return mBitmap;
    }

    private void saveCache(JSONObject obj) {
        String filename = getCachePath();
        FileEx.saveToFile(obj, new File(filename), DATA_CACHE_CHARSET);
    }

    public void updateConfig()
    {
        HttpEngine httpEngine = HttpEngine.getHttpEngine(context);
        LogEx.d("send url " + mUrl);

        try {
            JSONObject jsonObject = new JSONObject();

            // The request body names the product as the package name plus "_android" and sends the
            // screen size so the server can pick matching assets.
            jsonObject.put("product", context.getPackageName() + "_android");
            jsonObject.put("width", AndroidPlatformUtil.getDeviceScreenWidth(ContextUtil.getContext()));
            jsonObject.put("height", AndroidPlatformUtil.getDeviceScreenHeight(ContextUtil.getContext()));

            // Retries up to three times with a timeout of 15; the listener runs with the final
            // result.
            HttpTask task = new RetryTask.Builder()
                    .setUrl(mUrl)
                    .setEngine(httpEngine)
                    .setJsonObject(jsonObject)
                    .setTimeOut(15)
                    .setRetryCount(3)
                    .setListener(new HttpTask.Listener() {
                        @Override
                        public void onTaskFinish(HttpTask task) {
                            if (task.m_result == null) {
                                reportLibInfo("task result is null");
                                return;
                            }

                            // A successful reply goes to parseResult, which clears all stored
                            // splash data when the body has no "ent".
                            if (task.m_result._succ) {
                                LogEx.d("retry task get splash");
                                parseResult(task.m_result);
                            } else {
                                LogEx.d("retry task get splash error: " + task.m_result._errorCode);
                                StringBuilder sb = new StringBuilder();
                                sb.append("get splash info error, error code: ");
                                sb.append(task.m_result._errorCode);
                                if (task.getJsonObject() != null) {
                                    sb.append(" params: ");
                                    sb.append(task.getJsonObject().toString());
                                }
                                reportLibInfo(sb.toString());
                            }
                        }
                    })
                    .build();

            task.execute();
        } catch (Exception e)
        {
            reportLibInfo("get update config error");
            e.printStackTrace();
            // Only an exception while building or starting the request schedules the one-hour
            // retry; a failed reply is reported but not rescheduled.
            getConfigDelay(HOUR);
        }
    }

    /**
     * Handles both cached and freshly fetched JSON: with updateResource true it starts video
     * downloads, and with false it loads first frames already saved. Any exception, such as a
     * missing "ent" or splash_action object, is logged and the remaining steps are skipped.
     */
    private void parseSplashConfig(final JSONObject object, boolean updateResource) {
        if(object == null){
            return;
        }
        try {
            JSONObject entJSONObject = object.optJSONObject("ent");
            String splash_action = entJSONObject.optJSONObject(K_CONFIG).toString();
            mSplashModel = (new Gson()).fromJson(splash_action, SplashModel.class);

            if (mSplashModel == null) {
                LogEx.d("is null isOver7d5InchDevice " + isOver7d5InchDevice);
                reportLibInfo("splash model is null");
                return;
            }

            LogEx.d("logo url=" + mSplashModel.getVideo_logo_url());

            // On a pad the phone video is fetched as well as both pad videos; getSplashVideoUrl
            // later hands the adapter both the phone and pad first frames.
            if (updateResource) {
                /*downLoadSplashVideo 只负责开机视频下载*/
                if (isOver7d5InchDevice) {
                    downLoadSplashVideo(mSplashModel.getVideo_url_ipad());
                    downLoadSplashVideo(mSplashModel.getVideo_url_ipad_horizontal());
                    downLoadSplashVideo(mSplashModel.getVideo_url());
                }else{
                    downLoadSplashVideo(mSplashModel.getVideo_url());
                }
            }
            else {
                // Without downloads, a null bitmap simply means that video or its first frame is
                // not on disk yet.
                if(isOver7d5InchDevice){
                    mVideoPadFF = getBitmap(mSplashModel.getVideo_url_ipad());
                    mVideoPadHFF = getBitmap(mSplashModel.getVideo_url_ipad_horizontal());
                    mVideoFF = getBitmap(mSplashModel.getVideo_url());
                }else{
                    mVideoFF = getBitmap(mSplashModel.getVideo_url());
                }
            }

            // Images and logo are checked in both modes; checkPicture starts a background download
            // for any picture not yet stored locally.
            if (isOver7d5InchDevice) {
                checkPicture(mSplashModel.getVideo_logo_url_ipad());
                checkPicture(mSplashModel.getImage_url_ipad());
                checkPicture(mSplashModel.getImage_url_ipad_horizontal());
                checkPicture(mSplashModel.getImage_url());
            } else {
                checkPicture(mSplashModel.getVideo_logo_url());
                checkPicture(mSplashModel.getImage_url());
            }

            // The image flag is raised after any parse that reaches here, even if no image has
            // finished downloading.
            AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putBoolean(IMAGE_TAG, true).apply();

            // Must run after mSplashModel is assigned, since it calls the same getters the splash
            // screen uses.
            saveImageCacheInfoToSp(mSplashModel);
        } catch (Exception e) {
            e.printStackTrace();
            LogEx.e(e.getMessage());
        }
    }



    /**
     * Runs on the worker; when the splash folder exceeds 100 MB, a clear task is given the folder
     * and an age of 12 hours (43,200,000 ms).
     */
    private void clearOldData() {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final long fileSize = getFileSize(mFilePath);
                    if (fileSize > MAX_FILE_SIZE) {
                        ClearFileTask clearFileTask = new ClearFileTask(PathManager.instance().fileSaveDir() + SPLASH_FILE + "/", HOUR * 12L);
                        clearFileTask.execute();
                    }
                } catch (Exception e) {
                    reportLibInfo("clear info error");
                    e.printStackTrace();
                }
            }
        });
    }

    private void parseResult(HttpEngine.Result result) {
        try {
            final JSONObject object = result._data;
            LogEx.d("parseResult: " + object);

            // An empty reply or a null "ent" is treated as the server withdrawing the splash, so
            // the cached config, downloaded files and both flags are removed.
            if (object == null || object.isNull("ent")) {
                //没数据时删除本地缓存
                deleteSplashInfo();
                reportLibInfo("delete splash info");
                return;
            }

            // Parsing comes before the save so the in-memory model updates at once; the save is
            // queued on the worker so no file is written in this callback.
            parseSplashConfig(object, true);

            pool.execute(new Runnable() {
                @Override
                public void run() {
                    saveCache(object);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending retry before scheduling, so at most one delayed updateConfig is waiting.
     */
    private void getConfigDelay(long delay) {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateConfig();
            }
        }, delay);
    }

    /**
     * 返回开机视频的缓存路径
     */
    public String getSplashVideoUrl() {
        // Returns null when the model is missing or expired, has no URL for this layout, is still
        // downloading, or its file is gone.
        if(mSplashModel == null){
            return null;
        }else{
            if(isExpired()){
                return null;
            }
        }

        String url = null;

        // Landscape pads use the horizontal video directly; portrait pads let the adapter choose,
        // passing it the phone and pad first frames.
        if (isOver7d5InchDevice) {
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                url = mSplashModel.getVideo_url_ipad_horizontal();
                LogEx.d("return ipad horizontal url");
            } else {
                url = splashResourceAdapter.adaptVideoUrl(mSplashModel, mVideoFF, mVideoPadFF);
                LogEx.d("return ipad url");
            }
        } else {
            url = mSplashModel.getVideo_url();
            LogEx.d("return common url");
        }

        if (TextUtils.isEmpty(url)) {
            reportLibInfo("get splash video is null");
            return null;
        }

        // The preference flag is checked before the file because a partly written file already
        // exists while its download is running.
        if(!videoDownLoadCompeleted(url))
        {
            LogEx.d("video DownLoad not Compeleted");
            reportLibInfo("video DownLoad not Compeleted");
            return null;
        }

        String path = generatePath(url);
        if (fileIsExists(path)) {
            LogEx.d("return path: " + path);
            return path;
        } else {
            reportLibInfo("video file path is not exist " + path);
            return null;
        }
    }

    /**
     * Reads the per-URL flag, keyed by the same ten-character hash used as the file name, which
     * the download listener sets true or false.
     */
    private boolean videoDownLoadCompeleted(String url){
        boolean result = AppInstanceHelper.getAppHelper().getCommonPreferences().
                getBoolean(generateFileName(url), false);

        return  result;
    }


    /**
     * 返回开机图片的drawable
     */
    public Drawable getSplashImage() {
        // A successful call also records the bitmap size for getWidth and getHeight, which stay 0
        // until an image has been decoded once.
        Picture picture =getSplashImagePicture();

        if (picture == null) {
            return null;
        }


        if (picture.getActualBitmap() == null) {
            reportLibInfo("picture getActualBitmap null");
            return null;
        }

        mWidth = picture.getActualBitmap().getWidth();
        mHeight = picture.getActualBitmap().getHeight();

        return new BitmapDrawable(context.getResources(), picture.getActualBitmap());
    }

    /**
     * Picks the image URL the same way as the video: horizontal for landscape pads, the adapter
     * for portrait pads, the phone URL otherwise; returns null for a missing or expired model or
     * an empty URL.
     */
    public Picture getSplashImagePicture() {

        if (mSplashModel == null) {
            return null;
        } else {
            if (isExpired()) {
                return null;
            }
        }

        String url = null;

        //是否是7.5寸的设别
        if (isOver7d5InchDevice) {
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //当前屏幕是横向
                url = mSplashModel.getImage_url_ipad_horizontal();
            } else {
                //当前屏幕竖向
                url = splashResourceAdapter.adaptImageUrl(mSplashModel);
            }
        } else {
            //此处表示是普通手机
            url = mSplashModel.getImage_url();

        }

        if (TextUtils.isEmpty(url)) {
            reportLibInfo("picture url is null");
            return null;
        }

        Picture picture = getPicture(url);

        if (picture == null) {
            reportLibInfo("picture is null");
            return null;
        } else {
            return picture;
        }
    }

    /**
     * Stores image and logo URLs for preloadImageToMem only when no video path is returned;
     * otherwise both entries are cleared to "", so the next launch preloads nothing.
     */
    public void saveImageCacheInfoToSp(SplashModel splashModel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SPLASH_SP, Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(getSplashVideoUrl())) {
            Picture picture = getSplashImagePicture();
            if (picture != null) {
                sharedPreferences.edit().putString(SP_BG_IMAGE, picture.downloadUrl()).apply();
            }

            Picture pictureLogo = getSplashLogoPicture();
            if (pictureLogo != null) {
                sharedPreferences.edit().putString(SP_LOGO_IMAGE, pictureLogo.downloadUrl()).apply();
            }
        } else {
            sharedPreferences.edit().putString(SP_BG_IMAGE, "").apply();
            sharedPreferences.edit().putString(SP_LOGO_IMAGE, "").apply();
        }
    }

    /**
     * Only touches each bitmap so the picture loader decodes it early; it needs no model, so it
     * can run before any config is parsed, using URLs saved by an earlier run.
     */
    public void preloadImageToMem(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SPLASH_SP, Context.MODE_PRIVATE);

        String url = sharedPreferences.getString(SP_BG_IMAGE, "");
        if (!TextUtils.isEmpty(url)) {
            Picture picture = getPicture(context, url);
            if (picture != null) {
                picture.getActualBitmap();
            }
        }

        String logoUrl = sharedPreferences.getString(SP_LOGO_IMAGE, "");
        if (!TextUtils.isEmpty(logoUrl)) {
            Picture picture = getPicture(context, logoUrl);
            if (picture != null) {
                picture.getActualBitmap();
            }
        }
    }

    public Drawable getSplashLogo() {

        Picture picture = getSplashLogoPicture();
        if (picture == null) {
            return null;
        }

        if (picture.getActualBitmap() == null) {
            reportLibInfo("picture logo getActualBitmap null");
            return null;
        }

        return new BitmapDrawable(context.getResources(), picture.getActualBitmap());
    }

    /**
     * The logo has no orientation variant: pads always use the pad logo URL.
     */
    public Picture getSplashLogoPicture() {
        String url;

        if (mSplashModel == null) {
            LogEx.d("getSplashLogo model is null");
            reportLibInfo("getSplashLogo is null");
            return null;
        } else {
            if (isExpired()) {
                return null;
            }
        }

        if (isOver7d5InchDevice) {
            url = mSplashModel.getVideo_logo_url_ipad();
        } else {
            url = mSplashModel.getVideo_logo_url();
        }

        if (TextUtils.isEmpty(url)) {
            reportLibInfo("getSplashLogo url is null");
            return null;
        }

        Picture picture = getPicture(url);
        if (picture == null) {
            LogEx.d("logo picture is null");
            reportLibInfo("logo pic is null");
            return null;
        } else {
            return picture;
        }
    }

    /**
     * Returns true only when the file and its completed flag both exist; otherwise it starts an
     * asynchronous download and returns false at once, so the result never reflects the download
     * itself.
     */
    private boolean downLoadSplashVideo(final String url) {
        LogEx.d("downLoadSplashVideo url: " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        final String path = generatePath(url);

        if (fileIsExists(path)
                && videoDownLoadCompeleted(url)) {
            LogEx.d("file has exist, " + path);
            // 文件存在就不下载了
            return true;
        }

        LogEx.d("file path=" + path);

        HttpEngine httpEngine = HttpEngine.getHttpEngine(context);
        DownloadTask downloadTask = new DownloadTask(url, httpEngine, path, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    LogEx.d("downloadingFilesFromNetwork success url: " + url + " to:  " + path);
                    FileEx.quickMD5(path);

                    try {
                        // After a download, a frame taken from the video is saved as a JPEG at
                        // quality 30 beside it for getBitmap; if this throws, the completed flag
                        // is never set, so the video counts as not downloaded.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(path);
                        BitmapBlur.saveBitmap2file(retriever.getFrameAtTime(), new File(path + "img"),
                                Bitmap.CompressFormat.JPEG, 30);

                        AppInstanceHelper.getAppHelper().getCommonPreferences().edit()
                                .putBoolean(generateFileName(url), true).apply();
                        AppInstanceHelper.getAppHelper().getCommonPreferences().edit()
                                .putBoolean(VIDEO_TAG, true).apply();

                        reportLibInfo("save video load succ");

                    }catch (Exception e)
                    {

                    }
                } else {
                    reportLibInfo("down video load error");
                    LogEx.d("downloadingFilesFromNetwork fail url: " + url + " to: " + path + " error: " + task.m_result.errMsg());

                    // On failure both flags go false, so existSplashData then depends on the image
                    // flag alone.
                    AppInstanceHelper.getAppHelper().getCommonPreferences().edit()
                            .putBoolean(generateFileName(url), false).apply();
                    AppInstanceHelper.getAppHelper().getCommonPreferences().edit()
                            .putBoolean(VIDEO_TAG, false).apply();
                }
            }
        });

        downloadTask.execute();
        return false;
    }


    /**
     * Files are named by URL alone, so a URL maps to the same path across config updates and is
     * not downloaded twice.
     */
    private String generatePath(String url) {
        return PathManager.instance().fileSaveDir() + SPLASH_FILE + "/" + generateFileName(url);
    }

    /**
     * The first ten hex characters of the URL's MD5 serve as both its file name and its preference
     * key.
     */
    private String generateFileName(String url) {
        String filename = StringUtil.toMD5Hex(url);
        return filename.substring(0, 10);
    }

    /**
     * The cache file lives in the data dir, not the splash folder, so the size-based clear never
     * touches it; it is named per user id.
     */
    private String getCachePath() {
        return PathManager.instance().dataDir()
                + AppInstanceHelper.getAccount().getUserId() + K_CACHE_FILE_NAME;
    }

    /**
     * 有视频详情页的路由返回出去
     *
     * @return
     */
    public String getVideRoter() {
        if (mSplashModel != null) {
            return mSplashModel.getVideo_route();
        }

        return null;
    }

    /**
     * 返回图片详情页的路由返回出去
     *
     * @return
     */
    public String getImageRouter() {
        if (mSplashModel != null) {
            return mSplashModel.getRoute();
        }
        return null;
    }


    /**
     * Returns null for an empty URL; otherwise asks the shared picture manager, passing the
     * application context.
     */
    private Picture getPicture(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            return PictureManagerImpl.instance().getPicture(
                    context.getApplicationContext(),
                    PictureImpl.Type.kOrdinaryUri, url);
        }
    }

    private Picture getPicture(String url) {
        return getPicture(context, url);
    }

    /**
     * Returns true only if the picture is already stored locally; false may mean an empty URL, no
     * picture, or a download just started.
     */
    private boolean checkPicture(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            LogEx.d("check picture:" + url);
            Picture picture = getPicture(url);
            if (picture != null) {
                if (picture.hasLocalFile()) {
                    LogEx.d("has local file");
                    return true;
                } else {
                    LogEx.d("start download");
                    picture.download(context.getApplicationContext(), false);
                    LogEx.d("download");
                    reportLibInfo("downing pic");
                }
            }
        }

        return false;
    }

    /**
     * 广告时间是否处于显示在广告前面
     *
     * @return
     */
    public boolean isVideoFirst() {
        // A splash type of 1 is the only value that returns true.
        if (mSplashModel != null) {
            if (mSplashModel.getSplash_type() == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 判断是否有效文件
     *
     * @param path
     * @return
     */
    private boolean fileIsExists(String path) {
        // A missing path and any exception while checking both count as not existing.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {

            return false;
        }
        return true;
    }


    /**
     * Adds the lengths of files in the folder itself to the sizes of its subfolders; a missing
     * folder counts as 0.
     */
    private long getFileSize(String path) throws Exception {
        File f = new File(path);
        long size = 0;
        if (!f.exists()) {
            return 0;
        }
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + FileEx.getFileSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }

    /**
     * init calls the listener on the worker thread after the cache is parsed, so set it before
     * init to be notified.
     */
    public void setSplashDataListener(SplashDataListener splashDataListener) {
        this.mSplashDataListener = splashDataListener;
    }

    /**
     * 释放开机视频的首贞
     */
    public void releaseBitmapRes() {
        // Recycled bitmaps cannot be drawn again, so getVideoFirstFrame returns null afterwards
        // until the next cache parse decodes them again.
        if (mVideoFF != null) {
            mVideoFF.recycle();
            mVideoFF = null;
        }
        if (mVideoPadHFF != null) {
            mVideoPadHFF.recycle();
            mVideoPadHFF = null;
        }
        if (mVideoPadFF != null) {
            mVideoPadFF.recycle();
            mVideoPadFF = null;
        }
    }

    /**
     * 返回开机视频的默认显示图片
     */
    public Drawable getVideoFirstFrame() {
        // Picks the first frame matching the current layout; frames exist only after loadCache has
        // run, not after a network-only parse.
        Bitmap bitmap = null;
        if (isOver7d5InchDevice) {
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //当前屏幕是横向
                bitmap = mVideoPadHFF;
            } else {
                //当前屏幕竖向
                bitmap = mVideoPadFF;
            }
        } else {
            bitmap = mVideoFF;
        }

        if (bitmap != null) {
            LogEx.d("BitmapDrawable");
            // This constructor takes no Resources, so the drawable uses the default density.
            return new BitmapDrawable(bitmap);
        } else {
            LogEx.d(" getVideoFirstFrame is null");
            return null;
        }
    }

    /**
     * 是否存在数据
     * @return
     */
    public boolean existSplashData() {
         // True when either flag is set, even if the model has since expired.
         boolean image = AppInstanceHelper.getAppHelper().getCommonPreferences().getBoolean(IMAGE_TAG, false);
         boolean video = AppInstanceHelper.getAppHelper().getCommonPreferences().getBoolean(VIDEO_TAG, false);

        return image || video;
    }

    public boolean hasRead()
    {
        return hasRead;
    }

    public interface SplashDataListener {
        void parseDataComplete();
    }


    /**
     * Removes the per-user cache file and the whole splash folder; failures are only logged, and
     * both flags are cleared regardless.
     */
    private void deleteSplashInfo() {
        try {
            FileEx.deleteFile(getCachePath());
            FileEx.deleteFolder(mFilePath, true);
            LogEx.d("delete all splash files");
        } catch (Exception e) {
            LogEx.d("delete file error " + e.getMessage());
        }
        AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putBoolean(IMAGE_TAG, false).apply();
        AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putBoolean(VIDEO_TAG, false).apply();
    }

    /**
     * 0 when no model is loaded; otherwise the splash time from the config, in whatever unit the
     * server sends.
     */
    public int getImageTimeOut()
    {
        if(mSplashModel == null)
            return 0;
        return mSplashModel.getSplash_time();
    }

    /////
    /////上传数据
    /////

    private static final String SPLASH_LIB_EVENT_REPORT = "splash_lib_report";

    /**
     * Every diagnostic is sent under a single event name with the text as its value.
     */
    public void reportLibInfo(String log)
    {
        TkLog.reportEvent(SPLASH_LIB_EVENT_REPORT, log);
    }

    public long getAid() {
        if(mSplashModel == null)
            return 0;

        return mSplashModel.getAd_plan_id();
    }

    /**
     * The expiry time is in seconds since the epoch, and 0 means it never expires. E.g. with
     * expired_ts 1,000 and the clock at 1,001 seconds the interval is 1 and this returns true; at
     * exactly 1,000 it returns false.
     */
    public boolean isExpired()
    {
        if(mSplashModel == null || mSplashModel.getExpired_ts() == 0)
        {
            return false;
        }

        long currentTime = new Date().getTime()/1000;
        long beforeTime = mSplashModel.getExpired_ts();
        long interval = currentTime - beforeTime;

        if (interval > 0) {
            reportLibInfo("splash not expired, Expired ts: " + mSplashModel.getExpired_ts());
            return true;
        }

        return false;
    }

    /**
     * false without a model; otherwise the config's third-party flag.
     */
    public boolean isOpenThirdPart() {
        if (mSplashModel == null) {
            return false;
        }

        return mSplashModel.getTo_third_party();
    }


    /**
     * Size of the last bitmap returned by getSplashImage; 0 until one has been decoded.
     */
    private int mWidth = 0;

    private int mHeight = 0;

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

}
