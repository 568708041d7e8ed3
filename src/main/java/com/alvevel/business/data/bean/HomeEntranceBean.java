/*
 * Home-page entrance section, with view type 2 and model type 3. parse reads the title and route
 * through the base class, then adds one EntranceBean for each element of info.entry. A missing
 * info object or entry array leaves the list empty.
 */
package com.alvevel.business.data.bean;

import com.alvevel.business.data.bean.item.EntranceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeEntranceBean extends HomePageBaseBean {
    public List<EntranceBean> mList = new ArrayList();

    public HomeEntranceBean(JSONObject object) {
        this.mViewType = 2;
        this.mViewModelType = 3;
        parse(object);
    }

    @Override // com.alvevel.business.data.bean.HomePageBaseBean
    public void parse(JSONObject object) {
        super.parse(object);
        if (object != null) {
            JSONObject info = object.optJSONObject("info");
            if (info != null) {
                JSONArray entryArray = info.optJSONArray("entry");
                if (entryArray != null && entryArray.length() > 0) {
                    // Appends without clearing, so repeated parses add duplicates; non-object
                    // elements reach parseJson as null.
                    for (int i = 0; i < entryArray.length(); i++) {
                        EntranceBean bean = new EntranceBean();
                        bean.parseJson(entryArray.optJSONObject(i));
                        this.mList.add(bean);
                    }
                }
            }
        }
    }
}
