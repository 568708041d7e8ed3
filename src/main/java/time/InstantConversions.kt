/*
 * Converts between kotlin.time.Instant and java.time.Instant by copying the epoch seconds and the
 * nanosecond part, keeping nanosecond precision.
 */
package time

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
fun Instant.toJavaInstant(): java.time.Instant {
    return java.time.Instant.ofEpochSecond(this.epochSeconds, this.nanosecondsOfSecond.toLong())
}

@OptIn(ExperimentalTime::class)
fun java.time.Instant.toKotlinInstant(): Instant {
    return Instant.fromEpochSeconds(this.epochSecond, this.nano)
}
