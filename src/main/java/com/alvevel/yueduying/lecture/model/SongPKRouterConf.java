/*
 * Navigation target for a module: an action string and a router string, both taken as given from
 * the router_conf object and not validated here.
 */
package com.alvevel.yueduying.lecture.model;

import java.io.Serializable;

public final class SongPKRouterConf implements Serializable {
    private String action;
    private String router;

    public String getAction() {
        return action;
    }

    public String getRouter() {
        return router;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
