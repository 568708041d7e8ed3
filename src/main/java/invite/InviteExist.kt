package invite

/**
 * 邀请存在信息
 */
data class InviteExist(var exist: Boolean = false)
