/*
 * Row kinds for a winning list: an add placeholder, plus invited and winning users that each wrap
 * a FriendWinningUser.
 */
package com.alvevel.yueduying.winning.adapter

import app.winning.FriendWinningUser

sealed class WinningListItem {

    data object AddPlaceholderItem : WinningListItem()

    data class BeInvitedUserItem(val user: FriendWinningUser) : WinningListItem()

    data class WinningUserItem(val user: FriendWinningUser) : WinningListItem()
}
