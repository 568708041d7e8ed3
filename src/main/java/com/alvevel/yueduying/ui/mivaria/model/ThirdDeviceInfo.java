/*
 * Plain data holder for a third-party device record: an id, a bind time, a type code and a bound
 * flag, each reached through getters and setters. The snake_case property names are kept as they
 * are. @Keep stops code shrinking from removing or renaming the class. getIconRes turns the type
 * code into a drawable.
 */
package com.alvevel.yueduying.ui.mivaria.model;

import androidx.annotation.Keep;

import com.palfish.reading.camp.R;

@Keep
public class ThirdDeviceInfo {

    public static final int TYPE_BEAR = 1;
    public static final int TYPE_NIU_TING_TING = 2;
    public static final int TYPE_QING_TING_ZHE = 3;

    private long bind_time;
    private String device_id;
    private int device_type;

    private boolean isBind;

    public long getBind_time() {
        return bind_time;
    }

    public void setBind_time(long bind_time) {
        this.bind_time = bind_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    /**
     * 获取适配的icon资源
     * @return 资源id
     */
    public int getIconRes() {
        // Only the three TYPE_ constants have an icon, so a device_type of 2 gives the niutingting
        // drawable.
        if (this.device_type == TYPE_BEAR) {
            return R.drawable.third_auth_teenibear;
        } else if (this.device_type == TYPE_NIU_TING_TING) {
            return R.drawable.third_auth_niutingting;
        } else if (this.device_type == TYPE_QING_TING_ZHE) {
            return R.drawable.third_auth_qingtingzhe;
        }
        // Any other type code, including the default 0 of an unset field, gives 0, which is not a
        // valid resource id.
        return 0;
    }


    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
