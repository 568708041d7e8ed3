/*
 * Keeps versioned offline web packages on local storage and resolves offline URLs to local files
 * or fallback URLs. At startup it fixes the storage directory, which is under the app files dir
 * and optionally a lane subdirectory. It then unpacks bundled asset packages, keeps only the
 * newest numeric version of each project, validates that version against its appinfo.json and
 * loads the cached server list from oplist.json. Later requests fetch the server package list into
 * the "new" maps, then download, MD5-check, unzip and validate newer versions inside
 * "<version>_temp" directories that are renamed when they pass. getProject answers a URL from the
 * local projects map and the newest server info. Startup and unzip work share one single-thread
 * executor, finished-package map updates and update callbacks are posted to the main thread, and
 * no request is sent until isReady is set.
 */
package cn.cydevex.offlinepackage;

import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import com.obvalia.data.AppLifecycleTracker;
import com.obvalia.log.TkLog;
import com.obvalia.network.FileDownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkReceiver;
import com.obvalia.network.NetworkUtils;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.FileUtils2;
import com.obvalia.utils.SessionManager;
import com.obvalia.utils.helper.AppHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.UpdateCallback;
import callbacks.ValueCallback;

/**
 * 离线化包管理类
 */
public class OfflinePackageManager {

    //存储离线化包的目录路径
    private static String opPath;
    //日志的TAG
    private static final String ERROR_TAG = "offline_package";
    //每次网络请求间隔的时间 ms
    private static final int REQUEST_INTERVAL = 1000 * 60 * 5;
    //上次网络请求的时间
    private static long lastRequestTime;
    //保存所有新的离线化包信息
    private static Map<String, UpdateInfo> newPackageInfos = new ConcurrentHashMap<>();
    //所有项目的配置信息
    private static Map<String, ProjectConfig> newProjectInfos = new ConcurrentHashMap<>();
    //当前本地存在的包的信息
    private static Map<String, UpdateInfo> packageInfos = new ConcurrentHashMap<>();
    //当前本地存在包的配置信息
    private static Map<String, ProjectConfig> projectInfos = new ConcurrentHashMap<>();
    //本地所有的离线化包， key :为projectName  , value为当前有效的版本
    private static Map<String, Integer> projects = new ConcurrentHashMap<>();
    //更新结果的回调
    public static UpdateCallback updateListener;
    //状态回调
    public static ValueCallback stateListener;
    //启动后检查服务器端更新
    public static ValueCallback checkNewVersionListener;
    //待下载离线包列表的回调
    public static ValueCallback downloadOPListener;

    //有新版本，当前不可用，解压完成前，回调该方法
    private static Map<String, PackageListener> listeners = new ConcurrentHashMap<>();

    //正在使用的离线包，key为projectName，value为使用中的版本
    private static Map<String, Integer> usingProjects = new ConcurrentHashMap<>();

    //解压为线程池
    private static ExecutorService threadPool = Executors.newSingleThreadExecutor();

    //本地离线化包传入的projectId 集合
    private static Map<String, String> localProjectIds = new ConcurrentHashMap<>();

    /**
     * Lane name used as a subdirectory of ops when non-empty. init sets it, and
     * requestPackagesList(boolean, String) replaces it and re-runs initDir, so it must change
     * before opPath is rebuilt.
     */
    private static String palFishLane;

    /**
     * Set on the executor thread once bundled assets are handled. It is volatile so requests made
     * on the main thread see the change. Until it is true, every requestPackagesList call returns
     * without sending anything.
     */
    private static volatile boolean isReady;

    private static EmergencyListener emergencyListener;

    /**
     * Free space of the data partition in whole megabytes, used only in the unzip error log. For
     * example, 2,000,000 free blocks of 4096 bytes give 8,192,000,000 bytes, and dividing twice by
     * 1024 with integer division gives "7812 MB".
     */
    public static String availableRomSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return (availableBlocks * blockSize / 1024 / 1024) + " MB";
    }

    /**
     * 解压本地的离线文件包
     */
    private static void unZipLocalPackage() {

        // Bundled assets must be laid out as offlinepackage/<project>/<projectId>/<version>/<zip
        // file>.
        AssetManager assetManager = ContextHolder2.getContext().getAssets();

        // Only entry 0 is read at each level, so each bundled project supplies one id, one version
        // and one zip. An empty level throws on index 0, and the catch below then ends the loop
        // for all remaining projects.
        try {
            String[] projectNameAssets = assetManager.list("offlinepackage");
            for (String projectName : projectNameAssets) {
                String[] projectIDAssets = assetManager.list("offlinepackage/" + projectName);
                String projectID = projectIDAssets[0];
                String[] versionsAssets = assetManager.list("offlinepackage/" + projectName + "/" + projectID);
                String version = versionsAssets[0];
                String[] zipAssetsNames = assetManager.list("offlinepackage/" + projectName + "/" + projectID + "/" + version);
                String zipAssetName = zipAssetsNames[0];
                String localVersions = "offlinepackage/" + projectName + "/" + projectID + "/" + version + "/" + zipAssetName;
                File project = new File(opPath + File.separator + projectName);
                // The bundled version is copied only when it is newer than the newest numeric
                // directory on disk, which is -1 when there is none. Bundled 5 against disk 3
                // unpacks. Bundled 5 against disk 5 does nothing.
                if (getLocalNewestVersions(project) < Integer.parseInt(version)) {
                    File toDir = new File(opPath + File.separator + projectName + File.separator + version);
                    if (!toDir.exists()) {
                        toDir.mkdirs();
                    }
                    File toFile = new File(toDir, projectName + "_" + version + ".zip");
                    // The zip is copied into the target version directory, extracted in place and
                    // then deleted, so only the extracted files stay.
                    FileUtils.copyAssets(assetManager, localVersions, toFile);
                    FileUtils2.unzip(toFile.getAbsolutePath(), toDir.getAbsolutePath());
                    // Records the bundled project id so that getIdAndVersion can report this
                    // project before any server config for it exists in projectInfos.
                    localProjectIds.put(projectName, projectID);
                    if (toFile.exists()) {
                        toFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Set in finally, so an asset error still unblocks requestPackagesList.
            isReady = true;
        }
    }

    /**
     * Overload with an empty lane, which keeps packages directly under the ops directory.
     */
    public static void init(boolean isProductEnv) {

        init(isProductEnv, "");
    }

    public static void init(final boolean isProductEnv, String palFishLane) {

        // The lane must be stored before initDir, because opPath is built from it.
        OfflinePackageManager.palFishLane = palFishLane;

        notifyStateListener("开始初始化存储目录");

        // Runs on the caller thread, so opPath is set before the executor task below reads it.
        initDir();
        // The order of steps matters. Bundled packages are unpacked first, deleteOldVersions then
        // fills projects, checkCurVersion removes invalid versions, parseOPList loads the cached
        // server list, and only then are network requests started. Because the executor has a
        // single thread, any later unzip job is queued behind this task.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Bundled assets are unpacked only in the product environment. Otherwise requests
                // are unblocked at once.
                if (isProductEnv) {
                    unZipLocalPackage();
                } else {
                    isReady = true;
                }

                deleteOldVersions(new File(opPath));
                notifyStateListener("检查当前版本");
                checkCurVersion();
                parseOPList();
                // initData is posted to the main thread, where it registers lifecycle and network
                // listeners and sends the first request.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        });
    }

    private static void initData() {
        // The first call is not forced but still goes out, because lastRequestTime starts at 0.
        // Later non-forced calls within five minutes are dropped.
        requestPackagesList(false, palFishLane);
        // Each return to the foreground asks the server again, subject to the same five-minute
        // throttle.
        AppLifecycleTracker.getInstance().addFrontBackgroundListener(new AppLifecycleTracker.FrontBackgroundListener() {
            @Override
            public void backgroundToFront() {
                requestPackagesList(false, palFishLane);
            }

            @Override
            public void frontToBackground() {

            }
        });

        // The reconnect listener is registered only if there is no network at this moment. When
        // the network comes back it sends a forced request, using the lane value current at that
        // time.
        if (!NetworkUtils.isNetWorkConnected(ContextHolder2.getContext())) {
            NetworkReceiver.registerNetworkChangeListener(new NetworkReceiver.NetworkChangeListener() {
                @Override
                public void onNetworkChange(boolean isConnected, int networkType, int reason) {
                    if (isConnected) {
                        requestPackagesList(true, palFishLane);
                    }
                }
            });
        }
    }

    /**
     * 解析本地离线包的json
     */
    private static void parseOPList() {

        // oplist.json holds the last successful server response, written by parseResult. Parsing
        // it with isNew false fills projectInfos and packageInfos but never starts downloads.
        File opListFile = new File(opPath + File.separator + "oplist.json");
        if (opListFile.exists()) {
            // If the file cannot be read and null comes back, parseOPJson reports "empty data" to
            // the update listener and changes nothing.
            JSONObject opList = FileUtils.loadFromFile(opListFile, "utf-8");
            parseOPJson(opList, false);
        }
    }

    /**
     * 初始化存储离线化包的目录
     */
    private static void initDir() {
        try {
            // For example, lane "dev" gives "<filesDir>/ops/dev", and an empty lane gives
            // "<filesDir>/ops".
            opPath = ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops"
                    + (TextUtils.isEmpty(palFishLane) ? "" : File.separator + palFishLane);
            File opDir = new File(opPath);
            if (!opDir.exists()) {
                opDir.mkdirs();
            }
            notifyStateListener("初始化存储目录成功");
        } catch (Exception e) {
            TkLog.e(ERROR_TAG, " initDir error " + e.toString());
            e.printStackTrace();
            notifyStateListener("初始化存储目录失败");
        }
    }

    /**
     * 校验本地每个项目当前版本的appinfo.json及其中列出的资源文件，
     * appinfo.json不存在或资源文件不合法时，删除该版本并从projects中移除。
     */
    private static void checkCurVersion() {

        // Walks the versions that deleteOldVersions recorded. Removing entries from a
        // ConcurrentHashMap while iterating its keySet is allowed, because the iterator is weakly
        // consistent.
        for (String projectName : projects.keySet()) {
            File localInfo = new File(opPath + File.separator + projectName + File.separator
                    + String.valueOf(projects.get(projectName)) + File.separator + "appinfo.json");
            JSONObject projectInfos = FileUtils.loadFromFile(localInfo, "utf-8");
            // A missing or unreadable appinfo.json removes that version directory and drops the
            // project from projects and localProjectIds.
            if (projectInfos == null) {
                deleteFilesByDirectory(localInfo.getParentFile());
                if (localProjectIds.containsKey(projectName)) {
                    localProjectIds.remove(projectName);
                }

                projects.remove(projectName);
                continue;
            }
            JSONArray resourceArray = projectInfos.optJSONArray("resources");
            // A missing or empty resources array leaves the version accepted without checking any
            // files.
            if (resourceArray != null && resourceArray.length() > 0) {
                List<ResourceInfo> resourceInfos = new ArrayList<>();
                for (int i = 0; i < resourceArray.length(); i++) {
                    JSONObject resource = resourceArray.optJSONObject(i);
                    if (resource != null) {
                        ResourceInfo resourceInfo = new ResourceInfo();
                        String name = resource.optString("name");
                        int size = resource.optInt("size");
                        String md5 = resource.optString("md5");
                        String key = resource.optString("key");
                        resourceInfo.setName(name);
                        resourceInfo.setSize(size);
                        resourceInfo.setMd5(md5);
                        resourceInfo.setKey(key);
                        resourceInfos.add(resourceInfo);
                    }
                }
                String projectPath = localInfo.getParent();
                // At startup, checkFileList checks only existence and byte size. MD5 is compared
                // only when a new package is unpacked, in checkValid.
                boolean isValid = checkFileList(projectPath, resourceInfos);
                if (!isValid) {
                    projects.remove(projectName);
                    // Only the version directory is deleted. The project directory stays, and its
                    // next numeric version is not promoted here.
                    deleteFilesByDirectory(new File(projectPath));
                    if (localProjectIds.containsKey(projectName)) {
                        localProjectIds.remove(projectName);
                    }
                    TkLog.e(ERROR_TAG, "启动后校验不通过 projectName " + projectName);
                }
            }
        }
    }

    /**
     * 检测当前版本的每个资源文件是否存在，且文件的size是否与appinfo.json中的一致。
     *
     * @param localPath     当前版本的路径
     * @param resourceInfos 当前版本的资源文件信息集合
     * @return true  资源文件均合法。false 存在不合法的资源文件
     */
    private static boolean checkFileList(String localPath, List<ResourceInfo> resourceInfos) {
        // An empty list counts as valid.
        if (!resourceInfos.isEmpty()) {
            for (ResourceInfo resourceInfo : resourceInfos) {
                String resourcePath = localPath + File.separator + resourceInfo.getName();
                File resource = new File(resourcePath);
                // A file fails if it is missing or its length differs from the "size" in
                // appinfo.json. For example, size 1024 with a 1023-byte file returns false at
                // once, and the remaining entries are not checked.
                if (!resource.exists() || resource.length() != resourceInfo.getSize()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检测是否有新的离线化资源需要下载解压
     *
     * @param updateInfos 当前最新的包的信息
     */
    private static void checkUpdates(Map<String, UpdateInfo> updateInfos) {
        // Collects server entries newer than the local version and hands them to the listener and
        // to downloadOP. Only entries whose server config has downloadPolicy 0 are queued here.
        // Entries with other policies are left for getProject, which downloads them on demand.
        List<UpdateInfo> list = new ArrayList<>();
        for (String project : updateInfos.keySet()) {
            UpdateInfo newInfo = updateInfos.get(project);
            // A project that is not on disk counts as version -1, so any server version of 0 or
            // more is newer. For example, local 3 with server 4 is queued, and local 3 with server
            // 3 is not.
            int localVersion = projects.containsKey(newInfo.getName()) ? projects.get(newInfo.getName()) : -1;
            if (newInfo.getLatestVersion() > localVersion) {
                ProjectConfig projectConfig = newProjectInfos.get(newInfo.getName());
                // A server entry with no matching ProjectConfig in the same response is never
                // downloaded here.
                if (projectConfig == null) {
                    continue;
                }
                if (projectConfig.getDownloadPolicy() != 0) {
                    continue;
                }
                list.add(newInfo);
            }
        }

        // The listener receives the list before any download starts, even when the list is empty.
        if (downloadOPListener != null) {
            downloadOPListener.invoke(list);
        }
        downloadOP(list);
    }

    /**
     * 对解压完成的文件进行校验
     * 读取zip包中的appinfo.json文件，对比本地文件的md5信息，与appinfo.json中的md5是否一致，不一致则返回false。
     * 解压目录中缺少的文件从当前版本中复制过来。
     */
    private static boolean checkValid(String unZipPath, String project) {
        // Checks an unpacked package against its own appinfo.json. It also fills in files that an
        // incremental package leaves out, so the finished directory holds a complete version.
        File localInfo = new File(unZipPath + File.separator + "appinfo.json");
        if (!localInfo.exists()) {
            TkLog.e(ERROR_TAG, " checkValid 校验失败  appInfo不存在 ");
            return false;
        }
        try {
            JSONObject zipInfos = FileUtils.loadFromFile(localInfo, "utf-8");
            // If "resources" is missing, resourceArray is null and the loop throws. The catch
            // below then returns false.
            JSONArray resourceArray = zipInfos.optJSONArray("resources");

            for (int i = 0; i < resourceArray.length(); i++) {
                JSONObject resource = resourceArray.optJSONObject(i);
                String name = resource.optString("name");
                String md5 = resource.optString("md5");
                String unZipFilePath = unZipPath + File.separator + name;
                File unZipFile = new File(unZipFilePath);
                // A file present in the unpacked directory must match the MD5 listed for it.
                if (unZipFile.exists()) {
                    String curMd5 = FileUtils.MD5(unZipFile);
                    if (!curMd5.equals(md5)) {
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  md5不相同 " + unZipFile.getAbsolutePath());
                        return false;
                    }
                } else {
                    // An absent file must come from the current local version with the same MD5.
                    // If the project has no local version, String.valueOf gives "null" in the
                    // path, the file does not exist, and the check fails.
                    File localFile = new File(opPath + File.separator + project + File.separator
                            + String.valueOf(projects.get(project)) + File.separator + name);
                    if (!localFile.exists()) {
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  老版本文件不存在 " + localFile.getAbsolutePath());
                        return false;
                    }
                    String curMd5 = FileUtils.MD5(localFile);
                    if (!curMd5.equals(md5)) {
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  老版本文件存在但是md5不相同 " + localFile.getAbsolutePath());
                        return false;
                    } else {
                        File outFile = new File(unZipFilePath);
                        // Resource names may contain subdirectories, so the parent directories are
                        // created before copying.
                        if (!outFile.getParentFile().exists()) {
                            outFile.getParentFile().mkdirs();
                        }
                        FileUtils.copyFile(localFile, new File(unZipFilePath));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TkLog.e(ERROR_TAG, " checkValid error " + e.toString());
            return false;
        }

        return true;
    }

    /**
     * 删除全部离线包文件
     */
    public static void deleteAllFiles() {
        // Removes the ops root with every lane under it. It does not depend on the current opPath.
        String consumePath = ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops";
        deleteFilesByDirectory(new File(consumePath));
    }

    /**
     * 删除当前的文件夹的全部文件
     */
    private static void deleteFilesByDirectory(File directory) {
        // Deletes depth-first and removes the directory itself last, because File.delete fails on
        // a non-empty directory. A null or missing directory is ignored.
        if (directory != null && directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteFilesByDirectory(file);
                    }
                }
            }
            directory.delete();
        }
    }

    public static void deleteFilesByLane(String lane) {
        // An empty lane returns early, so this can never delete the ops root itself.
        if (TextUtils.isEmpty(lane)) {
            return;
        }
        String path = ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator
                + "ops" + File.separator + lane;
        FileUtils.deleteFolder(path, true);
    }

    /**
     * 遍历本地的所有离线化包的版本信息，只保留最新版本并记录到projects中
     *
     * @param file ops文件目录
     */
    private static void deleteOldVersions(File file) {
        // Each child of ops is treated as a project. getVersions returns its numeric
        // subdirectories newest first and deletes any "temp" entries. The first version is
        // recorded in projects and the rest are deleted. For example, 3, 7 and 5 sort to 7, 5, 3,
        // and 7 is kept.
        File[] subFiles = file.listFiles();
        if (subFiles != null) {
            for (File projectFile : subFiles) {
                List<File> versions = getVersions(projectFile.getAbsolutePath());
                // Plain files such as oplist.json, and directories without numeric versions, give
                // null and are skipped.
                if (versions != null) {
                    for (int i = 0; i < versions.size(); i++) {
                        File versionFile = versions.get(i);
                        //降序的最前面的为最新版本
                        if (i != 0) {
                            deleteFilesByDirectory(versionFile);
                        } else {
                            projects.put(projectFile.getName(), Integer.parseInt(versionFile.getName()));
                        }
                    }
                }
            }
        }
    }

    public static String getPathFromRoute(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            return "";
        }

        String param = url.replace("palfishoffline://", "");
        int posOfSpear = param.indexOf("/");
        if (posOfSpear < 0) {
            return "";
        } else {
            int posOfQuestion = param.indexOf("?");
            //没有参数时，路径取到末尾
            if (posOfQuestion < 0) {
                posOfQuestion = param.length();
            }
            // A '/' that appears only after the '?' means there is no path before the query, so
            // the URL is rejected.
            if (posOfSpear > posOfQuestion) {
                return "";
            }
            String palfishLane = param.substring(0, posOfSpear);
            String path = param.substring(posOfSpear, posOfQuestion);
            String query = param.substring(posOfQuestion);

            String localPath = ContextHolder2.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + "ops" + File.separator + palfishLane;

            // Returns -1 when the lane directory is missing or has no numeric version.
            int localVersion = getLocalNewestVersions(new File(localPath));
            if (localVersion == -1) {
                return "";
            }

            File file = new File(ContextHolder2.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + "ops" + File.separator + palfishLane
                    + File.separator + localVersion + path);

            File opsDir = new File(ContextHolder2.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + "ops");
            File versionDir = new File(localPath + File.separator + localVersion);
            // Canonical containment checks reject segments such as ".." that would leave the ops
            // directory or the chosen version directory.
            if (!isInsideDirectory(opsDir, versionDir) || !isInsideDirectory(versionDir, file)) {
                return "";
            }

            if (!file.exists()) {
                return "";
            }

            return "file://" + file.getAbsolutePath() + query;
        }
    }

    /**
     * 当前项目版本在使用，当使用结束后，回调该方法
     */
    public static void doneUseProject(String project) {
        // Removes the entry that getProject added on onAvailable. requestPackagesList reads
        // usingProjects when it reports pushversion.
        if (!TextUtils.isEmpty(project)) {
            if (usingProjects.containsKey(project)) {
                usingProjects.remove(project);
            }
        }
    }

    /**
     * 下载离线化资源包
     *
     * @param list 待下载的离线化包集和
     */
    private static void downloadOP(List<UpdateInfo> list) {
        if (list == null || list.isEmpty()) {
            notifyStateListener("需要下载的离线包为0个");
            return;
        }
        notifyStateListener("需要下载的离线包为" + list.size() + "个");
        for (final UpdateInfo info : list) {
            // The incremental URL is preferred and the full URL is the fallback. An entry with
            // neither is skipped without notice.
            String url = info.getIncrementalUrl();
            if (TextUtils.isEmpty(url)) {
                url = info.getFullUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
            }
            final String downUrl = url;
            String root = info.getName();
            // "<opPath>/<name>/<version>_temp" is both the download directory and the in-progress
            // marker, and getProject checks the same path. If it already exists, this version is
            // not downloaded again. Leftover temp directories are removed the next time getFiles
            // lists that project.
            final File projectDir = new File(opPath + File.separator + root
                    + File.separator + info.getLatestVersion() + "_temp");

            if (!projectDir.exists()) {
                projectDir.mkdirs();
            } else {
                notifyUpdateListener(info, false, projectDir + "目录已经存在");
                continue;
            }

            TkLog.d(ERROR_TAG, " projectDir mkdirs ?  " + projectDir.exists() + " projectDir " + projectDir.getAbsolutePath());
            TkLog.d(ERROR_TAG, " downloadOP  start  " + info.getName());
            final File tempZip = new File(projectDir, root + "_" + info.getLatestVersion() + ".zip");
            HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
            notifyStateListener(info.getName() + "项目开始下载");
            // The download is asynchronous. Its callback does all checks, and every failure path
            // removes the temp directory so the version can be fetched again.
            new FileDownloadTask(downUrl, httpEngine, tempZip.getAbsolutePath(),
                    new HttpTask.TaskListener() {

                        @Override
                        public void onTaskFinish(HttpTask httpTask) {
                            try {
                                if (!httpTask.m_result._succ) {
                                    TkLog.e(ERROR_TAG, " downloadOP error " + httpTask.m_result.errMsg() + " url " + downUrl);
                                    notifyStateListener(info.getName() + "项目下载失败");
                                    notifyUpdateListener(info, false, httpTask.m_result.errMsg());
                                    notifyUpdateFinish(info);
                                    deleteFilesByDirectory(projectDir);
                                    return;
                                }
                                TkLog.d(ERROR_TAG, " downloadOP success  " + info.getName() + " tempZip exist ? " + tempZip.exists()
                                        + " temZip path  " + tempZip.getAbsolutePath());
                                notifyStateListener(info.getName() + "项目下载成功");
                                File tempZipFile = new File(tempZip.getAbsolutePath());
                                String md5 = "";

                                // The downloaded zip is accepted if its MD5 equals either the full
                                // or the incremental MD5, since either URL may have been used. A
                                // mismatch deletes the temp directory.
                                if (tempZipFile.exists()) {
                                    md5 = FileUtils.MD5(tempZipFile);
                                }
                                //md5校验不通过，删除文件，只能进行重新下载
                                if (md5 != null &&
                                        (md5.equals(info.getFullMd5()) || md5.equals(info.getIncrementalMd5()))) {
                                    // Unzipping is queued on the single-thread executor. The usage
                                    // report with status 1 records that the download passed its
                                    // MD5 check.
                                    unZip(tempZip.getAbsolutePath(), projectDir.getAbsolutePath(), info);
                                    reportUsage(1, info.getProjectId(), 0, info.getLatestVersion());
                                } else {
                                    deleteFilesByDirectory(projectDir);
                                    TkLog.e(ERROR_TAG, " checkValid 校验失败  zipPath " + tempZip.getAbsolutePath());
                                    notifyUpdateFinish(info);
                                    notifyUpdateListener(info, false, " checkValid 校验失败  zipPath " + tempZip.getAbsolutePath());
                                }
                            } catch (Exception e) {
                                // Any exception while handling the result is reported and removes
                                // the temp directory.
                                notifyUpdateListener(info, false, e.getMessage());
                                notifyStateListener(info.getName() + "项目下载后发生exception"
                                        + e.getMessage());
                                TkLog.e(ERROR_TAG, " downloadOP error in onTaskFinished");
                                deleteFilesByDirectory(projectDir);
                                notifyUpdateFinish(info);
                                e.printStackTrace();
                            }
                        }
                    }).execute();
        }
    }

    /**
     * 获取该离线文件在服务器上的降级url
     *
     * @param project  该项目的名称
     * @param pathPage 该资源文件的路径
     */
    private static String getDowngradeUrl(String project, String pathPage) {
        // Built from the current local config, for projects whose new version is not being used. A
        // root without a trailing slash gets one. For example, root "R", project "p" and path
        // "/a.html" give "R/p/a.html". An empty root gives "".
        ProjectConfig projectConfig = projectInfos.get(project);
        String root = projectConfig.getDowngradePolicy();
        if (TextUtils.isEmpty(root)) {
            return "";
        }

        if (!root.endsWith("/")) {
            root = root + "/";
        }

        String downGradeUrl = root + project + pathPage;
        return downGradeUrl;
    }

    /**
     * 根据新的项目配置获取该离线文件在服务器上的降级url
     *
     * @param project  该项目的名称
     * @param pathPage 该资源文件的路径
     */
    private static String getNewDowngradeUrl(String project, String pathPage) {
        // Same construction as getDowngradeUrl, but it reads the newest server config. It serves
        // projects that have no local version yet.
        ProjectConfig projectConfig = newProjectInfos.get(project);
        String projectRoot = projectConfig.getDowngradePolicy();
        if (TextUtils.isEmpty(projectRoot)) {
            return "";
        }

        if (!projectRoot.endsWith("/")) {
            projectRoot = projectRoot + "/";
        }

        String downGradeUrl = projectRoot + project + pathPage;
        return downGradeUrl;
    }

    private static String getProjectNameById(String projectId) {
        // A linear scan of the local configs. It returns "" when no config has this id.
        for (String projectName : projectInfos.keySet()) {
            ProjectConfig projectConfig = projectInfos.get(projectName);
            if (projectConfig.getProjectId().equals(projectId)) {
                return projectConfig.getName();
            }
        }
        return "";
    }

    private static String getAvailableProjectPath(String project, String pathPage) {
        // For example, project "p" at version 6 with pathPage "/a/b.html" gives
        // "<opPath>/p/6/a/b.html". If the path escapes opPath or the version directory, the result
        // is "".
        String versionPath = opPath + File.separator + project + File.separator + String.valueOf(projects.get(project));
        String projectPath = versionPath + pathPage;
        if (!isInsideDirectory(new File(opPath), new File(versionPath))
                || !isInsideDirectory(new File(versionPath), new File(projectPath))) {
            return "";
        }
        return projectPath;
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links. Adding the separator stops
            // "/ops/ab" from counting as inside "/ops/a". The directory counts as inside itself,
            // and an IOException returns false.
            return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static void getProject(final String url, PackageListener listener) {
        // Uses the lane of the most recent init or lane switch.
        getProject(url, palFishLane, listener);
    }

    /**
     * 获取当前url对应的项目是否可用(本地或服务器上存在降级可用的url)：
     * 1.检查是否存在新版本 2. 如果存在，检查是否是强制升级，如果是强制升级，返回给用户降级服务器url或者等待，
     * 否则返回本地可用的路径
     */
    public static void getProject(final String url, String lane, PackageListener listener) {
        TkLog.d(ERROR_TAG, " getProject " + url);
        if (listener == null) {
            return;
        }

        // Each call sends a forced request, which skips the interval but still needs isReady. The
        // answer arrives asynchronously, so the decisions below use the maps as they are now.
        requestPackagesList(true, lane);
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            listener.onProjectNotExist(" url wrong ! " + url);
            return;
        }

        String param = url.replace("palfishoffline://", "");
        int posOfQuestion = param.indexOf("?");
        if (posOfQuestion > 0) {
            param = param.substring(0, posOfQuestion);
        }

        int posOfSpear = param.indexOf("/");
        if (posOfSpear < 0) {
            listener.onProjectNotExist(" url wrong ! " + param);
            return;
        }

        String project = param.substring(0, posOfSpear);
        String pathPage = param.substring(posOfSpear);

        // With no server info for the project: a local version gives onAvailable, a known local
        // config gives a downgrade URL, and otherwise the project does not exist.
        UpdateInfo newInfo = newPackageInfos.get(project);
        if (newInfo == null) {
            if (projects.containsKey(project)) {
                TkLog.d(ERROR_TAG, "  3 onAvailable project " + project);
                listener.onAvailable(project, getAvailableProjectPath(project, pathPage));
                // Records the version handed out so that push-triggered requests report it until
                // doneUseProject is called.
                usingProjects.put(project, projects.get(project));
            } else if (projectInfos.containsKey(project)) {
                TkLog.d(ERROR_TAG, "  2 onDowngrade project " + project);
                listener.onDowngrade(project, getDowngradeUrl(project, pathPage));
            } else {
                TkLog.d(ERROR_TAG, " onProjectNotExist 3 " + project);
                listener.onProjectNotExist(project);
            }
            return;
        }

        // Taken when the project is not on disk or the server has a newer version. Otherwise the
        // local version is current and is returned at the end.
        if (!projects.containsKey(project) ||
                newInfo.getLatestVersion() > projects.get(project)) {
            TkLog.d(ERROR_TAG, " !projects.containsKey(project)  " + !projects.containsKey(project));
            if (projects.containsKey(project)) {
                TkLog.d(ERROR_TAG, "   newInfo.getLatestVersion() > projects.get(project)  " + (newInfo.getLatestVersion() > projects.get(project))
                        + "   newInfo.getLatestVersion() " + newInfo.getLatestVersion() + "   projects.get(project) " + projects.get(project));
            }

            // Without a server config for a newer version there is nothing to download or fall
            // back to.
            if (!newProjectInfos.containsKey(project)) {
                TkLog.d(ERROR_TAG, " onProjectNotExist 2 " + project);
                listener.onProjectNotExist(project);
                return;
            }

            ProjectConfig projectConfig = newProjectInfos.get(project);
            int downloadPolicy = projectConfig.getDownloadPolicy();
            // Projects with downloadPolicy 1 are downloaded only here, on demand. The temp
            // directory check stops a second download of the same version.
            if (downloadPolicy == 1) {
                File newVersionMark = new File(opPath + File.separator + project + File.separator + newInfo.getLatestVersion() + "_temp");
                if (!newVersionMark.exists()) {
                    downloadOP(Collections.singletonList(newInfo));
                }
            }

            // For upgrade type 2 the caller must wait. Its listener is stored per project,
            // replacing any earlier one, and only onUpdating is called.
            if (newInfo.getUpgradeType() == 2) {
                if (!listeners.containsKey(project)) {
                    listeners.put(project, listener);
                    TkLog.d(ERROR_TAG, "  onUpdating project " + project);
                    listener.onUpdating(project);
                    return;
                } else {
                    listeners.put(project, listener);
                    listener.onUpdating(project);
                    return;
                }
            } else if (newInfo.getUpgradeType() == 1) {
                if (projects.containsKey(project)) {
                    TkLog.d(ERROR_TAG, " 1 onAvailable project " + project);
                    listener.onAvailable(project, getAvailableProjectPath(project, pathPage));
                    usingProjects.put(project, projects.get(project));
                } else {
                    TkLog.d(ERROR_TAG, " 1 onDowngrade project " + project);
                    listener.onDowngrade(project, getNewDowngradeUrl(project, pathPage));
                }
            }
        } else {
            // The local version is at least the server version.
            TkLog.d(ERROR_TAG, " 2 onAvailable project " + project);
            listener.onAvailable(project, getAvailableProjectPath(project, pathPage));
            usingProjects.put(project, projects.get(project));
        }
    }

    /**
     * 与getProject相同，但不向服务器请求离线包列表
     */
    public static void getProjectWithoutRequestPackagesList(final String url, PackageListener listener) {
        // Follows the same decision tree as getProject but sends no request, so it relies only on
        // the maps already held. Changes to one method's logic usually have to be repeated in the
        // other.
        TkLog.d(ERROR_TAG, " getProject " + url);
        if (listener == null) {
            return;
        }

        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            listener.onProjectNotExist(" url wrong ! " + url);
            return;
        }

        String param = url.replace("palfishoffline://", "");
        int posOfQuestion = param.indexOf("?");
        if (posOfQuestion > 0) {
            param = param.substring(0, posOfQuestion);
        }

        int posOfSpear = param.indexOf("/");
        if (posOfSpear < 0) {
            listener.onProjectNotExist(" url wrong ! " + param);
            return;
        }

        String project = param.substring(0, posOfSpear);
        String pathPage = param.substring(posOfSpear);

        // From here on the branches match getProject line for line.
        UpdateInfo newInfo = newPackageInfos.get(project);
        if (newInfo == null) {
            if (projects.containsKey(project)) {
                TkLog.d(ERROR_TAG, "  3 onAvailable project " + project);
                listener.onAvailable(project, getAvailableProjectPath(project, pathPage));
                usingProjects.put(project, projects.get(project));
            } else if (projectInfos.containsKey(project)) {
                TkLog.d(ERROR_TAG, "  2 onDowngrade project " + project);
                listener.onDowngrade(project, getDowngradeUrl(project, pathPage));
            } else {
                TkLog.d(ERROR_TAG, " onProjectNotExist 3 " + project);
                listener.onProjectNotExist(project);
            }
            return;
        }

        if (!projects.containsKey(project) ||
                newInfo.getLatestVersion() > projects.get(project)) {
            TkLog.d(ERROR_TAG, " !projects.containsKey(project)  " + !projects.containsKey(project));
            if (projects.containsKey(project)) {
                TkLog.d(ERROR_TAG, "   newInfo.getLatestVersion() > projects.get(project)  " + (newInfo.getLatestVersion() > projects.get(project))
                        + "   newInfo.getLatestVersion() " + newInfo.getLatestVersion() + "   projects.get(project) " + projects.get(project));
            }

            if (!newProjectInfos.containsKey(project)) {
                TkLog.d(ERROR_TAG, " onProjectNotExist 2 " + project);
                listener.onProjectNotExist(project);
                return;
            }

            ProjectConfig projectConfig = newProjectInfos.get(project);
            int downloadPolicy = projectConfig.getDownloadPolicy();
            if (downloadPolicy == 1) {
                File newVersionMark = new File(opPath + File.separator + project + File.separator + newInfo.getLatestVersion() + "_temp");
                if (!newVersionMark.exists()) {
                    downloadOP(Collections.singletonList(newInfo));
                }
            }

            if (newInfo.getUpgradeType() == 2) {
                if (!listeners.containsKey(project)) {
                    listeners.put(project, listener);
                    TkLog.d(ERROR_TAG, "  onUpdating project " + project);
                    listener.onUpdating(project);
                    return;
                } else {
                    listeners.put(project, listener);
                    listener.onUpdating(project);
                    return;
                }
            } else if (newInfo.getUpgradeType() == 1) {
                if (projects.containsKey(project)) {
                    TkLog.d(ERROR_TAG, " 1 onAvailable project " + project);
                    listener.onAvailable(project, getAvailableProjectPath(project, pathPage));
                    usingProjects.put(project, projects.get(project));
                } else {
                    TkLog.d(ERROR_TAG, " 1 onDowngrade project " + project);
                    listener.onDowngrade(project, getNewDowngradeUrl(project, pathPage));
                }
            }
        } else {
            TkLog.d(ERROR_TAG, " 2 onAvailable project " + project);
            listener.onAvailable(project, getAvailableProjectPath(project, pathPage));
            usingProjects.put(project, projects.get(project));
        }
    }

    /**
     * Collects the children whose whole name is digits, such as "12", and ignores names like
     * "12a". Any child whose name contains "temp" is deleted whenever versions are listed.
     */
    private static List<File> getFiles(String rootDir, List<File> files) {
        File dir = new File(rootDir);
        if (dir.isDirectory()) {
            // This local array hides the static projects map inside this method.
            File[] projects = dir.listFiles();
            if (projects != null) {
                for (File file : projects) {
                    if (file.getName().contains("temp")) {
                        deleteFilesByDirectory(file);
                    } else if (file.getName().matches("[0-9]+")) {
                        files.add(file);
                    }
                }
            }
        }
        return files;
    }

    /**
     * Returns the numeric version directories newest first, or null when the directory is missing
     * or holds no version.
     */
    private static List<File> getVersions(String projectRoot) {
        File fileProject = new File(projectRoot);
        if (fileProject.exists() && fileProject.isDirectory()) {
            List<File> versions = getFiles(projectRoot, new ArrayList<File>());
            if (versions != null && versions.size() > 0) {
                Collections.sort(versions, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Names are all digits because getFiles filtered them, but a name too long
                        // for an int makes parseInt throw.
                        int v1 = Integer.parseInt(o1.getName());
                        int v2 = Integer.parseInt(o2.getName());
                        // Sorts in descending order: for 7 against 5 it returns -1, so 7 comes
                        // first.
                        if (v1 < v2) {
                            return 1;
                        } else {
                            return v1 == v2 ? 0 : -1;
                        }
                    }
                });
                return versions;
            }
        }
        return null;
    }

    /**
     * Returns the highest numeric version directory, or -1 when the directory is missing or has
     * none. It goes through getFiles, so "temp" entries are deleted as a side effect.
     */
    private static int getLocalNewestVersions(File fileProject) {
        if (!fileProject.exists()) {
            return -1;
        }

        List<File> versions = getVersions(fileProject.getAbsolutePath());
        int localVersion;
        if (versions == null) {
            return -1;
        }
        if (versions.size() > 0) {
            localVersion = Integer.parseInt(versions.get(0).getName());
        } else {
            return -1;
        }

        return localVersion;
    }

    /**
     * 将解压后的文件夹重命名为正式的版本目录，并更新本地的项目信息
     */
    private static void handleValidPackage(final String unZipDir, final String desc, final UpdateInfo info) {
        // Posted to the main thread, so the rename and map updates follow in order with getProject
        // calls made there. After this runs, getProject returns paths inside the new version.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Renames "<version>_temp" to "<version>".
                new File(unZipDir).renameTo(new File(desc));
                TkLog.d(ERROR_TAG, "  desc exist ?  " + new File(desc).exists());
                projects.put(info.getName(), info.getLatestVersion());
                TkLog.d(ERROR_TAG, "  projects update project  " + info.getName() + "  version " + info.getLatestVersion());
                packageInfos.put(info.getName(), info);
                // The local config is replaced by the server config that came with this version,
                // so downgrade URLs and id reporting follow the new version.
                projectInfos.put(info.getName(), newProjectInfos.get(info.getName()));
                notifyUpdateListener(info, true, "");
                if (info.getUpgradeType() == 3) {
                    if (emergencyListener != null) {
                        // EmergencyListener 目前没有定义回调方法
                    }
                }
            }
        });
    }

    /**
     * Runs on the single-thread executor, so unzips never overlap each other or the startup task.
     */
    private static void unZip(final String filePath, final String unZipDir, final UpdateInfo info) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File projectDir = new File(unZipDir);
                    // If the temp directory or the zip disappeared while queued, the job ends
                    // without any notification.
                    if (!projectDir.exists()) {
                        return;
                    }
                    File localFile = new File(filePath);
                    if (!localFile.exists()) {
                        return;
                    }

                    // For example, ".../proj/8_temp" becomes ".../proj/8". If that directory
                    // already exists, the version is installed already and the temp copy is
                    // dropped.
                    String descDirName = unZipDir.replace("_temp", "");
                    if (new File(descDirName).exists()) {
                        deleteFilesByDirectory(projectDir);
                        return;
                    }
                    TkLog.d(ERROR_TAG, "  unzip start filePath " + filePath + "  unZipDir " + unZipDir);
                    // The zip is extracted into the temp directory next to itself, then deleted so
                    // it does not end up in the final version directory.
                    FileUtils2.unzip(filePath, unZipDir);
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                    if (checkValid(unZipDir, info.getName())) {
                        TkLog.d(ERROR_TAG, "  checkValid true ");
                        // The current local version, or 0 when there is none, is reported as the
                        // obsolete version with status 2.
                        int localVersion = projects.containsKey(info.getName()) ?
                                projects.get(info.getName()) : 0;
                        reportUsage(2, info.getProjectId(), localVersion,
                                info.getLatestVersion());
                        // The rename is only posted. The state message below may therefore arrive
                        // before the new version appears in projects.
                        handleValidPackage(unZipDir, descDirName, info);
                        notifyStateListener(info.getName() + "项目校验成功");
                    } else {
                        // A failed check removes the whole temp directory, so a later request can
                        // download this version again.
                        deleteFilesByDirectory(new File(unZipDir));
                        notifyStateListener(info.getName() + "项目校验失败");
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  filePath " +
                                filePath + "  unZipDir  " + unZipDir);
                        notifyUpdateListener(info, false, " checkValid 校验失败  filePath " +
                                filePath + "  unZipDir  " + unZipDir);
                    }
                    notifyUpdateFinish(info);
                } catch (Exception e) {
                    // Any unzip or validation exception removes the temp directory. The free ROM
                    // size is logged to help tell a full disk from a bad archive.
                    e.printStackTrace();
                    deleteFilesByDirectory(new File(unZipDir));
                    notifyUpdateFinish(info);
                    notifyStateListener(info.getName() + "项目文件解压或校验exception"
                            + e.getMessage());
                    TkLog.e(ERROR_TAG, " unZip error " + e.toString() + "  unZipDir " + unZipDir
                            + "  filePath " + filePath + " RomAvailableSize  " + availableRomSize());
                    notifyUpdateListener(info, false, e.getMessage());
                }
            }
        });

    }

    /**
     * 向服务器请求最新的离线化包信息
     */
    public static void requestPackagesList(boolean force) {
        // A request with no push project id, using the current lane.
        requestPackagesList(force, "", palFishLane);
    }

    public static void requestPackagesList(boolean force, String palFishLane) {
        // A different lane rebuilds opPath through initDir before the request. While palFishLane
        // is still null, which is before init runs, it is not replaced.
        if (OfflinePackageManager.palFishLane != null && !OfflinePackageManager.palFishLane.equals(palFishLane)) {
            OfflinePackageManager.palFishLane = palFishLane;
            initDir();
        }
        requestPackagesList(force, "", OfflinePackageManager.palFishLane);
    }

    /**
     * A forced request that reports the given project id as pushed.
     */
    public static void requestPackagesListForId(String projectId) {
        requestPackagesList(true, projectId, palFishLane);
    }

    private static void requestPackagesList(boolean force, String projectId, String lane) {
        long curTime = System.currentTimeMillis();

        // Non-forced calls are throttled to one per REQUEST_INTERVAL, which is 300,000 ms. For
        // example, a call at 240,000 ms after the last one returns without sending.
        if (!force) {
            if (curTime - lastRequestTime < REQUEST_INTERVAL) {
                return;
            }
        }
        // Before startup finishes, requests are dropped and lastRequestTime stays unchanged.
        if (!isReady) {
            return;
        }

        notifyStateListener("开始检查项目是否需要更新");

        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("product", ContextHolder2.getContext().getPackageName() + "_android");
            // This local array hides the static projects map, so the map is named through the
            // class below.
            JSONArray projects = new JSONArray();
            // Only projects whose id is known, from a config or from a bundled asset, are reported
            // with their version on disk.
            List<Pair<String, Integer>> list1 = getIdAndVersion();
            for (Pair<String, Integer> idAndVersion : list1) {
                JSONObject value = new JSONObject();
                value.put("projectid", idAndVersion.first);
                value.put("version", idAndVersion.second);
                projects.put(value);
            }

            if (!TextUtils.isEmpty(projectId)) {
                String project = getProjectNameById(projectId);
                int alreadyVersion = 0;
                if (!TextUtils.isEmpty(project)) {
                    // pushversion is the version in use if there is one, else the version on disk,
                    // else 0 when the id matches no local config.
                    if (usingProjects.containsKey(project)) {
                        alreadyVersion = usingProjects.get(project);
                    } else if (OfflinePackageManager.projects.containsKey(project)) {
                        alreadyVersion = OfflinePackageManager.projects.get(project);
                    }
                }
                jsonObject.put("pushprojectid", projectId);
                jsonObject.put("pushversion", alreadyVersion);
            }
            if (!TextUtils.isEmpty(lane)) {
                jsonObject.put("lane", lane);
            }
            jsonObject.put("projects", projects);
            TkLog.d(ERROR_TAG, "    requestPackagesList ");
            notifyStateListener("项目是否需要更新接口初始化成功");
            // parseResult runs when the asynchronous POST completes.
            httpEngine.httpPostAsync("/base/app/h5/package/list", jsonObject, new HttpEngine.EngineRequest.ResponseCallback() {
                @Override
                public void onComplete(HttpEngine.Result httpResult) {
                    parseResult(httpResult);
                }
            });
        } catch (Exception e) {
            notifyUpdateListener(null, false, e.getMessage());
            notifyStateListener("项目是否需要更新接口初始化失败" + e.getMessage());
            e.printStackTrace();
        }

        // The timestamp is set when the request is issued, even after an exception, so a failed
        // build also starts the five-minute throttle.
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * 解析服务器请求回来的离线包列表信息
     */
    private static void parseResult(HttpEngine.Result httpResult) {
        try {
            if (!httpResult._succ) {
                notifyUpdateListener(null, false, httpResult.errMsg());
                // Error codes 0 and 1001 are reported to listeners but not logged as errors.
                if (httpResult._errorCode != 0 && httpResult._errorCode != 1001) {
                    TkLog.e(ERROR_TAG, " offline package list fail " + httpResult._respondStr
                            + " errorCode " + httpResult._errorCode + " errMsg " + httpResult.errMsg());
                }
                notifyNewVersionListener(false);
            } else {
                notifyStateListener("项目是否需要更新接口请求成功");
                JSONObject jsonObject = httpResult._data;
                TkLog.d(ERROR_TAG, " offline package list success " + jsonObject.toString());
                // The response is parsed first, which may start downloads. oplist.json is then
                // overwritten, so the next startup loads this list.
                parseOPJson(jsonObject, true);
                File opListFile = new File(opPath + File.separator + "oplist.json");
                if (opListFile.exists()) {
                    opListFile.delete();
                }
                FileUtils.saveToFile(jsonObject, opListFile, "utf-8");
                notifyNewVersionListener(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyUpdateListener(null, false, e.getMessage());
            notifyStateListener("项目是否需要更新接口请求失败" + e.getMessage());
            notifyNewVersionListener(false);
            TkLog.e(ERROR_TAG, " parseResult error " + e.toString());
        }
    }

    /**
     * 解析json获得对应的信息和实体对象
     * 将信息保存到newPackageInfos  newProjectInfos
     */
    private static void parseOPJson(JSONObject jsonObject, boolean isNew) {
        // A null input is reported as empty data, and the maps are left unchanged.
        if (jsonObject == null) {
            notifyUpdateListener(null, false, "网络返回的数据为空");
            return;
        }

        JSONObject entJsonObject = jsonObject.optJSONObject("ent");
        // The maps are built as temporaries and swapped in whole, so readers never see a
        // half-filled map.
        Map<String, ProjectConfig> projectsTemp = new ConcurrentHashMap<>();
        Map<String, UpdateInfo> projectsTemp2 = new ConcurrentHashMap<>();
        if (entJsonObject != null) {
            JSONArray itemsArray = entJsonObject.optJSONArray("items");
            if (itemsArray != null && itemsArray.length() > 0) {
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject eachItem = itemsArray.optJSONObject(i);
                    if (eachItem != null) {
                        UpdateInfo updateInfo = new UpdateInfo();
                        String projectId = eachItem.optString("projectid");
                        String name = eachItem.optString("name");
                        int latestVersion = eachItem.optInt("latestversion");
                        int upgradeType = eachItem.optInt("upgradetype");
                        String fullUrl = eachItem.optString("fullurl");
                        String fullMd5 = eachItem.optString("fullmd5");
                        String incrementalUrl = eachItem.optString("incrementalurl");
                        String incrementalMd5 = eachItem.optString("incrementalmd5");
                        updateInfo.setProjectId(projectId);
                        updateInfo.setName(name);
                        updateInfo.setLatestVersion(latestVersion);
                        updateInfo.setUpgradeType(upgradeType);
                        updateInfo.setFullUrl(fullUrl);
                        updateInfo.setFullMd5(fullMd5);
                        updateInfo.setIncrementalUrl(incrementalUrl);
                        updateInfo.setIncrementalMd5(incrementalMd5);
                        // Entries are keyed by name. A repeated name keeps the last entry, and
                        // missing fields become "" or 0 through optString and optInt.
                        projectsTemp2.put(name, updateInfo);
                    }
                }
            }
        }

        JSONObject extJsonObject = jsonObject.optJSONObject("ext");
        if (extJsonObject != null) {
            JSONArray itemsArray = extJsonObject.optJSONArray("projectinfos");
            if (itemsArray != null && itemsArray.length() > 0) {
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject eachProject = itemsArray.optJSONObject(i);
                    if (eachProject != null) {
                        ProjectConfig projectConfig = new ProjectConfig();
                        String projectId = eachProject.optString("projectid");
                        String name = eachProject.optString("name");
                        String root = eachProject.optString("root");
                        int downloadPolicy = eachProject.optInt("downloadpolicy");
                        String downGradePolicy = eachProject.optString("downgradepolicy");
                        projectConfig.setProjectId(projectId);
                        projectConfig.setName(name);
                        projectConfig.setRoot(root);
                        projectConfig.setDownloadPolicy(downloadPolicy);
                        projectConfig.setDowngradePolicy(downGradePolicy);
                        // Project configs are also keyed by name, with the same last-one-wins and
                        // default rules.
                        projectsTemp.put(name, projectConfig);
                    }
                }
            }

        }

        // The maps are replaced, not merged, so a project missing from the response loses its
        // server info. Only a fresh server response triggers checkUpdates.
        if (isNew) {
            newProjectInfos = projectsTemp;
            newPackageInfos = projectsTemp2;
            checkUpdates(projectsTemp2);
        } else {
            projectInfos = projectsTemp;
            packageInfos = projectsTemp2;
        }
    }

    /**
     * A project's id comes from its local config, or failing that from the id recorded for a
     * bundled asset. Projects known by neither are left out of the request.
     */
    private static List<Pair<String, Integer>> getIdAndVersion() {
        List<Pair<String, Integer>> list = new ArrayList<>();
        for (String project : projects.keySet()) {
            if (projectInfos.containsKey(project)) {
                ProjectConfig config = projectInfos.get(project);
                if (config == null) {
                    continue;
                }
                // The version is looked up by config name. This equals the key, because
                // parseOPJson keys configs by name.
                list.add(new Pair<>(config.getProjectId(), projects.get(config.getName())));
            } else if (localProjectIds.containsKey(project)) {
                list.add(new Pair<>(localProjectIds.get(project), projects.get(project)));
            }
        }
        return list;
    }

    public static void addEmergencyListener(String project, EmergencyListener listener) {
        if (TextUtils.isEmpty(project)) {
        }
    }

    public static void removeEmergencyListener() {

    }

    public static void receivePushMessage(int type, JSONObject content) {
        if (content != null) {
            // Only push type 41001 is handled.
            if (type != 41001) {
                return;
            }
            String projectId = content.optString("projectid");
            if (!TextUtils.isEmpty(projectId)) {
                // The request is forced and carries the pushed project id. The empty lane means no
                // "lane" field is sent.
                requestPackagesList(true, projectId, "");
            }
        }
    }

    private static void reportUsage(final int status, final String projectId, final int obsoleteVersion, final int currentVersion) {
        // Nothing is reported without a project id or when the current version is 0. Status 1 is
        // sent after a download passes its MD5 check and status 2 after an unzip passes
        // validation.
        if (TextUtils.isEmpty(projectId) || currentVersion == 0) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The query is built on the main thread by concatenation. The response is ignored.
                String url = "/statistics/report?uid=" + SessionManager.getAccount().getUserId();
                url += "&src=" + AppHelper.getAppNum();
                url += "&dt=0";
                url += "&did=" + SessionManager.getAppHelper().deviceID();
                url += "&product=" + ContextHolder2.getContext().getPackageName() + "_android";
                url += "&projectid=" + projectId;
                url += "&obsoleteversion=" + obsoleteVersion;
                url += "&currentversion=" + currentVersion;
                url += "&business=app_h5package";
                url += "&status=" + status;
                HttpEngine httpEngine =
                        HttpEngine.getHttpEngine(ContextHolder2.getContext());
                httpEngine.httpGetAsync(url, null, new HttpEngine.EngineRequest.ResponseCallback() {
                    @Override
                    public void onComplete(HttpEngine.Result httpResult) {

                    }
                });
            }


        });
    }

    /**
     * 项目更新结果回调NOTIFY
     */
    private static void notifyUpdateListener(final UpdateInfo info, final boolean success, final String errorMsg) {
        // Posted to the main thread because downloads and unzips report from worker threads. info
        // is null for failures of the list request itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.invoke(info, success, errorMsg);
                }
            }
        });
    }

    /**
     * 项目解压最终回调NOTIFY
     */
    private static void notifyUpdateFinish(final UpdateInfo info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.containsKey(info.getName())) {
                    listeners.get(info.getName());
                }
            }
        });
    }

    /**
     * Unlike the update callbacks, this runs on the caller's thread, which may be the executor
     * thread during startup or unzip.
     */
    private static void notifyStateListener(String content) {
        if (stateListener != null) {
            stateListener.invoke(content);
        }
    }

    /**
     * 启动后检查是否有新版本Notify
     */
    private static void notifyNewVersionListener(boolean isSuccess) {
        // Called with true after a successful list has been parsed and saved, and with false on
        // any failure.
        if (checkNewVersionListener != null) {
            checkNewVersionListener.invoke(isSuccess);
        }
    }

    /**
     * Each getProject call invokes exactly one of these methods, except when a newer version has
     * an upgrade type other than 1 or 2.
     */
    public interface PackageListener {
        /**
         * Called for upgrade type 2. The listener is kept in listeners until it is replaced by the
         * next caller for the same project.
         */
        void onUpdating(String projectName);

        /**
         * Also receives malformed-URL messages in place of a project name.
         */
        void onProjectNotExist(String projectName);

        /**
         * 离线化包可用，回调给外界使用
         *
         * @param projectName 项目名字
         * @param path        可以使用的路径
         */
        void onAvailable(String projectName, String path);

        /**
         * downgradeUrl is "" when the config has no downgrade policy.
         */
        void onDowngrade(String projectName, String downgradeUrl);
    }

    public interface EmergencyListener {
    }

}
