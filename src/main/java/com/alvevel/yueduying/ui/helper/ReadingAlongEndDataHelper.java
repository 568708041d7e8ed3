/*
 * Stores, per lecture and per signed-in user, the user's recorded audio URL for each expression id
 * as one JSON object string in the app's common shared preferences. saveData writes that map and
 * getUserData reads it back with Long keys, through a lazily created singleton.
 */
package com.alvevel.yueduying.ui.helper;

import android.text.TextUtils;

import com.alvevel.yueduying.ui.model.SyleVikResponse;
import com.obvalia.utils.AppInstanceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReadingAlongEndDataHelper {
    private final static String ARG_KEY = "reading_data";
    private volatile static ReadingAlongEndDataHelper instance;
    private ReadingAlongEndDataHelper(){}
    /**
     * Double-checked locking: the volatile field makes the created instance visible to other
     * threads, and the second null check inside the lock stops a second instance from being
     * created.
     */
    public static ReadingAlongEndDataHelper getInstance(){
        if (instance == null){
            synchronized (ReadingAlongEndDataHelper.class){
                if (instance == null){
                    instance = new ReadingAlongEndDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds parallel lists of expression ids and audio URLs in order, then stores them under the
     * lecture id of the last question; nothing is written for null or empty input.
     */
    public void saveData(List<SyleVikResponse.Question> data){
        int size = data!=null ? data.size() : 0;
        if (size > 0){
            List<Long> expressIds = new ArrayList<>();
            List<String> audioUrls = new ArrayList<>();
            SyleVikResponse.Question question = null;
            for (int i = 0; i < size; i++){
                question = data.get(i);
                expressIds.add(question.expressData.id);
                audioUrls.add(question.userAudioUrl);
            }
            saveData(question.lectureId, expressIds, audioUrls);
        }
    }

    /**
     * Pairs ids with URLs by index, and a duplicate id keeps the later URL because put overwrites.
     * The whole object replaces any earlier value stored under the key.
     */
    public void saveData(long lectureId, List<Long> expressId, List<String> audioUrls){
        JSONObject jsonObject = new JSONObject();
        try {
            int size = expressId.size();
            for (int i = 0; i < size; i++){
                jsonObject.put(expressId.get(i) + "", audioUrls.get(i));
            }
            AppInstanceHelper.getAppHelper().getCommonPreferences().edit().putString(createKey(lectureId), jsonObject.toString()).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public Map<Long, String> getUserData(long lectureId){
        // Returns null when nothing is stored or the JSON cannot be parsed; each key is converted
        // back to a Long.
        String userData = AppInstanceHelper.getAppHelper().getCommonPreferences().getString(createKey(lectureId), "");
        if (TextUtils.isEmpty(userData)){
            return null;
        }
        try {
            Map<Long, String> map = new HashMap<>();
            JSONObject userDataStream = new JSONObject(userData);
            Iterator<String> keys = userDataStream.keys();
            String key;
            String value;
            while (keys.hasNext()){
                key = keys.next();
                value = userDataStream.optString(key);
                map.put(Long.valueOf(key), value);
            }
            return map;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key joins the lecture id, a constant and the user id, so lecture 12 and user 7 give
     * 12reading_data7.
     */
    private String createKey(long lectureId){
        return lectureId + ARG_KEY + AppInstanceHelper.getAccount().getUserId();
    }
}
