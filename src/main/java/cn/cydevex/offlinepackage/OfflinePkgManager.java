/*
 * Manages offline web packages. At startup it copies bundled asset zips into app storage, scans
 * the version folders on disk into an in-memory map of project to version, checks each against its
 * appinfo.json, and loads the server list cached from the last run. It then asks the server for
 * the latest list, downloads newer packages into a "_temp" folder, checks their MD5, unzips and
 * validates them on one background thread, and renames the folder into place on the main thread.
 * Callers resolve an offline URL through getProject, which answers an OPListener with a local
 * path, a remote downgrade URL, progress or an error code. All state is static and keyed by
 * project name plus the lane string, and sDownloadingCount tracks pending packages so that a bus
 * event can be posted when it reaches zero.
 */
package cn.cydevex.offlinepackage;

import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import cn.cydevex.web.UrlParamUtils;

import com.obvalia.data.AppLifeMgr;
import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.log.IndexParam;
import com.obvalia.log.TkLog;
import com.obvalia.network.DownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkMonitor;
import com.obvalia.network.Util;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Event;
import com.obvalia.utils.FileEx;
import com.obvalia.utils.IOUtil;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.helper.AppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class OfflinePkgManager {

    /**
     * Package metadata (versions, URLs, MD5s) loaded from the cached list file at startup and
     * extended after each successful install; keyed by name + lane.
     */
    private static Map<String, PackageInfo> packageInfos = new ConcurrentHashMap<>();

    /**
     * Project metadata from the cached list and from installs; getIdAndVersion reads project ids
     * from it and getDowngradeUrl reads downgrade bases from it.
     */
    private static Map<String, ProjectInfo> projectInfos = new ConcurrentHashMap<>();

    /**
     * The latest server response, replaced as a whole on each successful list request; getProject
     * compares it with the installed versions to decide whether an update is needed.
     */
    private static Map<String, PackageInfo> newPackageInfos = new ConcurrentHashMap<>();

    private static Map<String, ProjectInfo> newProjectInfos = new ConcurrentHashMap<>();

    /**
     * Set by the init worker once the bundled packages are unpacked, or at once outside the
     * product environment; requestPackagesList silently does nothing until then.
     */
    private static volatile boolean isReady = false;


    /**
     * Download root: files/ops, plus "/lane" when the lane is non-empty. initDir recomputes it
     * whenever the lane changes, so new downloads land under the current lane.
     */
    private static String opPath;

    /**
     * Negative values are error codes, passed to onProjectNotExist or onUpdateFinish or stored on
     * a PackageInfo with setUpdateCode.
     */
    private static final int PKG_NO_MATCH_EXITS = -1;
    private static final int PKG_OLD_NOT_EXITS = -2;

    private static final int PKG_NO_USEFUL_RESOURCE = -3;

    private static final int PKG_UPD_SUC_NO_PATH_EXITS = -4;

    private static final int PKG_RESOURCE_UPDATING = -5;
    private static final int PKG_NO_URL = -6;

    private static final int PKG_CREATE_DIR_FAILE = -7;
    private static final int PKG_REPLACE_PKG_FAILED = -8;

    private static final int PKG_WRITE_FILE_FAILED = -9;

    private static final int PKG_RES_VALID_FAILED = -10;

    private static final int PKG_RES_DOWNLOAD_FAILED = -11;

    private static final int PKG_LOCAL_PATH_ERROR = -12;

    private static final int PKG_RES_TYPE_ERROR = -13;

    private static final int PKG_RES_UNZIP_ERROR = -14;

    private static final int PKG_RES_INCREMENT_ERROR = -15;

    /**
     * Positive values are the progress stages passed as updateStatus to onUpdating: 2 downloading,
     * 3 unzipping, 4 checking files.
     */
    private static final int BANYU_OFFLINE_PKG_DOWNLOADING = 2;

    private static final int BANYU_OFFLINE_PKG_UNZIPING = 3;

    private static final int BANYU_OFFLINE_PKG_CHECKING = 4;
    /**
     * Asset file with a JSON object per app package name; checkUpdates skips any project whose
     * entry there is false.
     */
    private static final String BANYU_OFFLINE_CONFIG_PATH = "banyu_offline_apk_classid_config.json";

    /**
     * Only one emergency listener is held, so a later registration replaces the earlier one.
     */
    private static OPEmergencyListener emergencyListener;

    /**
     * Installed version per key (project name + lane). It is filled from disk at init, updated
     * after each install, and pruned when checks fail.
     */
    private static Map<String, Integer> projects = new ConcurrentHashMap<>();

    /**
     * Versions handed to callers through onAvailable, removed by doneUseProject; a push request
     * reports this version in preference to the installed one.
     */
    private static Map<String, Integer> usingProjects = new ConcurrentHashMap<>();

    /**
     * A single worker thread, so the init work and every unzip job run one at a time, in
     * submission order.
     */
    private static ExecutorService threadPool = Executors.newSingleThreadExecutor();

    /**
     * The key is only checked for being non-empty and is not stored.
     */
    public static void addEmergencyListener(String key, OPEmergencyListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        emergencyListener = listener;
    }

    public static void removeEmergencyListener() {
        emergencyListener = null;
    }

    /**
     * Five minutes in milliseconds: the minimum gap between list requests unless the caller forces
     * one.
     */
    private static final int REQUEST_INTERVAL = 300000;

    /**
     * Listeners from getProject waiting on a forced update; notifyUpdateFinish removes the whole
     * list for a key, so each listener gets one finish callback.
     */
    private static Map<String, List<OPListener>> listeners = new ConcurrentHashMap<>();
    /**
     * One pending class-id request per key; an entry is removed as soon as it has been answered.
     */
    private static Map<String, ClassIdLisStatus> classIdlisteners = new ConcurrentHashMap<>();

    /**
     * Project ids of packages unpacked from assets, used by getIdAndVersion when the server has
     * not yet described the project.
     */
    private static Map<String, String> localProjectIds = new ConcurrentHashMap<>();

    private static final String OFFLINE_TAG = "offline_package";
    private static long lastRequestTime = 0L;
    /**
     * In-flight list request; a class-id getProject cancels it, and checkUpdates clears it once a
     * response has been processed.
     */
    private static HttpEngine.EngineRequest request;
    /**
     * Parsed asset config; checkUpdates clears it after one use, so it filters only the first
     * response after init.
     */
    private static JSONObject sConfigJson;

    private static String palFishLane = "";

    /**
     * Same as init with an empty lane, so packages live directly under files/ops.
     */
    public static void init(boolean isProductEnv) {
        init(isProductEnv, "");
    }

    /**
     * The lane must be set before initDir, because opPath is built from it. The worker then
     * unpacks assets, scans and checks the disk, and loads the cached list, and only after that
     * does initData run on the main thread.
     */
    public static void init(boolean isProductEnv, String lane) {
        palFishLane = lane;
        initDir();
        if (!TextUtils.isEmpty(load())) {
            try {
                sConfigJson = new JSONObject(load());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The disk and asset work runs on the shared worker thread, so it finishes before any
        // unzip job queued later.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (isProductEnv) {
                    unZipLocalPackage();
                } else {
                    isReady = true;
                }
                // The scan starts at files/ops and not at opPath, so every lane folder is loaded
                // into projects whatever the current lane.
                deleteOldVersions(new File(ContextUtil.getContext().getFilesDir().getAbsolutePath()
                        + File.separator + "ops"));
                // Must follow deleteOldVersions, since it iterates the projects map that the scan
                // fills.
                checkCurVersion();
                parseOPList();
                // The first list request is posted only after local state is ready, so
                // getIdAndVersion reports the scanned versions.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        });
    }

    /**
     * Sends one throttled request now and another each time the app returns to the foreground; if
     * there is no network at start, it forces a request whenever a connection comes up.
     */
    private static void initData() {
        requestPackagesList(false, palFishLane, "");
        AppLifeMgr.getInstance().addFrontBackgroundListener(new AppLifeMgr.FrontBackgroundListener() {
            @Override
            public void backgroundToFront() {
                requestPackagesList(false, palFishLane, "");
            }

            @Override
            public void frontToBackground() {
            }
        });
        if (!Util.isNetWorkConnected(ContextUtil.getContext())) {
            NetworkMonitor.registerNetworkChangeListener(new NetworkMonitor.OnNetworkChange() {
                @Override
                public void onNetworkChange(boolean network, int type, int subType) {
                    if (!network) {
                        return;
                    }
                    requestPackagesList(true, palFishLane, "");
                }
            });
        }
    }

    /**
     * Concatenates the asset's lines without separators. It returns "" when there is no asset
     * manager, and the text read so far if an IOException occurs.
     */
    public static String load() {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager am = ContextUtil.getContext().getAssets();
            if (am == null) {
                return builder.toString();
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(BANYU_OFFLINE_CONFIG_PATH)));

            for (String line = br.readLine(); line != null; line = br.readLine()) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Expects assets in the form offlinepackage/<project>/<projectId>/<version>/<zip> and takes
     * the first entry at each level. For example, with version 12 on disk and 15 bundled, the zip
     * is copied to opPath/<project>/15, unzipped there and deleted. Any exception stops the loop,
     * but the finally block still sets isReady.
     */
    private static void unZipLocalPackage() {
        AssetManager assetManager = ContextUtil.getContext().getAssets();
        try {
            String[] projectNames = assetManager.list("offlinepackage");
            for (String projectName : projectNames) {
                String[] ids = assetManager.list("offlinepackage/" + projectName);
                String projectId = ids[0];
                String[] versions = assetManager.list("offlinepackage/" + projectName + "/" + projectId);
                String version = versions[0];
                String[] zipNames = assetManager.list("offlinepackage/" + projectName + "/" + projectId + "/" + version);
                String zipFile = "offlinepackage/" + projectName + "/" + projectId + "/" + version + "/" + zipNames[0];
                int localLat = getLocalNewestVersions(new File(opPath + File.separator + projectName));
                if (localLat < Integer.parseInt(version)) {
                    File localZipDir = new File(opPath + File.separator + projectName + File.separator + version);
                    if (!localZipDir.exists()) {
                        localZipDir.mkdirs();
                    }
                    File zipFileDesc = new File(localZipDir, projectName + "_" + version + ".zip");
                    FileEx.copyAssets(assetManager, zipFile, zipFileDesc);
                    IOUtil.unzip(zipFileDesc.getAbsolutePath(), localZipDir.getAbsolutePath());
                    // Recorded under name + lane so that getIdAndVersion can report this id before
                    // any server metadata exists.
                    localProjectIds.put(projectName + palFishLane, projectId);
                    if (zipFileDesc.exists()) {
                        zipFileDesc.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isReady = true;
        }
    }

    /**
     * Loads the response saved by the last successful request into projectInfos and packageInfos
     * (isNet false), which starts no downloads.
     */
    private static void parseOPList() {
        File opListFile = new File(opPath + File.separator + "oplist" + ".json");
        if (opListFile.exists()) {
            JSONObject cacheData = FileEx.loadFromFile(opListFile, "utf-8");
            parseOPJson(cacheData, false);
        }
    }

    /**
     * For each installed key, finds files/ops/[lane]/name/version/appinfo.json. It deletes the
     * version folder and forgets the project when the info is unreadable or a listed file is
     * missing or the wrong size.
     */
    private static void checkCurVersion() {
        try {
            for (String projectKey : projects.keySet()) {
                //该projectName中含有t0、t1、t2、t3、t4等等或t...
                String rawData = "";
                String projectName = projectKey;
                // Only keys longer than two characters are split. For example, "quizt3" ends in
                // "t3", which matches t plus one digit, so the lane is "t3" and the name is
                // "quiz"; the path becomes ops/t3/quiz/<ver>/appinfo.json.
                if (projectKey.length() > 2) {
                    rawData = projectKey.substring(projectKey.length() - 2);
                    if (rawData.matches("^[t]+[0-9]$")) {
                        projectName = projectKey.substring(0, projectKey.length() - 2);
                    } else {
                        rawData = null;
                    }
                }
                File infoFile = new File(ContextUtil.getContext().getFilesDir().getAbsolutePath()
                        + File.separator + "ops"
                        + ((rawData != null) ? (File.separator + rawData) : "")
                        + File.separator + projectName
                        + File.separator
                        + projects.get(projectName + ((rawData != null) ? rawData : ""))
                        + File.separator + "appinfo.json");
                JSONObject appInfo = FileEx.loadFromFile(infoFile, "utf-8");
                // A null result means no usable appinfo.json, so the folder cannot be trusted and
                // is removed along with its map entries.
                if (appInfo == null) {
                    //清空local数据
                    deleteFilesByDirectory(infoFile.getParentFile());
                    localProjectIds.remove(projectKey);
                    projects.remove(projectKey);
                    continue;
                }
                JSONArray resources = appInfo.optJSONArray("resources");
                // A project with no resource list is kept without checks.
                if (resources == null || resources.length() <= 0) {
                    continue;
                }
                List<ResourceInfo> resourceInfos = new ArrayList<>();
                for (int j = 0; j < resources.length(); j++) {
                    JSONObject object = resources.optJSONObject(j);
                    if (object != null) {
                        ResourceInfo resourceInfo = new ResourceInfo();
                        String name = object.optString("name");
                        int size = object.optInt("size");
                        String md5 = object.optString("md5");
                        String key = object.optString("key");
                        resourceInfo.setName(name);
                        resourceInfo.setSize(size);
                        resourceInfo.setMd5(md5);
                        resourceInfo.setKey(key);
                        resourceInfos.add(resourceInfo);
                    }
                }
                String filePath = infoFile.getParent();
                // This startup check compares sizes only; the MD5 comparison is done after a
                // download, in checkValid.
                if (!checkFileList(filePath, resourceInfos)) {
                    projects.remove(projectKey);
                    deleteFilesByDirectory(new File(filePath));
                    localProjectIds.remove(projectKey);
                    TkLog.e(OFFLINE_TAG, "启动后校验不通过 projectName " + projectName);
                    reportOfflineBehavior(projectName, "启动后校验不通过");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for an empty list, and false at the first file that is missing or whose byte
     * length differs from the listed size.
     */
    private static boolean checkFileList(String path, List<ResourceInfo> resourceInfos) {
        if (!resourceInfos.isEmpty()) {
            for (ResourceInfo info : resourceInfos) {
                String absolutePath = path + File.separator + info.getName();
                File curFile = new File(absolutePath);
                if (!curFile.exists() || curFile.length() != info.getSize()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * For example, lane "t2" gives files/ops/t2 and an empty lane gives files/ops; the folder is
     * created if absent.
     */
    private static void initDir() {
        try {
            opPath = ContextUtil.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + "ops" + (TextUtils.isEmpty(palFishLane) ? "" : File.separator + palFishLane);
            File opFile = new File(opPath);
            if (!opFile.exists()) {
                opFile.mkdirs();
            }
        } catch (Exception e) {
            TkLog.e(OFFLINE_TAG, " initDir error " + e.toString());
            reportOfflineBehavior(opPath, " initDir error " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Children named t plus a digit are lane folders whose subfolders are projects; every other
     * child is a project with an empty lane. Plain files such as oplist.json yield no versions and
     * are ignored.
     */
    private static void deleteOldVersions(File directory) {
        if (!directory.exists()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().matches("^[t]+[0-9]$")) {
                    //现在的命名属于具体的泳道比如t0、t1、t2、t3、t4等等或t
                    File[] subFiles = file.listFiles();
                    if (subFiles != null) {
                        for (File subFile : subFiles) {
                            setUpProjectWhenInit(subFile, file.getName());
                        }
                    }
                } else {
                    setUpProjectWhenInit(file, "");
                }
            }
        }
    }

    /**
     * Keeps only the newest numeric version folder and deletes the rest. For example, folders 3,
     * 10 and 7 leave 10, and projects[name + lane] = 10. A non-numeric name makes parseInt throw,
     * which is caught.
     */
    private static void setUpProjectWhenInit(File subFile, String rawData) {
        try {
            List<File> files = getVersions(subFile.getAbsolutePath());
            if (files == null) {
                return;
            }
            for (int j = 0; j < files.size(); j++) {
                File curFile = files.get(j);
                if (j != 0) {
                    deleteFilesByDirectory(curFile);
                } else {
                    if (!TextUtils.isEmpty(rawData)) {
                        projects.put(subFile.getName() + rawData, Integer.parseInt(curFile.getName()));
                    } else {
                        projects.put(subFile.getName(), Integer.parseInt(curFile.getName()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the folder is missing or has no numeric subfolders; otherwise it returns the
     * largest version number.
     */
    private static int getLocalNewestVersions(File file) {
        if (!file.exists()) {
            return -1;
        }
        List<File> files = getVersions(file.getAbsolutePath());
        if (files == null) {
            return -1;
        }
        if (files.size() > 0) {
            return Integer.parseInt(files.get(0).getName());
        }
        return -1;
    }

    /**
     * Builds the (projectId, version) pairs for the request body. A server-supplied project id
     * wins, a bundled id is the fallback, and installed projects known to neither are left out.
     */
    private static List<Pair<String, Integer>> getIdAndVersion() {
        List<Pair<String, Integer>> pairs = new ArrayList<>();
        for (String projectKey : projects.keySet()) {
            if (projectInfos.containsKey(projectKey)) {
                ProjectInfo projectInfo = projectInfos.get(projectKey);
                if (projectInfo == null) {
                    continue;
                }
                Pair<String, Integer> pair = new Pair<>(projectInfo.getProjectId(),
                        projects.get(projectInfo.getName() + palFishLane));
                pairs.add(pair);
            } else {
                if (localProjectIds.containsKey(projectKey)) {
                    Pair<String, Integer> pair = new Pair<>(localProjectIds.get(projectKey),
                            projects.get(projectKey));
                    pairs.add(pair);
                }
            }
        }
        return pairs;
    }

    /**
     * An empty lane is ignored, so this never removes the files/ops root itself.
     */
    public static void deleteFilesByLane(String lane) {
        if (TextUtils.isEmpty(lane)) {
            return;
        }
        String projectsDir = ContextUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops"
                + File.separator + lane;
        FileEx.deleteFolder(projectsDir, true);
    }

    /**
     * Deletes depth-first and then removes the directory itself. Null or missing input is ignored,
     * and a plain file is simply deleted.
     */
    private static void deleteFilesByDirectory(File directory) {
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

    /**
     * Removes every lane's files; the in-memory maps are left unchanged.
     */
    public static void deleteAllFiles() {
        String projectsDir = ContextUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops";
        deleteFilesByDirectory(new File(projectsDir));
    }


    /**
     * 通过文件夹的绝对路径获得其下所有版本的文件夹，按照文件夹名切割成int 由大至小排序
     */
    private static List<File> getVersions(String path) {
        File directory = new File(path);
        if (directory.exists() && directory.isDirectory()) {
            // getFiles also removes stale temp folders as a side effect.
            List<File> versionDirs = getFiles(path, new ArrayList<>());
            if (versionDirs != null && versionDirs.size() > 0) {
                // Sorts numerically in descending order so that index 0 is the newest: 10, 9, 2
                // rather than the string order 9, 2, 10. An empty result returns null, not an
                // empty list.
                Collections.sort(versionDirs, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        int lastVersion = Integer.parseInt(o1.getName());
                        int newVersion = Integer.parseInt(o2.getName());
                        if (lastVersion < newVersion) {
                            return 1;
                        } else if (lastVersion == newVersion) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                return versionDirs;
            }
        }
        return null;
    }

    /**
     * Collects direct children with purely numeric names. A name containing "temp" is a partial
     * download, removed only when no download is pending so that an active one is left alone.
     */
    private static List<File> getFiles(String path, List<File> dirs) {
        File directory = new File(path);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().contains("temp")) {
                        if (sDownloadingCount == 0) {
                            deleteFilesByDirectory(f);
                        }
                    } else if (f.getName().matches("[0-9]+")) {
                        dirs.add(f);
                    }
                }
            }
        }
        return dirs;
    }

    /**
     * Keeps the current lane, sends no class id and no push id.
     */
    public static void requestPackagesList(boolean isDelayTime) {
        requestPackagesList(isDelayTime, "", palFishLane, "");
    }

    /**
     * @param isDelayTime 是否忽略间隔限制
     * @param lane        lane
     * @param classId     classId
     */
    public static void requestPackagesList(boolean isDelayTime, String lane, String classId) {
        // Switching lane first resets opPath, so the request and any downloads it triggers use the
        // new lane's folder.
        if (palFishLane != null && !palFishLane.equals(lane)) {
            palFishLane = lane;
            initDir();//重新设定本地 下载目录
        }
        requestPackagesList(isDelayTime, "", palFishLane, classId);
    }

    /**
     * Runs when forced or when the five-minute gap has passed, and returns quietly before init is
     * ready without touching lastRequestTime. The body looks like
     * {"product":"<pkg>_android","projects":[{"projectid":"p1","version":12}],"lane":"t2"}, with
     * push and class-id fields added when given.
     */
    private static void requestPackagesList(boolean isDelayTime, String pushProjectId, String lane, String classId) {
        if (isDelayTime || (System.currentTimeMillis() - lastRequestTime >= REQUEST_INTERVAL)) {
            if (!isReady) {
                return;
            }
            HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
            try {
                JSONObject object = new JSONObject();
                object.put("product", ContextUtil.getContext().getPackageName() + "_android");
                JSONArray array = new JSONArray();
                List<Pair<String, Integer>> pairs = getIdAndVersion();
                for (Pair<String, Integer> pair : pairs) {
                    JSONObject ver = new JSONObject();
                    ver.put("projectid", pair.first);
                    ver.put("version", pair.second);
                    array.put(ver);
                }
                if (!TextUtils.isEmpty(pushProjectId)) {
                    String targetProjectName = getProjectNameById(pushProjectId);
                    //第一次进入版本
                    int version = 0;
                    if (!TextUtils.isEmpty(targetProjectName)) {
                        if (usingProjects.containsKey(targetProjectName)) {
                            version = usingProjects.get(targetProjectName);
                        } else if (projects.containsKey(targetProjectName + palFishLane)) {
                            version = projects.get(targetProjectName + palFishLane);
                        }
                    }
                    object.put("pushprojectid", pushProjectId);
                    object.put("pushversion", version);
                }
                if (!TextUtils.isEmpty(lane))
                    object.put("lane", lane);
                if (!TextUtils.isEmpty(classId))
                    object.put("classid", classId);
                object.put("projects", array);
                reportOfflineBehavior("requestPackagesList", "start request");
                // The response is handled asynchronously in parseResult.
                request = httpEngine.httpPostAsync("/base/app/h5/package/list", object, new HttpEngine.EngineRequest.ResponseCallback() {
                    @Override
                    public void onComplete(HttpEngine.Result result) {
                        parseResult(result);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Updated even when building the body threw, so a failed attempt still starts a new
            // throttle window.
            lastRequestTime = System.currentTimeMillis();
        }
    }

    /**
     * Scans the cached projectInfos linearly and returns "" when no id matches.
     */
    private static String getProjectNameById(String id) {
        Set<String> keys = projectInfos.keySet();
        for (String key : keys) {
            ProjectInfo info = projectInfos.get(key);
            if (info.getProjectId().equals(id)) {
                return info.getName();
            }
        }
        return "";
    }

    /**
     * Reads ent.items into PackageInfo and ext.projectinfos into ProjectInfo, both keyed by name +
     * lane. The local maps shadow the static fields of the same names, so the statics change only
     * by assignment at the end.
     */
    private static void parseOPJson(JSONObject object, boolean isNet) {
        if (object == null) {
            return;
        }

        JSONObject ent = object.optJSONObject("ent");
        Map<String, ProjectInfo> newProjectInfos = new ConcurrentHashMap<>();
        Map<String, PackageInfo> packageInfos = new ConcurrentHashMap<>();

        if (ent != null) {
            JSONArray items = ent.optJSONArray("items");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }

                    PackageInfo packageInfo = new PackageInfo();
                    String projectId = item.optString("projectid");
                    String name = item.optString("name");
                    int latestVersion = item.optInt("latestversion");
                    int upgradeType = item.optInt("upgradetype");
                    String fullUrl = item.optString("fullurl");
                    String fullMd5 = item.optString("fullmd5");
                    String incrementalUrl = item.optString("incrementalurl");
                    String incrementalMd5 = item.optString("incrementalmd5");
                    packageInfo.setProjectId(projectId);
                    packageInfo.setName(name);
                    packageInfo.setLatestVersion(latestVersion);
                    packageInfo.setUpgradeType(upgradeType);
                    packageInfo.setFullUrl(fullUrl);
                    packageInfo.setFullMd5(fullMd5);
                    packageInfo.setIncrementalUrl(incrementalUrl);
                    packageInfo.setIncrementalMd5(incrementalMd5);
                    packageInfos.put(name + palFishLane, packageInfo);
                }
            }
        }

        JSONObject ext = object.optJSONObject("ext");
        if (ext != null) {
            // This local array shadows the static projects map inside this block.
            JSONArray projects = ext.optJSONArray("projectinfos");
            if (projects != null && projects.length() > 0) {
                for (int i = 0; i < projects.length(); i++) {
                    JSONObject item = projects.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    ProjectInfo projectInfo = new ProjectInfo();
                    String projectId = item.optString("projectid");
                    String name = item.optString("name");
                    String root = item.optString("root");
                    int downloadPolicy = item.optInt("downloadpolicy");
                    String downgradePolicy = item.optString("downgradepolicy");
                    projectInfo.setProjectId(projectId);
                    projectInfo.setName(name);
                    projectInfo.setRoot(root);
                    projectInfo.setDownloadPolicy(downloadPolicy);
                    projectInfo.setDowngradePolicy(downgradePolicy);
                    newProjectInfos.put(name + palFishLane, projectInfo);
                }
            }
        }

        // A network response fills the new* maps and triggers checkUpdates; a cached one only
        // restores the maps used at startup.
        if (isNet) {
            OfflinePkgManager.newProjectInfos = newProjectInfos;
            newPackageInfos = packageInfos;
            // A class-id waiter whose project is absent from the response is told it does not
            // exist, with code 0, and removed.
            if (classIdlisteners.size() > 0) {
                Set<String> keys = classIdlisteners.keySet();
                for (String key : keys) {
                    if (!OfflinePkgManager.newProjectInfos.containsKey(key)) {
                        classIdlisteners.get(key)
                                .getOPListener()
                                .onProjectNotExist(classIdlisteners.get(key)
                                                .getProjectName(), 0
                                );
                        classIdlisteners.remove(key);
                    }
                }
            }
            checkUpdates(packageInfos);
        } else {
            OfflinePkgManager.projectInfos = newProjectInfos;
            OfflinePkgManager.packageInfos = packageInfos;
        }
    }

    /**
     * Chooses which packages to download, and only when the project's downloadPolicy is 0, since
     * policy 1 downloads on demand in getProject. Projects marked false in the asset config are
     * dropped from newPackageInfos. It then answers the class-id waiters that need no download,
     * adds the queued count and starts the downloads.
     */
    private static void checkUpdates(Map<String, PackageInfo> packageInfos) {
        try {
            List<PackageInfo> infos = new ArrayList<>();
            Set<String> keys = packageInfos.keySet();
            for (String projectKey : keys) {
                PackageInfo newInfo = packageInfos.get(projectKey);
                int latestVersion = newInfo.getLatestVersion();
                // -1 when the project is not installed, so any server version counts as newer.
                int localVersion = projects.containsKey(newInfo.getName() + palFishLane) ? projects.get(newInfo.getName() + palFishLane) : -1;
                if (sConfigJson != null && sConfigJson.has(ContextUtil.getContext().getPackageName())) {
                    JSONObject jsonObject = sConfigJson.getJSONObject(ContextUtil.getContext().getPackageName());
                    //server没下发，本地有，不更新
                    if (jsonObject.has(newInfo.getName()) && !jsonObject.optBoolean(newInfo.getName())) {
                        newPackageInfos.remove(projectKey);
                        continue;
                    }
                }
                if (classIdlisteners.get(projectKey) != null) {
                    // With a class-id waiter, any difference triggers a download, including an
                    // older server version. For example, installed 12 and server 10 downloads 10;
                    // without a waiter, nothing is downloaded.
                    if (latestVersion != localVersion) {
                        //需要更新的，http来源
                        ProjectInfo newProjectInfo = newProjectInfos.get(newInfo.getName() + palFishLane);
                        if (newProjectInfo != null) {
                            if (newProjectInfo.getDownloadPolicy() == 0) {
                                infos.add(newInfo);
                            }
                        }
                    } else {
                        //直接用，http来源
                        if (classIdlisteners.get(projectKey) != null) {
                            classIdlisteners.get(projectKey)
                                    .getOPListener()
                                    .onAvailable(newInfo.getName()
                                            , getAvailableProjectPath(newInfo.getName(), classIdlisteners.get(projectKey).getEntrys(), palFishLane));
                            usingProjects.put(projectKey, projects.get(projectKey));
                            classIdlisteners.remove(projectKey);
                        }
                    }
                } else {
                    if (latestVersion > localVersion) {
                        ProjectInfo newProjectInfo = newProjectInfos.get(newInfo.getName() + palFishLane);
                        if (newProjectInfo != null) {
                            if (newProjectInfo.getDownloadPolicy() == 0) {
                                infos.add(newInfo);
                            }
                        }
                    }
                }
            }
            // Handles waiters with no queued download. If the project is installed they get the
            // local path. Otherwise their folder is rescanned (only when no download is pending)
            // and they get the path, or PKG_OLD_NOT_EXITS.
            for (String key : classIdlisteners.keySet()) {
                int https = 0;
                for (PackageInfo packageInfo : infos) {
                    if ((packageInfo.getName() + palFishLane).equals(key)) {
                        https++;
                    }
                }
                if (https == 0) {
                    if (projects.get(key) != null) {
                        notifyLocalPkgStatus(key);
                    } else {
                        //清空老的package，防止影响下一步的直接使用
                        if (sDownloadingCount == 0) {
                            setUpProjectWhenInit(new File(opPath + File.separator + classIdlisteners.get(key).getProjectName()),
                                    classIdlisteners.get(key).getLane());
                        }
                        if (projects.get(key) != null) {
                            notifyLocalPkgStatus(key);
                        } else {
                            ClassIdLisStatus jsonStatus = classIdlisteners.get(key);
                            classIdlisteners.remove(key);
                            usingProjects.remove(key);
                            jsonStatus.getOPListener()
                                    .onUpdateFinish(
                                            jsonStatus.getProjectName(),
                                            PKG_OLD_NOT_EXITS);
                            reportOfflineBehavior(key, "PKG_OLD_NOT_EXITS");
                        }
                    }
                }
            }
            // Cleared so that a later getProject does not cancel a request that has already been
            // handled.
            request = null;
            // Incremented before downloadOP because downloadOP and unZip decrement once for each
            // package they skip or finish.
            sDownloadingCount += infos.size();
            downloadOP(infos, opPath);
            sConfigJson = null;
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
            TkLog.e(OFFLINE_TAG, " checkUpdates error " + e.getMessage(), null);
        }
    }

    /**
     * Builds the path with the waiter's own lane, marks the version in use and removes the waiter.
     */
    private static void notifyLocalPkgStatus(String key) {
        String path = getAvailableProjectPath(classIdlisteners.get(key)
                        .getProjectName(),
                classIdlisteners.get(key).getEntrys(), classIdlisteners.get(key).getLane());
        classIdlisteners.get(key)
                .getOPListener()
                .onAvailable(classIdlisteners.get(key).getProjectName(), path);
        usingProjects.put(key, projects.get(key));
        classIdlisteners.remove(key);
    }

    /**
     * An empty list posts the no-update event. Each package prefers its incremental URL over the
     * full one. It is skipped, with a decrement, when it has no URL or when its temp folder
     * already exists, which means that version is already being fetched.
     */
    private static void downloadOP(List<PackageInfo> infos, String opPath) {
        if (infos == null || infos.isEmpty()) {
            sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineNoUpdate);
            return;
        }
        for (PackageInfo info : infos) {
            String downloadUrl;
            if (!TextUtils.isEmpty(info.getIncrementalUrl())) {
                downloadUrl = info.getIncrementalUrl();
            } else if (!TextUtils.isEmpty(info.getFullUrl())) {
                downloadUrl = info.getFullUrl();
            } else {
                sDownloadingCount--;
                if (sDownloadingCount == 0) {
                    sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                }
                continue;
            }
            String root = info.getName();
            // For example, name "quiz" and version 15 gives opPath/quiz/15_temp/quiz_15.zip.
            File projectDir = new File(opPath + File.separator + root + File.separator + info.getLatestVersion() + "_temp");
            if (!projectDir.exists()) {
                projectDir.mkdirs();
                reportOfflineBehavior("downloadOP", " projectDir mkdirs ?  " + projectDir.exists() + " projectDir " + projectDir.getAbsolutePath());
                reportOfflineBehavior("downloadOP", " downloadOP  start  " + info.getName());
                File tempZip = new File(projectDir, root + "_" + info.getLatestVersion() + ".zip");
                // The lane is captured now, so callbacks keep the key this download started under
                // even if the lane changes later.
                String lane = palFishLane;

                DownloadTask downloadTask = new DownloadTask(downloadUrl
                        , HttpEngine.getHttpEngine(ContextUtil.getContext())
                        , tempZip.getAbsolutePath()
                        , new HttpTask.Listener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (task.m_result._succ) {
                            reportOfflineBehavior(OFFLINE_TAG, " downloadOP success  "
                                    + info.getName() + " tempZip exist ? " + tempZip.exists()
                                    + " temZip path  " + tempZip.getAbsolutePath());
                            File tempFile = new File(tempZip.getAbsolutePath());
                            String fileMd5 = "";
                            if (tempFile.exists()) {
                                fileMd5 = FileEx.MD5(tempFile);
                            }
                            // A zip matching either listed MD5 is accepted and unzipped on the
                            // worker thread, which does the decrement. Usage status 1 records a
                            // finished download.
                            if (fileMd5 != null && (fileMd5.equals(info.getFullMd5()) || fileMd5.equals(info.getIncrementalMd5()))) {
                                unZip(tempZip.getAbsolutePath(), projectDir.getAbsolutePath(), info, opPath, lane);
                                reportUsage(1, info.getProjectId(), 0, info.getLatestVersion());
                            } else {
                                deleteFilesByDirectory(projectDir);
                                TkLog.e(OFFLINE_TAG, " checkValid 校验失败  zipPath " + tempZip.getAbsolutePath());
                                notifyUpdateFinish(info, opPath, lane);
                                reportOfflineBehavior(info.getName(), " checkValid 校验失败  zipPath " + tempZip.getAbsolutePath());
                                sDownloadingCount--;
                                if (sDownloadingCount == 0) {
                                    sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                                }
                            }
                        } else {
                            TkLog.e(OFFLINE_TAG, " downloadOP error " + task.m_result.errMsg() + " url " + downloadUrl);
                            reportOfflineBehavior(downloadUrl, " downloadOP error " + task.m_result.errMsg());
                            info.setUpdateCode(PKG_RES_DOWNLOAD_FAILED);
                            notifyUpdateFinish(info, opPath, lane);
                            deleteFilesByDirectory(projectDir);
                            sDownloadingCount--;
                            if (sDownloadingCount == 0) {
                                sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                            }
                        }
                    }
                });
                downloadTask.setProgressListener((total, cur) -> {
                    // For example, cur 512 and total 2048 gives 25 percent.
                    int process = (int) ((cur * 1.0 / total) * 100);
                    try {
                        notifyUpdating(info, process, BANYU_OFFLINE_PKG_DOWNLOADING, lane);
                    } catch (Exception e) {
                        TkLog.e(OFFLINE_TAG, " downloadOP error on calculating download process url " + downloadUrl);
                        reportOfflineBehavior(downloadUrl, " downloadOP error on calculating download process ");
                    }
                });
                downloadTask.execute();
            } else {
                sDownloadingCount--;
                if (sDownloadingCount == 0) {
                    sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                }
            }
        }
    }

    /**
     * Packages queued but not yet finished. Each path through downloadOP and unZip lowers it by
     * one, and the done event is posted when it reaches 0.
     */
    private static int sDownloadingCount = 0;

    /**
     * Posts an Event of the given type on the default EventBus, with this class's name as data so
     * subscribers can tell its events apart.
     */
    private static void sendDownloadListStateEv(Enum type) {
        Event ev = new Event(type);
        ev.setData("OfflinePkgManager");
        EventBus.getDefault().post(ev);
    }

    /**
     * Free space on the data partition in whole megabytes, truncated. For example, 300000 free
     * blocks of 4096 bytes is 1228800000 bytes, reported as "1171 MB".
     */
    public static String availableRomSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return ((availableBlocks * blockSize) / 1024) / 1024 + " MB";
    }

    /**
     * Runs on the worker thread and returns early, with a decrement, if the temp folder or zip is
     * gone or the final version folder already exists. It then extracts in place, deletes the zip,
     * validates, and on success removes the old version and schedules the rename.
     * notifyUpdateFinish runs whether validation passed or not.
     */
    private static void unZip(final String zipPath, final String projectDir, final PackageInfo info, final String opPath, final String lane) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File projectDirFile = new File(projectDir);
                    if (!projectDirFile.exists()) {
                        sDownloadingCount--;
                        if (sDownloadingCount == 0) {
                            sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                        }
                        return;
                    }
                    File tempFile = new File(zipPath);
                    if (!tempFile.exists()) {
                        sDownloadingCount--;
                        if (sDownloadingCount == 0) {
                            sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                        }
                        return;
                    }
                    // For example, ".../quiz/15_temp" becomes ".../quiz/15", the folder this
                    // version is renamed to.
                    String prefixPath = projectDir.replace("_temp", "");
                    if (new File(prefixPath).exists()) {
                        deleteFilesByDirectory(projectDirFile);
                        sDownloadingCount--;
                        if (sDownloadingCount == 0) {
                            sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                        }
                        return;
                    }
                    reportOfflineBehavior(OFFLINE_TAG, "  unzip start filePath " + zipPath + "  unZipDir " + projectDir);
                    IOUtil.unzip(zipPath,
                            projectDir,
                            (cur, total) -> {
                                int process = (int) ((cur * 1.0 / total) * 100);
                                try {
                                    notifyUpdating(info, process, BANYU_OFFLINE_PKG_UNZIPING, lane);
                                } catch (Exception e) {
                                    TkLog.e(OFFLINE_TAG, " downloadOP error on calculating unzip process" + info.getFullUrl());
                                    e.printStackTrace();
                                }
                            });
                    // The zip is deleted before validation, so the folder that gets renamed holds
                    // only extracted files.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    boolean isValid = checkValid(projectDir, info.getName(), info, opPath, lane);
                    if (isValid) {
                        reportOfflineBehavior(OFFLINE_TAG, "  checkValid true ");
                        // The old version is the installed one, or 0 when none; usage status 2
                        // records that a replacement has finished.
                        int version = projects.containsKey(info.getName()+lane) ? projects.get(info.getName()+lane) : 0;
                        reportUsage(2, info.getProjectId(), version, info.getLatestVersion());
                        //删除老版本
                        deleteFilesByDirectory(new File(opPath + File.separator + info.getName() + File.separator + version));
                        handleValidPackage(projectDir, prefixPath, info, opPath, lane);
                    } else {
                        deleteFilesByDirectory(new File(projectDir));
                        TkLog.e(OFFLINE_TAG, " checkValid 校验失败  filePath " + zipPath + "  unZipDir  " + projectDir);
                    }
                    notifyUpdateFinish(info, opPath, lane);
                } catch (Exception e) {
                    e.printStackTrace();
                    info.setUpdateCode(PKG_RES_UNZIP_ERROR);
                    deleteFilesByDirectory(new File(projectDir));
                    notifyUpdateFinish(info, opPath, lane);
                    TkLog.e(OFFLINE_TAG, " unZip error " + e.toString() + "  unZipDir " + projectDir + "  filePath " + zipPath + " RomAvailableSize  " + availableRomSize());
                }

                sDownloadingCount--;
                if (sDownloadingCount == 0) {
                    sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineUpdateDone);
                }
            }
        });
    }

    /**
     * Runs on the main thread. It renames the validated folder to its version name, records the
     * new version and metadata, and fires the emergency listener for upgradeType 3. It was posted
     * before the matching notifyUpdateFinish, so a class-id waiter gets onAvailable here and is
     * gone by the time the finish runs.
     */
    private static void handleValidPackage(String projectFilePath, String newProjectFilePath, PackageInfo info, String opPath, String lane) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //重命名unZipDir文件夹为描述文件夹
                File newProjectDir = new File(newProjectFilePath);
                File oldProjectDir = new File(projectFilePath);
                // Moving the folder is what makes the new version visible under
                // opPath/name/<version>.
                oldProjectDir.renameTo(newProjectDir);
                reportOfflineBehavior(OFFLINE_TAG, "  desc exist ?  " + new File(newProjectFilePath).exists());
                //更新project版本号
                reportOfflineBehavior(OFFLINE_TAG, "  projects update project  " + info.getName()
                        + "  version " + info.getLatestVersion());
                // Updated after the rename, so any path built from this version points at an
                // existing folder.
                projects.put(info.getName() + lane, info.getLatestVersion());
                packageInfos.put(info.getName() + lane, info);
                projectInfos.put(info.getName() + lane, newProjectInfos.get(info.getName() + lane));
                if ((info.getUpgradeType() == 3) && emergencyListener != null) {
                    emergencyListener.onEmergencyUpdate(info.getName());
                }
                if (classIdlisteners.containsKey(info.getName() + lane)) {
                    // contains is true for an empty lane, so waiters without a lane are always
                    // answered here.
                    if (opPath.contains(lane)) {
                        classIdlisteners.get(info.getName() + lane)
                                .getOPListener()
                                .onAvailable(info.getName()
                                        , getAvailableProjectPath(info.getName()
                                                , classIdlisteners.get(info.getName() + lane).getEntrys(), lane
                                        )
                                );
                        classIdlisteners.remove(info.getName() + lane);
                    }
                }
            }
        });
    }

    /**
     * Posted to the main thread. It sends progress to every listener for the key and to the
     * class-id waiter, neither of which is removed, and reports any exception instead of throwing.
     */
    private static void notifyUpdating(PackageInfo info, int process, int type, String lane) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (listeners.containsKey(info.getName() + lane)) {
                    List<OPListener> opListeners = listeners
                            .get(info.getName() + lane);
                    if (opListeners == null) {
                        return;
                    }
                    reportOfflineBehavior(OFFLINE_TAG, "onUpdating project " + info.getName() + "updateStatus: " + type);
                    for (OPListener opListener : opListeners) {
                        opListener
                                .onUpdating(info.getName(), type, process);
                    }
                }
                if (classIdlisteners.containsKey(info.getName() + lane)) {
                    classIdlisteners
                            .get(info.getName() + lane)
                            .getOPListener()
                            .onUpdating(info.getName(), type, process);
                }
            } catch (Exception e) {
                reportOfflineBehavior(OFFLINE_TAG, "on notifyUpdating project " + info.getName() + lane);
            }
        });
    }

    /**
     * Removes the listener list before calling it, so each listener gets a single finish carrying
     * the code stored on info. A class-id waiter still present gets 0 and is removed.
     */
    private static void notifyUpdateFinish(PackageInfo info, String opPath, String lane) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.containsKey(info.getName() + lane)) {
                    List<OPListener> opListeners = listeners.remove(info.getName() + lane);
                    if (opListeners == null) {
                        return;
                    }
                    reportOfflineBehavior(OFFLINE_TAG, " onUpdateFinish project " + info.getName() + lane);
                    for (OPListener opListener : opListeners) {
                        opListener.onUpdateFinish(info.getName(), info.getUpdateCode());
                    }
                }
                if (classIdlisteners.containsKey(info.getName() + lane)) {
                    if (opPath.contains(lane)) {
                        classIdlisteners.get(info.getName() + lane)
                                .getOPListener()
                                .onUpdateFinish(info.getName(), 0);
                        classIdlisteners.remove(info.getName() + lane);
                    }
                }
            }
        });
    }

    /**
     * Checks each resource in appinfo.json. A file present in the new folder must match its MD5. A
     * missing file, as when an incremental package leaves it out, must exist with the same MD5 in
     * the installed version and is copied across. A failed copy sets an error code but the check
     * goes on, and an exception returns false.
     */
    private static boolean checkValid(String curProjectPath, String projectName, PackageInfo info, String opPath, String lane) {
        String appinfoPath = curProjectPath + File.separator + "appinfo.json";
        File appFile = new File(appinfoPath);
        if (!appFile.exists()) {
            TkLog.e(OFFLINE_TAG, " checkValid 校验失败  appInfo不存在 ");
            return false;
        }
        try {
            JSONObject object = FileEx.loadFromFile(appFile, "utf-8");
            JSONArray resources = object.optJSONArray("resources");
            for (int j = 0; j < resources.length(); j++) {
                JSONObject resource = resources.optJSONObject(j);
                String name = resource.optString("name");
                String md5 = resource.optString("md5");
                String absolutePath = curProjectPath + File.separator + name;
                File curFile = new File(absolutePath);
                if (curFile.exists()) {
                    String updateMd5 = FileEx.MD5(curFile);
                    if (!updateMd5.equals(md5)) {
                        TkLog.e(OFFLINE_TAG, " checkValid 校验失败  md5不相同 " + curFile.getAbsolutePath());
                        return false;
                    }
                } else {
                    File oldFile = new File(opPath + File.separator + projectName + File.separator + projects.get(projectName + lane)
                            + File.separator + name);
                    //判断curfile是否需要增量更新
                    if (!oldFile.exists()) {
                        TkLog.e(OFFLINE_TAG, " checkValid 校验失败  老版本文件不存在 " + oldFile.getAbsolutePath());
                        info.setUpdateCode(PKG_OLD_NOT_EXITS);
                        return false;
                    } else {
                        if (!FileEx.MD5(oldFile).equals(md5)) {
                            TkLog.e(OFFLINE_TAG, " checkValid 校验失败  老版本文件存在但是md5不相同 " + oldFile.getAbsolutePath());
                            info.setUpdateCode(PKG_RES_VALID_FAILED);
                            return false;
                        } else {
                            File parent = new File(absolutePath);
                            if (!parent.getParentFile().exists()) {
                                parent.getParentFile().mkdirs();
                            }
                            if (!FileEx.copyFile(oldFile, new File(absolutePath))) {
                                info.setUpdateCode(PKG_REPLACE_PKG_FAILED);
                            }
                        }
                    }
                }
                reportOfflineBehavior(OFFLINE_TAG, "project Name: " + projectName + ", has check " + resources.length() + " files");
                // For example, with 5 resources, j = 2 gives 2/4, so 50 percent, and the last file
                // gives 100.
                int process = (int) ((j * 1.0 / (resources.length() - 1)) * 100);
                notifyUpdating(info, process, BANYU_OFFLINE_PKG_CHECKING, lane);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            TkLog.e(OFFLINE_TAG, " checkValid error " + e.toString());
            return false;
        }
    }

    /**
     * On success it parses the response, which may start downloads, and replaces oplist.json for
     * the next startup. On failure it logs unless the code is 0 or 1001, and releases every
     * class-id waiter with onUpdateFinish(key, 0).
     */
    private static void parseResult(HttpEngine.Result result) {
        try {
            if (result._succ) {
                JSONObject data = result._data;
                reportOfflineBehavior(OFFLINE_TAG, " offline package list success " + data.toString());
                parseOPJson(data, true);//serverPackageInfo拿到了
                File file = new File(opPath + File.separator + "oplist" + ".json");
                if (file.exists()) {
                    file.delete();
                }
                FileEx.saveToFile(data, file, "utf-8");
            } else {
                if (result._errorCode != 0) {
                    if (result._errorCode != 1001) {
                        TkLog.e(OFFLINE_TAG, " offline package list fail " + result._respondStr + " errorCode " + result._errorCode + " errMsg " + result.errMsg());
                    }
                }
                // Removing while iterating a ConcurrentHashMap key set does not throw; the
                // iterator is weakly consistent.
                for (String key : classIdlisteners.keySet()) {
                    classIdlisteners.get(key)
                            .getOPListener()
                            .onUpdateFinish(key, 0);
                    classIdlisteners.remove(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TkLog.e(OFFLINE_TAG, " parseResult error " + e.toString());
        }
    }

    /**
     * @param url      url
     * @param listener 监听返回
     */
    public static void getProject(String url, OPListener listener) {
        // Uses the current lane.
        getProject(url, palFishLane, listener);
    }

    /**
     * @param url      url
     * @param lane     lane
     * @param listener 监听返回
     */
    public static void getProject(String url, String lane, OPListener listener) {
        reportOfflineBehavior(OFFLINE_TAG, " getProject " + url);
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            listener.onProjectNotExist(" url wrong ! " + url, PKG_NO_URL);
            reportOfflineBehavior(url, "PKG_NO_URL");
            return;
        }

        String route = url.replace("palfishoffline://", "");
        String classId = UrlParamUtils.getParamFromUrl(route, "classId");
        String teaId = UrlParamUtils.getParamFromUrl(route, "teaId");

        // For example, "quiz/index.html?classId=7" gives route "quiz/index.html", projectName
        // "quiz", entrys "/index.html" and classId "7".
        int qmIndex = route.indexOf("?");
        if (qmIndex > 0) {
            route = route.substring(0, qmIndex);
        }
        int endIndex = route.indexOf("/");
        if (endIndex < 0) {
            listener.onProjectNotExist(" url wrong ! " + route, PKG_LOCAL_PATH_ERROR);
            reportOfflineBehavior(route, "PKG_LOCAL_PATH_ERROR");
            return;
        }
        String projectName = route.substring(0, endIndex);
        String entrys = route.substring(endIndex);

        if (TextUtils.isEmpty(classId) && TextUtils.isEmpty(teaId)) {
            //去服务器拿所有课件信息
            requestPackagesList(true, lane, "");
            PackageInfo newInfo = newPackageInfos.get(projectName + lane);
            if (newInfo != null) {//包含这个projectName
                // An update is needed when the project is not installed or the server version is
                // higher.
                if (!projects.containsKey(projectName + lane)
                        || newInfo.getLatestVersion() > projects.get(projectName + lane)
                ) {
                    reportOfflineBehavior(OFFLINE_TAG,
                            " !projects.containsKey(project+ lane)  " + !projects.containsKey(projectName + lane));
                    if (projects.containsKey(projectName + lane)) {
                        reportOfflineBehavior(OFFLINE_TAG,
                                "   " + "newInfo.getLatestVersion() > projects.get(project + lane)  " + (newInfo.getLatestVersion() > projects.get(projectName + lane))
                                        + "   newInfo.getLatestVersion() " + newInfo.getLatestVersion() + "   projects.get(project) " + projects.get(projectName + lane));
                    }
                    if (!newProjectInfos.containsKey(projectName + lane)) {
                        reportOfflineBehavior(OFFLINE_TAG, " onProjectNotExist 2 " + projectName);
                        listener.onProjectNotExist(projectName, PKG_OLD_NOT_EXITS);
                        return;
                    }
                    // Policy 1 downloads on demand. It is skipped when the temp folder exists,
                    // which means a download is already under way; the count is raised before
                    // downloadOP decrements it.
                    if (newProjectInfos.get(projectName + lane).getDownloadPolicy() == 1) {
                        if (!(new File(opPath + File.separator + projectName + File.separator + newInfo.getLatestVersion() + "_temp").exists())) {
                            sDownloadingCount++;
                            downloadOP(Collections.singletonList(newInfo), opPath);
                        }
                    }
                    //监听进度条
                    if (newInfo.getUpgradeType() == 2) {
                        if (!listeners.containsKey(projectName + lane)) {
                            listeners.put(projectName + lane, new CopyOnWriteArrayList<>());
                        }
                        listeners.get(projectName + lane).add(listener);
                        reportOfflineBehavior(OFFLINE_TAG, "  onUpdating project " + projectName);
                        listener.onUpdating(projectName, BANYU_OFFLINE_PKG_DOWNLOADING, 0);
                    } else if (newInfo.getUpgradeType() == 1) {
                        //可以使用local
                        if (projects.containsKey(projectName + lane)) {
                            reportOfflineBehavior(OFFLINE_TAG, " 1 onAvailable project " + projectName);
                            listener.onAvailable(projectName, getAvailableProjectPath(projectName, entrys, lane));
                            usingProjects.put(projectName + lane, projects.get(projectName + lane));
                        } else {
                            reportOfflineBehavior(OFFLINE_TAG, " 1 onDowngrade project " + projectName);
                            listener.onDowngrade(projectName, getNewDowngradeUrl(projectName, entrys));
                        }
                    }
                } else {
                    reportOfflineBehavior(OFFLINE_TAG, " 2 onAvailable project " + projectName);
                    listener.onAvailable(projectName, getAvailableProjectPath(projectName, entrys, lane));
                    usingProjects.put(projectName + lane, projects.get(projectName + lane));
                }
            } else {
                // With no server entry, the installed copy is used if present; otherwise the
                // cached metadata provides a downgrade URL, and otherwise the project is reported
                // missing.
                if (projects.containsKey(projectName + lane)) {
                    reportOfflineBehavior(OFFLINE_TAG, "  3 onAvailable project " + projectName);
                    listener.onAvailable(projectName, getAvailableProjectPath(projectName, entrys, lane));
                    usingProjects.put(projectName + lane, projects.get(projectName + lane));
                } else if (projectInfos.containsKey(projectName + lane)) {
                    reportOfflineBehavior(OFFLINE_TAG, "  2 onDowngrade project " + projectName);
                    listener.onDowngrade(projectName, getDowngradeUrl(projectName, entrys));
                } else {
                    reportOfflineBehavior(OFFLINE_TAG, " onProjectNotExist 3 " + projectName);
                    listener.onProjectNotExist(projectName, PKG_NO_USEFUL_RESOURCE);
                }
            }
        } else {
            ClassIdLisStatus classIdLisStatus = new ClassIdLisStatus(
                    projectName,
                    listener, entrys, lane);
            reportOfflineBehavior(OFFLINE_TAG, "  onUpdating project " + projectName);
            // Only one class-id lookup is kept: the in-flight request is cancelled and earlier
            // waiters are dropped without a callback.
            if (request != null) {
                request.cancel();
                classIdlisteners.clear();
            }
            classIdlisteners.put(projectName + lane, classIdLisStatus);
            listener.onUpdating(projectName, BANYU_OFFLINE_PKG_DOWNLOADING, 0);
            // A download is already pending for a listed project that is not yet installed, so the
            // existing work will answer this waiter and no new request is sent.
            if (sDownloadingCount != 0 && newPackageInfos.containsKey(projectName + lane)
                    && !projects.containsKey(projectName + lane)
            ) {
                reportOfflineBehavior(OFFLINE_TAG, "  onUpdating project " + projectName);
            } else {
                requestPackagesList(true, lane, TextUtils.isEmpty(classId) ? teaId : classId);
            }
        }
    }

    public static String getPathFromRoute(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            return "";
        }

        String route = url.replace("palfishoffline://", "");
        int endIndex = route.indexOf("/");
        if (endIndex < 0) {
            return "";
        }

        int qmIndex = route.indexOf("?");
        if (qmIndex < 0) {
            qmIndex = route.length();
        }
        // A slash that appears only after "?" means there is no project segment before the query.
        if (endIndex > qmIndex) {
            return "";
        }
        String projectName = route.substring(0, endIndex);
        String entrys = route.substring(endIndex, qmIndex);
        String query = route.substring(qmIndex);

        String opsDir = ContextUtil.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "ops";
        String fileDir = opsDir + File.separator + projectName;
        // Rejects project names such as ".." that would resolve outside files/ops.
        if (!isWithinDir(new File(opsDir), new File(fileDir))) {
            return "";
        }
        int version = getLocalNewestVersions(new File(fileDir));
        if (version == -1) {
            return "";
        }

        File file = new File(ContextUtil.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "ops" + File.separator + projectName + File.separator + version + entrys);
        // Rejects entries that would resolve outside the version folder.
        if (!isWithinDir(new File(fileDir + File.separator + version), file)) {
            return "";
        }
        if (!file.exists()) {
            return "";
        }
        return "file://" + file.getAbsolutePath() + query;
    }

    /**
     * Joins the server's downgrade base, the project and the entry. For example, base "B" gives
     * "B/quiz/index.html". It returns "" when no base is given.
     */
    private static String getNewDowngradeUrl(String projectName, String entrys) {
        ProjectInfo info = newProjectInfos.get(projectName + palFishLane);
        String url = info.getDowngradePolicy();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url + projectName + entrys;
    }

    /**
     * Same as getNewDowngradeUrl, but reads the cached projectInfos.
     */
    private static String getDowngradeUrl(String projectName, String entrys) {
        ProjectInfo info = projectInfos.get(projectName + palFishLane);
        String url = info.getDowngradePolicy();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url + projectName + entrys;
    }

    private static String getAvailableProjectPath(String projectName, String entrys) {
        return getAvailableProjectPath(projectName, entrys, "");
    }

    /**
     * Builds opPath/name/<installed version> + entry from the current opPath, and returns "" when
     * the entry resolves outside that version folder, as with "/../../x".
     */
    private static String getAvailableProjectPath(String projectName, String entrys, String lane) {
        String versionDir = opPath + File.separator + projectName + File.separator + projects.get(projectName + lane);
        String path = versionDir + entrys;
        if (!isWithinDir(new File(versionDir), new File(path))) {
            return "";
        }
        return path;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator in the prefix test stops a
     * sibling such as "ops2" from counting as inside "ops". An IOException counts as outside.
     */
    private static boolean isWithinDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Acts only on message type 41001 that carries a projectid. It forces a request with
     * pushprojectid and sends no lane or class id.
     */
    public static void receivePushMessage(int type, JSONObject jsonObject) {
        if (jsonObject == null || type != 41001) {
            return;
        }
        String pushProjectId = jsonObject.optString("projectid");
        if (TextUtils.isEmpty(pushProjectId)) {
            return;
        }
        requestPackagesList(true, pushProjectId, "", "");
    }

    /**
     * Removes the in-use mark, so a later push request reports the installed version instead.
     */
    public static void doneUseProject(String projectFullName, String lane) {
        if (TextUtils.isEmpty(projectFullName)) {
            return;
        }
        if (usingProjects.containsKey(projectFullName + lane)) {
            usingProjects.remove(projectFullName + lane);
        }
    }

    /**
     * 汇报离线包使用情况
     *
     * @param projectId:项目id
     * @param status:使用状态(1下载完成，2替换完成)
     * @param obsoleteVersion:活动版本
     * @param currentVersion:更新目标版本
     */
    private static void reportUsage(int status, String projectId, int obsoleteVersion, int currentVersion) {
        if (!TextUtils.isEmpty(projectId) && currentVersion != 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String url = "/statistics/report?" + "uid=" + AppInstanceHelper.getAccount().getUserId();
                    url += "&src=" + AppHelper.getAppNum();
                    url += "&dt=0";
                    url += "&did=" + AppInstanceHelper.getAppHelper().deviceID();
                    url += "&product=" + ContextUtil.getContext().getPackageName() + "_android";
                    url += "&projectid=" + projectId;
                    url += "&obsoleteversion=" + obsoleteVersion;
                    url += "&currentversion=" + currentVersion;
                    url += "&business=app_h5package";
                    url += "&status=" + status;
                    HttpEngine.getHttpEngine(ContextUtil.getContext()).httpGetAsync(url, null, new HttpEngine.EngineRequest.ResponseCallback() {
                        @Override
                        public void onComplete(HttpEngine.Result result) {
                        }
                    });
                }
            });
        }
    }

    /**
     * Callback set that getProject uses for results. It answers with onAvailable, onDowngrade or
     * onProjectNotExist, or with onUpdating followed later by a finish or availability callback.
     */
    public interface OPListener {

        /**
         * @param projectName    当前的projectName
         * @param updateStatus,2 下载拉取,3 解压,4 检测
         * @param process        当前的进度
         */
        void onUpdating(String projectName, int updateStatus, int process);

        /**
         * errorCode is 0 or one of the negative PKG_ codes; class-id waiters are always finished
         * with 0.
         */
        void onUpdateFinish(String projectName, int errorCode);

        /**
         * @param projectName         当前的projectName
         * @param localProjectAbsPath 本地的入口文件的path
         */
        void onAvailable(String projectName, String localProjectAbsPath);

        /**
         * remoteUrl is "" when the project has no downgrade base.
         */
        void onDowngrade(String projectName, String remoteUrl);

        void onProjectNotExist(String projectName, int errorCode);
    }

    /**
     * Called on the main thread after an installed package has upgradeType 3.
     */
    public interface OPEmergencyListener {
        void onEmergencyUpdate(String projectName);
    }

    /**
     * Sends an analytics event with a module and a free-text detail; any failure is swallowed so
     * that reporting never interrupts the caller.
     */
    static void reportOfflineBehavior(String module, String custom) {
        try {
            IndexParam param = new IndexParam();
            param.setModule(module);
            param.setCustom(custom);
            UMAnalyticsHelper.reportEventWithIndex("offline_sdk", "offline_package", param);
        } catch (Exception e) {
            LogEx.d("reportOfflineBehavior error");
        }
    }
}
