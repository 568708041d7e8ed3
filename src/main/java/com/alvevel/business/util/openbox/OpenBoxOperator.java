/*
 * Asks the server to open a box and reports the outcome through a callback. openBox copies
 * location and any caller keys into one JSON body, then posts it through ServerHelper. On success
 * the response listener reads ent.info, hands its url and text to the listener, and broadcasts an
 * OpenBox event on the default EventBus. A failure with error code -1 goes to the listener; any
 * other failure is shown as a short toast, and the listener hears nothing.
 */
package com.alvevel.business.util.openbox;

import com.alvevel.business.server.ServerHelper;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.Event;
import com.obvalia.utils.toast.ToastUtil;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenBoxOperator {

    private static final String openBoxUrl = "/base/growthsystem/box/open";

    public enum EventType {
        OpenBox,
    }

    public interface OpenBoxListener {
        void onBoxOpenSucc(String backGroundUrl, String webPath, Map<String, Object> extraData);
        void onBoxOpenErr(String errmessage);
    }

    /**
     * 打开箱子
     * @param location
     * @param param: 可以为null，可以自定key
     * @param openBoxListener
     */
    public static void openBox(int location, Map<String, Object> param, OpenBoxListener openBoxListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Because location is put first, a "location" key in param replaces it, since
            // JSONObject.put overwrites existing keys.
            jsonObject.put("location", location);
            if (param != null) {
                Iterator<Map.Entry<String, Object>> iterator = param.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> next = iterator.next();
                    String key = next.getKey();
                    Object value = next.getValue();
                    jsonObject.put(key, value);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed; the post below still runs with the keys added so far.
            e.printStackTrace();
        }

        ServerHelper.post(openBoxUrl, jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                if (task.m_result._succ) {
                    JSONObject ent = task.m_result._data.optJSONObject("ent");
                    // When "ent" is missing, optJSONObject returns null and neither the listener
                    // nor the event fires.
                    if (ent != null) {
                        JSONObject info = ent.optJSONObject("info");
                        String url = info.optString("url");
                        String text = info.optString("text");

                        // The url value feeds backGroundUrl and text feeds webPath; optString
                        // returns an empty string for a missing key, and extraData is passed as
                        // null.
                        openBoxListener.onBoxOpenSucc(url, text, null);
                        EventBus.getDefault().post(new Event(EventType.OpenBox));
                    }
                } else if (task.m_result._errorCode == -1) {//errorCode ＝-1 自已实现错误提示， errorMsg文字提示
                    openBoxListener.onBoxOpenErr(task.m_result.errMsg());
                } else {//其他错误直接toast提示
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                }
            }
        });
    }

}
