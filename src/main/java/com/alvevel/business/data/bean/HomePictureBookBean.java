/*
 * Builds the home-page picture-book section. The constructor fixes view type 4, view-model type 5
 * and the title, then calls parse. parse turns each element of info.picturebook into a
 * PictureBookBean in mList. A null input or a missing info object leaves mList empty.
 */
package com.alvevel.business.data.bean;

import com.alvevel.business.data.bean.item.PictureBookBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//精选绘本
public class HomePictureBookBean extends HomePageBaseBean {
    public List<PictureBookBean> mList = new ArrayList<>();

    public HomePictureBookBean(JSONObject jsonObject){
        mViewType = 4;
        mViewModelType = 5;
        mItemTitle = "精选绘本";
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
        JSONArray jsonArray = infoObject.optJSONArray("picturebook");
        if(jsonArray != null && jsonArray.length() >0){
            for(int i=0;i< jsonArray.length();i++){
                PictureBookBean pictureBookBean = new PictureBookBean();
                // A non-object element gives null here, so parseJson returns early and an empty
                // bean still fills that slot.
                pictureBookBean.parseJson(jsonArray.optJSONObject(i));
                mList.add(pictureBookBean);
            }

        }
    }
}
