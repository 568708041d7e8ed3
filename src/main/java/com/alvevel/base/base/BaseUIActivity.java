/*
 * Supplies AutoSize custom-adaptation values for UI activities. The design size is 562dp on pads
 * and 375dp elsewhere. It is measured against width in portrait and against height otherwise.
 */
package com.alvevel.base.base;

import android.os.Bundle;

import com.obvalia.utils.DeviceUtils;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseUIActivity extends BaseLandActivity implements CustomAdapt {


    @Override
    public float getSizeInDp() {
        // For example, a phone in portrait scales so its screen width equals 375dp.
        if (DeviceUtils.isPad(BaseUIActivity.this)) {
            return 562;
        } else {
            return 375;
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return DeviceUtils.isPortrait(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
