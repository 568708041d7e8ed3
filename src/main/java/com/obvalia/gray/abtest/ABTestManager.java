/*
 * A singleton that fetches the experiment assignments for one client from the batch_assign
 * endpoint and keeps them in a concurrent map from experiment key to ABTestBean. init records the
 * context, client ID and condition map. It then either creates an empty cache file and fetches,
 * or, on a single-thread pool, loads the cached response, restores its version and parses it
 * before fetching. Each fetch posts client_id, condition and ver and schedules the next fetch an
 * hour later. parseResult replaces the map and rewrites the cache only when the response version
 * differs. After each successful parse the map is posted to ABTestObserver on the main thread.
 */
package com.obvalia.gray.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvalia.gray.abtest.bean.ABTestBean;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.LogEx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ABTestManager {

    private static final String TAG = "grayrelease";

    private Context context;
    /**
     * A single worker thread for the startup load and the cache writes, so they run one after
     * another.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();
    /**
     * Holds the whole last applied response as JSON in app storage.
     */
    private static final String ABTEST_FILE = "abrelease";

    private static final long HOUR = 60 * 60 * 1000;
    private static final String ABTEST_MULTI_FILE = "abrelease_multi";

    private Map<String, String> conditionMap;

    /**
     * Experiment key to bean; a concurrent map because background tasks fill it while callers read
     * it through the getters.
     */
    private Map<String, ABTestBean> abTestBeanMap;

    private String conditionParamStr = null;
    private Timer timer;

    /**
     * Sent as client_id and passed to DataReport with each lookup; set in init.
     */
    private String clientIDStr = null;

    private String sAppVersion = null;

    private int kDeviceSubType = -1;

    private final int K_DEVICE_TYPE = 0;

    private ABTestManager() {
        abTestBeanMap = new ConcurrentHashMap<>(10);
        timer = new Timer();
    }


    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static ABTestManager mInstance;

    /**
     * Version of the data currently in the map, 0 until a cache or response sets it; it is sent as
     * ver and compared with ent.ver.
     */
    private int versionInt = 0;

    public static ABTestManager getInstance() {
        if (mInstance == null) {
            synchronized (ABTestManager.class) {
                if (mInstance == null) {
                    mInstance = new ABTestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before any fetch, since getABTestConfig and the file helpers use context and
     * conditionMap. A missing cache file is created empty and the first fetch starts on the
     * caller's thread. An existing file is loaded on the pool first so that the fetch sends its
     * version.
     */
    public void init(Context context, Map m, String clientID) {
        this.context = context;
        clientIDStr = TextUtils.isEmpty(clientID) ? AndroidPlatformUtil.getDeviceID(context) : clientID;
        this.conditionMap = m;


        final File file = new File(context.getFilesDir(), ABTEST_FILE);
        if (!file.exists()) {
            try {
                file.createNewFile();
                getABTestConfig();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            pool.execute(new Runnable() {

                @Override
                public void run() {
                    String config = getABTestConfigFromDisk();
                    LogEx.d("get gray config from file:" + config);

                    try {
                        // An empty file, as created on first start, fails to parse here; the
                        // JSONException is caught and the fetch below still runs with ver 0.
                        JSONObject object = new JSONObject(config);
                        // The file holds the full response, so ver and result are read from its
                        // ent object as parseResult does.
                        versionInt = object.optJSONObject("ent").getInt("ver");
                        parseGrayConfig(object.optJSONObject("ent"));

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    getABTestConfig();
                }
            });
        }
    }

    /**
     * The post is asynchronous and rescheduling happens right after sending, so the hourly cycle
     * continues even when the request fails.
     */
    private void getABTestConfig() {
        LogEx.d("send url: " + "/abapi/base/abexperiment/experiments/batch_assign");
        HttpEngine mHttpEngine = HttpEngine.getHttpEngine(context);
        try {
            JSONObject object = new JSONObject();
            object.put("client_id", clientIDStr);
            // Each entry of conditionMap becomes a field of the condition object.
            object.put("condition", new JSONObject(conditionMap));
            object.put("ver", versionInt);

            mHttpEngine.httpPostAsync("/abapi/base/abexperiment/experiments/batch_assign", object, new HttpEngine.EngineRequest.ResponseCallback() {
                @Override
                public void onComplete(HttpEngine.Result result) {
                    LogEx.d("get gray config complete");
                    parseResult(result);

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            LogEx.d("update error " + ex.getMessage());
        }
        getABTestConfigDelay(HOUR);
    }

    /**
     * Example: versionInt 3 and ent.ver 3 return at once with the map untouched, while ent.ver 4
     * clears the map, stores 4, parses ent and queues a save. Any exception, such as a missing
     * ent, is logged and whatever state was reached stays.
     */
    private void parseResult(HttpEngine.Result result) {

        try {
            final JSONObject object = result._data;
            int version = object.optJSONObject("ent").getInt("ver");
            LogEx.d("parseResult " + object.optJSONObject("ent") );
            if (versionInt == version) {
                return;
            }
            // Clearing before parsing makes the new result replace the old experiments rather than
            // merge with them. If parsing then fails, the map stays empty with the new version
            // recorded.
            abTestBeanMap.clear();
            versionInt = version;
            parseGrayConfig(object.optJSONObject("ent"));

            pool.execute(new Runnable() {
                @Override
                public void run() {
                    // Saves result._data, the full response, which init later reads back and
                    // unwraps through ent.
                    saveABTestConfig(object);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            LogEx.e("parse result error");
        }
    }

    private void parseGrayConfig(JSONObject result) {
        try {
            // A missing result object makes optJSONObject return null and toString throw; the
            // catch absorbs this and leaves the map unchanged.
            String jsonStr = result.optJSONObject("result").toString();
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            LogEx.d("parse config:" + jsonStr);

            Map<String, ABTestBean> map = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, ABTestBean>>() {}.getType());
            // putAll adds to any existing entries; parseResult clears the map beforehand so a new
            // response replaces them.
            abTestBeanMap.putAll(map);

            // The observer is called on the main thread and receives the live map itself, so later
            // changes to the map show through that reference.
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    ABTestObserver.getInstance().finishGetABTestConfig(abTestBeanMap);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * synchronized with getABTestConfigFromDisk so that a read and a write on this instance never
     * interleave. FileWriter truncates, so each save replaces the file.
     */
    private synchronized void saveABTestConfig(JSONObject data) {
        BufferedWriter bufferedWriter = null;
        try {
            String json = data.toString();
            File file = new File(context.getFilesDir(), ABTEST_FILE);
            FileWriter fileWriter = new FileWriter(file);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(json);

        } catch (Exception ex) {
            ex.printStackTrace();
            LogEx.e("save error");
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Joins lines without separators and returns null if the file cannot be opened or read.
     */
    private synchronized String getABTestConfigFromDisk() {
        BufferedReader bufferedReader = null;
        try {
            File file = new File(context.getFilesDir(), ABTEST_FILE);
            FileReader fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
            LogEx.e("get form disk error");
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown key, and for every key before any parse has filled the map.
     */
    public ABTestBean getABtestInfo(String key) {

        if (abTestBeanMap == null) {
            LogEx.d("abTestBeanMap is null" );
            return null;
        }
        LogEx.d("map " + abTestBeanMap.toString());
        return abTestBeanMap.get(key);
    }

    /**
     * The same lookup as getABtestInfo but without logging, returning only the variant.
     */
    public String getVariant(String key) {
        if (abTestBeanMap == null || abTestBeanMap.get(key) == null) {
            return null;
        }
        return abTestBeanMap.get(key).getVariant();
    }

    public String getExtraInfo(String key) {
        if (abTestBeanMap == null || abTestBeanMap.get(key) == null) {
            return null;
        }
        return abTestBeanMap.get(key).getExtraInfo();
    }

    /**
     * A cancelled Timer cannot schedule again, so the old one and its pending fetch are discarded
     * and a new one is built; at most one fetch is therefore waiting.
     */
    private void getABTestConfigDelay(long delay) {
        timer.cancel();
        timer = null;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getABTestConfig();
            }
        }, delay);
    }

    /**
     * A delay of 0 fetches immediately on a fresh timer thread, and that fetch then restarts the
     * hourly cycle.
     */
    public void getABTestConfigNow() {
        getABTestConfigDelay(0);
    }

    public String getClientIDStr() {
        return clientIDStr;
    }

}
