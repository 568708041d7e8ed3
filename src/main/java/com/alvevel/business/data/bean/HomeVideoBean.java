/*
 * Builds the home-page video section. The constructor sets view type 6 and view-model type 8, then
 * parse maps each element of info.tv to a VideoBean appended to mList. A null input or a missing
 * info object leaves the list empty.
 */
package com.alvevel.business.data.bean;

import com.alvevel.business.data.bean.item.VideoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//小学视频
public class HomeVideoBean extends HomePageBaseBean {
    public List<VideoBean> mList = new ArrayList<>();
    /**
     * Starts false, and parse never changes it.
     */
    public boolean mIsVideoNeedResetAdapter = false;

    public HomeVideoBean(JSONObject jsonObject) {
        mViewType = 6;
        mViewModelType = 8;
        parse(jsonObject);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (jsonObject == null) {
            return;
        }
        JSONObject infoObject = jsonObject.optJSONObject("info");
        if (infoObject == null) {
            return;
        }
        JSONArray jsonArray = infoObject.optJSONArray("tv");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element still adds an empty VideoBean.
                VideoBean tvBean = new VideoBean();
                tvBean.parseJson(jsonArray.optJSONObject(i));
                mList.add(tvBean);
            }

        }
    }
}
