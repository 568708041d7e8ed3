package com.alvevel.base.record

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer

/**
 * Copies the first durationMs of every track of an MP4 into a new MP4 (no re-encoding).
 */
object VideoTrimHelper {

    suspend fun trimVideoToDuration(source: File, output: File, durationMs: Long) = withContext(Dispatchers.IO) {
        output.parentFile?.mkdirs()
        val extractor = MediaExtractor()
        val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            extractor.setDataSource(source.absolutePath)
            val tracks = IntArray(extractor.trackCount) { i ->
                extractor.selectTrack(i)
                muxer.addTrack(extractor.getTrackFormat(i))
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            val endUs = durationMs * 1000
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                if (extractor.sampleTime <= endUs) {
                    info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                    muxer.writeSampleData(tracks[extractor.sampleTrackIndex], buffer, info)
                }
                extractor.advance()
            }
            muxer.stop()
            output
        } finally {
            extractor.release()
            muxer.release()
        }
    }
}
