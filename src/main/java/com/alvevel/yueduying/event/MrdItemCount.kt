/*
 * Holds an item count and a clicked index that start at 0 and -1; toString appends the hash code.
 */
package com.alvevel.yueduying.event

class MrdItemCount {

    var itemCount = 0

    var clickIndex = -1

    override fun toString(): String {
        return "MrdItemCount(itemCount=$itemCount, clickIndex=$clickIndex" + " ，hashcode ${hashCode()})"
    }
}
