package com.alvevel.yueduying.dialog

/**
 * Callback through which AgreePrivacyDialog reports that the user accepted the privacy terms.
 */
interface AgreePrivacyDialogInterface {
    fun onPrivacyAgreeClick()
}
