/*
 * A linear layout manager that refuses vertical scrolling, so the list never scrolls itself.
 */
package com.alvevel.yueduying.my

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(activity: UserInfoActivity) :
    LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
