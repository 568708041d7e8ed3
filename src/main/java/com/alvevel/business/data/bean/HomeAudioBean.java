/*
 * Home-page audio section, with view type 6 and model type 7. parse reads the title and route
 * through the base class, then adds one AudioBean for each element of info.dub. A missing info
 * object or dub array leaves the list empty.
 */
package com.alvevel.business.data.bean;

import com.alvevel.business.data.bean.item.AudioBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeAudioBean extends HomePageBaseBean {
    public boolean mIsAudioNeedResetAdapter = false;
    public List<AudioBean> mList = new ArrayList();

    public HomeAudioBean(JSONObject object) {
        this.mViewType = 6;
        this.mViewModelType = 7;
        parse(object);
    }

    @Override // com.alvevel.business.data.bean.HomePageBaseBean
    public void parse(JSONObject object) {
        super.parse(object);
        if (object != null) {
            JSONObject info = object.optJSONObject("info");
            if (info != null) {
                JSONArray dubArray = info.optJSONArray("dub");
                if (dubArray != null && dubArray.length() > 0) {
                    // Entries are appended and the list is never cleared, so parsing a second time
                    // duplicates items. A non-object element is passed to parseJson as the null
                    // that optJSONObject returns.
                    for (int i = 0; i < dubArray.length(); i++) {
                        AudioBean bean = new AudioBean();
                        bean.parseJson(dubArray.optJSONObject(i));
                        this.mList.add(bean);
                    }
                }
            }
        }
    }
}
