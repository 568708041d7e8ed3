/*
 * Keeps the process-wide list of gray switches, loads the last server reply from a file in app
 * storage, and refreshes from the server every hour. init must run first, since it sets the
 * Context that every fetch and file access uses. A fetch posts the package name plus any extra
 * params, parses the reply into GrayBeans, swaps them into grayList, posts the new list to
 * GrayObserver on the main thread, and writes the raw reply to disk on the pool thread.
 */
package com.obvalia.gray;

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
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取文件的形式去获取开关的值
 * 读取缓存开关值接口以及请求完毕后解析保存开关的对象
 */

public class GrayManager {

    private Context context;
    /**
     * Single thread, so the startup disk read and later disk saves never overlap; the file methods
     * are also synchronized.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so readers can iterate while a parse replaces the contents.
     */
    private List<GrayBean> grayList = new CopyOnWriteArrayList<>();//从服务端拿到的开关列表
    private Timer timer = new Timer();
    private static final long HOUR = 1000*60*60;//一小时的毫秒数
    private static final String GRAY_FILE = "gray";//文件名

    private static volatile GrayManager grayFile;

    private GrayManager(){

    }

    /**
     * 单例，创建一个该对象
     * @return GrayManager 的单例对象
     */
    public static GrayManager getInstance(){
        if (grayFile == null){
            synchronized (GrayManager.class){
                if (grayFile == null){
                    grayFile = new GrayManager();
                }
            }
        }
        return grayFile;
    }


    /**
     * Extra request fields from the two-argument init; the one-argument init leaves any earlier
     * value in place.
     */
    private JSONObject mParams;

    /**
     * 读取缓存开关值，并请求最新的开关值
     * @param context
     */
    public void init(Context context){
        this.context = context;

        // On first run the file is created empty, and the fetch is started from the calling thread
        // with no cached values to load.
        File gray = new File(context.getFilesDir(), GRAY_FILE);
        if (!gray.exists()) {
            try {
                gray.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // If the file cannot be created, neither the fetch nor the hourly timer is
                // started.
                return;
            }
            getGrayConfig();
        }else{
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    // Cached values are parsed before the fetch starts, so lookups use the last
                    // saved list until the server answers.
                    String strResult = getGrayConfigFromDisk();
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        parseGrayConfig(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getGrayConfig();
                }
            });
        }
    }


    /**
     * @param context
     * @param product 传输的扩展属性
     */
    public void init(Context context, JSONObject product){
        // Same flow as init(Context), but it also stores product so that every later fetch sends
        // its fields.
        this.context = context;
        mParams = product;

        File gray = new File(context.getFilesDir(), GRAY_FILE);
        if (!gray.exists()) {
            try {
                gray.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            getGrayConfig();
        }else{
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    String strResult = getGrayConfigFromDisk();
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        parseGrayConfig(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getGrayConfig();
                }
            });
        }
    }

    /**
     * 请求服务端的开关列表，并在一小时后再次请求
     */
    private void getGrayConfig(){

        HttpEngine grayEngine = HttpEngine.getHttpEngine(context);
        try {
            JSONObject body = new JSONObject();
            // For example com.example.app_android; keys from mParams are put afterwards, so a
            // product key in mParams replaces this value.
            body.put("product", context.getPackageName() + "_android");
            if (null != mParams) {
                for (Iterator iterator = mParams.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    body.put(key, mParams.get(key));
                }
            }

            grayEngine.httpPostAsync("/appconfig/feature_check/list", body, new HttpEngine.EngineRequest.ResponseCallback() {
                @Override
                public void onComplete(HttpEngine.Result result) {
                    parseResult(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scheduled whether or not the request was queued, so each run books the next one and
        // fetches repeat every hour.
        getGrayConfigDelay(HOUR);
    }

    /**
     * 从网络获取开关后的解析结果
     * @param result 返回的结果
     */
    private void parseResult(HttpEngine.Result result){
        // The list is replaced only once the new result parses.
        try {
            // _data is saved to disk as it is, so the cache file holds the same shape that
            // parseGrayConfig reads at startup.
            final JSONObject resp = result._data;
            //解析结果并保存到文件
            parseGrayConfig(resp);
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    saveGrayConfig(resp);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析开关列表，并通知等待中的观察者
     * @param result
     */
    private void parseGrayConfig(JSONObject result) {
        try {
            // Expects {ent:{featurelist:[...]}}; a missing ent throws inside the try and a missing
            // featurelist returns early, and both leave the list untouched.
            JSONObject data = result.optJSONObject("ent");
            JSONArray list = data.optJSONArray("featurelist");
            if(null == list){
                return;
            }
            List<GrayBean> parsed = new ArrayList<>();
            for(int i = 0; i < list.length(); i++){
                JSONObject feature = (JSONObject) list.get(i);
                String key = feature.optString("featurename");
                // Any nonzero status counts as on: status 2 gives true, while status 0 or an
                // absent status gives false.
                boolean value = feature.optInt("status") == 0 ? false : true;
                parsed.add(new GrayBean(key,value));
            }
            // The old list is cleared only after every entry has parsed, so a bad entry leaves the
            // previous switches in place.
            grayList.clear();
            grayList.addAll(parsed);

            // Posted to the main looper, so GrayObserver's later callbacks run on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    GrayObserver.getInstance().finishGetGrayConfig(grayList);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存最新接口数据
     * @param config
     */
    private synchronized void saveGrayConfig(JSONObject config) {
        BufferedWriter bw = null;
        try {
            // FileWriter truncates the file, so it holds only the latest reply.
            String content = config.toString();
            File gray = new File(context.getFilesDir(), GRAY_FILE);
            FileWriter fw = new FileWriter(gray);
            bw = new BufferedWriter(fw);
            bw.write(content);
        }catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取文件的内容
     * @return string内容
     */
    private synchronized String getGrayConfigFromDisk(){
        BufferedReader br = null;
        try {
            File gray = new File(context.getFilesDir(), GRAY_FILE);
            FileReader fr = new FileReader(gray);
            br = new BufferedReader(fr);
            StringBuilder sb = new StringBuilder();
            String str = null;
            // Lines are joined with no separator, which suits the single-line JSON written by
            // saveGrayConfig.
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 返回请求到的有关灰度的结果
     * @return
     */
    public List<GrayBean> getGrayList() {
        // Returns the live list rather than a copy, so callers see later replacements.
        return grayList;
    }

    /**
     * 根据需要获得某个具体key的值((第一个是key存在,第二个是value))
     * @param key key值
     * @return key存在与否以及value值
     */
    public Pair<Boolean,Boolean> getGrayValue(String key){
        // Linear scan in which the first bean with a matching key wins; null means the key is
        // absent, and FunctionGray treats that as no value.
        for (GrayBean bean:grayList){
            if (bean.getGrayKey().equals(key)){
                return new Pair<Boolean, Boolean>(true,bean.getGrayValue());
            }
        }
        return null;
    }

    /**
     * 用开辟一个新线程的方式，每小时自动获取灰度开关值
     * @param delay 起始时间
     */
    private void getGrayConfigDelay(long delay){
        // A cancelled Timer cannot take new tasks, so a fresh one replaces it on every reschedule.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getGrayConfig();
            }
        },delay);
    }

    /**
     * 从其他地方来启动获取灰度
     */
    public void getGrayConfigNow(){
        // A delay of 0 runs a fetch on the timer thread at once and restarts the hourly cycle from
        // now.
        getGrayConfigDelay(0);
    }
}
