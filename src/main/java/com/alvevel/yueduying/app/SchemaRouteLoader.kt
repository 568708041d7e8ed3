/*
 * Registers SchemaOpenRoute, built without an activity class, as the only handler for the
 * schema-open path.
 */
package com.alvevel.yueduying.app

import com.obvalia.router.Router
import cn.cydevex.framework.module.Module

class SchemaRouteLoader : Module {

    /**
     * 加载模块
     */
    override fun load() {

        val open = "/util/schema/open"
        Router.instance().register(open, SchemaOpenRoute())
    }
}
