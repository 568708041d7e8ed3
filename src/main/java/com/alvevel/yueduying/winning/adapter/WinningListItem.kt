package com.alvevel.yueduying.winning.adapter

import app.winning.FriendWinningUser

/**
 * Row kinds for the winning list: a placeholder row plus invited and winning user rows.
 */
sealed class WinningListItem {

    data object AddPlaceholder : WinningListItem()

    data class BeInvitedUserRow(val user: FriendWinningUser) : WinningListItem()

    data class WinningUserRow(val user: FriendWinningUser) : WinningListItem()
}
