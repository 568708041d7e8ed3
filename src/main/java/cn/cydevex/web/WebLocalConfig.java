/*
 * Keeps the installed package configs keyed by install directory. At construction it loads them
 * from web.dat under the web root. Each saved config updates the map and rewrites the whole file.
 * Saves go through a handler on the main looper, so they run on the main thread in the order they
 * were posted.
 */
package cn.cydevex.web;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvalia.utils.FileEx;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebLocalConfig {
    public static String kDataCachePath = "web.dat";
    private static String kDataCacheCharset = "UTF-8";

    /**
     * Keyed by installDir; a later config with the same directory replaces the earlier one.
     */
    private HashMap<String, WebAssetConfig> mLocalConfigs;
    private Handler mHandler;

    private static final int kMessageSaveConfig = 1;
    private static final int kMessageSaveAll = 2;

    public void postSaveConfig(WebAssetConfig config) {
        Message message = Message.obtain();
        message.what = kMessageSaveConfig;
        message.obj = config;
        mHandler.sendMessage(message);
    }

    /**
     * Writes the given JSON as is and leaves the in-memory map unchanged.
     */
    public void postSaveCache(JSONObject config) {
        Message message = Message.obtain();
        message.what = kMessageSaveAll;
        message.obj = config;
        mHandler.sendMessage(message);
    }

    public class LocalWorkHandler extends Handler {
        public LocalWorkHandler() {
            // Bound to the main looper, so file writes run on the UI thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == kMessageSaveConfig) {
                WebAssetConfig config = (WebAssetConfig) msg.obj;
                saveConfig(config);
            } else if (msg.what == kMessageSaveAll) {
                JSONObject config = (JSONObject)msg.obj;
                saveCache(config);
            }
        }
    }

    private WebLocalConfig() {
        mLocalConfigs = new HashMap<>();
        mHandler = new LocalWorkHandler();
        // Reads the file under RootPath, so WebAssetsInitManager must have set that first.
        loadCache();
    }

    public static WebLocalConfig instance() {
        // Returns a new object on every call, and each one reloads the file into its own map.
        return new WebLocalConfig();
    }

    private void loadCache() {
        String path = getCachePath();
        File file = new File(path);
        JSONObject memcache = FileEx.loadFromFile(file, kDataCacheCharset);
        parse(memcache);
    }

    private void saveCache(JSONObject cache) {
        String cachePath = getCachePath();
        File dbFile = new File(cachePath);
        FileEx.saveToFile(cache, dbFile, kDataCacheCharset);
    }

    private void parse(JSONObject json) {
        if (null != json) {
            JSONArray jsonItems = json.optJSONArray(WebAssetsInitManager.kConfigsItems);
            if (null != jsonItems) {
                for (int i = 0; i < jsonItems.length(); i++) {
                    JSONObject item = jsonItems.optJSONObject(i);
                    if (null != item) {
                        WebAssetConfig config = WebAssetConfig.parse(item);
                        // Items with no url are dropped when loading.
                        if (config.getUrl() != null) {
                            mLocalConfigs.put(config.getInstallDir(), config);
                        }
                    }
                }
            }
        }
    }

    private void saveConfig(WebAssetConfig config) {
        mLocalConfigs.put(config.getInstallDir(), config);

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        WebAssetConfig item = null;
        // HashMap order is unspecified, so item order in the file can change between saves.
        for(Iterator<WebAssetConfig> iter = mLocalConfigs.values().iterator(); iter.hasNext();) {
            item = iter.next();
            jsonArray.put(item.toJson());
        }

        try {
            json.put(WebAssetsInitManager.kConfigsItems, jsonArray);
            saveCache(json);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private String getCachePath() {
        // For example, "/x/package" + '/' + "web.dat".
        return String.format(Locale.getDefault(), "%s%c%s",
                WebAssetsInitManager.getRootPath(), File.separatorChar, kDataCachePath);
    }

    public WebAssetConfig getLocalConfigs(String key) {
        return mLocalConfigs.get(key);
    }
}
