/*
 * Singleton that keeps the current list of gray flags, caches the raw config JSON in a file under
 * the app's files directory, and refetches about once an hour. init must run first because it sets
 * the context used by every network and disk step. init either creates an empty cache file and
 * fetches, or loads the cached JSON on a single-thread pool and then fetches. Each response is
 * parsed into GrayObserver entries that replace grayList, the registry is notified on the main
 * thread, and the JSON is written back to disk on the pool. getGrayValue looks up a key in that
 * list.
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

public class GrayConfigManager {

    /**
     * One hour in milliseconds; used as the delay between fetches.
     */
    private static final long HOUR              = 1000 * 60 * 60;
    private static final String GRAY_FILE       = "gray";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile  GrayConfigManager grayFile;
    private Context context;
    /**
     * A single worker thread, so the disk reads and writes queued here run one at a time in
     * submission order.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so getGrayValue and the registry can iterate while a parse replaces the
     * contents.
     */
    private List<GrayObserver> grayList = new CopyOnWriteArrayList<>();
    private Timer timer                 = new Timer();

    private GrayConfigManager(){
    }

    /**
     * Posts the package name plus "_android" and hands the asynchronous response to parseResult.
     * The next fetch is scheduled one hour out even when building the request threw, so polling
     * keeps going.
     */
    private void getGrayConfig(){
        HttpEngine httpEngine = HttpEngine.getHttpEngine(context);
        try{
            JSONObject data = new JSONObject();
            data.put("product", context.getPackageName() + "_android");

            httpEngine.httpPostAsync("/appconfig/feature_check/list", data, new HttpEngine.EngineRequest.ResponseCallback() {
                @Override
                public void onComplete(HttpEngine.Result result) {
                    parseResult(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        getGrayConfigDelay(HOUR);
    }

    private void getGrayConfigDelay(long hour){
        // A cancelled Timer can no longer schedule tasks, so a new one is created each time.
        // Cancelling also drops any pending fetch, which keeps at most one fetch queued.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getGrayConfig();
            }
        }, hour);
    }

    /**
     * Synchronized with saveGrayConfig on this instance, so a read never interleaves with a write.
     * Lines are joined without separators, and null is returned if reading fails.
     */
    private synchronized String getGrayConfigFromDisk(){
        BufferedReader bufferedReader = null;
        try{
            File file  = new File(context.getFilesDir(), GRAY_FILE);
            FileReader reader  = new FileReader(file);
            bufferedReader = new BufferedReader(reader);
            String line = null;
            StringBuilder json = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                json.append(line);
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try{
                bufferedReader.close();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    public static GrayConfigManager getInstance(){
        if(grayFile == null){
            synchronized(GrayConfigManager.class){
                if(grayFile == null){
                    grayFile = new GrayConfigManager();
                }
            }
        }
        return grayFile;
    }

    /**
     * Expects {"ent":{"featurelist":[{"featurename":..,"status":..}]}}. A status of 2 maps to
     * true, while 0 or a missing status maps to false. A missing featurelist returns and leaves
     * the old list untouched.
     */
    private void parseGrayConfig(JSONObject json ){
        try {
            JSONObject  ent = json.optJSONObject("ent");

            JSONArray array = ent.optJSONArray("featurelist");

            if(array == null){
                return;
            }

            // The new entries are collected apart first, so a malformed element throws before
            // grayList is cleared.
            List<GrayObserver> parsed = new ArrayList<>();
            for(int i = 0; i < array.length(); i++ ){
                JSONObject item = (JSONObject)array.get(i);
                String name     =  item.optString("featurename");
                boolean version = item.optInt("status") != 0;
                parsed.add(new GrayObserver(name, version));
            }
            grayList.clear();
            grayList.addAll(parsed);

            // The registry callback runs on the main looper and receives the live grayList, not a
            // copy.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GrayObserverRegistry.getInstance().finishGetGrayConfig(grayList);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void parseResult(HttpEngine.Result result){
        // The list is replaced only once the new response parses.
        try{
            JSONObject json = result._data;
            parseGrayConfig(json);
            // parseGrayConfig catches its own exceptions, so this write to disk is queued whether
            // or not the response parsed.
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    saveGrayConfig(json);
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    private synchronized void saveGrayConfig(JSONObject json) {
        BufferedWriter bufferedWriter = null;
        try{
            String content = json.toString();
            File file = new File(context.getFilesDir(), GRAY_FILE);
            // FileWriter without append truncates, so the file holds only the latest response.
            FileWriter writer = new FileWriter(file);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(content);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try{
                bufferedWriter.close();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A zero delay runs a fetch at once on a fresh timer thread and cancels the pending hourly
     * one. That fetch then reschedules the hourly cycle.
     */
    public void getGrayConfigNow(){
        getGrayConfigDelay(0);
    }

    public List<GrayObserver> getGrayList() {
        return grayList;
    }

    /**
     * Returns (true, value) for the first entry whose key matches, or null when the key is absent.
     * This lets callers tell "off" apart from "unknown".
     */
    public Pair<Boolean, Boolean> getGrayValue(String key) {
        for(GrayObserver observer : grayList) {
            if(observer.getGrayKey().equals(key)) {
                return new Pair<>(true, observer.getGrayValue());
            }
        }
        return null;
    }

    /**
     * With no cache file, the file is created empty and the fetch starts on the caller's thread;
     * the request itself is asynchronous.
     */
    public void init(Context context){
        this.context = context;
        File file = new File(this.context.getFilesDir(), GRAY_FILE);
        if(!file.exists()){
            try{
                file.createNewFile();
                getGrayConfig();
            } catch (IOException e){
                e.printStackTrace();
            }
            return;
        }

        pool.execute(new Runnable() {
            @Override
            public void run() {
                // An empty cache file yields "", whose parse throws a JSONException that is
                // caught, so the fetch below still runs.
                String json = getGrayConfigFromDisk();
                try{
                    parseGrayConfig(new JSONObject(json));
                } catch(JSONException e){
                    e.printStackTrace();
                }
                // Queued after the cached values are parsed, so the cached flags are in grayList
                // before any network response can replace them.
                getGrayConfig();
            }
        });
    }
}
