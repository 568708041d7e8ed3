/*
 * Serializable pair of router and action strings, both empty by default.
 */
package com.alvevel.base.service.model

import java.io.Serializable

class RouterConf : Serializable {
    var router:String = ""
    var action:String = ""
}
