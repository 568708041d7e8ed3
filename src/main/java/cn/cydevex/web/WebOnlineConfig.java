/*
 * Drives the online config query list and reports the outcome on the event bus. A fetch refreshes
 * the list, and each successful completion pages further with queryMore until there are no more
 * pages. Only then is the success event posted. Any failed page posts the failure event instead.
 */
package cn.cydevex.web;

import cn.cydevex.data.list.IQueryList;
import cn.cydevex.data.list.XCQueryList;

import com.obvalia.utils.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebOnlineConfig implements IQueryList.OnQueryFinishListener {
    private XCQueryList<WebAssetConfig> mConfigs;

    private WebOnlineConfig(XCQueryList<WebAssetConfig> configs) {
        mConfigs = configs;
        // Registering here routes every query completion, including queryMore pages, into
        // onQueryFinish.
        mConfigs.registerOnQueryFinishListener(this);
    }

    public static WebOnlineConfig instance(XCQueryList<WebAssetConfig> configs) {
        return new WebOnlineConfig(configs);
    }

    public void fetchOnlineConfig() {
        // With no list, failure is reported at once so that listeners are still notified.
        if (null == mConfigs) {
            Event fetchFail = new Event(WebAssetsInitManager.WebEvent.kFetchConfigsFail);
            EventBus.getDefault().post(fetchFail);
        } else {
            mConfigs.refresh();
        }
    }

    public List<WebAssetConfig> getOnlineConfigs() {
        // Returns a fresh copy of the items currently loaded.
        List<WebAssetConfig> configs = new ArrayList<>();

        for (int i = 0; i < mConfigs.itemCount(); ++i) {
            WebAssetConfig config = mConfigs.itemAt(i);
            configs.add(config);
        }
        return configs;
    }

    @Override
    public void onQueryFinish(boolean success, boolean hasNewItem, String hint) {
        if (success) {
            // Success is posted only after the last page; failure on any page stops the paging.
            if (mConfigs.hasMore()) {
                mConfigs.queryMore();
            } else {
                Event fetchSucc = new Event(WebAssetsInitManager.WebEvent.kFetchConfigsSucc);
                EventBus.getDefault().post(fetchSucc);
            }
        } else {
            Event fetchFail = new Event(WebAssetsInitManager.WebEvent.kFetchConfigsFail);
            EventBus.getDefault().post(fetchFail);
        }
    }
}
