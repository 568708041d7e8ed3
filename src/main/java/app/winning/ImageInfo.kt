/*
 * Holds two image URLs read from JSON; imageUrl returns url, or qrcodeUrl when url is empty.
 */
package app.winning

import com.google.gson.annotations.SerializedName

class ImageInfo {
    @SerializedName("url")
    var url: String = ""

    @SerializedName("qrcode_url")
    var qrcodeUrl: String = ""

    val imageUrl: String
        get() = url.ifEmpty { qrcodeUrl }
}
