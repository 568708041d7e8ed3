/*
 * Describes one downloadable web asset package by its URL, install directory and version. It
 * converts to and from the JSON form that BackWorker saves under kConfigsItems.
 */
package cn.cydevex.web;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAssetConfig {
    public static final String kUrl = "url";
    public static final String kInstallDir = "installdir";
    public static final String kVersion = "version";

    private String mUrl;
    private String mInstallDir;
    private int mVersion;

    /**
     * Missing keys do not throw: url and installdir default to an empty string, and version
     * defaults to 0.
     */
    public static WebAssetConfig parse(JSONObject item){
        WebAssetConfig config = new WebAssetConfig();
        config.mUrl = item.optString(kUrl);
        config.mInstallDir = item.optString(kInstallDir);
        config.mVersion = item.optInt(kVersion);

        return config;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getInstallDir() {
        return mInstallDir;
    }

    public int getVersion() {
        return mVersion;
    }

    /**
     * Writes the same three keys that parse reads, so for a parsed config, parse(toJson()) gives
     * back the same values.
     */
    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(kUrl,mUrl);
            jsonObject.put(kInstallDir,mInstallDir);
            jsonObject.put(kVersion,mVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
