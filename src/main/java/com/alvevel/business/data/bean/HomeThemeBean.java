/*
 * Builds the home-page themed-course section with view type 5 and view-model type 6. parse maps
 * info.course elements to ThemeBean items in mList. When the result holds zero or one item, it
 * adds a footer bean.
 */
package com.alvevel.business.data.bean;

import com.alvevel.business.data.bean.item.ThemeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeThemeBean extends HomePageBaseBean {
    public List<ThemeBean> mList = new ArrayList<>();

    public HomeThemeBean(JSONObject jsonObject) {
        mViewType = 5;
        mViewModelType = 6;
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
        JSONArray jsonArray = infoObject.optJSONArray("course");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                ThemeBean tvBean = new ThemeBean();
                tvBean.parseJson(jsonArray.optJSONObject(i));
                mList.add(tvBean);
            }

        }
        // with at most one course, append a footer item
        if (mList.size() <= 1) {
            // Example: one course gives a two-item list, the course followed by the footer. A
            // missing info object returns earlier, so no footer is added.
            ThemeBean tvBean = new ThemeBean();
            tvBean.mIsThemeFooter = true;
            tvBean.setIsbuy(false);
            mList.add(tvBean);
        }
    }
}
