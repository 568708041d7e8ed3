/*
 * Keeps offline web packages on disk, one folder per project under filesDir/ops (plus a lane
 * subfolder when a lane is set), with each installed version in an all-digit folder. init runs on
 * a single-thread executor: it unpacks newer bundled packages from assets, keeps only the highest
 * version per project, checks that version's files against appinfo.json and reloads the cached
 * oplist.json, then posts to the main thread to send the first list request. A server response
 * replaces newPackageInfos/newProjectInfos and picks projects whose latest version is above the
 * local one. Each is downloaded into "<version>_temp", its MD5 is checked, it is unzipped and
 * verified on the executor, and it is renamed to the version folder on the main thread. getProject
 * turns an offline URL into a local file path, a downgrade URL, or a queued listener. All state
 * lives in static maps shared by the init thread, the executor, download callbacks and the main
 * thread.
 */
package cn.cydevex.offlinepackage;

import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import com.obvalia.data.AppLifeMgr;
import com.obvalia.log.TkLog;
import com.obvalia.network.DownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkMonitor;
import com.obvalia.network.Util;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.FileEx;
import com.obvalia.utils.IOUtil;
import com.obvalia.utils.helper.AppHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线化存储项目对象
 */
public class OPManager {

    /**
     * Called with true after a list response is parsed and saved to oplist.json, and with false
     * when the request fails or parsing throws.
     */
    public static Function1<Boolean, Object> checkNewVersionListener;
    /**
     * Receives the list that checkUpdates picked for automatic download, just before the downloads
     * start; the list may be empty.
     */
    public static Function1<List<PackageInfo>, Object> downloadOPListener;
    /**
     * Always called on the main thread through notifyUpdateListener; the package is null for
     * failures of the whole list request, and the message is empty on success.
     */
    public static Function3<PackageInfo, Boolean, String, Object> updateListener;
    /**
     * Receives progress text and is called on whichever thread reports it (caller of init,
     * executor, main thread or download callback), so an implementation must not assume the main
     * thread.
     */
    public static Function1<String, Object> stateListener;

    /**
     * Storage root set by initDir, for example filesDir/ops or filesDir/ops/dev when the lane is
     * "dev"; it is recomputed when requestPackagesList sees a different lane.
     */
    private static String opPath;
    private final static String ERROR_TAG = "offline_package";
    /**
     * 1000 × 60 × 5 = 300000 ms; a non-forced request within this time of lastRequestTime is
     * dropped.
     */
    private static final int REQUEST_INTERVAL = 1000 * 60 * 5;
    /**
     * Starts at 0, so the first non-forced request always passes the time check.
     */
    private static long lastRequestTime;
    /**
     * Set by the init task once bundled assets are unpacked, or at once outside the product
     * environment; every list request returns early until it is true, and volatile makes the write
     * visible to the main thread.
     */
    private static volatile boolean isReady;
    /**
     * Package info from the accepted list, keyed by project name: it is loaded from the cached
     * oplist.json at startup and gets one more entry each time a download is installed.
     */
    private static Map<String, PackageInfo> packageInfos = new ConcurrentHashMap<>();
    private static Map<String, ProjectInfo> projectInfos = new ConcurrentHashMap<>();
    /**
     * Package info from the latest server response, keyed by project name; each successful
     * response replaces the whole map, and getProject and isUpdating read it to decide between
     * local, update and downgrade.
     */
    private static Map<String, PackageInfo> newPackageInfos = new ConcurrentHashMap<>();
    private static Map<String, ProjectInfo> newProjectInfos = new ConcurrentHashMap<>();
    /**
     * 本地最新的离线包版本
     */
    private static Map<String, Integer> projects = new ConcurrentHashMap<>();

    /**
     * 使用中项目版本管理
     * 获取到项目之后，记录当前使用的项目和版本
     */
    private static Map<String, Integer> usingProjects = new ConcurrentHashMap<>();

    /**
     * A single thread means the startup scan and every unZip task run one at a time in the order
     * they were submitted, so an unzip never overlaps the startup version scan or another unzip.
     */
    private static ExecutorService threadPool = Executors.newSingleThreadExecutor();
    /**
     * Listeners that got onUpdating, keyed by project name; notifyUpdateFinish removes the whole
     * list and calls each listener once when that project's download or install ends.
     */
    private static Map<String, List<OPListener>> listeners = new ConcurrentHashMap<>();

    // 本地项目ID
    private static Map<String, String> localProjectIds = new ConcurrentHashMap<>();

    /**
     * When non-empty, adds a subfolder to the storage path and a "lane" field to list requests.
     */
    private static String palFishLane;

    /**
     * Only one emergency listener is held; each add replaces the previous one.
     */
    private static OPManager.OPEmergencyListener emergencyListener;

    /**
     * The name is only checked for being non-empty and is not stored, so the listener added last
     * is the one that removeEmergencyListener clears.
     */
    public static void addEmergencyListener(String EmergencyListenerName, OPEmergencyListener emergencyListener) {
        if (!TextUtils.isEmpty(EmergencyListenerName) && emergencyListener != null) {
            OPManager.emergencyListener = emergencyListener;
        }
    }

    public static void removeEmergencyListener() {
        OPManager.emergencyListener = null;
    }

    /**
     * An empty lane stores packages directly under filesDir/ops.
     */
    public static void init(boolean isProductEnv) {
        init(isProductEnv, "");
    }

    /**
     * 做初始化操作
     * 1.初始化目录
     * 2.开始在子线程解压缩assets里的离线包
     * 3.解析oplist.json 保存到内存 方便查询
     * 4.初始化OPManager版本信息
     * 5.开始查询最新的离线包信息
     */
    public static void init(final boolean isProductEnv, String palFishLane) {
        // The lane must be stored before initDir so that opPath includes its subfolder.
        OPManager.palFishLane = palFishLane;
        notifyStateListener("开始初始化存储目录");
        // initDir runs on the calling thread, so opPath is set before the background task reads
        // it.
        initDir();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Outside the product environment bundled assets are skipped; only packages
                // already on disk are used.
                if (isProductEnv) {
                    unZipLocalPackage();
                } else {
                    isReady = true;
                }
                // Runs after unpacking so a bundled version just copied is included; it fills
                // projects with the highest version per project and deletes lower versions and
                // leftover temp folders.
                deleteOldVersions(new File(opPath));
                notifyStateListener("检查当前版本");
                //检查当前版本是否正常
                checkCurVersion();
                // Loads the last saved server response into projectInfos/packageInfos without
                // starting downloads; this lets getIdAndVersion send project ids before any new
                // response arrives.
                parseOPList();
                // Posted to the main thread only after isReady is true, so the first list request
                // in initData is not dropped by the readiness check.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        });
    }

    private static void notifyStateListener(String message) {
        if (stateListener != null) stateListener.invoke(message);
    }

    private static void initData() {
        // A non-forced request; it passes because lastRequestTime is still 0 at startup.
        requestPackagesList(false, palFishLane);

        // Each return to the foreground asks again, but the five-minute throttle drops repeats.
        AppLifeMgr.getInstance().addFrontBackgroundListener(new AppLifeMgr.FrontBackgroundListener() {
            @Override
            public void backgroundToFront() {
                requestPackagesList(false, palFishLane);
            }

            @Override
            public void frontToBackground() {
            }
        });

        // The network listener is registered only when the device is offline at startup; it is
        // never removed, so every later reconnect sends a forced request that ignores the
        // throttle.
        if (!Util.isNetWorkConnected(ContextUtil.getContext())) {
            NetworkMonitor.registerNetworkChangeListener(new NetworkMonitor.OnNetworkChange() {
                @Override
                public void onNetworkChange(boolean network, int type, int subType) {
                    if (network)
                        requestPackagesList(true, palFishLane);
                }
            });
        }
    }

    /**
     * Expects assets laid out as offlinepackage/<projectName>/<projectId>/<version>/<zip> and
     * takes the first entry at each level; for example offlinepackage/home/abc/12/home.zip is
     * copied to opPath/home/12/home_12.zip, unzipped there, and the zip deleted.
     */
    private static void unZipLocalPackage() {
        AssetManager assetManager = ContextUtil.getContext().getAssets();
        try {
            String root = "offlinepackage";
            //一级
            String[] projectNames = assetManager.list(root);
            for (String projectName : projectNames) {
                //二级
                String projectId = assetManager.list(root + "/" + projectName)[0];
                //三级
                String version = assetManager.list(root + "/" + projectName + "/" + projectId)[0];
                //四级
                String lastRoot = assetManager.list(root + "/" + projectName + "/" + projectId + "/" + version)[0];
                String lastPath = root + "/" + projectName + "/" + projectId + "/" + version + "/" + lastRoot;
                // Returns -1 when the project has no folder or no numeric version folder, so a
                // first launch installs every bundled project.
                int localNewestVersion = getLocalNewestVersions(new File(opPath + File.separator + projectName));
                int intVersion = Integer.parseInt(version);
                // For example, stored version 15 and bundled version 12 skip the copy, and no
                // project id is recorded for that project.
                if (localNewestVersion < intVersion) {
                    String projectPath = opPath + File.separator + projectName + File.separator + version;
                    File projectFile = new File(projectPath);
                    if (!projectFile.exists()) {
                        projectFile.mkdirs();
                    }
                    File zipFile = new File(projectFile, projectName + "_" + version + ".zip");
                    FileEx.copyAssets(assetManager, lastPath, zipFile);
                    IOUtil.unzip(zipFile.getAbsolutePath(), projectFile.getAbsolutePath());
                    // Recorded only for installed copies so getIdAndVersion can report these
                    // projects before the server list names them.
                    localProjectIds.put(projectName, projectId);
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            // One failure stops the loop for all remaining projects; the finally block still sets
            // isReady so list requests are not blocked for good.
            e.printStackTrace();
        } finally {
            isReady = true;
        }
    }


    /**
     * With no saved file (first run), both current maps stay empty.
     */
    private static void parseOPList() {
        File oplist = new File(opPath + File.separator + "oplist.json");
        if (oplist.exists()) {
            JSONObject opListContent = FileEx.loadFromFile(oplist, "utf-8");
            parseOPJson(opListContent, false);
        }
    }

    /**
     * 检查当前的版本是否存在
     */
    private static void checkCurVersion() {

        // Iterating a ConcurrentHashMap key set: iterator.remove below removes the project's
        // mapping from projects itself.
        Set<String> keySet = projects.keySet();

        Iterator<String> iterator = keySet.iterator();

        while (iterator.hasNext()) {
            String projectName = iterator.next();
            // Points at appinfo.json in the project's current version folder; a null load means
            // the file is missing or unreadable, and then the whole version folder is deleted and
            // the project forgotten.
            File appInfoFile = new File(opPath + File.separator + projectName + File.separator + projects.get(projectName) + File.separator + "appinfo.json");
            JSONObject appInfos = FileEx.loadFromFile(appInfoFile, "utf-8");
            if (appInfos == null) {
                deleteFilesByDirectory(appInfoFile.getParentFile());

                if (localProjectIds.containsKey(projectName)) {
                    localProjectIds.remove(projectName);
                }

                iterator.remove();

                continue;
            }

            JSONArray array = appInfos.optJSONArray("resources");

            // A missing or empty resources array skips the file check, and the version is kept.
            if (array != null && array.length() > 0) {

                List<ResourceInfo> resourceInfoList = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    if (jsonObject != null) {
                        ResourceInfo resourceInfo = new ResourceInfo();
                        String name = jsonObject.optString("name");
                        int size = jsonObject.optInt("size");
                        String md5 = jsonObject.optString("md5");
                        String key = jsonObject.optString("key");
                        resourceInfo.setName(name);
                        resourceInfo.setSize(size);
                        resourceInfo.setMd5(md5);
                        resourceInfo.setKey(key);

                        resourceInfoList.add(resourceInfo);
                    }
                }

                String path = appInfoFile.getParent();
                // Only existence and byte length are checked here; MD5 is not recomputed at
                // startup.
                if (!checkFileList(path, resourceInfoList)) {
                    //校验不通过的直接删除
                    iterator.remove();
                    deleteFilesByDirectory(new File(path));
                    if (localProjectIds.containsKey(projectName)) {
                        localProjectIds.remove(projectName);
                    }
                    TkLog.e(ERROR_TAG, "启动后校验不通过 projectName " + projectName);
                }
            }
        }

    }

    /**
     * Returns false at the first resource that is missing or whose length differs from its
     * recorded size, and true for an empty list; the exists test matters because File.length gives
     * 0 for a missing file, which would match a zero-size entry.
     */
    private static boolean checkFileList(String resourceParentPath, List<ResourceInfo> resources) {
        if (!resources.isEmpty()) {
            Iterator<ResourceInfo> iterator = resources.iterator();
            while (iterator.hasNext()) {
                ResourceInfo next = iterator.next();
                String filePath = resourceParentPath + File.separator + next.getName();
                File file = new File(filePath);
                long length = file.length();
                if (file.exists() && length == next.getSize()) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 初始化存储目录
     * 有渠道的情况是在该目录下有渠道子目录
     */
    private static void initDir() {
        try {
            // For example, filesDir /data/app/files with lane "dev" gives /data/app/files/ops/dev;
            // an exception leaves opPath unchanged and only reports failure.
            opPath = ContextUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" +
                    (TextUtils.isEmpty(palFishLane) ? "" : (File.separator + palFishLane));
            File file = new File(opPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            notifyStateListener("初始化存储目录成功");
        } catch (Exception e) {
            TkLog.e(ERROR_TAG, " initDir error " + e.toString());
            e.printStackTrace();
            notifyStateListener("初始化存储目录失败");
        }
    }

    /**
     * 删除老的版本, 记录每个项目的最新版本
     *
     * @param file ops
     */
    private static void deleteOldVersions(File file) {
        // Each child of opPath is treated as a project folder; files such as oplist.json yield
        // null from getVersions and are skipped.
        File[] files = file.listFiles();
        if (files != null) {
            for (File parentFile : files) {
                List<File> versions = getVersions(parentFile.getAbsolutePath());
                if (versions != null) {
                    for (int i = 0; i < versions.size(); i++) {
                        File versionFile = versions.get(i);
                        // getVersions sorts from high to low, so index 0 is the newest: folders 3,
                        // 10 and 7 keep 10, delete 7 and 3, and set projects[name] = 10.
                        if (i != 0) {
                            deleteFilesByDirectory(versionFile);
                        } else {
                            projects.put(parentFile.getName(), Integer.parseInt(versionFile.getName()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the highest all-digit subfolder name, or -1 when there is none; because it goes
     * through getFiles, it also deletes any temp folder it finds.
     */
    private static int getLocalNewestVersions(File file) {
        if (!file.exists()) return -1;
        List<File> versions = getVersions(file.getAbsolutePath());
        if (versions == null) return -1;
        if (versions.size() > 0) {
            return Integer.parseInt(versions.get(0).getName());
        }
        return -1;
    }

    /**
     * 组装成需要的网络参数格式
     *
     * @return projectid 和 最新版本
     */
    private static List<Pair<String, Integer>> getIdAndVersion() {
        // Each entry pairs a project id with the newest local version; the id comes from
        // projectInfos, or from localProjectIds for bundled projects not yet in a list, and
        // projects with neither are left out.
        List<Pair<String, Integer>> idAndVersions = new ArrayList<>();
        Set<String> keySet = projects.keySet();
        for (String name : keySet) {
            if (projectInfos.containsKey(name)) {
                ProjectInfo projectInfo = projectInfos.get(name);
                if (projectInfo == null) continue;
                idAndVersions.add(new Pair<>(projectInfo.getProjectId(), projects.get(projectInfo.getName())));
            } else {
                if (localProjectIds.containsKey(name)) {
                    idAndVersions.add(new Pair<>(localProjectIds.get(name), projects.get(name)));
                }
            }
        }
        return idAndVersions;
    }

    /**
     * Deletes a lane's subtree by its own path, whatever the current opPath; an empty lane is
     * ignored so that ops itself is never removed here.
     */
    public static void deleteFilesByLane(String lane) {
        if (TextUtils.isEmpty(lane)) return;
        FileEx.deleteFolder(ContextUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + File.separator + lane, true);
    }

    /**
     * 删除某个目录
     *
     * @param file 删除某个路径
     */
    private static void deleteFilesByDirectory(File file) {
        // Depth-first: children are deleted before their folder because File.delete fails on a
        // non-empty folder, and return values are not checked.
        if (file == null || !file.exists()) return;
        File[] innerFile = file.listFiles();
        if (innerFile != null && innerFile.length > 0) {
            for (File deleteFile : innerFile) {
                if (deleteFile.isFile()) {
                    deleteFile.delete();
                } else if (deleteFile.isDirectory()) {
                    deleteFilesByDirectory(deleteFile);
                }
            }
        }
        file.delete();
    }

    public static void deleteAllFiles() {
        // Removes the whole ops tree, including every lane and oplist.json, but leaves the
        // in-memory maps unchanged.
        String absolutePath = ContextUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops";
        File file = new File(absolutePath);
        deleteFilesByDirectory(file);
    }


    /**
     * 获取单个项目目录下有版本信息的文件夹， 从大到小排序 有序列表
     *
     * @param projectPath 项目目录
     * @return 有序文件列表
     */
    private static List<File> getVersions(String projectPath) {
        // Returns null, not an empty list, when the folder is missing or holds no version folders.
        File file = new File(projectPath);
        if (file.exists() && file.isDirectory()) {
            List<File> fileVersions = getFiles(projectPath, new ArrayList<File>());
            if (fileVersions != null && fileVersions.size() > 0) {
                Collections.sort(fileVersions, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // getFiles only admits all-digit names, so parseInt sees digits only; the
                        // reversed comparison puts larger versions first.
                        int version1 = Integer.parseInt(o1.getName());
                        int version2 = Integer.parseInt(o2.getName());
                        if (version1 < version2) {
                            return 1;
                        } else if (version1 == version2) {
                            return 0;
                        }
                        return -1;
                    }
                });
                return fileVersions;
            }
        }
        return null;
    }

    /**
     * 获取版本信息 整型的字符串
     *
     * @param projectPath   项目目录
     * @param fileVersions  文件列表保存相关
     * @return 有效的文件数组 有版本信息的
     */
    private static List<File> getFiles(String projectPath, List<File> fileVersions) {
        File file = new File(projectPath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File listFile : files) {
                    // Any entry whose name contains "temp", such as "13_temp", is deleted whenever
                    // this scan runs.
                    if (listFile.getName().contains("temp")) {
                        deleteFilesByDirectory(listFile);
                    } else if (listFile.getName().matches("[0-9]+")){
                        fileVersions.add(listFile);
                    }
                }
            }
        }
        return fileVersions;
    }

    public static void requestPackagesListForId(String projectId) {
        // A forced request that also reports this project id as pushed, with the version that is
        // in use.
        requestPackagesList(true, projectId, palFishLane);
    }

    public static void requestPackagesList(boolean isForce) {
        requestPackagesList(isForce, "", palFishLane);
    }

    public static void requestPackagesList(boolean isForce, String palFishLane) {
        String preLane = OPManager.palFishLane;
        // preLane is null only before init has run; a lane change moves opPath but does not reload
        // the maps.
        if (preLane != null && !preLane.equals(palFishLane)) {
            OPManager.palFishLane = palFishLane;
            initDir();
        }
        requestPackagesList(isForce, "", OPManager.palFishLane);
    }

    /**
     * 向服务器发起请求
     * 增加上一次请求的时间戳
     * 非强制请求时 5分钟 内最多请求一次
     */
    private static void requestPackagesList(boolean isForce, String projectId, String palFishLane) {
        // A forced call skips the time check, but both kinds still need isReady; for example, a
        // non-forced call four minutes after the last one returns here.
        if (isForce || System.currentTimeMillis() - lastRequestTime >= REQUEST_INTERVAL) {
            if (!isReady) return;
        } else {
            return;
        }
        notifyStateListener("开始检查项目是否需要更新");
        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
        try {
            // products
            String product = ContextUtil.getContext().getPackageName() + "_android";
            JSONObject param = new JSONObject();
            param.put("product", product);
            JSONArray jsonArray = new JSONArray();
            List<Pair<String, Integer>> idAndVersion = getIdAndVersion();
            for (Pair<String, Integer> pair : idAndVersion) {
                JSONObject object = new JSONObject();
                object.put("projectid", pair.first);
                object.put("version", pair.second);
                jsonArray.put(object);
            }
            if (!TextUtils.isEmpty(projectId)) {
                String found = getProjectNameById(projectId);
                // The pushed version is the one in usingProjects, else the newest local one, else
                // 0 when the id matches no project in projectInfos.
                int version = 0;
                if (!TextUtils.isEmpty(found)) {
                    if (usingProjects.containsKey(found)) {
                        version = usingProjects.get(found);
                    } else {
                        if (projects.containsKey(found)) {
                            version = projects.get(found);
                        }
                    }
                }
                param.put("pushprojectid", projectId);
                param.put("pushversion", version);
            }
            if (!TextUtils.isEmpty(palFishLane)) {
                param.put("lane", palFishLane);
            }

            param.put("projects", jsonArray);
            TkLog.d(ERROR_TAG, "    requestPackagesList ");
            notifyStateListener("项目是否需要更新接口初始化成功");
            // The response is handled in parseResult on whatever thread the HTTP callback uses.
            httpEngine.httpPostAsync("/base/app/h5/package/list", param, new HttpEngine.HttpRequest.Callback() {
                @Override
                public void onComplete(HttpEngine.Result result) {
                    parseResult(result);
                }
            });
        } catch (Exception e) {
            notifyUpdateListener(null, false, e.getMessage());
            notifyStateListener("项目是否需要更新接口初始化失败" + e.getMessage());
            e.printStackTrace();
        }
        // Updated even when building the request threw, so a failed attempt still throttles the
        // next non-forced request.
        lastRequestTime = System.currentTimeMillis();
    }

    private static void notifyUpdateListener(final PackageInfo p, final boolean isSuccess, final String errorMsg) {
        // The listener is read inside the posted task, so one set or cleared before the task runs
        // is the one used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.invoke(p, isSuccess, errorMsg);
                }
            }
        });
    }

    private static String getProjectNameById(String projectId) {
        // A linear scan of projectInfos by id; returns an empty string when nothing matches.
        Set<String> names = projectInfos.keySet();
        Iterator<String> it = names.iterator();
        String s = "";
        while (it.hasNext()) {
            s = it.next();
            ProjectInfo projectInfo = projectInfos.get(s);
            if (projectInfo.getProjectId().equals(projectId)) {
                return projectInfo.getName();
            }
        }
        return "";
    }



    /**
     * 解析oplist json 格式化保存到 内存
     *
     * @param isNeedDownload 是否需要下载
     */
    private static void parseOPJson(JSONObject result, boolean isNeedDownload) {
        // ent.items fill PackageInfo and ext.projectinfos fill ProjectInfo, both keyed by name, so
        // a later item with the same name overwrites an earlier one; missing fields become "" or 0
        // through optString and optInt.
        if (result == null) {
            notifyUpdateListener(null, false, "网络返回的数据为空");
            return;
        }
        JSONObject ent = result.optJSONObject("ent");

        Map<String, ProjectInfo> tempProjectInfos = new ConcurrentHashMap<>();
        Map<String, PackageInfo> tempPackageInfos = new ConcurrentHashMap<>();

        if (ent != null) {
            JSONArray items = ent.optJSONArray("items");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject jsonObject = items.optJSONObject(i);
                    if (jsonObject != null) {
                        PackageInfo packageInfo = new PackageInfo();
                        String projectId = jsonObject.optString("projectid");
                        String name = jsonObject.optString("name");
                        int latestVersion = jsonObject.optInt("latestversion");
                        int upgradeType = jsonObject.optInt("upgradetype");
                        String fullUrl = jsonObject.optString("fullurl");
                        String fullMd5 = jsonObject.optString("fullmd5");
                        String incrementalUrl = jsonObject.optString("incrementalurl");
                        String incrementalMd5 = jsonObject.optString("incrementalmd5");
                        packageInfo.setProjectId(projectId);
                        packageInfo.setName(name);
                        packageInfo.setLatestVersion(latestVersion);
                        packageInfo.setUpgradeType(upgradeType);
                        packageInfo.setFullUrl(fullUrl);
                        packageInfo.setFullMd5(fullMd5);
                        packageInfo.setIncrementalUrl(incrementalUrl);
                        packageInfo.setIncrementalMd5(incrementalMd5);
                        tempPackageInfos.put(name, packageInfo);
                    }
                }
            }
        }
        JSONObject ext = result.optJSONObject("ext");
        if (ext != null) {
            JSONArray projectinfos = ext.optJSONArray("projectinfos");
            if (projectinfos != null && projectinfos.length() > 0) {
                for (int i = 0; i < projectinfos.length(); i++) {
                    JSONObject jsonObject = projectinfos.optJSONObject(i);
                    if (jsonObject != null) {
                        ProjectInfo projectInfo = new ProjectInfo();
                        String projectId = jsonObject.optString("projectid");
                        String name = jsonObject.optString("name");
                        String root = jsonObject.optString("root");
                        int downloadPolicy = jsonObject.optInt("downloadpolicy");
                        String downgradePolicy = jsonObject.optString("downgradepolicy");
                        projectInfo.setProjectId(projectId);
                        projectInfo.setName(name);
                        projectInfo.setRoot(root);
                        projectInfo.setDownloadPolicy(downloadPolicy);
                        projectInfo.setDowngradePolicy(downgradePolicy);
                        tempProjectInfos.put(name, projectInfo);
                    }
                }
            }
        }
        // Server responses fill the new maps and start the download check, while the cached file
        // at startup fills the current maps; either way the whole map is swapped, so projects
        // absent from a response drop out of it.
        if (isNeedDownload) {
            newProjectInfos = tempProjectInfos;
            newPackageInfos = tempPackageInfos;
            checkUpdates(tempPackageInfos);
        } else {
            projectInfos = tempProjectInfos;
            packageInfos = tempPackageInfos;
        }
    }

    /**
     * 判断那些是需要更新的项目
     */
    private static void checkUpdates(Map<String, PackageInfo> packageInfos) {
        // A project is picked when its latest version is above the local one (-1 if none) and its
        // download policy is 0; for example local 5, latest 6 and policy 0 is picked. Policy 1
        // projects are downloaded on demand in getProject instead.
        List<PackageInfo> needDownloadP = new ArrayList<>();
        Set<String> keySet = packageInfos.keySet();
        for (String key : keySet) {
            PackageInfo packageInfo = packageInfos.get(key);
            int projectLocalVersion = -1;
            if (projects.containsKey(packageInfo.getName())) {
                projectLocalVersion = projects.get(packageInfo.getName());
            }
            if (packageInfo.getLatestVersion() > projectLocalVersion) {
                ProjectInfo projectInfo = newProjectInfos.get(packageInfo.getName());
                if (projectInfo != null && projectInfo.getDownloadPolicy() == 0) {
                    needDownloadP.add(packageInfo);
                }
            }
        }
        // Reading the static into a local keeps the value fixed between the null check and the
        // call.
        Function1<List<PackageInfo>, Object> downloadOPListener = OPManager.downloadOPListener;
        if (downloadOPListener != null) downloadOPListener.invoke(needDownloadP);
        downloadOP(needDownloadP);
    }

    public static PackageInfo findPckInfoById(Map<String, PackageInfo> packageInfoMap, String projectId) {
        for (String key : packageInfoMap.keySet()) {
            // TextUtils.equals treats two null ids as equal and a null against a non-null id as
            // unequal.
            if (TextUtils.equals(packageInfoMap.get(key).getProjectId(), projectId)) {
                return packageInfoMap.get(key);
            }
        }
        return null;
    }

    public static ProjectInfo findProInfoById(Map<String, ProjectInfo> projectInfoMap, String projectId) {
        for (String key : projectInfoMap.keySet()) {
            if (TextUtils.equals(projectInfoMap.get(key).getProjectId(), projectId)) {
                return projectInfoMap.get(key);
            }
        }
        return null;
    }

    public static int isUpdating(String projectId) {
        /**
         * 存在新的文件
         */
        PackageInfo findPck = findPckInfoById(newPackageInfos, projectId);
        ProjectInfo findPro = findProInfoById(newProjectInfos, projectId);
        if (findPro != null && findPck != null) {
            String name = findPro.getName();
            if (projects.containsKey(name) && findPck.getLatestVersion() <= projects.get(name)) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * 下载离线包
     */
    private static void downloadOP(final List<PackageInfo> packageInfos) {
        if (packageInfos == null || packageInfos.isEmpty()) {
            notifyStateListener("需要下载的离线包为0个");
            return;
        }
        notifyStateListener("需要下载的离线包为" + packageInfos.size() + "个");
        for (final PackageInfo packageInfo : packageInfos) {
            // The incremental URL is preferred and the full URL is the fallback; entries with
            // neither are skipped with no callback.
            String downloadUrl = packageInfo.getIncrementalUrl();
            if (TextUtils.isEmpty(downloadUrl)) {
                downloadUrl = packageInfo.getFullUrl();
                if (TextUtils.isEmpty(downloadUrl)) continue;
            }
            String projectName = packageInfo.getName();

            //获取下载路径
            final File projectFile = new File(opPath + File.separator + projectName + File.separator + packageInfo.getLatestVersion() + "_temp");
            // Project names come from the server, so a name that resolves outside opPath, such as
            // one containing "..", is reported as a failure and skipped.
            if (!isInsideDirectory(new File(opPath), projectFile)) {
                TkLog.e(ERROR_TAG, " downloadOP invalid project name " + projectName);
                notifyUpdateListener(packageInfo, false, " invalid project name " + projectName);
                continue;
            }
            // An existing temp folder makes this entry fail and be skipped, so the same version is
            // not downloaded twice at once; leftover temp folders are removed by later getFiles
            // scans.
            if (!projectFile.exists()) {
                projectFile.mkdirs();
                TkLog.d(ERROR_TAG, " projectDir mkdirs ?  " + projectFile.exists() + " projectDir " + projectFile.getAbsolutePath());
            } else {
                notifyUpdateListener(packageInfo, false, projectFile + "目录已经存在");
                continue;
            }
            TkLog.d(ERROR_TAG, " downloadOP  start  " + packageInfo.getName());
            //文件下载完临时保存的路径
            final File tempZip = new File(projectFile, projectName + "_" + packageInfo.getLatestVersion() + ".zip");
            HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextUtil.getContext());
            notifyStateListener(packageInfo.getName() + "项目开始下载");
            final String targetUrl = downloadUrl;
            new DownloadTask(downloadUrl, httpEngine,
                    tempZip.getAbsolutePath(), new HttpTask.Listener() {
                @Override
                public void onTaskFinish(HttpTask task) {
                    try {
                        if (task.m_result._succ) {
                            TkLog.d(ERROR_TAG, " downloadOP success  " + packageInfo.getName() + " tempZip exist ? " + tempZip.exists() + " temZip path  " + tempZip.getAbsolutePath());
                            notifyStateListener(packageInfo.getName() + "项目下载成功");
                            File tempZipFile = new File(tempZip.getAbsolutePath());
                            String md5 = "";
                            if (tempZipFile.exists()) {
                                md5 = FileEx.MD5(tempZipFile);
                            }
                            /**
                             * 校验md5,然后解压
                             */
                            if (md5 != null && (md5.equals(packageInfo.getFullMd5())
                                    || md5.equals(packageInfo.getIncrementalMd5()))) {
                                // Accepted if the hash matches either the full or the incremental
                                // MD5, since either URL may have been used; the unzip itself is
                                // queued on the executor.
                                unZip(tempZip.getAbsolutePath(), projectFile.getAbsolutePath(), packageInfo);
                                // Stage 1 usage report, sent once the downloaded zip has passed
                                // its MD5 check.
                                reportUsage(1, packageInfo.getProjectId(), 0, packageInfo.getLatestVersion());
                            } else {
                                // The whole temp folder is deleted, and waiting listeners are
                                // released through onUpdateFinish even though nothing was
                                // installed.
                                deleteFilesByDirectory(projectFile);
                                TkLog.e(ERROR_TAG, " checkValid 校验失败  zipPath " + tempZip.getAbsolutePath());
                                notifyUpdateFinish(packageInfo);
                                notifyUpdateListener(packageInfo, false, " checkValid 校验失败  zipPath " + tempZip.getAbsolutePath());
                            }
                        } else {
                            TkLog.e(ERROR_TAG, " downloadOP error " + task.m_result.errMsg() + " url " + targetUrl);
                            notifyStateListener(packageInfo.getName() + "项目下载失败");
                            notifyUpdateListener(packageInfo, false, task.m_result.errMsg());
                            notifyUpdateFinish(packageInfo);
                            deleteFilesByDirectory(projectFile);
                        }
                    } catch (Exception e) {
                        notifyUpdateListener(packageInfo, false, e.getMessage());
                        notifyStateListener(packageInfo.getName() + "项目下载后发生exception" + e.getMessage());
                        TkLog.e(ERROR_TAG, " downloadOP error in onTaskFinished");
                        deleteFilesByDirectory(projectFile);
                        notifyUpdateFinish(packageInfo);
                        e.printStackTrace();
                    }
                }
            }).execute();
        }
    }

    public static String availableRomSize() {
        // Free space = available blocks × block size, then divided by 1024 twice with integer
        // division; for example 500000 × 4096 = 2048000000 bytes gives 1953 MB.
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return (availCount * blockSize) / 1024 / 1024 + " MB";
    }


    /**
     * 对象解压缩操作
     *
     * @param filePath  临时文件路径
     * @param unZipDir    解压目录
     * @param packageInfo 相关添加
     */
    private static void unZip(final String filePath, final String unZipDir, final PackageInfo packageInfo) {
        // Runs on the executor; it returns quietly if the temp folder or zip has already gone.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File unZipDirFile = new File(unZipDir);
                    if (!unZipDirFile.exists()) return;
                    if (!new File(filePath).exists()) return;
                    // Strips "_temp" from the path to get the final folder, for example
                    // .../home/8_temp becomes .../home/8.
                    String desDir = unZipDir.replace("_temp", "");
                    File desFile = new File(desDir);
                    // A final folder that already exists means this version is installed, so the
                    // temp copy is discarded and the method returns early.
                    if (desFile.exists()) {
                        deleteFilesByDirectory(unZipDirFile);
                        return;
                    }
                    TkLog.d(ERROR_TAG, "  unzip start filePath " + filePath + "  unZipDir " + unZipDir);
                    /**
                     * 目录temp和具体的版本号目录
                     */
                    IOUtil.unzip(filePath, unZipDir);
                    File zipFile = new File(filePath);
                    if (zipFile.exists()) zipFile.delete();
                    String projectName = packageInfo.getName();
                    // checkValid checks every listed resource and copies in unchanged files from
                    // the current version for incremental packages.
                    if (checkValid(unZipDir, projectName)) {
                        TkLog.d(ERROR_TAG, "  checkValid true ");
                        // The old version reported is the local version before the rename, or 0
                        // when the project had none.
                        int version = 0;
                        if (projects.containsKey(packageInfo.getName())){
                            version = projects.get(packageInfo.getName());
                        }
                        /**
                         * 下载信息上报
                         */
                        reportUsage(2, packageInfo.getProjectId(), version, packageInfo.getLatestVersion());
                        /**
                         * 修改目录名称
                         */
                        handleValidPackage(unZipDir, desDir, packageInfo);
                        notifyStateListener(packageInfo.getName() + "项目校验成功");
                    } else {
                        /**
                         * 删除文件夹
                         */
                        deleteFilesByDirectory(new File(unZipDir));
                        notifyStateListener(packageInfo.getName() + "项目校验失败");
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  filePath " + filePath + "  unZipDir  " + unZipDir);
                        notifyUpdateListener(packageInfo, false, " checkValid 校验失败  filePath " + filePath + "  unZipDir  " + unZipDir);
                    }
                    // Reached on both outcomes; on success, handleValidPackage posted its task
                    // first, and the main looper runs posts in order, so waiting listeners run
                    // after projects already holds the new version.
                    notifyUpdateFinish(packageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    deleteFilesByDirectory(new File(unZipDir));
                    notifyUpdateFinish(packageInfo);
                    notifyStateListener(packageInfo.getName() + "项目文件解压或校验exception" + e.getMessage());
                    TkLog.e(ERROR_TAG, " unZip error " + e.toString() + "  unZipDir " + unZipDir + "  filePath " + filePath +
                            " RomAvailableSize  " + availableRomSize());
                    notifyUpdateListener(packageInfo, false, e.getMessage());
                }
            }
        });
    }

    /**
     * 解压成功,则去除文件夹的temp后置
     * 更新项目所对应的最新 版本信息
     *
     * @param unZipDir    解压的文件夹
     * @param desDir      转成移出的文件夹
     * @param packageInfo 版本信息 主要是version
     */
    private static void handleValidPackage(final String unZipDir, final String desDir, final PackageInfo packageInfo) {
        // The rename and map updates run on the main thread; the result of renameTo is not
        // checked, and projects is updated either way.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new File(unZipDir).renameTo(new File(desDir));
                TkLog.d(ERROR_TAG, "  desc exist ?  " + new File(desDir).exists());
                projects.put(packageInfo.getName(), packageInfo.getLatestVersion());
                TkLog.d(ERROR_TAG, "  projects update project  " + packageInfo.getName() + "  version " + packageInfo.getLatestVersion());
                /**
                 * 记住当前这个项目的信息
                 */
                packageInfos.put(packageInfo.getName(), packageInfo);
                // The project info comes from the latest response, so current lookups such as
                // getDowngradeUrl see the same project info that was used for the download.
                projectInfos.put(packageInfo.getName(), newProjectInfos.get(packageInfo.getName()));

                notifyUpdateListener(packageInfo, true, "");

                // Upgrade type 3 fires the emergency callback only after a successful install.
                if (packageInfo.getUpgradeType() == 3 && emergencyListener != null) {
                    emergencyListener.onEmergencyUpdate(packageInfo.getName());
                }
            }
        });
    }

    private static void notifyUpdateFinish(final PackageInfo packageInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.containsKey(packageInfo.getName())) {
                    // The list is removed before any listener is called, so each waiting listener
                    // is notified once, and a later getProject call registers again.
                    List<OPListener> waiting = listeners.remove(packageInfo.getName());
                    if (waiting == null) return;
                    TkLog.d(ERROR_TAG, " onUpdateFinish project " + packageInfo.getName());
                    for (OPListener listener : waiting) {
                        listener.onUpdateFinish(packageInfo.getName());
                    }
                }
            }
        });
    }

    /**
     * 整个zip包解压之后的校验
     *
     * @param unZipDir    zip包解压后的目录
     * @param projectName 项目名称
     * @return 校验结果
     */
    private static boolean checkValid(String unZipDir, String projectName) {
        // For each resource in appinfo.json, the path must stay inside unZipDir and the file's MD5
        // must match; a resource missing from an incremental package is taken from the current
        // version if its MD5 matches. Any failure, or any exception such as a missing resources
        // array, returns false.
        String path = unZipDir + File.separator + "appinfo.json";
        File appInfoFile = new File(path);
        if (!appInfoFile.exists()) {
            TkLog.e(ERROR_TAG, " checkValid 校验失败  appInfo不存在 ");
            return false;
        }
        try {
            JSONObject appInfo = FileEx.loadFromFile(appInfoFile, "utf-8");
            JSONArray resources = appInfo.optJSONArray("resources");
            for (int i = 0; i < resources.length(); i++) {
                JSONObject jsonObject = resources.optJSONObject(i);
                String name = jsonObject.optString("name");
                String md5str = jsonObject.optString("md5");
                String filePath = unZipDir + File.separator + name;
                File file = new File(filePath);
                if (!isInsideDirectory(new File(unZipDir), file)) {
                    TkLog.e(ERROR_TAG, " checkValid 校验失败  文件路径不在解压目录中 " + name);
                    return false;
                }
                if (!file.exists()) {
                    /**
                     * 差量包配置文件中没有，但增量包需要覆盖的到全量包中
                     * 找到全量包中对应的文件进行拷贝
                     */
                    String fullFilePath = opPath + File.separator + projectName + File.separator + projects.get(projectName) + File.separator + name;
                    File fullFile = new File(fullFilePath);
                    File fullDir = new File(opPath + File.separator + projectName + File.separator + projects.get(projectName));
                    if (!isInsideDirectory(fullDir, fullFile)) {
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  文件路径不在版本目录中 " + name);
                        return false;
                    }
                    if (!fullFile.exists()) {
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  老版本文件不存在 " + fullFile.getAbsolutePath());
                        return false;
                    } else {
                        String fullFileMd5str = FileEx.MD5(fullFile);
                        if (fullFileMd5str.equals(md5str)) {
                            File newFile = new File(filePath);
                            // Resource names may hold subfolders, so parents are created before
                            // the copy.
                            if (!newFile.getParentFile().exists()) {
                                newFile.getParentFile().mkdirs();
                            }
                            FileEx.copyFile(fullFile, new File(filePath));
                        } else {
                            TkLog.e(ERROR_TAG, " checkValid 校验失败  老版本文件存在但是md5不相同 " + fullFile.getAbsolutePath());
                            return false;
                        }
                    }
                } else {
                    String md5 = FileEx.MD5(file);
                    if (!md5.equals(md5str)) {
                        TkLog.e(ERROR_TAG, " checkValid 校验失败  md5不相同 " + file.getAbsolutePath());
                        return false;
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

    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Canonical paths resolve ".." and links; appending the separator stops a sibling such
            // as /ops/home2/x passing for base /ops/home, and the base itself returns false, as
            // does any IOException.
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static void parseResult(HttpEngine.Result result) {
        try {
            // On success the order is: parse, which may start downloads; overwrite oplist.json so
            // the next startup loads this response into the current maps; then notify.
            if (result._succ) {
                notifyStateListener("项目是否需要更新接口请求成功");
                JSONObject jsonObject = result._data;
                TkLog.d(ERROR_TAG, " offline package list success " + jsonObject.toString());
                parseOPJson(jsonObject, true);
                File newOPFile = new File(opPath + File.separator + "oplist.json");
                if (newOPFile.exists()) newOPFile.delete();
                FileEx.saveToFile(jsonObject, newOPFile, "utf-8");
                notifyNewVersionListener(true);
            } else {
                notifyUpdateListener(null, false, result.errMsg());
                // Error codes 0 and 1001 are not logged, but every failure still notifies both
                // listeners.
                if (result._errorCode != 0 && result._errorCode != 1001) {
                    TkLog.e(ERROR_TAG, " offline package list fail " + result._respondStr + " errorCode " + result._errorCode + " errMsg " + result.errMsg());
                }
                notifyNewVersionListener(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyUpdateListener(null, false, e.getMessage());
            notifyStateListener("项目是否需要更新接口请求失败" + e.getMessage());
            notifyNewVersionListener(false);
            TkLog.e(ERROR_TAG, " parseResult error " + e.toString());
        }
    }

    private static void notifyNewVersionListener(boolean isNewVersion) {
        if (checkNewVersionListener != null) checkNewVersionListener.invoke(isNewVersion);
    }

    /**
     * 获取离线化路由之后的地址
     *
     * @param url      离线化路由地址
     * @param listener 获取对应的回掉状态
     */
    public static void getProjectWithoutRequestPackagesList(String url, OPListener listener) {
        // Resolves a URL the same way as getProject but without first forcing a list request.
        TkLog.d(ERROR_TAG, " getProject " + url);
        if (listener == null) return;
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            listener.onProjectNotExist(" url wrong ! " + url);
            return;
        }
        // For example, "<scheme>home/index.html?a=1" becomes host "home" and path "/index.html",
        // and the query is dropped; a URL with no "/" after the host is rejected.
        url = url.replace("palfishoffline://", "");
        int params = url.indexOf("?");
        if (params > 0) {
            url = url.substring(0, params);
        }
        String host, path;
        int separate = url.indexOf("/");
        if (separate >= 0) {
            host = url.substring(0, separate);
            path = url.substring(separate);
        } else {
            listener.onProjectNotExist(" url wrong ! " + url);
            return;
        }
        // Decision order: use the local copy if it is current, otherwise follow the project's
        // download policy and upgrade type; with no entry in the latest response, use the local
        // copy, then the cached downgrade URL, and otherwise report that the project does not
        // exist.
        PackageInfo newInfo = newPackageInfos.get(host);
        if (newInfo != null) {
            /**
             * 本地版本已是最新 可以直接使用
             */
            if (projects.containsKey(host) && newInfo.getLatestVersion() <= projects.get(host)) {
                TkLog.d(ERROR_TAG, " 2 onAvailable project " + host);
                listener.onAvailable(host, getAvailableProjectPath(host, path));
                usingProjects.put(host, projects.get(host));
            } else {//本地没有或低于最新版本 需要下载
                TkLog.d(ERROR_TAG, " !projects.containsKey(project)  " + !projects.containsKey(host));
                if (projects.containsKey(host))
                    TkLog.d(ERROR_TAG, "   newInfo.getLatestVersion() > projects.get(project)  " + (newInfo.getLatestVersion() > projects.get(host)) + "   newInfo.getLatestVersion() " + newInfo.getLatestVersion() + "   projects.get(project) " + projects.get(host));
                ProjectInfo newProjectInfo = newProjectInfos.get(host);
                // With no project info in the latest response the project is reported missing,
                // even when a local copy exists.
                if (newProjectInfo == null) {
                    TkLog.d(ERROR_TAG, " onProjectNotExist 2 " + host);
                    listener.onProjectNotExist(host);
                    return;
                }
                // Policy 1 starts the download here, unless a temp folder shows it has already
                // started.
                if (newProjectInfo.getDownloadPolicy() == 1) {
                    File file = new File(opPath + File.separator + host + File.separator + newInfo.getLatestVersion() + "_temp");
                    if (!file.exists()) {
                        downloadOP(Collections.singletonList(newInfo));
                    }
                }
                // Type 2 queues the listener until the download ends; type 1 serves an older local
                // copy or else the downgrade URL; any other type makes no listener call.
                if (newInfo.getUpgradeType() == 2) {
                    if (!listeners.containsKey(host)) {
                        listeners.put(host, new CopyOnWriteArrayList<OPListener>());
                    }
                    listeners.get(host).add(listener);
                    TkLog.d(ERROR_TAG, "  onUpdating project " + host);
                    listener.onUpdating(host);
                } else if (newInfo.getUpgradeType() == 1) {  //有可用版本直接返回文件路径 没有返回降级的url
                    if (projects.containsKey(host)) {
                        TkLog.d(ERROR_TAG, " 1 onAvailable project " + host);
                        listener.onAvailable(host, getAvailableProjectPath(host, path));
                        usingProjects.put(host, projects.get(host));
                    } else {
                        TkLog.d(ERROR_TAG, " 1 onDowngrade project " + host);
                        listener.onDowngrade(host, getNewDowngradeUrl(host, path));
                    }
                }
            }
        } else {
            // Serves from the local copy or the cached list, since the latest response has nothing
            // for this host.
            if (projects.containsKey(host)) {
                TkLog.d(ERROR_TAG, "  3 onAvailable project " + host);
                listener.onAvailable(host, getAvailableProjectPath(host, path));
                usingProjects.put(host, projects.get(host));
            } else {
                if (projectInfos.containsKey(host)) {
                    TkLog.d(ERROR_TAG, "  2 onDowngrade project " + host);
                    listener.onDowngrade(host, getDowngradeUrl(host, path));
                } else {
                    TkLog.d(ERROR_TAG, " onProjectNotExist 3 " + host);
                    listener.onProjectNotExist(host);
                }
            }
        }
    }

    /**
     * @param url      离线化url url格式
     *                 palfishoffline://${host}/${path}?xxx=yyy
     * @param listener 对资源状态的监听
     */
    public static void getProject(String url, String palFishLane, OPListener listener) {
        TkLog.d(ERROR_TAG, " getProject " + url);
        if (listener == null) return;
        // Forces a list request (no throttle, but isReady is still needed); it is asynchronous, so
        // the answer below uses the maps as they are now.
        requestPackagesList(true, palFishLane);
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            listener.onProjectNotExist(" url wrong ! " + url);
            return;
        }
        url = url.replace("palfishoffline://", "");
        int params = url.indexOf("?");
        if (params > 0) {
            url = url.substring(0, params);
        }
        String host, path;
        int separate = url.indexOf("/");
        if (separate >= 0) {
            host = url.substring(0, separate);
            path = url.substring(separate);
        } else {
            listener.onProjectNotExist(" url wrong ! " + url);
            return;
        }
        PackageInfo newInfo = newPackageInfos.get(host);
        if (newInfo != null) {
            /**
             * 本地版本已是最新 可以直接使用
             */
            if (projects.containsKey(host) && newInfo.getLatestVersion() <= projects.get(host)) {
                TkLog.d(ERROR_TAG, " 2 onAvailable project " + host);
                listener.onAvailable(host, getAvailableProjectPath(host, path));
                usingProjects.put(host, projects.get(host));
            } else {//本地没有或低于最新版本 需要下载
                TkLog.d(ERROR_TAG, " !projects.containsKey(project)  " + !projects.containsKey(host));
                if (projects.containsKey(host))
                    TkLog.d(ERROR_TAG, "   newInfo.getLatestVersion() > projects.get(project)  " + (newInfo.getLatestVersion() > projects.get(host)) + "   newInfo.getLatestVersion() " + newInfo.getLatestVersion() + "   projects.get(project) " + projects.get(host));
                ProjectInfo newProjectInfo = newProjectInfos.get(host);
                if (newProjectInfo == null) {
                    TkLog.d(ERROR_TAG, " onProjectNotExist 2 " + host);
                    listener.onProjectNotExist(host);
                    return;
                }
                if (newProjectInfo.getDownloadPolicy() == 1) {
                    File file = new File(opPath + File.separator + host + File.separator + newInfo.getLatestVersion() + "_temp");
                    if (!file.exists()) {
                        downloadOP(Collections.singletonList(newInfo));
                    }
                }
                if (newInfo.getUpgradeType() == 2) {
                    if (!listeners.containsKey(host)) {
                        listeners.put(host, new CopyOnWriteArrayList<OPListener>());
                    }
                    listeners.get(host).add(listener);
                    TkLog.d(ERROR_TAG, "  onUpdating project " + host);
                    listener.onUpdating(host);
                } else if (newInfo.getUpgradeType() == 1) {  //有可用版本直接返回文件路径 没有返回降级的url
                    if (projects.containsKey(host)) {
                        TkLog.d(ERROR_TAG, " 1 onAvailable project " + host);
                        listener.onAvailable(host, getAvailableProjectPath(host, path));
                        usingProjects.put(host, projects.get(host));
                    } else {
                        TkLog.d(ERROR_TAG, " 1 onDowngrade project " + host);
                        listener.onDowngrade(host, getNewDowngradeUrl(host, path));
                    }
                }
            }
        } else {
            if (projects.containsKey(host)) {
                TkLog.d(ERROR_TAG, "  3 onAvailable project " + host);
                listener.onAvailable(host, getAvailableProjectPath(host, path));
                usingProjects.put(host, projects.get(host));
            } else {
                if (projectInfos.containsKey(host)) {
                    TkLog.d(ERROR_TAG, "  2 onDowngrade project " + host);
                    listener.onDowngrade(host, getDowngradeUrl(host, path));
                } else {
                    TkLog.d(ERROR_TAG, " onProjectNotExist 3 " + host);
                    listener.onProjectNotExist(host);
                }
            }
        }
    }

    public static void getProject(String url, OPListener listener) {
        // Passes the stored lane, so the lane and opPath stay unchanged.
        getProject(url, palFishLane, listener);
    }

    public static String getPathFromRoute(String url){
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            return "";
        }
        url = url.replace("palfishoffline://", "");
        String host, path, query;
        int separate = url.indexOf("/");
        if (separate >= 0) {
            int params = url.indexOf("?");
            if (params >= 0 && separate > params) {
                return "";
            }
            host = url.substring(0, separate);
            if (params >= 0) {
                path = url.substring(separate, params);
                query = url.substring(params);
            } else {
                path = url.substring(separate);
                query = "";
            }
        } else {
            return "";
        }
        // getLocalNewestVersions also deletes any temp folder of this project while scanning.
        int localNewestVersions = getLocalNewestVersions(new File(ContextUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + File.separator + host));
        if (localNewestVersions == -1) {
            return "";
        }
        File file = new File(ContextUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + File.separator + host + File.separator + localNewestVersions + path);
        if (!file.exists()) {
            return "";
        }
        return "file://" + file.getAbsolutePath() + query;
    }

    /**
     * Uses the latest response; for example policy "base", host "home" and path "/index.html" give
     * "base/home/index.html", and an empty policy gives an empty string.
     */
    private static String getNewDowngradeUrl(String host, String path) {
        ProjectInfo projectInfo = newProjectInfos.get(host);
        String downgradePolicy = projectInfo.getDowngradePolicy();
        if (TextUtils.isEmpty(downgradePolicy)) return "";
        if (!downgradePolicy.endsWith("/")) {
            downgradePolicy = downgradePolicy + "/";
        }
        return downgradePolicy + host + path;
    }

    /**
     * Same as getNewDowngradeUrl but reads the current projectInfos, used when the latest response
     * lacks the host.
     */
    private static String getDowngradeUrl(String host, String path) {
        ProjectInfo projectInfo = projectInfos.get(host);
        String downgradePolicy = projectInfo.getDowngradePolicy();
        if (TextUtils.isEmpty(downgradePolicy)) return "";
        if (!downgradePolicy.endsWith("/")) {
            downgradePolicy = downgradePolicy + "/";
        }
        return downgradePolicy + host + path;
    }

    private static String getAvailableProjectPath(String host, String path) {
        // For example opPath/home/8/index.html, using the version now held in projects.
        return opPath + File.separator + host + File.separator + projects.get(host) + path;
    }

    /**
     * 收到离线相关推送，更新配置信息
     *
     * @param cmd 推送类型
     * @param jsonObject 推送数据
     */
    public static void receivePushMessage(int cmd, JSONObject jsonObject) {
        if (jsonObject == null) return;
        // Only command 41001 is handled; the forced request passes an empty lane, so no lane field
        // is sent, but opPath is not changed.
        if (cmd == 41001) {
            String projectId = jsonObject.optString("projectid");
            if (!TextUtils.isEmpty(projectId)) {
                requestPackagesList(true, projectId, "");
            }
        }
    }

    public static void doneUseProject(String project) {
        // After removal, pushversion for this project falls back to the newest local version.
        if (TextUtils.isEmpty(project)) return;
        if (usingProjects.containsKey(project)) {
            usingProjects.remove(project);
        }
    }

    /**
     * 离线化包使用上报
     *
     * @param stage 阶段
     * @param obsoleteVersion 当前版本
     * @param currentVersion 目标版本
     */
    private static void reportUsage(final int stage, final String projectId, final int obsoleteVersion, final int currentVersion) {
        // Skipped when there is no project id or the target version is 0; stage 1 follows a passed
        // MD5 check and stage 2 follows a validated unzip.
        if (TextUtils.isEmpty(projectId) || currentVersion == 0 ) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A GET request whose query is built by concatenation; dt is always 0 and the
                // response is ignored.
                String url = "/statistics/report?";
                url += "uid=" + AppInstanceHelper.getAccount().getUserId();
                url += "&src=" + AppHelper.getAppNum();//应用编号
                url += "&dt=" + 0;
                url += "&did=" + AppInstanceHelper.getAppHelper().deviceID();//设备号
                url += "&product=" + ContextUtil.getContext().getPackageName() + "_android";
                url += "&projectid=" + projectId;//项目ID
                url += "&obsoleteversion=" + obsoleteVersion; //离线化前版本
                url += "&currentversion=" + currentVersion; //最近更新版本
                url += "&business=" + "app_h5package";
                url += "&status=" + stage;
                HttpEngine.getHttpEngine(ContextUtil.getContext()).httpGetAsync(url, null, new HttpEngine.HttpRequest.Callback() {
                    @Override
                    public void onComplete(HttpEngine.Result result) {
                    }
                });
            }
        });
    }


    /**
     * Called on the main thread after a package with upgrade type 3 has been installed.
     */
    public interface OPEmergencyListener {

        /**
         * 紧急上线
         *
         * @param projectName  项目名称
         */
        void onEmergencyUpdate(String projectName);
    }


    /**
     * Each getProject call triggers at most one of onAvailable, onDowngrade, onProjectNotExist or
     * onUpdating, synchronously; onUpdateFinish comes later and only for listeners that got
     * onUpdating.
     */
    public interface OPListener {
        /**
         * 可以离线化的
         * 本地已有可用的离线包
         *
         * @param projectName 项目名称
         * @param projectPath 项目路径
         */
        void onAvailable(String projectName, String projectPath);

        /**
         * 项目没有可用的离线资源, 但是有可用的项目
         *
         * @param projectName 项目名称
         * @param projectPath 降级地址
         */
        void onDowngrade(String projectName, String projectPath);

        /**
         * Gets either the host name or a " url wrong ! " message holding the rejected URL.
         */
        void onProjectNotExist(String project);
        /**
         * 项目正在更新中
         */
        void onUpdating(String project);

        /**
         * Called on the main thread when the project's download ends, whether it succeeded or not;
         * the path must be requested again through getProject.
         */
        void onUpdateFinish(String project);
    }
}
