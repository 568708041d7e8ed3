/*
 * Reports whether the user agreed to privacy terms, read from a stored boolean preference.
 */
package com.alvevel.base.manager

import com.alvevel.base.utils.PreferencesUtils

object PrivacyManager {
    fun hasAgreePrivacy(): Boolean {
        return PreferencesUtils.getBoolean("login_agree_privacy")
    }
}
