/*
 * Supplies Kotlin Random on top of the calling thread's ThreadLocalRandom, fetching current() on
 * every call so the instance can be used from any thread. The suppression lets it extend the
 * internal AbstractPlatformRandom. Ranged methods forward to ThreadLocalRandom's bounded methods,
 * which throw IllegalArgumentException for empty ranges.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Implementation of [AbstractPlatformRandom] that uses [ThreadLocalRandom] as its implementation.
 */
internal class ThreadLocalRandomImpl : AbstractPlatformRandom() {
    /**
     * Because this is a getter, each access returns the calling thread's generator rather than one
     * captured at construction.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }


    override fun nextInt(from: Int, until: Int): Int {
        // until is exclusive, so from 1 until 7 yields values 1 to 6.
        return ThreadLocalRandom.current().nextInt(from, until)
    }



    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }



    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }


}
