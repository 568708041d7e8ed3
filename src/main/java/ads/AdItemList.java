/*
 * Turns ad JSON into a list of ad items: each array element is written back to text and mapped by
 * Gson to an ad item, which is then added to the wrapped list. Both parse forms return an empty
 * result for null input, and any exception stops parsing but keeps the items already added.
 */
package ads;

import cn.cydevex.ad.model.AdItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告信息集合
 */
public class AdItemList {

    private List<AdItem> adItemList = new ArrayList<>();

    /**
     * 解析json返回AdItem列表
     */
    public static AdItemList parse(JSONObject jsonObject) {
        AdItemList adItemList = new AdItemList();
        if (null == jsonObject) {
            return adItemList;
        }
        try {
            // If the object has no "ent" array, optJSONArray gives null and length() throws; the
            // catch swallows this, so the result is empty.
            JSONArray entArr = jsonObject.optJSONArray("ent");
            int size = entArr.length();
            Gson gson = new Gson();
            for (int i = 0; i < size; i++) {
                AdItem adItem = gson.fromJson(entArr.get(i).toString(), AdItem.class);
                adItemList.adItemList.add(adItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adItemList;
    }

    /**
     * Hands out the same list the parser filled, so changes made by the caller show up in this
     * object.
     */
    public List<AdItem> getAdItemList() {
        return adItemList;
    }

    /**
     * 解析json数组返回AdItem列表
     */
    public static AdItemList parse(JSONArray jsonArray) {
        AdItemList adItemList = new AdItemList();
        if (null == jsonArray) {
            return adItemList;
        }
        try {
            int size = jsonArray.length();
            Gson gson = new Gson();
            for (int i = 0; i < size; i++) {
                AdItem adItem = gson.fromJson(jsonArray.get(i).toString(), AdItem.class);
                adItemList.adItemList.add(adItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adItemList;
    }
}
