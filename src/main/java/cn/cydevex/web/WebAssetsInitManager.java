/*
 * Keeps a local store of web asset packages in step with an online list of package configs. A
 * single shared instance is built on the first instance() call, after init has supplied the
 * context and query list. It creates the root and tmp directories, listens for network changes and
 * bus events, and holds a local config store, an online config fetcher and a background worker. A
 * fetch-success event queues the online configs. The queue is then worked one entry at a time:
 * entries whose local version matches and whose install directory exists are skipped, and the rest
 * go to the worker for download. An empty queue leads to a shrink request, and the end of a
 * shrink, or a failed fetch, notifies the single listener.
 */
package cn.cydevex.web;

import android.content.Context;
import android.text.TextUtils;

import cn.cydevex.data.list.XCQueryList;

import com.obvalia.network.NetworkMonitor;
import com.obvalia.network.Util;
import com.obvalia.utils.Event;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * WebAssetsInitManager
 * 用于管理整个web静态资源库
 */
public class WebAssetsInitManager implements NetworkMonitor.OnNetworkChange{
    /**
     * Set by initRootPath in the constructor, so the static path helpers only give real paths
     * after instance() has run once.
     */
    public static String RootPath;
    public static String kConfigsItems = "items";
    public static String tmpFileName = "tmp";

    /**
     * init must run before the first instance(), because the constructor hands these to the online
     * config and the worker.
     */
    private static Context sContext = null;
    private static XCQueryList<WebAssetConfig> sConfigs = null;
    /**
     * Double-checked locking; volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    private static volatile WebAssetsInitManager sWebAssetsInitManager;
    private OnAssetDownloaded mOnAssetDownloadedListener;

    private WebLocalConfig mWebLocalConfig;
    private WebOnlineConfig mWebOnlineConfig;
    private BackWorker mBackWorker;
    /**
     * FIFO queue whose head stays in place while its download runs and is removed when
     * kFinishDownloadTask arrives.
     */
    private List<WebAssetConfig> mDownloadTasks;
    /**
     * True from dispatching a download until a finish event clears it; it keeps at most one
     * download outstanding.
     */
    private boolean mHasPostTask;

    public static void init(Context context,  XCQueryList<WebAssetConfig> configs) {
        sContext = context.getApplicationContext();
        sConfigs = configs;
    }

    public static WebAssetsInitManager instance() {
        if (null == sWebAssetsInitManager) {
            synchronized (WebAssetsInitManager.class) {
                if (null == sWebAssetsInitManager) {
                    sWebAssetsInitManager = new WebAssetsInitManager();
                }
            }
        }

        return sWebAssetsInitManager;
    }

    //rootPath 是网页的根目录；
    private void initRootPath() {
        String webStoragePath = PathManager.instance().webStorageDir();
        if (TextUtils.isEmpty(webStoragePath)) {
            webStoragePath = PathManager.instance().dataDir();
        }

        // Plain concatenation with no separator added, so a storage dir of "/a/web/" gives
        // "/a/web/package".
        RootPath = String.format(Locale.getDefault(), "%s%s", webStoragePath, "package");
    }

    private WebAssetsInitManager() {
        mDownloadTasks = new ArrayList<>();
        mHasPostTask = false;

        initRootPath();
        //创建rootPath 和 tmpPath目录
        String rootPath = WebAssetsInitManager.getRootPath();
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }

        // The tmp directory lives inside the root, e.g. "/a/web/package/tmp/".
        String sizeRoot = WebAssetsInitManager.getTmp();
        File sizeRootFile = new File(sizeRoot);
        if (!sizeRootFile.exists()) {
            sizeRootFile.mkdirs();
        }

        EventBus.getDefault().register(this);
        NetworkMonitor.registerNetworkChangeListener(this);
        // The worker gets this same local config object.
        mWebLocalConfig = WebLocalConfig.instance();
        mWebOnlineConfig = WebOnlineConfig.instance(sConfigs);
        mBackWorker = BackWorker.instance(mWebLocalConfig, sContext);
    }

    //加入下载任务并开始分发
    private void addDownloadTasks(List<WebAssetConfig> configs) {
        // An empty online list returns here, so postDownloadTask is not called and no shrink is
        // requested.
        if (configs.size() == 0) {
            return;
        }

        // Appended, not merged: entries from an earlier fetch stay queued ahead of these.
        mDownloadTasks.addAll(configs);
        postDownloadTask();
    }

    //分发download任务
    private void postDownloadTask() {
        //任务分发成功才进行下一个任务分发
        if (mHasPostTask) {
            // A download is still in flight; the finish event calls this method again.
            return;
        }

        if (mDownloadTasks.size() > 0) {
            WebAssetConfig config = mDownloadTasks.get(0);
            WebAssetConfig local = mWebLocalConfig.getLocalConfigs(config.getInstallDir());
            // Up-to-date entries are dropped and the next is checked by recursion; the first stale
            // one is dispatched and left at the head.
            if (!checkAvaliable(config, local)) {
                mHasPostTask = true;
                mBackWorker.download(mDownloadTasks.get(0));
            } else {
                mDownloadTasks.remove(0);
                postDownloadTask();
            }
        } else {
            // Runs only once every queued entry is either downloaded or skipped.
            postShrinkTask();
        }
    }

    //跟进mDownloadTasks 的状态分发shrink任务   如果当前有task在下载  则不分发
    private void postShrinkTask() {
        if (!mHasPostTask && mDownloadTasks.size() == 0) {
            mBackWorker.shrinkWebPath(mWebOnlineConfig.getOnlineConfigs());
        }
    }

    //拉取线上配置表，非强制时仅在wifi下拉取
    public void updateConfigs(boolean force) {
        // No new fetch while a download is in flight.
        if (mHasPostTask) {
            return;
        }

        if (force) {
            mWebOnlineConfig.fetchOnlineConfig();
        } else if (Util.isWifiConnected(sContext)) {
            mWebOnlineConfig.fetchOnlineConfig();
        }
    }

    //任务拉取成功后, 刷新当前下载列表
    private void onFetchSucc() {
        addDownloadTasks(mWebOnlineConfig.getOnlineConfigs());
    }

    /**
     * checkAvaliable  检验任务和任务文件是否有效
     * @param config  新的配置项
     * @param local   本地配置项
     * @return 是否有效
     */
    private boolean checkAvaliable(WebAssetConfig config, WebAssetConfig local) {
        // No local record means the package was never installed, so it must be downloaded.
        if (local == null) {
            return false;
        }

        String filePath = WebAssetsInitManager.getFilePathFromFilename(config.getInstallDir());
        File file = new File(filePath);
        // Online version 3 with local version 3 and an existing RootPath + installDir counts as
        // available; local version 2, or a missing directory, does not.
        return config.getVersion() == local.getVersion() && file.exists();
    }

    /**
     * 获取
     * @return 整个web包的根路径
     */
    public static String getRootPath() {
        return RootPath;
    }

    /**
     * 获取
     * @return 下载和解压缩时，用于存放临时数据的路径
     */
    public static String getTmp() {
        return getTmpWithoutSep() + File.separator;
    }

    /**
     * 获取
     * @return 下载和解压缩时，用于存放临时数据的路径
     */
    public static String getTmpWithoutSep() {
        // With RootPath "/x/package" this gives "/x/package/tmp"; getTmp adds a trailing
        // separator.
        return getRootPath() + File.separator + tmpFileName;
    }

    /**
     * 获取下载下来的zip在内置存储上的存储路径
     * @param config 用户管理整个web资源库的配置项
     * @return 下载下来的zip在内置存储上的存储路径
     */
    public static String getDownloadedZipPath(WebAssetConfig config) {
        // For installDir "/apps/home", index is 5 and the result is tmp + "home.zip"; with no
        // slash, index is -1 and the whole installDir is used.
        int index = config.getInstallDir().lastIndexOf("/");
        return WebAssetsInitManager.getTmp() + config.getInstallDir().substring(index + 1) + ".zip";
    }

    /**
     * 获取解压缩文件路径
     * @param fileName 文件名
     * @return 解压缩文件路径
     */
    public static String getFilePathFromFilename(String fileName) {
        // Plain concatenation, so fileName should start with a separator: "/apps/home" gives
        // "/x/package/apps/home".
        return getRootPath() + fileName;
    }

    /**
     * 获取下载下来的文件在内置存储上的存储路径
     * @param config 用户管理整个web资源库的配置项
     * @return 下载下来的文件在内置存储上的存储路径
     */
    public static String getExtDirPathFromFilename(WebAssetConfig config) {
        int index = config.getInstallDir().lastIndexOf("/");
        // The same last path segment as the zip, without ".zip", as a directory under tmp.
        return WebAssetsInitManager.getTmp() + config.getInstallDir().substring(index + 1);
    }

    /**
     * 获取文件路径
     * @param uri Url
     * @return 下载下来的文件在内置存储上的存储路径
     */
    public static String getFilePathFromUri(String uri) {
        String path = uri.replace("file:///", File.separator);
        int index = path.indexOf("?");
        if (index < 0) {
            return path;
        }

        return path.substring(0, index);
    }

    /**
     * 通过Url获取Uri
     * @param url Url
     * @return Uri
     */
    public static String getUriFromUrl(String url) {
        // The one-argument decode uses the platform default charset; "%20" and "+" both become
        // spaces.
        return URLDecoder.decode("file://" + getRootPath() + url);
    }

    public enum WebEvent {
        kFetchConfigsSucc, //配置下载成功
        kFetchConfigsFail, //配置下载失败
        kFinishDownloadTask, //完成下载任务
        kFinishShrinkTask, //完成压缩空间任务
    }

    public void onEventMainThread(Event event) {
        if (event.getEventType() == WebEvent.kFetchConfigsSucc) {
            onFetchSucc();
        } else if (event.getEventType() == WebEvent.kFinishDownloadTask) {
            // Clears the in-flight flag before removing the finished head, so that
            // postDownloadTask can dispatch the next entry.
            mHasPostTask = false;
            mDownloadTasks.remove(0);
            postDownloadTask();
        } else if (event.getEventType() == WebEvent.kFinishShrinkTask) {
            // A finished shrink ends a full cycle, so the listener is told.
            mHasPostTask = false;
            if (null != mOnAssetDownloadedListener) {
                mOnAssetDownloadedListener.onAssetDownloaded();
            }
        } else if (event.getEventType() == WebEvent.kFetchConfigsFail) {
            // The listener also fires on a failed fetch, so it marks that the work ended, not that
            // it succeeded.
            if (null != mOnAssetDownloadedListener) {
                mOnAssetDownloadedListener.onAssetDownloaded();
            }
        }
    }

    /**
     * Holds one listener; a new call replaces the previous one.
     */
    public void setOnAssetDownloadedListeners(OnAssetDownloaded listener) {
        mOnAssetDownloadedListener = listener;
    }

    public void clearListener() {
        mOnAssetDownloadedListener = null;
    }

    @Override
    public void onNetworkChange(boolean isAvailable, int type, int subType){
        // Every network change asks for a non-forced update, which only fetches on wifi.
        updateConfigs(false);
    }

    public interface OnAssetDownloaded {
        void onAssetDownloaded();
    }
}
