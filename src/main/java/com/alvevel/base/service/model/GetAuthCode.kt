/*
 * Holds one code string, empty by default, with a readable toString.
 */
package com.alvevel.base.service.model

class GetAuthCode {
    var code: String = ""

    override fun toString(): String {
        return "GetAuthCode(code='$code')"
    }
}
