/*
 * Parses a title and a list of image URLs from a JSON object.
 */
package com.alvevel.base.pay.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipOldPicModel {

    public List<String> mImgs = new ArrayList<>();
    public String title;

    public void parse(JSONObject content) {
        if (content == null) {
            return;
        }

        title = content.optString("title");

        try {
            // A missing or non-array "imgs" throws and is only logged. mImgs is never cleared, so
            // each repeated parse call appends to the earlier images.
            JSONArray array = content.getJSONArray("imgs");
            for (int i = 0; i < array.length(); i++) {
                mImgs.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<String> getImgs() {
        return mImgs;
    }
}
