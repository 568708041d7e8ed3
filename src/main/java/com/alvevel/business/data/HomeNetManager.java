/*
 * Fetches home-page data from the server and keeps one preloaded copy in a lazily created
 * singleton. A preload request stores a second parsed copy of the response in mCacheHomePageBean.
 * The first non-preload request after that is answered from the cache with no network call, and
 * each later non-preload request goes to the server. initCacheDataFlag clears both the cache and
 * the flag so that the next preload can be served once again. Results reach the caller through
 * HomePageDataListener from the HttpTask callback.
 */
package com.alvevel.business.data;

import android.util.Log;

import com.alvevel.business.data.bean.HomePageBean;
import com.alvevel.business.server.ServerHelper;
import com.obvalia.network.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeNetManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HomeNetManager instance;
    public HomePageBean mCacheHomePageBean;
    /**
     * Becomes true at the first non-preload request, whether or not a cache existed, so the cache
     * is served at most once per reset.
     */
    private boolean mHasExperienceCacheData = false;

    public interface HomePageDataListener {
        void requestFail();

        void requestSuccess(HomePageBean homePageBean);
    }

    public static HomeNetManager getInstance() {
        if (instance == null) {
            synchronized (HomeNetManager.class) {
                if (instance == null) {
                    instance = new HomeNetManager();
                }
            }
        }
        return instance;
    }

    public void initCacheDataFlag() {
        this.mHasExperienceCacheData = false;
        this.mCacheHomePageBean = null;
    }

    public void requestHomePageData(final boolean isPreLoad, JSONArray homepageTypeJsonArray, final HomePageDataListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("homepagetypes", homepageTypeJsonArray);
            jsonObject.put("offset", 0);
            // The request always asks for the first page of 6 items.
            jsonObject.put("limit", 6);
        } catch (Exception e) {
            // A failed put is only logged; the request is still sent with whatever the object
            // holds.
            e.printStackTrace();
        }
        // Example: preload fills the cache, then a normal request gets the cache here; a second
        // normal request skips this branch and reaches the network.
        if (!isPreLoad && !this.mHasExperienceCacheData && listener != null && this.mCacheHomePageBean != null) {
            this.mHasExperienceCacheData = true;
            listener.requestSuccess(this.mCacheHomePageBean);
            Log.i("tag5", "返回的是缓存数据");
            return;
        } else if (!isPreLoad) {
            // Setting the flag even without a cache means that a cache filled by a later preload
            // is not served to normal requests.
            this.mHasExperienceCacheData = true;
        }
        ServerHelper.post("/ugc/picturebook/homepage/get", jsonObject, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                if (httpTask.m_result._succ) {
                    JSONObject obj = httpTask.m_result._data.optJSONObject("ent");
                    if (obj != null) {
                        HomePageBean homePageBean = new HomePageBean();
                        homePageBean.parse(obj);
                        if (isPreLoad) {
                            // The cache is parsed into its own instance, so the bean handed to the
                            // listener is not the same object as the cached one.
                            HomeNetManager.this.mCacheHomePageBean = new HomePageBean();
                            HomeNetManager.this.mCacheHomePageBean.parse(obj);
                        }
                        JSONObject ext = httpTask.m_result._data.optJSONObject("ext");
                        if (ext != null) {
                            homePageBean.growthroute = ext.optString("growthroute");
                            // Copies growthroute to the cache so the served cache matches the
                            // fresh result.
                            if (isPreLoad && HomeNetManager.this.mCacheHomePageBean != null) {
                                HomeNetManager.this.mCacheHomePageBean.growthroute = homePageBean.growthroute;
                            }
                        }
                        if (listener != null) {
                            listener.requestSuccess(homePageBean);
                        }
                    } else if (listener != null) {
                        listener.requestFail();
                    }
                } else if (listener != null) {
                    listener.requestFail();
                }
            }
        });
    }
}
