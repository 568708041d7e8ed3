/*
 * Holds a lifecycle-aware Boolean that AdvertiseManager sets to true after each successful ad
 * refresh past the first, so home-screen observers know to reload.
 */
package com.alvevel.business.advertise;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class AdvertiseHomeViewModel extends ViewModel {


    public MutableLiveData<Boolean> mAdHomeData = new MutableLiveData<>();


    public void observeAdHomeData(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        mAdHomeData.observe(lifecycleOwner, observer);
    }

    public void setADValue(boolean value) {
        if (mAdHomeData != null) {
            mAdHomeData.setValue(value);
        }
    }
}
