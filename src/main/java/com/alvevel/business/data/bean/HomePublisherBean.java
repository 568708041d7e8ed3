/*
 * Builds the home-page publisher section. The constructor sets the title, view type 3 and
 * view-model type 4, then calls parse, which maps each element of info.publisher to a PublishBean
 * appended to mList.
 */
package com.alvevel.business.data.bean;

import com.alvevel.business.data.bean.item.PublishBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//出版社专区
public class HomePublisherBean extends HomePageBaseBean {
    public List<PublishBean> mList = new ArrayList<>();

    public HomePublisherBean(JSONObject jsonObject){
        mItemTitle = "出版社专区";
        mViewType = 3;
        mViewModelType = 4;
        parse(jsonObject);
    }
    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if(jsonObject == null){
            return;
        }
        JSONObject infoObject = jsonObject.optJSONObject("info");
        if(infoObject == null){
            return;
        }
        JSONArray jsonArray = infoObject.optJSONArray("publisher");
        if(jsonArray != null && jsonArray.length() >0){
            // mList is only appended to and never cleared, so parsing twice doubles the entries. A
            // non-object element still yields an empty PublishBean.
            for(int i=0;i< jsonArray.length();i++){
                PublishBean publishBean = new PublishBean();
                publishBean.parseJson(jsonArray.optJSONObject(i));
                mList.add(publishBean);
            }

        }
    }


}
