/*
 * Keeps downloadable offline web packages on disk and tells callers where a project's entry file
 * is. Each project lives in numbered version directories under the app's files directory ("ops",
 * plus a lane subdirectory when a lane is set). init runs asset extraction, old-version cleanup,
 * on-disk verification and parsing of the cached list on a single-thread executor, then posts
 * initData to the main thread to make the first list request. A server reply flows through
 * parseResult, parseOPJson, checkUpdates, downloadOP, unZip, checkValid and then
 * handleValidPackage and notifyUpdateFinish. All state sits in static concurrent maps keyed by
 * project name plus lane string, and list requests are dropped until isReady is set.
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

import com.obvalia.data.AppLifecycleTracker;
import com.obvalia.data.EventReporter;
import com.obvalia.log.ErrorReport;
import com.obvalia.log.TkLog;
import com.obvalia.network.FileDownloadTask;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkReceiver;
import com.obvalia.network.NetworkUtils;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.EventMessage;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.FileUtils2;
import com.obvalia.utils.Logger;
import com.obvalia.utils.SessionManager;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so the maps, executor and counters below are shared process-wide by
 * every caller.
 */
public class OfflinePackageManager2 {

    public interface EmergencyListener {
    }

    /**
     * getProject calls these on the caller's thread, while progress, finish and post-install
     * availability callbacks come through Handler posts to the main looper.
     */
    public interface ProjectListener {

        //离线包更新状态
        void onUpdating(String project, int status, int progress);
        //离线包就绪
        void onAvailable(String project, String path);
        //离线包更新完成，可能成功也可能失败
        void onUpdateFinish(String project, int errCode);
        //离线包更新失败，需要使用服务器资源
        void onDowngrade(String project, String path);
        //离线包不存在，出错
        void onProjectNotExist(String project, int errCode);
    }

    /**
     * Asset read by load(); its parsed object is kept in sConfigJson, which checkUpdates looks up
     * by app package name to skip any project whose flag there is false.
     */
    private final static String BANYU_OFFLINE_CONFIG_PATH = "banyu_offline_apk_classid_config.json";
    private static final String OFFLINE_TAG = "offline_package";
    /**
     * 300000 ms; a non-forced list request made within this window after the previous one returns
     * without sending anything.
     */
    private static final int REQUEST_INTERVAL = 5 * 60 * 1000; //默认请求间隔时间， 5分钟;
    /**
     * Positive values are the status argument of onUpdating; the negative codes below go to
     * onProjectNotExist, onUpdateFinish and UpdateInfo's update code.
     */
    private static final int BANYU_OFFLINE_PKG_DOWNLOADING = 2; //离线包正在下载
    private static final int BANYU_OFFLINE_PKG_UNZIPING = 3; //离线包解压zip包中
    private static final int BANYU_OFFLINE_PKG_CHECKING = 4; //离线包正在检查中
    private static final int PKG_NO_MATCH_EXITS = -1; //无包匹配存在
    private static final int PKG_OLD_NOT_EXITS = -2; //无可用的旧工程存在
    private static final int PKG_NO_USEFUL_RESOURCE = -3; //没有可用资源
    private static final int PKG_UPD_SUC_NO_PATH_EXITS = -4; //工程更新完成但是没可用的工程
    private static final int PKG_RESOURCE_UPDATING = -5; //老版本文件更新过程中
    private static final int PKG_NO_URL = -6; // URL不正确
    private static final int PKG_CREATE_DIR_FAILE = -7; //创建目录失败
    private static final int PKG_REPLACE_PKG_FAILED = -8; // 替换文件失败
    private static final int PKG_WRITE_FILE_FAILED = -9; //写文件失败
    private static final int PKG_RES_VALID_FAILED = -10; //工程资源校验失败
    private static final int PKG_RES_DOWNLOAD_FAILED = -11; //下载失败
    private static final int PKG_LOCAL_PATH_ERROR = -12; //本地路径错误
    private static final int PKG_RES_TYPE_ERROR = -13; //工程资源异常
    private static final int PKG_RES_UNZIP_ERROR = -14; //工程资源解压失败
    private static final int PKG_RES_INCREMENT_ERROR = -15; //合并失败

    /**
     * The two maps here hold the cached list: parseOPList fills them from oplist.json at startup,
     * and handleValidPackage adds each newly installed project; parseOPJson replaces the whole map
     * object rather than mutating it.
     */
    private static Map<String, UpdateInfo> packageInfos = new ConcurrentHashMap<>(); //保存当前工程信息
    private static Map<String, ProjectConfig> projectInfos = new ConcurrentHashMap<>(); //保存当前工程配置
    /**
     * The two new* maps hold the most recent server reply and are likewise swapped as whole
     * objects by parseOPJson, so readers holding an old reference keep the old data.
     */
    private static Map<String, UpdateInfo> newPackageInfos = new ConcurrentHashMap<>(); //保存新工程信息
    private static Map<String, ProjectConfig> newProjectInfos = new ConcurrentHashMap<>(); //保存新工程配置
    /**
     * projects maps name plus lane to the newest version directory registered from disk at startup
     * or by a completed install; usingProjects holds versions handed to callers and not yet
     * released by doneUseProject.
     */
    private static Map<String, Integer> projects = new ConcurrentHashMap<>(); //保存工程名及版本号
    private static Map<String, Integer> usingProjects = new ConcurrentHashMap<>(); //保存的正在使用的的工程名及版本号
    /**
     * One worker thread, so init work, unzip with verification, and obsolete-version deletion run
     * one at a time in the order they are submitted.
     */
    private static ExecutorService threadPool = Executors.newSingleThreadExecutor();
    /**
     * Last list request sent; getProject cancels it when a class-bound request arrives, and
     * checkUpdates clears it once a reply has been processed.
     */
    private static HttpEngine.EngineRequest request;
    /**
     * Callers waiting on an upgrade-type 2 download; notifyUpdating sends them progress and
     * notifyUpdateFinish removes the whole list after one onUpdateFinish each.
     */
    private static Map<String, List<ProjectListener>> listeners = new ConcurrentHashMap<>(); //保存监听信息
    /**
     * Pending class-bound or teacher-bound requests, one OfflineProject per name-plus-lane key; an
     * entry is removed once it gets onAvailable, onUpdateFinish or onProjectNotExist.
     */
    private static Map<String, OfflineProject> classIdlisteners = new ConcurrentHashMap<>(); //保存监听信息
    private static EmergencyListener emergencyListener;
    /**
     * Set after every request attempt that gets past the ready check, including attempts whose
     * request building threw.
     */
    private static long lastRequestTime;
    /**
     * For projects extracted from assets: name plus lane to the directory name found one level
     * below the asset project folder, sent as the project id when no cached config exists.
     */
    private static Map<String, String> localProjectIds = new ConcurrentHashMap<>();
    /**
     * volatile because it is written on the executor thread and read from the main thread and
     * network callbacks.
     */
    private static volatile boolean isReady;
    /**
     * Set to null at the end of a checkUpdates pass that completes, so only the first processed
     * reply is filtered by it.
     */
    private static JSONObject sConfigJson;
    /**
     * Lane tag, empty by default; appended to project names to form every map key and, when
     * non-empty, used as a subdirectory of ops.
     */
    private static String palFishLane = "";

    /**
     * Assigned by initDir; every download, unzip and path lookup is built on it, so initDir must
     * run before any of them.
     */
    private static String opPath; //离线包保存路径
    public static void init(boolean isPublished) {
        init(isPublished, "");
    }

    /**
     * With isPublished true, bundled asset packages are extracted (which also sets isReady);
     * otherwise isReady is set directly without extraction.
     */
    public static void init(final boolean isPublished, String lane) {
        palFishLane = lane;

        // Must follow the lane assignment above, since opPath depends on the lane.
        initDir();
        // A parse failure is only printed and leaves sConfigJson as it was, so no per-package
        // filtering happens in that run.
        if (!TextUtils.isEmpty(load())) {
            try {
                sConfigJson = new JSONObject(load());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Order matters: extraction first so the cleanup sees the asset versions; cleanup
        // registers the newest version per project in projects; verification then checks those
        // entries against appinfo.json; the cached list is parsed last.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (isPublished) {
                    unZipAssets();
                } else {
                    setReady(true);
                }

                // Scans the root ops directory, not opPath, so project folders in every lane
                // subdirectory named t plus one digit are registered and pruned too.
                cleanOldVersions(new File(ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops"));
                verifyLocalPackages();
                parseLocalOPList();

                // initData therefore runs on the main thread and only after all of the disk work
                // above has finished.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initPackageData();
                    }
                });
            }
        });

    }

    public static void addEmergencyListener(String appId, EmergencyListener emergencyListener) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
    }

    public static void removeEmergencyListener() {
    }

    static EmergencyListener getEmergencyListener() {
        return null;
    }

    /**
     * Only type 41001 with a non-empty projectid acts: it forces a list request carrying that id
     * as the push project, with an empty lane and class id.
     */
    public static void receivePushMessage(int type, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (type == 41001) {
            String projectId = jsonObject.optString("projectid");
            if (!TextUtils.isEmpty(projectId)) {
                requestPackagesList(true, projectId, "", "");
            }
        }
    }

    /**
     * Returns the highest all-digit subdirectory name, or -1 when the directory is missing or has
     * none; for children "3", "12" and "5_temp" the result is 12, since getVersions sorts
     * descending and skips names containing "temp".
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

    public static String getPathFromRoute(String str) {
        if (TextUtils.isEmpty(str) || !str.startsWith("palfishoffline://")) {
            return "";
        }
        String urlBody = str.replace("palfishoffline://", "");
        int slashIndex = urlBody.indexOf("/");
        if (slashIndex < 0) {
            return "";
        }
        // Query marker index; when absent it becomes the body length so the path runs to the end
        // and the parameter string is empty.
        int indexOfQ = urlBody.indexOf("?");
        // 没有参数时取到末尾
        if (indexOfQ < 0) {
            indexOfQ = urlBody.length();
        }
        // A '?' before the first slash, as in "game?x=1/a", leaves no path part, so the route is
        // rejected.
        if (slashIndex > indexOfQ) {
            return "";
        }
        String projectName = urlBody.substring(0, slashIndex);
        String projectUrl = urlBody.substring(slashIndex, indexOfQ);
        String paramters = urlBody.substring(indexOfQ);

        // Project name is the text before the first slash; the path part keeps its leading slash
        // so it can be appended straight after the version number.
        String projectPath = ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + File.separator + projectName;
        int version = getLocalNewestVersions(new File(projectPath));
        if (version == -1) {
            return "";
        }
        File file = new File(ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + File.separator + projectName + File.separator + version + projectUrl);
        if (!file.exists()) {
            return "";
        }

        return "file://" + file.getAbsolutePath() + paramters;
    }

    /**
     * Decides between onAvailable, onDowngrade, onUpdating and onProjectNotExist for the project
     * named in the route. Map keys are project plus the given lane. The listener is required; a
     * null listener returns after the first report without any callback.
     */
    public static void getProject(String url, String lane, final ProjectListener listener) {


        reportOfflineBehavior(OFFLINE_TAG, " getProject " + url);

        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || !url.startsWith("palfishoffline://")) {
            listener.onProjectNotExist(" url wrong ! " + url, PKG_NO_URL);
            reportOfflineBehavior(url, "PKG_NO_URL");
            return;
        }

        String urlBody = url.replace("palfishoffline://", "");

        // Class and teacher ids are read before the query is cut off below.
        String classid = UrlParamUtils.getParamFromUrl(urlBody, "classId");


        String teaId = UrlParamUtils.getParamFromUrl(urlBody, "teaId");

        int indexOfQ = urlBody.indexOf("?");
        // Strips the query only when '?' is past index 0; "game/index.html?a=b" becomes
        // "game/index.html".
        if(indexOfQ > 0 ) {
            urlBody = urlBody.substring(0, indexOfQ);
        }

        int slashIndex = urlBody.indexOf("/");
        if (slashIndex < 0) {
            listener.onProjectNotExist(" url wrong ! " + urlBody, PKG_LOCAL_PATH_ERROR);
            reportOfflineBehavior(urlBody, "PKG_LOCAL_PATH_ERROR");
            return;
        }
        // For "game/index.html": project "game", entry "/index.html".
        String project = urlBody.substring(0, slashIndex);
        String entry = urlBody.substring(slashIndex);

        // Class-bound path: registers an OfflineProject, reports DOWNLOADING at 0 and forces a
        // list request; the answer comes later through checkUpdates, handleValidPackage,
        // notifyUpdateFinish or parseResult's failure branch.
        if (!TextUtils.isEmpty(classid) || !TextUtils.isEmpty(teaId)) {
            OfflineProject offlineProject = new OfflineProject(project, listener, entry, lane);
            reportOfflineBehavior(OFFLINE_TAG, "  onUpdating project " + project);

            // An in-flight list request is cancelled and all older pending class-bound entries are
            // dropped without any callback to them.
            if (request != null) {
                request.cancel();
                classIdlisteners.clear();
            }
            classIdlisteners.put(project + lane, offlineProject);
            listener.onUpdating(project, BANYU_OFFLINE_PKG_DOWNLOADING, 0);

            // While downloads are running and the project is listed but not installed, no new
            // request is sent; the running download's finish reaches the entry registered just
            // above.
            if (sDownloadingCount != 0 ) {
                if (newPackageInfos.containsKey(project + lane) && !projects.containsKey(project + lane)) {
                    reportOfflineBehavior(OFFLINE_TAG, "  onUpdating project " + project);
                    return;
                }
            }


            // With no class id, the teacher id is sent in the classid request field.
            if (TextUtils.isEmpty(classid)) {
                requestPackagesList(true, lane, teaId);
            } else {
                requestPackagesList(true, lane, classid);
            }

            return;
        }

        // Fires a forced refresh but decides from the newPackageInfos already held, that is from
        // the previous reply; the refresh only affects later calls.
        requestPackagesList(true, lane, "");
        UpdateInfo newInfo = newPackageInfos.get(project + lane);
        // Not in the latest reply: an installed copy is used, else a downgrade URL from the cached
        // config, else PKG_NO_USEFUL_RESOURCE.
        if (newInfo == null) {
            if (projects.containsKey(project + lane)) {
                reportOfflineBehavior(OFFLINE_TAG, "  3 onAvailable project " + project);
                listener.onAvailable(project, getAvailableProjectPath(project, entry, lane));
                usingProjects.put(project + lane, projects.get(project + lane));

            } else if (projectInfos.containsKey(project + lane)) {
                reportOfflineBehavior(OFFLINE_TAG, "  2 onDowngrade project " + project);
                listener.onDowngrade(project, getDowngradeUrl(project, entry));

            }else {
                reportOfflineBehavior(OFFLINE_TAG, " onProjectNotExist 3 " + project);
                listener.onProjectNotExist(project, PKG_NO_USEFUL_RESOURCE);

            }
            return;
        }
        // Installed version already at or above the server's latest version, so the local copy is
        // handed out and marked in use.
        if (projects.containsKey(project + lane) && newInfo.getLatestVersion() <= projects.get(project + lane)) {
            reportOfflineBehavior(OFFLINE_TAG, " 2 onAvailable project " + project);
            listener.onAvailable(project, getAvailableProjectPath(project, entry, lane));
            usingProjects.put(project + lane, projects.get(project + lane));
        } else {
            reportOfflineBehavior(OFFLINE_TAG, " !projects.containsKey(project+ lane)  " + !projects.containsKey(project + lane));
            if (projects.containsKey(project + lane)) {
                reportOfflineBehavior(OFFLINE_TAG,
                        "   newInfo.getLatestVersion() > projects.get(project + lane)  " + (newInfo.getLatestVersion() > projects.get(project + lane))
                                + "   newInfo.getLatestVersion() " + newInfo.getLatestVersion()
                                + "   projects.get(project) " + projects.get(project + lane));
            }

            // Without a config in the latest reply there is neither a download policy nor a
            // downgrade URL, so PKG_OLD_NOT_EXITS is reported.
            if (!newProjectInfos.containsKey(project + lane)) {
                reportOfflineBehavior(OFFLINE_TAG, " onProjectNotExist 2 " + project);
                listener.onProjectNotExist(project, PKG_OLD_NOT_EXITS);
                return;
            }

            ProjectConfig config = newProjectInfos.get(project + lane);
            // Policy 1 projects are downloaded here on demand, since checkUpdates only queues
            // policy 0; an existing "<version>_temp" directory means that version is already
            // downloading, so none is started. The counter is raised before downloadOP so its
            // completion decrements balance.
            if (config.getDownloadPolicy() == 1 && !((new File(opPath + File.separator + project + File.separator + newInfo.getLatestVersion() + "_temp")).exists())) {
                sDownloadingCount += 1;
                downloadOP(Collections.singletonList(newInfo), opPath);
            }


            // Type 2 makes the caller wait for progress and onUpdateFinish; type 1 serves the
            // installed copy or a downgrade URL right away. Any other upgrade type gets no
            // callback from this branch.
            if (newInfo.getUpgradeType() == 2) {
                if (!listeners.containsKey(project + lane)) {
                    listeners.put(project + lane, new CopyOnWriteArrayList<>());
                }
                listeners.get(project + lane).add(listener);
                reportOfflineBehavior(OFFLINE_TAG, "  onUpdating project " + project);
                listener.onUpdating(project, BANYU_OFFLINE_PKG_DOWNLOADING, 0);
            } else if (newInfo.getUpgradeType() == 1) {
                if (projects.containsKey(project + lane)) {
                    reportOfflineBehavior(OFFLINE_TAG, " 1 onAvailable project " + project);
                    listener.onAvailable(project, getAvailableProjectPath(project, entry, lane));
                    usingProjects.put(project + lane, projects.get(project + lane));
                } else {
                    reportOfflineBehavior(OFFLINE_TAG, " 1 onDowngrade project " + project);
                    listener.onDowngrade(project, getNewDowngradeUrl(project, entry));
                }
            }
        }

    }

    /**
     * Uses the current lane field.
     */
    public static void getProject(final String url, ProjectListener listener) {
        getProject(url, palFishLane, listener);
    }

    /**
     * After release, a later install of a newer version may delete this version's directory; while
     * held, handleValidPackage keeps it.
     */
    public static void doneUseProject(String project, String lane) {
        if (!TextUtils.isEmpty(project) && usingProjects.containsKey(project + lane)) {
            usingProjects.remove(project + lane);
        }
    }


    /**
     * Builds the downgrade URL from the latest reply's config: base "base/x" with project "game"
     * and entry "/index.html" gives "base/x/game/index.html"; an empty policy gives "". The key
     * uses the current lane field.
     */
    private static String getNewDowngradeUrl(String project, String entry) {
        ProjectConfig config = newProjectInfos.get(project + palFishLane);
        String downgradePolicy = config.getDowngradePolicy();
        if (TextUtils.isEmpty(downgradePolicy)) {
            return "";
        }
        if (!downgradePolicy.endsWith("/")) {
            downgradePolicy += "/";
        }
        return downgradePolicy + project + entry;
    }


    /**
     * Free bytes on the data partition, floored to whole megabytes: 262144 free blocks of 4096
     * bytes give 1073741824 bytes, reported as "1024 MB". Used in the unzip error log.
     */
    public static String availableRomSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        long availableSize = blockSize * availableBlocks;

        return availableSize / 1024 / 1024 + " MB";
    }

    /**
     * These package-private accessors return the live static maps themselves, so callers' changes
     * affect this class's state.
     */
    static Map getProjectInfos() {
        return projectInfos;
    }

    static Map getListeners() {
        return listeners;
    }

    static Map getClassIdListeners() {
        return classIdlisteners;
    }

    static Map getPackageInfos() {
        return packageInfos;
    }


    /**
     * True when the list is empty or every listed file exists with exactly the recorded byte
     * length; the first missing or differently sized file returns false.
     */
    private static boolean checkFileList(String path, List<ResourceInfo> fileList) {
        if(!fileList.isEmpty()) {
            for(ResourceInfo info : fileList) {
                String filePath = path + File.separator + info.getName();
                File file = new File(filePath);
                if(!file.exists() || file.length() != info.getSize()) {
                    return false;
                }
            }

            return true;
        }

        return true;
    }

    /**
     * Startup check of each registered version. A key ending in "t" plus one digit is split into
     * name and lane, e.g. "gamet1" gives "game" in lane folder "t1". If appinfo.json cannot be
     * loaded or a listed resource is missing or has a different size, the version directory is
     * deleted and the project is unregistered. Exceptions are caught once around the whole loop,
     * so one throws and stops checking the rest.
     */
    private static void checkCurVersion() {
        File projectFile;
        ResourceInfo resourceInfo;
        JSONArray resList;
        String name;
        int size;
        String md5;
        String key;

        try {
            // Removing entries while iterating is allowed because ConcurrentHashMap key-set
            // iterators are weakly consistent and never throw ConcurrentModificationException.
            for(String projectName : projects.keySet()) {
                String laneTag = null;
                String lane = "";
                int length = projectName.length();
                if (length > 2) {
                    lane = projectName.substring(projectName.length() - 2);
                    if (lane.matches("^[t]+[0-9]$")) {
                        projectName = projectName.substring(0, projectName.length() - 2);
                        laneTag = lane;
                    }
                }

                projectFile = new File(ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + (laneTag == null ? "" : File.separator + laneTag) + File.separator + projectName + File.separator + projects.get(projectName + (laneTag == null ? "" : laneTag)) + File.separator + "appinfo.json");
                JSONObject jsonObject = FileUtils.loadFromFile(projectFile, "utf-8");
                if (jsonObject == null) {
                    deleteFilesByDirectory(projectFile.getParentFile());
                    localProjectIds.remove(projectName);
                    projects.remove(projectName + (laneTag == null ? "" : laneTag));
                    continue;
                }
                resList = jsonObject.optJSONArray("resources");

                // md5 and key are read into each ResourceInfo, but checkFileList compares only
                // existence and length; a project with no resources list passes.
                if(resList != null && resList.length() > 0) {
                    List<ResourceInfo> files = new ArrayList<>();

                    for (int i = 0; i < resList.length(); ++i) {
                        JSONObject item = resList.optJSONObject(i);
                        if(item != null) {
                            resourceInfo = new ResourceInfo();

                            name = item.optString("name");
                            size = item.optInt("size");
                            md5 = item.optString("md5");
                            key = item.optString("key");

                            resourceInfo.setName(name);
                            resourceInfo.setSize(size);
                            resourceInfo.setMd5(md5);
                            resourceInfo.setKey(key);

                            files.add(resourceInfo);
                        }
                    }

                    String path = projectFile.getParent();
                    if(!checkFileList(path, files)) {
                        projects.remove(projectName + (laneTag == null ? "" : laneTag));
                        deleteFilesByDirectory(new File(path));
                        localProjectIds.remove(projectName);
                        TkLog.e(OFFLINE_TAG, "启动后校验不通过 projectName " + projectName);
                        reportOfflineBehavior(projectName, "启动后校验不通过");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URL rule as getNewDowngradeUrl, but taken from the cached config of the installed list.
     */
    private static String getDowngradeUrl(String project, String entry) {
        ProjectConfig config = projectInfos.get(project + palFishLane);
        String downgradePolicy = config.getDowngradePolicy();
        if (TextUtils.isEmpty(downgradePolicy)) {
            return "";
        }
        if (!downgradePolicy.endsWith("/")) {
            downgradePolicy += "/";
        }
        return downgradePolicy + project + entry;
    }

    /**
     * 获取离线工程的存储路径
     */
    static String getProjectPath(String project, String entry, String lane) {
        return getAvailableProjectPath(project, entry, lane);
    }


    private static String getAvailableProjectPath(String project, String entry) {
        return getAvailableProjectPath(project, entry, "");
    }

    /**
     * Joins opPath, project, registered version and entry: ".../ops", "game", 7 and "/index.html"
     * give ".../ops/game/7/index.html".
     */
    private static String getAvailableProjectPath(String project, String entry, String lane) {
        return opPath + File.separator + project + File.separator + String.valueOf(projects.get(project + lane)) + entry;
    }

    /**
     * Builds the (project id, version) pairs sent with each list request: the cached config's id
     * when one exists, else the asset-extracted id from localProjectIds; projects with neither are
     * left out.
     */
    private static List<Pair<String, Integer>> getIdAndVersion() {
        List<Pair<String, Integer>> idAndVersion = new ArrayList<>();
        for (String name : projects.keySet()) {
            if (projectInfos.containsKey(name)) {
                ProjectConfig config = projectInfos.get(name);
                if (config == null) {
                    continue;
                }
                idAndVersion.add(new Pair<String, Integer>(config.getProjectId(), projects.get(config.getName() + palFishLane)));
            } else {
                if (localProjectIds.containsKey(name)) {
                    idAndVersion.add(new Pair<String, Integer>(localProjectIds.get(name), projects.get(name)));
                }
            }
        }
        return idAndVersion;
    }

    /**
     * Creates the lane-specific package root when missing; failures are logged and reported but do
     * not stop init.
     */
    private static void initDir() {
        try {
            opPath = ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + (TextUtils.isEmpty(palFishLane) ? "" : File.separator + palFishLane);
            File opDir = new File(opPath);
            if (!opDir.exists()) {
                opDir.mkdirs();
            }
        } catch (Exception e) {
            TkLog.e(OFFLINE_TAG, " initDir error " + e.toString());
            reportOfflineBehavior(opPath, " initDir error " + e.toString());
            e.printStackTrace();
        }

    }

    static Map getNewProjectInfos() {
        return newProjectInfos;
    }

    static Map getProjects() {
        return projects;
    }

    static String getPalFishLane() {
        return palFishLane;
    }

    static int getDownloadingCount() {
        return sDownloadingCount;
    }

    static void setDownloadingCount(int downloadingCount) {
        sDownloadingCount = downloadingCount;
    }

    /**
     * Number of packages still downloading or unpacking. It is raised in getProject and
     * checkUpdates, lowered on download failure and by each unZip run, and reaching 0 posts
     * kEventOfflineUpdateDone. getFiles deletes temp directories only while it is 0.
     */
    private static int sDownloadingCount = 0;

    /**
     * Concatenates the asset's lines without line breaks; returns "" when the asset manager is
     * null or the file cannot be opened, which init treats as "no config".
     */
    public static String load(){
        StringBuilder stringBuilder = new StringBuilder();

        try {
            AssetManager assets = ContextHolder2.getContext().getAssets();
            if (assets == null) {
                return stringBuilder.toString();
            }
            BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(BANYU_OFFLINE_CONFIG_PATH)));
            String line;
            while ((line = bf.readLine()) != null){
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Loads the list that parseResult last saved under opPath into the cached maps (isNew false),
     * so no download or callback is triggered here.
     */
    private static void parseOPList() {
        File listFile = new File(opPath + File.separator + "oplist.json");
        if (listFile.exists()) {
            JSONObject content = FileUtils.loadFromFile(listFile, "utf-8");
            parseOPJson(content, false);
        }
    }



    static void parseLocalOPList() {
        parseOPList();
    }

    static void initPackageData() {
        initData();
    }

    static void setReady(boolean isReady) {
        OfflinePackageManager2.isReady = isReady;
    }

    /**
     * The first request and the one on each return to the foreground are non-forced, so they obey
     * the 5-minute interval. The network listener is registered only when offline at this point,
     * and then forces a request on every reconnect.
     */
    private static void initData() {
        requestPackagesList(false, palFishLane, "");

        AppLifecycleTracker.getInstance().addFrontBackgroundListener(new AppLifecycleTracker.FrontBackgroundListener() {
            @Override
            public void backgroundToFront() {
                requestPackagesList(false, getPalFishLane(), "");
            }

            @Override
            public void frontToBackground() {

            }
        });

        if(!NetworkUtils.isNetWorkConnected(ContextHolder2.getContext())) {
            NetworkReceiver.registerNetworkChangeListener(new NetworkReceiver.NetworkChangeListener() {
                @Override
                public void onNetworkChange(boolean isNetWorkAvailable, int netWorkType, int networkClass) {
                    if(isNetWorkAvailable) {
                        requestPackagesList(true, getPalFishLane(), "");
                    }
                }
            });
        }
    }



    static void verifyLocalPackages() {
        checkCurVersion();
    }

    /**
     * Uses the current lane with no push project and no class id.
     */
    public static void requestPackagesList(boolean force) {
        requestPackagesList(force, "", palFishLane, "");
    }

    /**
     * Removes the whole ops tree, every lane folder included; the in-memory maps are not cleared.
     */
    public static void deleteAllFiles() {
        String path = ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops";
        deleteFilesByDirectory(new File(path));
    }

    static void cleanOldVersions(File opDir){
        deleteOldVersions(opDir);
    }

    /**
     * A new lane updates the lane field and opPath before the request, so later downloads and
     * paths use the new lane folder; keys of other lanes remain in the maps.
     */
    public static void requestPackagesList(boolean force, String lane, String classId) {
        if (palFishLane != null && !palFishLane.equals(lane)) {

            palFishLane = lane;
            initDir();
        }

        requestPackagesList(force, "", palFishLane, classId);
    }

    /**
     * Posts the list request, e.g.
     * {"product":"<package>_android","projects":[{"projectid":"p1","version":3}],"lane":"t1","classid":"c9"},
     * with the push fields added only for a push. force skips the interval check but not the ready
     * check. The reply is handled on the HTTP callback through handleResult.
     */
    private static void requestPackagesList(boolean force, String pushProjectId, String lane, String classId) {
        long now = System.currentTimeMillis();

        if (!force) {
            if ((now - lastRequestTime) < REQUEST_INTERVAL) {
                return;
            }
        }

        if (!isReady) {
            return;
        }

        HttpEngine engine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
        try {
            JSONObject param = new JSONObject();
            param.put("product", ContextHolder2.getContext().getPackageName() + "_android");

            JSONArray infos = new JSONArray();
            List<Pair<String, Integer>> idsAndVersions = getIdAndVersion();
            for (Pair<String, Integer> info : idsAndVersions) {
                JSONObject item = new JSONObject();
                item.put("projectid", info.first);
                item.put("version", info.second);
                infos.put(item);
            }

            // For a push, the version sent is the one handed to callers if any, else the
            // registered one, else 0.
            if (!TextUtils.isEmpty(pushProjectId)) { //推送
                String project = getProjectNameById(pushProjectId);
                int version = 0;
                if (!TextUtils.isEmpty(project)) {
                    if (usingProjects.containsKey(project)) {
                        version = usingProjects.get(project);
                    } else if (projects.containsKey(project + palFishLane)) {
                        version = projects.get(project + palFishLane);
                    }
                }
                param.put("pushprojectid", pushProjectId);
                param.put("pushversion", version);
            }

            if (!TextUtils.isEmpty(lane)) {
                param.put("lane", lane);
            }
            if (!TextUtils.isEmpty(classId)) {
                param.put("classid", classId);
            }
            param.put("projects", infos);
            OfflinePackageManager2.reportOfflineBehavior("requestPackagesList", "start request");
            request = engine.httpPostAsync("/base/app/h5/package/list", param, new HttpEngine.EngineRequest.ResponseCallback() {

                @Override
                public void onComplete(HttpEngine.Result res) {
                    handleResult(res);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        lastRequestTime = System.currentTimeMillis();

    }

    static void handleResult(HttpEngine.Result res) {
        parseResult(res);
    }

    static void handlePackage(String path, String dest, UpdateInfo info, String opPath, String lane) {
        handleValidPackage(path, dest, info, opPath, lane);
    }

    /**
     * 处理解析后的请求结果
     */
    private static void parseResult(HttpEngine.Result result) {
        // On success the reply is parsed as new, which also runs checkUpdates, then saved as
        // oplist.json replacing the previous copy so the next startup's parseOPList loads it as
        // the cached list.
        try {
            if (result._succ) {
                JSONObject data = result._data;
                reportOfflineBehavior(OFFLINE_TAG, " offline package list success " + data.toString());
                parseOPJson(data, true);
                File listFile = new File(opPath + File.separator + "oplist.json");
                if (listFile.exists()) {
                    listFile.delete();
                }
                FileUtils.saveToFile(data, listFile, "utf-8");
            } else {
                int errCode = result._errorCode;
                // Error codes 0 and 1001 are not logged, but every failure still ends the pending
                // class-bound requests below.
                if (errCode != 0 && errCode != 1001 ){
                    TkLog.e(OFFLINE_TAG, " offline package list fail " + result._respondStr + " errorCode " + result._errorCode + " errMsg " + result.errMsg());
                }

                // Each pending class-bound caller gets onUpdateFinish with code 0 and its entry is
                // removed; the map key (name plus lane) is passed as the project name.
                for (String s : classIdlisteners.keySet()) {
                    classIdlisteners.get(s).getOPListener().onUpdateFinish(s, 0);
                    classIdlisteners.remove(s);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            TkLog.e(OFFLINE_TAG, " parseResult error " + e.toString());
        }
    }

    /**
     * Linear scan of the cached configs; returns "" when no project id matches.
     */
    private static String getProjectNameById(String id) {
        for (String key : projectInfos.keySet()) {
            ProjectConfig item = projectInfos.get(key);
            if (item.getProjectId().equals(id)) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * Decides what to download from a reply. For each listed project the installed version (or -1)
     * is compared with the latest: class-bound entries on equal versions get onAvailable at once,
     * and other mismatches are queued when the download policy is 0. For example latest 5,
     * installed 4, policy 0 is queued; with policy 1 it waits for getProject. Class-bound entries
     * left without a queued download are then resolved from disk or failed with PKG_OLD_NOT_EXITS.
     */
    private static void checkUpdates(Map<String, UpdateInfo> infos) {
        UpdateInfo info;
        int latestVersion;
        String key;
        int currentVersion;


        try {
            JSONObject jsonObject;
            List<UpdateInfo> updates = new ArrayList<>();

            for (String name : infos.keySet()) {
                info = infos.get(name);
                latestVersion = info.getLatestVersion();
                if (projects.containsKey(info.getName() + palFishLane)) {
                    currentVersion = projects.get(info.getName() + palFishLane);
                } else   {
                    currentVersion = -1;
                }
                // Projects set to false for this app package in the asset config are removed from
                // newPackageInfos and skipped.
                if (sConfigJson != null && sConfigJson.has(ContextHolder2.getContext().getPackageName())) {
                    jsonObject = sConfigJson.getJSONObject(ContextHolder2.getContext().getPackageName());
                    if (jsonObject.has(info.getName())) {
                        if (!jsonObject.optBoolean(info.getName())) {
                            newPackageInfos.remove(name);
                            continue;
                        }
                    }
                }

                // The infos map key is name plus lane, the same key form as classIdlisteners.
                if (classIdlisteners.get(name) != null) {

                    if (latestVersion == currentVersion) {
                        if (classIdlisteners.get(name) != null) {
                            classIdlisteners.get(name).getOPListener().onAvailable(info.getName(), getAvailableProjectPath(info.getName(), classIdlisteners.get(name).getEntrys(), palFishLane));
                            usingProjects.put(name, projects.get(name));
                            classIdlisteners.remove(name);
                        }
                    } else {
                        key = info.getName() + palFishLane;
                        ProjectConfig projectConfig = newProjectInfos.get(key);
                        if(projectConfig != null && projectConfig.getDownloadPolicy() == 0) {
                            updates.add(info);
                        }
                    }

                    continue;
                }

                if (latestVersion > currentVersion) {
                    key = info.getName() + palFishLane;
                    ProjectConfig projectConfig = newProjectInfos.get(key);
                    if(projectConfig != null && projectConfig.getDownloadPolicy() == 0) {
                        updates.add(info);
                    }


                }
            }
            // Counts queued downloads for each remaining class-bound key; only keys with none are
            // resolved in this loop.
            for (String key1 : classIdlisteners.keySet()) {
                int num = 0;
                for (UpdateInfo info1 : updates) {
                    if ((info1.getName() + palFishLane).equals(key1)) {
                        num++;
                    }
                }
                if (num == 0) {

                    if (projects.get(key1) != null) {
                        notifyLocalPkgStatus(key1);
                        continue;
                    }

                    // Rescans the current package directory so versions on disk but not yet
                    // registered get into projects, then checks again before failing.
                    deleteOldVersions(new File(opPath));
                    if (projects.get(key1) != null) {
                        notifyLocalPkgStatus(key1);
                        continue;
                    }

                    OfflineProject project = classIdlisteners.get(key1);
                    classIdlisteners.remove(key1);
                    usingProjects.remove(key1);
                    project.getOPListener().onUpdateFinish(project.getProjectName(), PKG_OLD_NOT_EXITS);
                    reportOfflineBehavior(key1, "PKG_OLD_NOT_EXITS");

                }
            }

            // The reply has been handled, so getProject no longer has anything to cancel.
            request = null;
            //开始下载所有离线包
            if (sDownloadingCount == 0) {
                sDownloadingCount = updates.size();
            }
            downloadOP(updates, opPath);
            sConfigJson = null;
        } catch (Exception e) {
            e.printStackTrace();
            request = null;
            TkLog.e(OFFLINE_TAG, " checkUpdates error " + e.getMessage(), null);

        }

    }

    /**
     * Requires a class-bound entry for the key: hands it the installed path, marks the version in
     * use and removes the entry.
     */
    private static void notifyLocalPkgStatus(String key1) {
        String path = getAvailableProjectPath(classIdlisteners.get(key1).getProjectName(), classIdlisteners.get(key1).getEntrys(), classIdlisteners.get(key1).getLane());

        classIdlisteners.get(key1).getOPListener().onAvailable(classIdlisteners.get(key1).getProjectName(), path);
        usingProjects.put(key1, projects.get(key1));
        classIdlisteners.remove(key1);
    }

    static void notifyFinish(UpdateInfo info, String opPath, String lane) {
        notifyUpdateFinish(info, opPath, lane);
    }

    /**
     * Reads "ent.items" into UpdateInfo objects and "ext.projectinfos" into ProjectConfig objects,
     * both keyed by name plus the current lane, with missing fields defaulting to "" or 0. New
     * data replaces the new* maps and goes on to checkUpdates; cached data replaces packageInfos
     * and projectInfos. A null object changes nothing.
     */
    private static void parseOPJson(JSONObject data, boolean isNew) {
        if (data == null) {
            return;
        }
        UpdateInfo info;
        String name;
        int latestVersion;
        int upgradeType;
        String fullUrl;
        String fullMd5;
        String incrementalUl;
        String incrementalMd5;
        String projectId;
        String root;
        int downloadPolicy;
        String downgradePolicy;
        ProjectConfig config;
        Map<String, UpdateInfo> packageExtras = new ConcurrentHashMap<>();
        Map<String, ProjectConfig> configExtras = new ConcurrentHashMap<>();
        JSONArray infos;


        JSONObject ent = data.optJSONObject("ent");
        if (ent != null) {
            infos = ent.optJSONArray("items");
            if (infos != null && infos.length() > 0) {
                for (int i = 0; i < infos.length(); i++) {
                    JSONObject infoJson = infos.optJSONObject(i);
                    if (infoJson != null) {
                        info = new UpdateInfo();
                        projectId = infoJson.optString("projectid");
                        name = infoJson.optString("name");
                        latestVersion = infoJson.optInt("latestversion");
                        upgradeType = infoJson.optInt("upgradetype");
                        fullUrl = infoJson.optString("fullurl");
                        fullMd5 = infoJson.optString("fullmd5");
                        incrementalUl = infoJson.optString("incrementalurl");
                        incrementalMd5 = infoJson.optString("incrementalmd5");
                        info.setProjectId(projectId);
                        info.setName(name);
                        info.setLatestVersion(latestVersion);
                        info.setUpgradeType(upgradeType);
                        info.setFullUrl(fullUrl);
                        info.setFullMd5(fullMd5);
                        info.setIncrementalUrl(incrementalUl);
                        info.setIncrementalMd5(incrementalMd5);
                        packageExtras.put(name + palFishLane, info);
                    }
                }
            }
        }

        JSONObject ext = data.optJSONObject("ext");
        if (ext != null) {
            infos = ext.optJSONArray("projectinfos");
            if (infos != null && infos.length() > 0) {
                for (int i = 0; i < infos.length(); i++) {
                    JSONObject infoJson = infos.optJSONObject(i);
                    if (infoJson != null) {
                        config = new ProjectConfig();
                        projectId = infoJson.optString("projectid");
                        name = infoJson.optString("name");
                        root = infoJson.optString("root");
                        downloadPolicy = infoJson.optInt("downloadpolicy");
                        downgradePolicy = infoJson.optString("downgradepolicy");

                        config.setProjectId(projectId);
                        config.setName(name);
                        config.setRoot(root);
                        config.setDownloadPolicy(downloadPolicy);
                        config.setDowngradePolicy(downgradePolicy);
                        configExtras.put(name + palFishLane, config);
                    }
                }
            }
        }

        if (isNew) {
            newProjectInfos = configExtras;
            newPackageInfos = packageExtras;

            // A class-bound project absent from the new configs, including when the reply has no
            // "ext" block, gets onProjectNotExist with code 0 and is removed.
            if(classIdlisteners.size() > 0) {
                for(String key : classIdlisteners.keySet()) {
                    if(!newProjectInfos.containsKey(key)) {
                        classIdlisteners.get(key).getOPListener().onProjectNotExist(classIdlisteners.get(key).getProjectName(), 0);
                        classIdlisteners.remove(key);
                    }
                }
            }

            checkUpdates(packageExtras);
        } else {
            projectInfos = configExtras;
            packageInfos = packageExtras;
        }

    }

    /**
     * Children named "t" plus one digit are lane folders whose children are project folders; every
     * other child is treated as a project folder without a lane tag.
     */
    private static void deleteOldVersions(File opPath) {
        if (!opPath.exists()) {
            return;
        }
        File[] files = opPath.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().matches("^[t]+[0-9]$")) {
                    File[] subFiles = f.listFiles();
                    if (subFiles != null) {
                        for (File subFile : subFiles) {
                            setUpProjectWhenInit(subFile, f.getName());
                        }
                    }
                } else  {
                    setUpProjectWhenInit(f, "");
                }
            }
        }
    }

    /**
     * Returns null when the path is not a directory or holds no all-digit child; otherwise the
     * version directories sorted by integer value, highest first, e.g. "2", "10", "7" give 10, 7,
     * 2. A name beyond int range makes the sort throw NumberFormatException.
     */
    private static List<File> getVersions(String projectPath) {
        List<File> versions = null;
        File file = new File(projectPath);
        if (file.exists() && file.isDirectory()) {
            List<File> files = new ArrayList<>();
            files = getFiles(projectPath, files);
            if (files != null && files.size() > 0) {
                versions = files;
                Collections.sort(versions, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        String s1 = lhs.getName();
                        String s2 = rhs.getName();
                        int i1 = Integer.parseInt(s1);
                        int i2 = Integer.parseInt(s2);
                        if (i1 < i2) {
                            return 1;
                        } else if (i1 == i2) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
            }
        }
        return versions;
    }

    /**
     * Appends to the passed list only children whose names are all digits; names containing "temp"
     * are skipped and deleted only while no download is outstanding, so an in-progress
     * "<version>_temp" folder is kept.
     */
    private static List<File> getFiles(String filePath, List<File> fileList) {
        File root = new File(filePath);
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().contains("temp")) {
                        if (sDownloadingCount == 0) {
                            deleteFilesByDirectory(f);
                        }
                        continue;
                    }
                    if (f.getName().matches("[0-9]+")) {
                        fileList.add(f);
                    }

                }
            }
        }
        return fileList;

    }

    /**
     * Starts one download per update, preferring the incremental URL over the full one and
     * skipping entries with neither. An empty or null list only posts kEventOfflineNoUpdate.
     */
    private static void downloadOP(final List<UpdateInfo> updates, String opPath) {
        if (updates == null || updates.isEmpty()) {
            sendDownloadListStateEv(OfflinePkgEventType.kEventOfflineNoUpdate);
            return;
        }
        String fullUrl;
        for (final UpdateInfo info : updates) {

            fullUrl = info.getIncrementalUrl();
            if (TextUtils.isEmpty(fullUrl)) {
                fullUrl = info.getFullUrl();
                if (TextUtils.isEmpty(fullUrl)) {
                    continue;
                }
            }
            final String url = fullUrl;
            final String name = info.getName();
            // Downloads go to opPath/<name>/<version>_temp, e.g. ".../ops/game/5_temp/game_5.zip".
            String dir = opPath + File.separator + name + File.separator + info.getLatestVersion() + "_temp";
            final File projectDir = new File(dir);
            // A name that resolves outside opPath, such as "../x", is skipped.
            if (!isInsideDir(new File(opPath), projectDir)) {
                TkLog.e(OFFLINE_TAG, " downloadOP invalid project name " + name);
                continue;
            }
            // An existing temp folder means this version was already started, so no second
            // download is launched.
            if (!projectDir.exists()) {
                projectDir.mkdirs();
                OfflinePackageManager2.reportOfflineBehavior("downloadOP", " projectDir mkdirs ?  " + projectDir.exists() + " projectDir " + projectDir.getAbsolutePath());
                reportOfflineBehavior("downloadOP", " downloadOP  start  " + info.getName());
                final File tempPkg = new File(projectDir, name + "_" + info.getLatestVersion() + ".zip");
                final String finalOpPath = opPath;

                final String lane = palFishLane;

                FileDownloadTask task = new FileDownloadTask(url, HttpEngine.getHttpEngine(ContextHolder2.getContext()), tempPkg.getAbsolutePath(), new HttpTask.TaskListener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        if (task.m_result._succ) {
                            OfflinePackageManager2.reportOfflineBehavior(OFFLINE_TAG, " downloadOP success  " + info.getName() + " tempZip exist ? " + tempPkg.exists() + " temZip path  " + tempPkg.getAbsolutePath());

                            File tempFile = new File(tempPkg.getAbsolutePath());
                            String tempPkgMd5 = "";
                            if (tempFile.exists()) {
                                tempPkgMd5 = FileUtils.MD5(tempFile);
                            }
                            // The archive must match either the full or the incremental MD5 from
                            // the reply; a match is unpacked on the executor and reported as usage
                            // status 1.
                            if (tempPkgMd5 != null && (tempPkgMd5.equals(info.getFullMd5()) || tempPkgMd5.equals(info.getIncrementalMd5()))) {
                                OfflinePackageManager2.unZipProject(tempPkg.getAbsolutePath(), projectDir.getAbsolutePath(), info, finalOpPath, lane);
                                reportUsage(1, info.getProjectId(), 0, info.getLatestVersion());
                            } else {
                                //md5不一致，需要删除temp文件
                                OfflinePackageManager2.deleteDirectory(projectDir);
                                TkLog.e(OFFLINE_TAG, " checkValid 校验失败  zipPath " + tempPkg.getAbsolutePath());
                                OfflinePackageManager2.notifyFinish(info, finalOpPath, lane);
                                OfflinePackageManager2.reportOfflineBehavior(info.getName(), " checkValid 校验失败  zipPath " + tempPkg.getAbsolutePath());
                            }
                        } else {
                            TkLog.e(OFFLINE_TAG, " downloadOP error " + task.m_result.errMsg() + " url " + url);
                            OfflinePackageManager2.reportOfflineBehavior(url, " downloadOP error " + task.m_result.errMsg());
                            // -11 is PKG_RES_DOWNLOAD_FAILED, which waiting listeners receive in
                            // onUpdateFinish.
                            info.setUpdateCode(-11);


                            OfflinePackageManager2.notifyFinish(info, finalOpPath, lane);
                            OfflinePackageManager2.deleteDirectory(projectDir);

                            OfflinePackageManager2.setDownloadingCount(OfflinePackageManager2.getDownloadingCount() - 1);
                            if (OfflinePackageManager2.getDownloadingCount() == 0) {
                                OfflinePackageManager2.sendDownloadState(OfflinePkgEventType.kEventOfflineUpdateDone);
                                //下载结束
                            }
                        }
                    }
                });

                final String finalUrl = url;
                task.setProgressListener((total, downloaded) -> {

                    // 512 of 2048 bytes gives 25. If total is 0 the double division yields NaN or
                    // infinity, which the int cast turns into 0 or Integer.MAX_VALUE instead of
                    // throwing.
                    int progress = (int) (downloaded * 1.0 / total * 100);
                    try {
                        notifyUpdating(info, progress, BANYU_OFFLINE_PKG_DOWNLOADING, lane);
                    } catch (Exception e) {
                        TkLog.e(OFFLINE_TAG, " downloadOP error on calculating download process url " + finalUrl);
                        reportOfflineBehavior(finalUrl, " downloadOP error on calculating download process ");
                    }

                });

                task.execute();
            }
        }

    }

    static void unZipProject(String zipPath, String unZipDir, UpdateInfo info, String opPath, String lane) {
        unZip(zipPath, unZipDir, info, opPath, lane);
    }

    /**
     * Runs on the executor. It unpacks into the temp folder, deletes the archive, verifies the
     * files and, on success, queues the rename to the final version folder on the main thread.
     * Every path lowers sDownloadingCount once, and -14 (PKG_RES_UNZIP_ERROR) is the code on an
     * exception.
     */
    private static void unZip(final String zipPath, final String unZipDir, final UpdateInfo info, final String opPath, final String lane) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File unzipDir = new File(unZipDir);
                    // These three early exits decrement the counter themselves and return without
                    // any finish callback.
                    if (!unzipDir.exists()) {
                        sDownloadingCount -= 1;
                        if (sDownloadingCount == 0) {
                            OfflinePackageManager2.sendDownloadState(OfflinePkgEventType.kEventOfflineUpdateDone);
                            //下载结束
                        }
                        return;
                    }

                    File zipFile = new File(zipPath);
                    if (!zipFile.exists()) {
                        sDownloadingCount -= 1;
                        if (sDownloadingCount == 0) {
                            OfflinePackageManager2.sendDownloadState(OfflinePkgEventType.kEventOfflineUpdateDone);
                            //下载结束
                        }
                        return;
                    }

                    // ".../game/5_temp" becomes ".../game/5"; if that version is already
                    // installed, the temp folder is discarded instead of unpacked again.
                    String desc = unZipDir.replace("_temp", "");
                    File descFile = new File(desc);
                    if (descFile.exists()) {
                        OfflinePackageManager2.deleteDirectory(unzipDir);
                        sDownloadingCount -= 1;
                        if (sDownloadingCount == 0) {
                            OfflinePackageManager2.sendDownloadState(OfflinePkgEventType.kEventOfflineUpdateDone);
                            //下载结束
                        }
                        return;
                    }

                    reportOfflineBehavior(OFFLINE_TAG, "  unzip start filePath " + zipPath + "  unZipDir " + unZipDir);

                    FileUtils2.unzip(zipPath, unZipDir, (unzipedCount, totalCount) -> {

                        // 30 of 120 entries unpacked gives 25.
                        int progress = (int) (unzipedCount * 1.0 / totalCount * 100);

                        try {
                            notifyProgress(info, progress, BANYU_OFFLINE_PKG_UNZIPING, lane);
                        } catch (Exception e) {
                            TkLog.e(OFFLINE_TAG, " downloadOP error on calculating unzip process" + info.getFullUrl());
                            e.printStackTrace();
                        }
                    });

                    if (zipFile.exists()) {
                        zipFile.delete();
                    }

                    //校验
                    if (verifyPackage(unZipDir, info.getName(), info, opPath, lane)) {
                        reportOfflineBehavior(OFFLINE_TAG, "  checkValid true ");
                        // The version being replaced, or 0 when none is registered, is sent with
                        // usage status 2.
                        int obsoleteVersion = 0;
                        if (projects.containsKey(info.getName() + lane)) {
                            obsoleteVersion = projects.get(info.getName() + lane);
                        }
                        recordUsage(2, info.getProjectId(), obsoleteVersion, info.getLatestVersion());
                        handlePackage(unZipDir, desc, info, opPath, lane);

                    } else {
                        deleteDirectory(new File(unZipDir));
                        TkLog.e(OFFLINE_TAG, " checkValid 校验失败  filePath " + zipPath + "  unZipDir  " + unZipDir);
                    }

                    // Posted after handleValidPackage's post on the same main looper, so the
                    // rename and registration run before waiting listeners get onUpdateFinish.
                    notifyFinish(info, opPath, lane);


                } catch (Exception e) {
                    e.printStackTrace();
                    info.setUpdateCode(-14);
                    deleteDirectory(new File(unZipDir));
                    notifyFinish(info, opPath, lane);
                    TkLog.e(OFFLINE_TAG, " unZip error " +  e.toString() + "  unZipDir " + unZipDir +  "  filePath " + zipPath + " RomAvailableSize  " + OfflinePackageManager2.availableRomSize());
                }

                // Covers both the verified and failed paths, and the exception path, each counted
                // once.
                sDownloadingCount -= 1;
                if (sDownloadingCount == 0) {
                    OfflinePackageManager2.sendDownloadState(OfflinePkgEventType.kEventOfflineUpdateDone);
                    //下载结束
                }
            }
        });

    }

    static void sendDownloadState(Enum finished) {
        sendDownloadListStateEv(finished);
    }

    /**
     * Posts on the default EventBus with this class's simple name as data, so subscribers can tell
     * which manager sent the state.
     */
    private static void sendDownloadListStateEv(Enum finished) {
        EventMessage em = new EventMessage(finished);
        em.setData(OfflinePackageManager2.class.getSimpleName());
        EventBus.getDefault().post(em);
    }

    /**
     * Keeps only the highest version folder and deletes the rest, registering it under the project
     * folder name plus lane tag; folders 3, 5 and 9 for "game" leave 9 with projects["game"] set
     * to 9. Exceptions are printed and skipped.
     */
    private static void setUpProjectWhenInit(File projectVersionDir, String laneTag) {


        try {
            List<File> files = getVersions(projectVersionDir.getAbsolutePath());
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    File f = files.get(i);
                    if (i != 0) {
                        deleteFilesByDirectory(f);
                    } else {
                        if(!TextUtils.isEmpty(laneTag)) {
                            projects.put(projectVersionDir.getName() + laneTag, Integer.parseInt(f.getName()));
                        } else {
                            projects.put(projectVersionDir.getName(), Integer.parseInt(f.getName()));
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes files and subfolders depth-first, then the folder itself; a null or missing folder
     * is a no-op.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        // 如果是文件夹，递归调用delete函数
                        deleteFilesByDirectory(file);
                    }
                }
            }
            directory.delete();
        }
    }

    static void recordUsage(int installStatus, String projectId, int obsoleteVersion, int currentVersion) {
        reportUsage(installStatus, projectId, obsoleteVersion, currentVersion);
    }

    static void notifyProgress(UpdateInfo info, int progress, int status, String lane) {
        //更新状态信息
        notifyUpdating(info, progress, status, lane);

    }

    static void unZipAssets() {
        unZipLocalPackage();
    }

    /**
     * An empty lane returns early, so this never removes the root ops folder.
     */
    public static void deleteFilesByLane(String lane) {
        if (TextUtils.isEmpty(lane)) {
            return;
        }
        FileUtils.deleteFolder(ContextHolder2.getContext().getFilesDir().getAbsolutePath() + File.separator + "ops" + File.separator + lane, true);
    }

    /**
     * Expected asset layout: offlinepackage/<project>/<id>/<version>/<zip>, taking the first entry
     * at each level; e.g. offlinepackage/game/p1/7/x.zip gives id "p1" and version 7. The package
     * is copied and unpacked into opPath/game/7 only when 7 is above the newest version on disk
     * (-1 if none).
     */
    private static void unZipLocalPackage() {
        String aDir = "offlinepackage";
        AssetManager amanager = ContextHolder2.getContext().getAssets();
        try {
            String[] projectNames = amanager.list(aDir);

            for (String project : projectNames) {
                String[] laneDirs = amanager.list(aDir + "/" + project);
                String laneDir = laneDirs[0];
                String[] projectIds = amanager.list(aDir + "/" + project + "/" + laneDir);
                String assetDir = aDir + "/" + project + "/" + laneDir + "/" + projectIds[0] + "/" + amanager.list(aDir + "/" + project + "/" + laneDir + "/" + projectIds[0])[0];

                File projectDir = new File(opPath + File.separator + project);
                if (getLocalNewestVersions(projectDir) < Integer.parseInt(projectIds[0])) {
                    File localDir = new File(opPath + File.separator + project + File.separator + projectIds[0]);
                    if (!localDir.exists()) {
                        localDir.mkdirs();
                    }
                    File localPkg = new File(localDir, project + "_" + projectIds[0] + ".zip");
                    FileUtils.copyAssets(amanager, assetDir, localPkg);
                    FileUtils2.unzip(localPkg.getAbsolutePath(), localDir.getAbsolutePath());
                    localProjectIds.put(project + palFishLane, laneDirs[0]);
                    if (localPkg.exists()) {
                        localPkg.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Set in finally so list requests are allowed even when extraction fails.
            isReady = true;
        }
    }

    /**
     * Posts to the main looper and sends status and progress to every waiting listener and to the
     * class-bound listener for the key; exceptions are reported, not thrown.
     */
    private static void notifyUpdating(UpdateInfo info, int progress, int status, String lane) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                if (listeners.containsKey(info.getName() + lane)) {
                    List<ProjectListener> waiting = listeners.get(info.getName() + lane);
                    if (waiting == null) {
                        return;
                    }
                    OfflinePackageManager2.reportOfflineBehavior(OFFLINE_TAG, "onUpdating project " + info.getName() + "updateStatus: " + status);
                    for (ProjectListener listener : waiting) {
                        listener.onUpdating(info.getName(), status, progress);
                    }
                }

                if (classIdlisteners.containsKey(info.getName() + lane)) {
                    classIdlisteners.get(info.getName() + lane).getOPListener().onUpdating(info.getName(), status, progress);
                }
            }  catch (Exception e) {
                OfflinePackageManager2.reportOfflineBehavior(OFFLINE_TAG, "on notifyUpdating project " + info.getName() + lane);
            }
        });
    }

    /**
     * Each waiting listener gets exactly one onUpdateFinish with the info's update code, because
     * the list is removed first. The class-bound entry gets code 0 only when opPath contains the
     * lane, which is always true for an empty lane since contains("") is true.
     */
    private static void notifyUpdateFinish(UpdateInfo info, String opPath, String lane) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (listeners.containsKey(info.getName() + lane)) {
                    List<ProjectListener> waiting = listeners.remove(info.getName() + lane);
                    if (waiting == null) {
                        return;
                    }
                    OfflinePackageManager2.reportOfflineBehavior(OFFLINE_TAG, " onUpdateFinish project " + info.getName() + lane);
                    for (ProjectListener listener : waiting) {
                        listener.onUpdateFinish(info.getName(), info.getUpdateCode());
                    }

                }
                if (classIdlisteners.containsKey(info.getName() + lane)) {
                    if (opPath.contains(lane)) {
                        classIdlisteners.get(info.getName() + lane).getOPListener().onUpdateFinish(info.getName(), 0);
                        classIdlisteners.remove(info.getName() + lane);
                    }

                }
            }
        });
    }

    /**
     * Runs on the main thread: renames the temp folder to the final version folder and registers
     * the new version. It also copies the reply's info and config into the cached maps and hands
     * the class-bound caller its path. The previous version folder is deleted on the executor
     * unless it is the same version or still in use.
     */
    private static void handleValidPackage(String path, String dest, UpdateInfo info, String opPath, String lane) {
        final String unZipDir = path;
        final String desc = dest;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                File tempDir = new File(unZipDir);
                File descFile = new File(desc);
                tempDir.renameTo(descFile);
                OfflinePackageManager2.reportOfflineBehavior(OFFLINE_TAG, "  desc exist ?  " + descFile.exists());
                OfflinePackageManager2.reportOfflineBehavior(OFFLINE_TAG, "  projects update project  " + info.getName() + "  version " + info.getLatestVersion());
                Integer obsoleteVersion = OfflinePackageManager2.getProjects().get(info.getName() + lane);
                OfflinePackageManager2.getProjects().put(info.getName() + lane, info.getLatestVersion());
                if (obsoleteVersion != null && obsoleteVersion != info.getLatestVersion() && !usingProjects.containsKey(info.getName() + lane)) {
                    final File obsoleteDir = new File(opPath + File.separator + info.getName() + File.separator + obsoleteVersion);
                    threadPool.execute(() -> deleteDirectory(obsoleteDir));
                }
                OfflinePackageManager2.getPackageInfos().put(info.getName() + lane, info);
                OfflinePackageManager2.getProjectInfos().put(info.getName() + lane, OfflinePackageManager2.getNewProjectInfos().get(info.getName() + lane));

                if (info.getUpgradeType() == 3) {
                    EmergencyListener listener = OfflinePackageManager2.getEmergencyListener();
                }

                if (OfflinePackageManager2.getClassIdListeners().containsKey(info.getName() + lane)) {
                    if (opPath.contains(lane)) {
                        OfflineProject offlineProject = (OfflineProject) OfflinePackageManager2.getClassIdListeners().get(info.getName() + lane);
                        offlineProject.getOPListener().onAvailable(info.getName(), OfflinePackageManager2.getProjectPath(info.getName(), offlineProject.getEntrys(), lane));
                        OfflinePackageManager2.getClassIdListeners().remove(info.getName() + lane);
                    }

                }
            }
        });

    }



    static boolean verifyPackage(String unZipDir, String project, UpdateInfo info, String opPath, String lane) {
        return checkValid(unZipDir, project, info, opPath, lane);
    }

    static void deleteDirectory(File directory) {
        deleteFilesByDirectory(directory);
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and requires the base plus
     * a separator as prefix so "/a/ops2" is not treated as inside "/a/ops"; an IOException returns
     * false.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks each resource in appinfo.json: its path must resolve inside the unpack folder and an
     * unpacked file must match its MD5. A file absent from the package is copied from the
     * installed version folder when that copy's MD5 matches; otherwise validation fails with
     * PKG_RES_VALID_FAILED or PKG_OLD_NOT_EXITS.
     */
    private static boolean checkValid(String path, String project, UpdateInfo info, String opPath, String lane) {
        final String unzipPath = path;
        String appInfoPath = unzipPath + File.separator + "appinfo.json";
        File appInfoFile = new File(appInfoPath);
        if (!appInfoFile.exists()) {
            TkLog.e(OFFLINE_TAG, " checkValid 校验失败  appInfo不存在 ");
            return false;
        }

        try {
            JSONArray resources = FileUtils.loadFromFile(appInfoFile, "utf-8").optJSONArray("resources");
            for (int i = 0; i < resources.length(); ++i) {
                JSONObject jsonObject = resources.optJSONObject(i);
                String name = jsonObject.optString("name");
                String md5 = jsonObject.optString("md5");

                String localFile = unzipPath + File.separator + name;
                File file = new File(localFile);
                if (!isInsideDir(new File(unzipPath), file)) {
                    TkLog.e(OFFLINE_TAG, " checkValid 校验失败  资源路径不合法 " + name);
                    info.setUpdateCode(PKG_RES_VALID_FAILED);
                    return false;
                }
                if (file.exists()) {
                    String md5OfFile = com.obvalia.utils.FileUtils.MD5(file);
                    if (!md5OfFile.equals(md5)) {
                        TkLog.e(OFFLINE_TAG, " checkValid 校验失败  md5不相同 " + file.getAbsolutePath());
                        return false;
                    }
                } else {
                    //判断老版本文件是否存在
                    File oldFile = new File(opPath + File.separator + project + File.separator + projects.get(project + lane) + File.separator + name);
                    if (oldFile.exists()) {
                        String md5OfFile = com.obvalia.utils.FileUtils.MD5(oldFile);
                        if (md5OfFile.equals(md5)) {
                            File destFile = new File(unzipPath + File.separator + name);
                            if (!(destFile.getParentFile()).exists()) {
                                destFile.getParentFile().mkdirs();
                            }
                            //本地文件存在且md5相同，从老版本文件拷贝
                            if (!FileUtils.copyFile(oldFile, new File(unzipPath + File.separator + name))) {
                                // A failed copy only sets PKG_REPLACE_PKG_FAILED; validation
                                // continues and can still return true.
                                info.setUpdateCode(PKG_REPLACE_PKG_FAILED);
                            }

                        } else {
                            TkLog.e(OFFLINE_TAG, " checkValid 校验失败  老版本文件存在但是md5不同 " + oldFile.getAbsolutePath());

                            info.setUpdateCode(PKG_RES_VALID_FAILED);
                            return false;
                        }
                    } else {
                        TkLog.e(OFFLINE_TAG, " checkValid 校验失败  老版本文件不存在 " + oldFile.getAbsolutePath());

                        info.setUpdateCode(PKG_OLD_NOT_EXITS);
                        return false;
                    }
                }

                reportOfflineBehavior(OFFLINE_TAG, "project Name: " + project + ", has check " + resources.length() + " files");

                // With 5 resources, i from 0 to 4 gives 0, 25, 50, 75, 100; with one resource 0/0
                // is NaN, which the cast turns into 0.
                double progress = i * 1.0 / (resources.length() - 1) * 100;
                notifyUpdating(info, (int) progress, BANYU_OFFLINE_PKG_CHECKING, lane);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TkLog.e(OFFLINE_TAG, " checkValid error " + e.toString());

            return false;
        }
        return true;
    }

    /**
     * Skipped for an empty project id or version 0. Status 1 is sent after a download matches its
     * MD5 and status 2 after verification; the GET is built and sent from a main-thread post, and
     * its reply is ignored.
     */
    private static void reportUsage(final int installStatus, final String projectId, final int obsoleteProjectVersion, final int currentProjectVersion) {
        if (TextUtils.isEmpty(projectId) || currentProjectVersion == 0) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                String url = "/statistics/report?uid=" + SessionManager.getAccount().getUserId();
                url += "&src=" + AppHelper.getAppNum();
                url += "&dt=0";
                url += "&did=" + SessionManager.getAppHelper().deviceID();
                url += "&product=" + ContextHolder2.getContext().getPackageName() + "_android";
                url += "&projectid=" + projectId;
                url += "&obsoleteversion=" + obsoleteProjectVersion;
                url += "&currentversion=" + currentProjectVersion;
                url += "&business=app_h5package";
                url += "&status=" + installStatus;
                HttpEngine engine = HttpEngine.getHttpEngine(ContextHolder2.getContext());
                engine.httpGetAsync(url, null, new HttpEngine.EngineRequest.ResponseCallback() {
                    @Override
                    public void onComplete(HttpEngine.Result result) {

                    }
                });
            }
        });
    }


    /**
     * Any exception from building or sending the report is swallowed with a debug log, so
     * reporting never interrupts the caller.
     */
    static void reportOfflineBehavior(String module, String custom) {
        try {
            ErrorReport errorReport = new ErrorReport();
            errorReport.setModule(module);
            errorReport.setCustom(custom);
            EventReporter.reportEventWithIndex("offline_sdk", "offline_package", errorReport);
        } catch (Exception e) {
            Logger.d("reportOfflineBehavior error");
        }
    }

}
