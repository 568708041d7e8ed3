/*
 * Configuration attached to a SongPKModule. content_conf arrives as a raw string and is not parsed
 * here. router_conf is mapped into a SongPKRouterConf that holds action and router strings.
 */
package com.alvevel.yueduying.lecture.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SongPKConf implements Serializable {
    @SerializedName("content_conf")
    private String contentConf;

    @SerializedName("router_conf")
    private SongPKRouterConf routerConf;

    public String getContentConf() {
        return contentConf;
    }

    public SongPKRouterConf getRouterConf() {
        return routerConf;
    }

    public void setContentConf(String contentConf) {
        this.contentConf = contentConf;
    }

    public void setRouterConf(SongPKRouterConf routerConf) {
        this.routerConf = routerConf;
    }
}
