/*
 * Carries a permission check result from Gson: whether access is granted, plus tips text.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

data class GarnoFenValidate(

    val tips: String = "",
    @SerializedName("has_permission")
    val hasPermission: Boolean = false
)
