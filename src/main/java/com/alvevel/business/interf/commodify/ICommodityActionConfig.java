/*
 * Contract for granting experience from within a given Activity.
 */
package com.alvevel.business.interf.commodify;

import android.app.Activity;

public interface ICommodityActionConfig {
    void earnExperience(Activity activity);
}
