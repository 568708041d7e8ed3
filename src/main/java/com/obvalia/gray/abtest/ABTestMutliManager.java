/*
 * Requests A/B experiment assignments for several parameter groups in one batch and keeps the
 * answers per group. init builds a request body listing each group's client id and optional
 * condition, then hands it to initABTest with this manager's cache key and API path. The ABManager
 * hooks overridden here parse a network result or a cached JSON into abTestBeanMap, save the
 * reshaped map, and post it to ABTestObserver on the main thread. Lookups go through the param key
 * of a MultiParam, so results are only reachable once init has stored mContext and mParams.
 */
package com.obvalia.gray.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvalia.gray.abtest.bean.ABTestBean;
import com.obvalia.gray.abtest.bean.MultiParam;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.LogEx;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ABTestMutliManager extends ABManager{

    private static final String abmulti_release = "abmulti_release";
    private static final String API_PATH = "/abapi/base/abexperiment/experiments/mutil_batch_assign";

    /**
     * Groups from the last init that got past the comparison; the network parse relies on their
     * order to match each result to its group.
     */
    private MultiParam[] mParams;

    /**
     * Maps the param key of a group to that group's experiments, keyed by experiment key.
     */
    private Map<String, Map<String, ABTestBean>> abTestBeanMap = new ConcurrentHashMap<>(10);

    /**
     * Volatile so the double-checked creation below publishes a fully built instance.
     */
    private static volatile ABTestMutliManager mInstance;

    public static ABTestMutliManager getInstance() {
        if (mInstance == null) {
            synchronized (ABTestMutliManager.class) {
                if (mInstance == null) {
                    mInstance = new ABTestMutliManager();
                }
            }
        }
        return mInstance;
    }

    private ABTestMutliManager() {}

    public void init(Context context, MultiParam[] params) {

        LogEx.d("init");
        // Skips a second init when the new params yield the same param keys, in the same order, as
        // the stored ones; any exception while comparing falls through to a full init.
        try {
            if (mParams != null) {
                StringBuilder oParams = new StringBuilder();
                for (MultiParam param : params) {
                    oParams.append(param.getParamKey(context));
                }

                StringBuilder nParams = new StringBuilder();
                for (MultiParam param : mParams) {
                    nParams.append(param.getParamKey(context));
                }

                if (oParams.toString().equals(nParams.toString())) {
                    LogEx.d("has equal not need init");
                    return;
                }
            }
        } catch (Exception e) {
            LogEx.d("check error, start init");
        }
        LogEx.d("start init ");
        mContext = context;
        mParams = params;

        // Request body shape: {"groups":[{"client_id":...,"condition":{...}}, ...]}, with one
        // entry per param in the given order.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            for (MultiParam param : params) {

                JSONObject jo = new JSONObject();
                jo.put("client_id", param.getClientId(context));
                // The condition string must be JSON object text. A group without one gets no
                // condition field, and text that fails to parse aborts the build, so initABTest is
                // not called.
                if (param.getCondtion() != null) {
                    JSONObject joCondition = new JSONObject(param.getCondtion());
                    jo.put("condition", joCondition);
                }

                jsonArray.put(jo);
            }
            jsonObject.put("groups", jsonArray);
            initABTest(abmulti_release, API_PATH, jsonObject);
        } catch (Exception e) {
            LogEx.e("init ab test error");
        }
    }

    @Override
    protected void parseAndSaveResult(HttpEngine.Result result) {

        try {

            JSONObject response = result._data;

            // Cleared before parsing so groups absent from the new response do not linger; the
            // saved copy is rebuilt from the freshly parsed map.
            abTestBeanMap.clear();
            parseABConfig(response.optJSONObject("ent"), true);
            saveABTestConfig(generalJson());
        } catch (Exception e) {
            LogEx.e(e.getMessage());
        }
    }

    @Override
    protected void parseABConfig(JSONObject jsonObject, boolean isFromNet) {

        try {
            Gson gson = new Gson();
            if (isFromNet) {
                // An empty results array returns before observers are notified, leaving the map
                // empty after the clear in parseAndSaveResult.
                JSONArray array = jsonObject.getJSONArray("results");
                if (array.length() == 0) {
                    return;
                }
                // each result belongs to the param at the same index
                for (int i = 0; i < array.length(); i++) {

                    String str = array.get(i).toString();

                    // An empty entry stops the loop; groups before it keep their results.
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }

                    Map<String, ABTestBean> tempMap = gson.fromJson(str,
                            new TypeToken<HashMap<String, ABTestBean>>() {
                            }.getType());

                    // Result i is stored under the param key of mParams[i]; e.g. params with keys
                    // k1 and k2 and results [{"e1":...},{"e2":...}] give {k1:{e1:...},
                    // k2:{e2:...}}.
                    abTestBeanMap.put(mParams[i].getParamKey(mContext), tempMap);
                }
            } else {
                Type temp = new TypeToken<Map<String, Map<String, ABTestBean>>>() {
                }.getType();
                // Cached data already has the nested param-key layout that generalJson writes, so
                // Gson rebuilds it in one call; the field is replaced by the map Gson returns
                // rather than filled in place.
                abTestBeanMap = gson.fromJson(jsonObject.toString(), temp);
                LogEx.d("bean map:" + abTestBeanMap.size());
            }

            // Observers are notified on the main thread; the extra int argument selects the
            // overload that reads the nested map.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ABTestObserver.getInstance().finishGetABTestConfig(abTestBeanMap,0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void clearABMemory() {
        abTestBeanMap.clear();
    }

    @Override
    protected void saveABVersion(int version) {

        // Stored in the common preferences under its own key; getABVersion returns 0 until a
        // version has been saved.
        AppInstanceHelper
                .getAppHelper()
                .getCommonPreferences()
                .edit()
                .putInt("abmutli_version", version)
                .apply();
    }

    @Override
    protected int getABVersion() {
        return AppInstanceHelper
                .getAppHelper()
                .getCommonPreferences()
                .getInt("abmutli_version", 0);
    }

    public ABTestBean getABtestInfo(String experimentKey, MultiParam multiParam) {

        // Returns null before initialisation, for a null or keyless param, or when the group or
        // the experiment has no entry.
        if (!hasInit) {
            LogEx.e("Multi Manager has not init");
            return null;
        }

        if (multiParam == null
                || abTestBeanMap == null
                || TextUtils.isEmpty(multiParam.getParamKey(mContext))) {
            LogEx.d("abTestBeanMap is null");
            return null;
        }

        Map<String, ABTestBean> map = abTestBeanMap.get(multiParam.getParamKey(mContext));
        return map == null ? null : map.get(experimentKey) == null ? null : map.get(experimentKey);
    }

    public String getVariant(String experimentKey, MultiParam multiParam) {

        if (!hasInit) {
            LogEx.e("Multi Manager has not init");
            return null;
        }
        // Same lookup as getABtestInfo, returning only the bean's variant string.
        if(abTestBeanMap == null || TextUtils.isEmpty(multiParam.getParamKey(mContext))) return null;

        Map<String, ABTestBean> map = abTestBeanMap.get(multiParam.getParamKey(mContext));
        if (map != null && map.get(experimentKey) != null) {
            return map.get(experimentKey).getVariant();
        } else {
            return null;
        }
    }

    public String getExtraInfo(String experimentKey, MultiParam multiParam) {

        if (!hasInit) {
            LogEx.e("Multi Manager has not init");
            return null;
        }

        if (multiParam == null
                || abTestBeanMap == null
                || TextUtils.isEmpty(multiParam.getParamKey(mContext))) {
            return null;
        }

        Map<String, ABTestBean> map = abTestBeanMap.get(multiParam.getParamKey(mContext));

        if (map != null && map.get(experimentKey) != null) {
            return map.get(experimentKey).getExtraInfo();
        } else {
            return null;
        }
    }

    /**
     * Delegates to the param, passing the context stored by the last init that got past the
     * comparison.
     */
    public String getClientIDStr(MultiParam multiParam) {

        return multiParam.getClientId(mContext);
    }

    /**
     * Serialises abTestBeanMap back to JSON as {paramKey:{experimentKey:{version, experiment_id,
     * variant, extra_info}}} for saveABTestConfig. An exception part way leaves the object holding
     * only the entries already added, and a null map yields an empty object.
     */
    private JSONObject generalJson() {
        JSONObject re = new JSONObject();

        if (abTestBeanMap != null) {

            try {
                for (Map.Entry<String, Map<String, ABTestBean>> item : abTestBeanMap.entrySet()) {

                    JSONObject temp = new JSONObject();
                    String tag = item.getKey();
                    Map<String, ABTestBean> clients = item.getValue();

                    for (Map.Entry<String, ABTestBean> clientItem : clients.entrySet()) {

                        String client = clientItem.getKey();
                        ABTestBean bean = clientItem.getValue();

                        JSONObject beanJson = new JSONObject();
                        beanJson.put("version", bean.getVersion());
                        beanJson.put("experiment_id", bean.getExperimentID());
                        beanJson.put("variant", bean.getVariant());
                        beanJson.put("extra_info", bean.getExtraInfo());
                        temp.put(client, beanJson);
                    }

                    re.put(tag, temp);
                }

                LogEx.d("ret:" + re);
            } catch (Exception e) {

            }
        }
        return re;
    }
}
