/*
 * Exposes the outcome of one guide request as LiveData for UI observers. getGuideInfo starts the
 * request through GuideGetOperator and sets the parsed BaseGuideInfo on success or null on
 * failure, so observers treat null as no guide.
 */
package com.alvevel.business.baseapi;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 *某个类型的引导
 */

public class GuideGetViewModel extends ViewModel {

    private MutableLiveData<BaseGuideInfo> baseGuideLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseGuideInfo> getBaseGuideInfoLiveData() {
        return baseGuideLiveData;
    }

    /**
     * @param gtype  引导的类型
     */
    public void getGuideInfo(String gtype, int scene) {
        GuideGetOperator.getGuideWithSence(gtype, scene, new GuideGetOperator.GuideGetListener() {
            @Override
            public void onGuideGetSucc(BaseGuideInfo baseGuideInfo) {
                if(baseGuideLiveData!=null){
                    // LiveData.setValue must be called on the main thread.
                    baseGuideLiveData.setValue(baseGuideInfo);
                }
            }

            @Override
            public void onGuideGetFail() {
                if(baseGuideLiveData!=null){
                    baseGuideLiveData.setValue(null);
                }
            }
        });

    }

}
