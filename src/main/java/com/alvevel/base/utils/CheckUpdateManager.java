/*
 * Asks the server whether a newer app version exists and reports the answer to one registered
 * listener. The singleton loads the last known update flag from preferences when first created.
 * execute() posts the package name, version name and a force-support flag, and the reply arrives
 * in onTaskFinish. That method persists the new flag and builds a VersionData from the reply when
 * an update is offered. VersionData can also be saved to and read back from preferences as JSON,
 * under key names of its own.
 */
package com.alvevel.base.utils;

import android.text.TextUtils;

import cn.cydevex.util.AppUtil;

import com.alvevel.business.server.ServerHelper;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateManager implements HttpTask.Listener {

    /**
     * Created on first getInstance(); that method is synchronized, so two threads cannot each
     * build an instance.
     */
    private static CheckUpdateManager sInstance;

    private OnCheckUpdateListener checkUpdateListener;

    /**
     * Starts from the persisted value, so it reflects the last successful check until a new reply
     * arrives.
     */
    public boolean canUpdate = false;

    private CheckUpdateManager(){
        loadCache();
    }

    public synchronized static CheckUpdateManager getInstance(){
        if(null == sInstance){
            sInstance = new CheckUpdateManager();
        }
        return sInstance;
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops notifications.
     */
    public void setOnCheckUpdateListener(OnCheckUpdateListener listener){
        checkUpdateListener = listener;
    }

    private void loadCache(){
        canUpdate = PreferencesUtils.getBoolean("CUM.can_update");
    }

    /**
     * Sends the request asynchronously. The result comes back through onTaskFinish, because this
     * object is passed as the HTTP listener.
     */
    public void execute(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product",
                    AppUtil.getContext().getPackageName() + "_android");
            jsonObject.put("ver", Util.getAppVersionName(AppUtil.getContext()));
            jsonObject.put("supportforce", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServerHelper.post("/appconfig/version_check", jsonObject, this);
    }

    @Override
    public void onTaskFinish(HttpTask task) {
        // This local shadows the field, so a failed request reports false to the listener while
        // the field and preferences keep their previous value.
        boolean canUpdate = false;
        VersionData versionData = null;
        if(task.m_result._succ){
            JSONObject jsonObject = task.m_result._data;
            // optBoolean yields false when "update" is missing or not a boolean, which counts as
            // no update.
            canUpdate = jsonObject.optBoolean("update");
            setUpdateAttribute(canUpdate);
            if(canUpdate){
                // VersionData is built only when an update is offered; otherwise the listener gets
                // null. The reply's keys (ver, detail, link) differ from the ones cache() uses.
                versionData = new VersionData();
                versionData.versionName = jsonObject.optString("ver");
                versionData.details = jsonObject.optString("detail");
                versionData.url = jsonObject.optString("link");
                versionData.action = jsonObject.optString("action");
            }
        }
        if (checkUpdateListener != null) {
            // Called on every finish, success or not, with the task's error message attached.
            checkUpdateListener.onCheckUpdateFinish(task.m_result._succ, canUpdate, versionData, task.m_result.errMsg());
        }
    }

    /**
     * 设置是否可升级
     */
    private void setUpdateAttribute(boolean canUpdate){
        this.canUpdate = canUpdate;
        PreferencesUtils.putBoolean("CUM.can_update", canUpdate);
    }

    public interface OnCheckUpdateListener{
        void onCheckUpdateFinish(boolean succ, boolean canUpdate, CheckUpdateManager.VersionData versionData, String errMsg);
    }

    public static class VersionData{

        /**
         * Possible values of the reply's action field, which tell callers how to present the
         * update.
         */
        public static final String kActionAlwaysShowAlert = "alert";
        public static final String kActionShowAlertOnce = "alertone";
        public static final String kActionShowForceAlert = "force";
        public static final String kActionShowRedDotOnce = "redone";
        private static final String kKeyVersionName = "ver_name";
        private static final String kKeyDetails = "details";
        private static final String kKeyUrl = "url";
        private static final String kKeyAction = "action";
        private static final String kSaveKeyVersionData = "CUM.ver_data";


        /**
         * 版本提示信息
         */
        public String details;
        /**
         * 版本名称
         */
        public String versionName;
        /**
         * 下载链接
         */
        public String url;
        /**
         * 更新提示方式
         */
        public String action;

        /**
         * Returns null when nothing is stored or the stored text is not valid JSON. Missing keys
         * come back as empty strings through optString.
         */
        public static VersionData getFromCache(){
            String cache = PreferencesUtils.getString(kSaveKeyVersionData);
            if(!TextUtils.isEmpty(cache)){
                try {
                    JSONObject jsonObject = new JSONObject(cache);
                    VersionData versionData = new VersionData();
                    versionData.versionName = jsonObject.optString(kKeyVersionName);
                    versionData.details = jsonObject.optString(kKeyDetails);
                    versionData.url = jsonObject.optString(kKeyUrl);
                    versionData.action = jsonObject.optString(kKeyAction);
                    return versionData;

                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

            }
            return null;
        }

        /**
         * With org.json, putting a null value removes that key, so null fields are read back by
         * getFromCache as empty strings. The string is written even if a put throws, holding
         * whatever keys were added before.
         */
        public void cache(){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(kKeyVersionName, versionName);
                jsonObject.put(kKeyDetails, details);
                jsonObject.put(kKeyUrl, url);
                jsonObject.put(kKeyAction,action);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PreferencesUtils.putString(kSaveKeyVersionData, jsonObject.toString());
        }

    }
}
