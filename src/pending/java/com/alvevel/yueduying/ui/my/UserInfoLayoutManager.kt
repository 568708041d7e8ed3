/*
 * Linear layout manager built on a UserInfoActivity that always reports it cannot scroll
 * vertically.
 */
package com.alvevel.yueduying.ui.my

import androidx.recyclerview.widget.LinearLayoutManager

class UserInfoLayoutManager(userInfoActivity: UserInfoActivity) : LinearLayoutManager(userInfoActivity) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
