/*
 * Gson model pairing an access token string, empty by default, with its expire time, plus a
 * readable toString.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

public final class AccessToken {
    @SerializedName("access_token")
    public String accessToken = "";
    @SerializedName("expire_time")
    public long expireTime;
    public String toString() {
        return "AccessToken(accessToken='" + this.accessToken + "', expireTime=" + this.expireTime + ')';
    }
}
