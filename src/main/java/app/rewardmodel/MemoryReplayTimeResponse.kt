/*
 * Groups three integer counts, balance, total and consume, each defaulting to zero.
 */
package app.rewardmodel

data class MemoryReplayTimeResponse (
    val balance: Int = 0,
    val total: Int = 0,
    val consume: Int = 0
        )
