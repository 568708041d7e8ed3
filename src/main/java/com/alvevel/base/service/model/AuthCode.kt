/*
 * Holds a single code string, empty until set or filled from data.
 */
package com.alvevel.base.service.model

class AuthCode {
    var code: String = ""

    override fun toString(): String {
        return "GetAuthCode(code='$code')"
    }
}
