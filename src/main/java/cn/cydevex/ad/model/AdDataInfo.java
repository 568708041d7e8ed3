/*
 * Holds the ad creatives for one position as a list of AdItem, with each JSON element deserialized
 * by Gson. Both parse methods always return a non-null instance, which may be empty.
 */
package cn.cydevex.ad.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDataInfo {

    private List<AdItem> adItemList = new ArrayList<>();

    /**
     * Reads the "ent" array from the response data. If it is missing, optJSONArray gives null; the
     * NullPointerException from length() is caught, leaving an empty list.
     */
    public static AdDataInfo parse(JSONObject jsAdData) {
        AdDataInfo adDataInfo = new AdDataInfo();

        if (jsAdData == null) {
            return adDataInfo;
        }

        try {
            JSONArray jsCreatives = jsAdData.optJSONArray("ent");
            int size = jsCreatives.length();
            Gson gson = new Gson();
            for (int i = 0; i < size; i++) {
                Object jsCreative = jsCreatives.get(i);
                // Each element is turned back into text and handed to Gson. If one element fails,
                // the items already added are kept and the rest are dropped.
                AdItem adItem = gson.fromJson(jsCreative.toString(), AdItem.class);
                adDataInfo.adItemList.add(adItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adDataInfo;
    }

    public static AdDataInfo parse(JSONArray jsCreatives) {
        AdDataInfo adDataInfo = new AdDataInfo();

        if (jsCreatives == null) {
            return adDataInfo;
        }

        try {
            int size = jsCreatives.length();
            Gson gson = new Gson();
            for (int i = 0; i < size; i++) {
                Object jsCreative = jsCreatives.get(i);
                AdItem adItem = gson.fromJson(jsCreative.toString(), AdItem.class);
                adDataInfo.adItemList.add(adItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adDataInfo;
    }

    /**
     * Returns the internal list itself, which is never null; changes to it affect this instance.
     */
    public List<AdItem> getAdItemList() {
        return adItemList;
    }
}
