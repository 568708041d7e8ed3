/*
 * Removes empty strings from a list in place and hands back the same list.
 */
package com.alvevel.base.utils

import android.text.TextUtils

object ListUtils {

    fun removeNullInList(objs: ArrayList<String>):ArrayList<String> {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        // For example, [a, "", b] becomes [a, b] in the caller's own list object.
        val iterator = objs.iterator()
        while (iterator.hasNext()){
            val str = iterator.next()
            if (TextUtils.isEmpty(str)){
                iterator.remove()
            }
        }
        return objs
    }
}
