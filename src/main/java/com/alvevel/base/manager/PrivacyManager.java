/*
 * Tells, through one shared instance, whether the stored "login_agree_privacy" preference flag is
 * set.
 */
package com.alvevel.base.manager;

import com.alvevel.base.utils.PreferencesUtils;

public final class PrivacyManager {
    public static final PrivacyManager INSTANCE = new PrivacyManager();

    private PrivacyManager() {
    }

    public final boolean hasAgreePrivacy() {
        return PreferencesUtils.getBoolean("login_agree_privacy");
    }
}
