/*
 * Keeps the app's current list of gray feature flags, fetched from the server and cached in a
 * file. When the file exists, init first loads it on a single background thread and then requests
 * fresh config. Every request schedules the next one an hour later on a Timer. Each parsed reply
 * replaces the shared copy-on-write list, is written back to the file on the background thread,
 * and is passed to GrayBeanObserver on the main thread. Lookups read that list from any thread.
 */
package cn.cydevex.gray;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.obvalia.network.HttpEngine;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrayManager {
    /**
     * A single-thread executor, so the disk reads and writes queued here run one after another.
     */
    private ExecutorService pool;
    private static volatile GrayManager instance;
    //缓存文件名称，存放灰度获取值
    private static final String GRAY_FILE = "gray";
    private Context context;
    private List<GrayBean> grayList;
    /**
     * One hour in milliseconds, 3,600,000, used as the refresh period.
     */
    private static final long HOUR = 60 * 60 * 1000;
    /**
     * Replaced on every reschedule, because a cancelled Timer cannot accept new tasks.
     */
    private Timer timer;

    private GrayManager() {
        pool = Executors.newSingleThreadExecutor();// 创建单线程池
        grayList = new CopyOnWriteArrayList<>();
        timer = new Timer();
    }

    public static GrayManager getInstance() {
        if (instance == null) {// 防止多次给new GrayManager()分配内存
            synchronized (GrayManager.class) {
                if (instance == null)// 防止第二个线程等待第一个线程进入现时，第一个线程已完成instance = new
                    // GrayManager()
                    instance = new GrayManager();
            }
        }
        return instance;
    }


    /**
     * Must run before any fetch or disk access, since those use the stored context.
     */
    public void init(Context context) {
        this.context = context;

        File localConfig = new File(context.getFilesDir(), GRAY_FILE);
        // A missing file is created empty and config is fetched at once with nothing cached. If
        // creating the file fails, no fetch is started from here.
        if (!localConfig.exists()) {


            try {
                localConfig.createNewFile();
                getGrayConfig();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            pool.execute(new Runnable() {
                @Override
                public void run() {

                    // An empty or unreadable cache fails to parse; the error is printed and the
                    // network fetch still runs.
                    String configJson = getGrayConfigFromDisk();
                    try {
                        parseGrayConfig(new JSONObject(configJson));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getGrayConfig();
                }
            });
        }
    }

    private void getGrayConfig() {

        HttpEngine httpEngine = HttpEngine.getHttpEngine(context);
        try {
            JSONObject jsonObject = new JSONObject();
            // For a package name p, the product sent is "p_android".
            jsonObject.put("product", context.getPackageName() + "_android");
            httpEngine.httpPostAsync("/appconfig/feature_check/list", jsonObject, new HttpEngine.EngineRequest.ResponseCallback() {
                @Override
                public void onComplete(HttpEngine.Result data) {
                    parseResult(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not the request could be sent, so fetching repeats hourly.
        getGrayConfigDelay(HOUR);

    }


    /**
     * 解析 result 得到灰度参数，将参数缓存到本地json，通知观察者设置的值回来了
     *
     * @param result
     */
    private void parseResult(HttpEngine.Result result) {
        // The list is replaced only after a successful parse. Readers on other threads may briefly see no values.
        try {
            final JSONObject object = result._data;
            parseGrayConfig(object);
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    // Saving happens on the background thread; the list was already updated on the
                    // calling thread.
                    saveGrayConfig(object);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 解析 json 得到灰度参数，通知观察者设置的值回来了
     *
     * @param object
     */
    private void parseGrayConfig(JSONObject object) {

        try {
            JSONObject ent = object.optJSONObject("ent");
            // Without an "ent" object the exception is caught and the current list stays as it
            // was. A missing "featurelist" also leaves it unchanged.
            JSONArray featurelist = ent.optJSONArray("featurelist");
            if (featurelist == null) {
                return;
            }
            int size = featurelist.length();
            List<GrayBean> parsed = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                JSONObject feature = (JSONObject) featurelist.get(i);
                String featurename = feature.optString("featurename");
                // Any non-zero status counts as on: 1 or 2 give true, while 0 or a missing status
                // give false.
                boolean status = feature.optInt("status")!= 0;
                GrayBean grayBean = new GrayBean(featurename, status);
                parsed.add(grayBean);
            }
            // Entries are built into a separate list first, so an element that fails to parse
            // leaves the shared list untouched.
            grayList.clear();
            grayList.addAll(parsed);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The observer receives the live shared list, not the local copy.
                    GrayBeanObserver.getInstance().finishGetGrayConfig(grayList);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 缓存灰度值到本地
     *
     * @param object
     */
    private synchronized void saveGrayConfig(JSONObject object) {
        // Synchronized with the disk read on the same instance monitor, so reading and writing the
        // cache through this instance do not overlap.
        BufferedWriter bufferedWriter = null;
        try {
            String configJson = object.toString();
            File localConfig = new File(context.getFilesDir(), GRAY_FILE);
            FileWriter fileWriter = new FileWriter(localConfig);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(configJson);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取本地缓存的json，用于解析成灰度参数
     *
     * @return 缓存的灰度参数 json字符串，读取错误则会返回空
     */
    private synchronized String getGrayConfigFromDisk() {

        BufferedReader bufferedReader = null;
        try {
            File localConfig = new File(context.getFilesDir(), GRAY_FILE);
            FileReader fileReader = new FileReader(localConfig);
            bufferedReader = new BufferedReader(fileReader);

            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined without newlines; the file holds the single JSON text written by
            // saveGrayConfig.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if (bufferedReader!=null){
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reached only after a failure, so callers get null rather than partial text.
        return null;
    }


    /**
     * @return 获取的灰度列表
     */
    public List<GrayBean> getGrayList() {
        return grayList;
    }

    public Pair<Boolean, Boolean> getGrayValue(String grayKey) {
        // Iterates a snapshot of the copy-on-write list, so a concurrent replace cannot throw
        // here; the first matching key wins.
        for (GrayBean gray : grayList) {
            if (gray.getGrayKey().equals(grayKey)) {
                // The first element is always true. Callers use the second, the flag value, and
                // treat null as meaning no entry.
                return new Pair<>(true, gray.getGrayValue());
            }
        }
        return null;
    }

    private void getGrayConfigDelay(long delaytime) {
        // Cancelling first keeps at most one pending refresh; the timer thread then runs
        // getGrayConfig, which schedules the next one.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getGrayConfig();
            }
        }, delaytime);
    }

    public void getGrayConfigNow() {
        // Fetches right away and restarts the hourly cycle from now.
        getGrayConfigDelay(0);
    }
}
