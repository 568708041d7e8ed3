/*
 * Gson model holding a single picture value read from the JSON key pic.
 */
package com.alvevel.business.share;

import com.google.gson.annotations.SerializedName;

public class SharePicInfo {

    @SerializedName("pic")
    String pic;

    public String getPic() {
        return pic;
    }
}
