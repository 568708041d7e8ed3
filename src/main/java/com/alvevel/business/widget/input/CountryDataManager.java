/*
 * Holds one shared country list, split into letter sections, and rebuilds it when new data
 * arrives. The lazily created instance prefers the downloaded resource stored under the country
 * key and falls back to the bundled country.json, with flag names from the flags asset folder.
 * Each successful parse refills the list in place and then notifies the registered listeners.
 * After the first load the instance listens for new downloads of that key.
 */
package com.alvevel.business.widget.input;

import android.text.TextUtils;

import com.alvevel.business.util.onlineconfig.OnlineResourceManager;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.FileEx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryDataManager implements OnlineResourceManager.OnlineResourceListener {

    public interface OnCountryDataUpdateListener {
        void onCountryDataUpdate();
    }

    /**
     * Holder class: the instance is built on the first getInstance call, and JVM class
     * initialisation runs that only once.
     */
    private static class SingleInstance {
        private static final CountryDataManager sInstance = new CountryDataManager();
    }

    private final ArrayList<Country> mCountryList;
    private final CopyOnWriteArraySet<OnCountryDataUpdateListener> mListeners;
    private String mLastLetter = "A";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_UTF8 = "UTF-8";

    private CountryDataManager() {
        mCountryList = new ArrayList<>();
        mListeners = new CopyOnWriteArraySet<>();
        // The asset fallback runs only when no downloaded file exists or it failed to parse. The
        // listener set is still empty here, so no one is notified of this first load.
        if (!loadOnlineResource()) {
            //let's load local data
            JSONArray countries = FileEx.loadJsonArrayFromAssets(ContextUtil.getContext().getApplicationContext()
                    .getAssets(), "country.json", KEY_UTF8);

            String[] flagFiles = null;
            try {
                flagFiles = ContextUtil.getContext().getAssets().list("flags");
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (null != countries) {
                parseCountryData( countries, flagFiles);
            }
        }
        OnlineResourceManager.getInstance().registerOnlineResourceDownloadListener(this);
    }

    public static CountryDataManager getInstance() {
        return SingleInstance.sInstance;
    }

    /**
     * Returns the live list, which each reload clears and refills, so callers see later updates in
     * the same object.
     */
    public ArrayList<Country> getCountryList() {
        return mCountryList;
    }

    public void registerOnCountryDataUpdateListener(OnCountryDataUpdateListener listener) {
        mListeners.add(listener);
    }

    public void unregisterOnCountryDataUpdateListener(OnCountryDataUpdateListener listener) {
        mListeners.remove(listener);
    }
    private boolean loadOnlineResource() {
        String path = OnlineResourceManager.getInstance().getResourcePath(KEY_COUNTRY);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File countryJsonFile = new File(path);
        JSONArray countries = FileEx.loadJsonArrayFromFile(countryJsonFile, KEY_UTF8);
        if (null != countries) {
            parseCountryData( countries, null);
            return true;
        }
        // An unreadable download is deleted and false is returned. The constructor then falls back
        // to the assets.
        countryJsonFile.delete();
        return false;
    }

    private void parseCountryData(JSONArray countries, String[] flagFiles) {
        mCountryList.clear();
        // Reset so each rebuild starts with an A header, even if no name begins with A.
        mLastLetter = "A";

        //add first data here
        Country country = new Country();
        country.setCountry(mLastLetter);
        country.setLetter(true);
        mCountryList.add(country);

        for (int i = 0; i < countries.length(); ++i) {
            JSONObject json = countries.optJSONObject(i);
            country = new Country();
            country.parse(json);
            country.setLetter(false);

            if (null != flagFiles) {
                for (int j = 0; j < flagFiles.length; ++j) {
                    // The flag name is the text before the first dot, so us.png gives us. A
                    // country code is matched by substring, so a later matching file overwrites an
                    // earlier one.
                    String fileName = flagFiles[j].split("\\.")[0];
                    if (country.countryStringCode().toLowerCase().contains(fileName)) {
                        country.setCountryFlag(flagFiles[j]);
                    }
                }
            }

            //check if these countries begin with same letters
            if (!country.country().startsWith(mLastLetter)) {
                // A name that does not start with the current letter opens a new section: for
                // Albania, Brazil, Bulgaria the list becomes A, Albania, B, Brazil, Bulgaria.
                mLastLetter = String.valueOf(country.country().charAt(0));

                Country newCountry = new Country();
                newCountry.setCountry(mLastLetter);
                newCountry.setLetter(true);
                mCountryList.add(newCountry);
            }
            mCountryList.add(country);
        }
        for (OnCountryDataUpdateListener listener : mListeners) {
            listener.onCountryDataUpdate();
        }
    }

    @Override
    public void onResourceDownloaded(String key) {
        if (KEY_COUNTRY.equals(key)) {
            // The result is ignored; on a failed parse the current list stays as it was.
            loadOnlineResource();
        }
    }
}
