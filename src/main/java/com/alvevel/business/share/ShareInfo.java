/*
 * Gson sets the package-private fields directly by their serialized names; a key missing from the
 * JSON leaves type at 0 and scene and content at null.
 */
package com.alvevel.business.share;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a server-described share: type 1 shares the picture of its content, type 2 its
 * link; scene names where the share was asked for.
 */
public class ShareInfo {

    @SerializedName("type")
    int type;
    @SerializedName("scene")
    String scene;
    @SerializedName("content")
    ShareContent content;

    public int getType() {
        return type;
    }

    public String getScene() {
        return scene;
    }

    public ShareContent getContent() {
        return content;
    }
}
