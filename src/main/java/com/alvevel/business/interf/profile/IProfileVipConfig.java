/*
 * Contract for a VIP shell-double action run from an Activity.
 */
package com.alvevel.business.interf.profile;

import android.app.Activity;

public interface IProfileVipConfig {
    void vipForShellDouble(Activity activity);
}
