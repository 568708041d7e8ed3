/*
 * Registers, when the module loads, a route that opens the share screen with the route's content
 * parameter and a flag that is true only when the type parameter equals 1.
 */
package com.alvevel.business.share;

import android.app.Activity;

import com.obvalia.log.Param;
import com.obvalia.router.Route;

public class ShareModule implements cn.cydevex.framework.module.Module {

    @Override
    public void load() {
        registerRoutes();
    }

    private void registerRoutes() {
        Route.instance().register("/share/palfish", new Route.Handler(PalFishShareActivity.class) {
            @Override
            public boolean handle(Activity context, Param param) {
                // The handler returns true after launching, which marks the route as handled.
                PalFishShareActivity.openByRoute(context, param.get("content"), 1 == param.getInt("type"));
                return true;
            }
        });
    }
}
