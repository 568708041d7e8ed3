/*
 * Parsed home-page response. parse walks the "list" array and builds one section bean for each
 * object according to its "type" code, keeping at most one bean per type, so a later entry of the
 * same type replaces the earlier one. mIntegerList records, in arrival order, every type above 1,
 * which can include repeats and codes with no matching bean. The footer bean is always present
 * from construction.
 */
package com.alvevel.business.data.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageBean {
    public boolean mAsAllData = false;
    public HomeEntranceBean mHomeEntranceBean;
    public HomeEveryStudyBean mHomeEveryStudyBean;
    public HomePersonalBean mHomePersonalBean;
    public HomePictureBookBean mHomePictureBookBean;
    public HomePublisherBean mHomePublisherBean;
    public HomeThemeBean mHomeThemeBean;
    public boolean mIsError = false;
    public boolean mIsStudyClick = false;
    public String growthroute = "";
    public HomeAudioBean mHomeAudioBean;
    public HomeFooterBean mHomeFooterBean;
    public HomeReciteWordsBean mHomeHomeReciteWordsBean;
    public List<Integer> mIntegerList;
    public HomeVideoBean mHomeVideoBean;

    public HomePageBean() {
        this.mIntegerList = new ArrayList();
        this.mHomeFooterBean = new HomeFooterBean();
    }

    public void parse(JSONObject object) {
        if (object != null) {
            JSONArray modelArray = object.optJSONArray("list");
            if (modelArray != null && modelArray.length() > 0) {
                // The order list is cleared only when the new list has entries, so an empty or
                // missing list keeps the previous beans and order.
                this.mIntegerList.clear();
                for (int i = 0; i < modelArray.length(); i++) {
                    JSONObject modelObject = modelArray.optJSONObject(i);
                    if (modelObject != null) {
                        // A missing "type" reads as 0, which adds nothing to the order and builds
                        // no bean.
                        dealModelData(modelObject.optInt("type"), modelObject);
                    }
                }
            }
        }
    }

    private void dealModelData(int type, JSONObject object) {
        // The personal model is not part of the ordered model list
        if (type > 1) {
            // Example: types 1, 3, 2, 9 give the order list 3, 2, 9 and also set the personal
            // bean. A code such as 12 is added to the order but builds no bean.
            this.mIntegerList.add(Integer.valueOf(type));
        }
        if (1 == type) {
            this.mHomePersonalBean = new HomePersonalBean(object);
        } else if (2 == type) {
            this.mHomeEveryStudyBean = new HomeEveryStudyBean(object);
        } else if (3 == type) {
            this.mHomeEntranceBean = new HomeEntranceBean(object);
        } else if (4 == type) {
            this.mHomePublisherBean = new HomePublisherBean(object);
        } else if (5 == type) {
            this.mHomePictureBookBean = new HomePictureBookBean(object);
        } else if (6 == type) {
            this.mHomeThemeBean = new HomeThemeBean(object);
        } else if (7 == type) {
            this.mHomeAudioBean = new HomeAudioBean(object);
        } else if (8 == type) {
            this.mHomeVideoBean = new HomeVideoBean(object);
        } else if (9 == type) {
            this.mHomeHomeReciteWordsBean = new HomeReciteWordsBean(object);
        }
    }
}
