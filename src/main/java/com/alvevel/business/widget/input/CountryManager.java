/*
 * Loads the country list once per process and keeps it current. The constructor prefers a
 * downloaded resource named country and falls back to the bundled country.json asset, matching
 * flag images from the assets flags folder. Later downloads of that resource reload the list. Each
 * load rebuilds the one shared list in place, inserting a single-letter header row before each run
 * of names that share a first letter, and then notifies every registered listener.
 */
package com.alvevel.business.widget.input;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvevel.business.util.onlineconfig.OnlineResourceManager;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryManager implements OnlineResourceManager.OnlineResourceListener {

    public static final String KEY_UTF8 = "UTF-8";
    public static final String KEY_COUNTRY = "country";

    /**
     * Holder-class singleton: the instance is built on the first getInstance call, and class
     * initialisation makes that construction happen only once.
     */
    private static class InstanceHolder {
        private static final CountryManager sInstance = new CountryManager();

        static CountryManager getSharedInstance() {
            return sInstance;
        }
    }

    public static CountryManager getInstance() {
        return InstanceHolder.getSharedInstance();
    }

    private final ArrayList<Country> mCountryList = new ArrayList<>();
    private final CopyOnWriteArraySet<CountryDataListener> mListeners = new CopyOnWriteArraySet<>();
    private String mLastLetter = "A";

    /**
     * Returns false when no path is known or the file does not parse as a JSON array; a file that
     * fails to parse is deleted so it is not read again. Online data is parsed without a flag
     * list, so flags keep the values read from the jack key.
     */
    private boolean loadOnlineResource() {
        String path = OnlineResourceManager.getInstance().getResourcePath(KEY_COUNTRY);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        JSONArray jsonArray = FileUtils.loadJsonArrayFromFile(file, KEY_UTF8);
        if (jsonArray == null) {
            file.delete();

            return false;
        }
        parseCountryData(jsonArray, null);
        return true;
    }

    /**
     * Expects input in English-name order, with every element a JSON object that has a non-empty
     * name. A header is added whenever a name does not start with the current letter, so [Albania,
     * Belgium, Brazil] becomes [A, Albania, B, Belgium, Brazil]. Input out of order would produce
     * repeated headers for the same letter.
     */
    private void parseCountryData(JSONArray jsonArray, String[] flagList) {
        mCountryList.clear();
        // the list always begins with the "A" header, also when data is parsed again
        mLastLetter = "A";
        Country firstCountry = new Country();
        firstCountry.setCountry(mLastLetter);
        firstCountry.setLetter(true);
        mCountryList.add(firstCountry);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Country country = new Country();
            country.parse(jsonObject);
            country.setLetter(false);
            if (null != flagList) {
                for (int j = 0; j < flagList.length; j++) {
                    // Drops the file extension and matches by substring against the lowercased
                    // domain string. When several files match, the last one in the list wins.
                    String flagName = flagList[j].split("\\.")[0];
                    if (country.countryStringCode().toLowerCase().contains(flagName)) {
                        country.setCountryFlag(flagList[j]);
                    }
                }


            }
            if (!country.country().startsWith(mLastLetter)) {
                mLastLetter = String.valueOf(country.country().charAt(0));
                Country letterCountry = new Country();
                letterCountry.setCountry(mLastLetter);
                letterCountry.setLetter(true);
                mCountryList.add(letterCountry);
            }
            mCountryList.add(country);
        }

        for (CountryDataListener listener : mListeners) {
            listener.onCountryDataUpdate();
        }
    }

    private CountryManager() {
        if (!loadOnlineResource()) {
            AssetManager assets = ContextHolder2.getContext().getApplicationContext().getAssets();
            JSONArray jsonArray = FileUtils.loadJsonArrayFromAssets(assets, "country.json", KEY_UTF8);
            String[] flagList = null;
            try {
                flagList = ContextHolder2.getContext().getAssets().list("flags");
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != jsonArray) {
                parseCountryData(jsonArray, flagList);
            }
        }

        OnlineResourceManager.getInstance().registerOnlineResourceDownloadListener(this);
    }

    public ArrayList<Country> getCountryList() {
        return mCountryList;
    }

    @Override
    public void onResourceDownloaded(@NonNull String name) {
        if (KEY_COUNTRY.equals(name)) {
            loadOnlineResource();
        }
    }

    public void registerOnCountryDataUpdateListener(CountryDataListener listener) {
        mListeners.add(listener);
    }

    public void unregisterOnCountryDataUpdateListener(CountryDataListener listener) {
        mListeners.remove(listener);
    }

    public interface CountryDataListener {
        void onCountryDataUpdate();
    }
}
