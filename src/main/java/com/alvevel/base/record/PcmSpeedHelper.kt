package com.alvevel.base.record

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Changes the pace of a 16-bit mono PCM take by resampling it: a speed above 1 gives a shorter file.
 */
object PcmSpeedHelper {

    suspend fun speedUpPcm(source: File, target: File, speed: Float) = withContext(Dispatchers.IO) {
        val input = ByteBuffer.wrap(source.readBytes()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        val samples = ShortArray(input.remaining()).also { input.get(it) }
        val outCount = (samples.size / speed).toInt()
        val out = ByteBuffer.allocate(outCount * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until outCount) {
            val pos = i * speed
            val index = pos.toInt().coerceAtMost(samples.size - 1)
            val next = (index + 1).coerceAtMost(samples.size - 1)
            val frac = pos - index
            out.putShort((samples[index] + (samples[next] - samples[index]) * frac).toInt().toShort())
        }
        target.parentFile?.mkdirs()
        target.writeBytes(out.array())
        target
    }
}
