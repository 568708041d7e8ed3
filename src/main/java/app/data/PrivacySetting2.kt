/*
 * Gson-mapped privacy setting whose visibility flag is recomputed from the visible field on every
 * read.
 */
package app.data

import com.google.gson.annotations.SerializedName

class PrivacySetting2 {
    @SerializedName("privacy_id")
    var privacyId: Int = 0

    @SerializedName("privacy_name")
    var privacyName: String = ""

    /**
     *  1 可见
     */
    var visible: Int = 0

    private var isVisible: Boolean = false

    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    fun isVisible(): Boolean {
        // Overwrites any value stored by setVisible, so only visible == 1 gives true.
        this.isVisible = this.visible == 1
        return isVisible
    }
}
