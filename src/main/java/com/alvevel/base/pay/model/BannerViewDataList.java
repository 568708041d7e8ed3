/*
 * Serves a list of banner items that was supplied in memory through the QueryList item accessors,
 * instead of loading it by query.
 */
package com.alvevel.base.pay.model;

import com.alvevel.business.server.QueryList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BannerViewDataList<T> extends QueryList<T> {

    private List<T> datas = new ArrayList<>();


    /**
     * A null argument is ignored, so the previous list stays. Otherwise the given list itself is
     * kept and read by later calls.
     */
    public void setDatas(List<T> bannerDatas) {
        if (bannerDatas != null) {
            datas = bannerDatas;
        }
    }

    @Override
    protected String getQueryUrlSuffix() {
        return "";
    }

    @Override
    protected T parseItem(JSONObject jsonObject) {
        return null;
    }

    @Override
    public int itemCount() {
        return datas.size();
    }

    @Override
    public T itemAt(int index) {
        // Out-of-range indexes return null rather than throwing.
        if (index < 0 || index >= datas.size() || datas.size() == 0) {
            return null;
        }
        return datas.get(index);
    }
}
