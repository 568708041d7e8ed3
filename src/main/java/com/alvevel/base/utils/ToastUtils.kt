/*
 * Declares a singleton object that has no members and holds no state.
 */
package com.alvevel.base.utils

object ToastUtils {

}
