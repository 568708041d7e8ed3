/*
 * Keeps one Boolean flag in LiveData that says whether the VIP ad should show. setAdValue
 * publishes a new value, and observeAdvertiseVipData subscribes observers that get updates only
 * while their lifecycle owner is active.
 */
package com.alvevel.business.advertise;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class AdvertiseVipViewModel extends ViewModel {

    private MutableLiveData<Boolean> mAdvertiseVipData;

    public AdvertiseVipViewModel() {
        mAdvertiseVipData = new MutableLiveData<Boolean>();
    }

    public void observeAdvertiseVipData(LifecycleOwner owner, Observer<Boolean> observer) {
        mAdvertiseVipData.observe(owner, observer);
    }

    public void setAdValue(boolean show) {
        MutableLiveData<Boolean> mutableLiveData = mAdvertiseVipData;
        if (mutableLiveData != null) {
            // setValue has to be called on the main thread, because LiveData enforces this.
            mutableLiveData.setValue(show);
        }
    }
}
