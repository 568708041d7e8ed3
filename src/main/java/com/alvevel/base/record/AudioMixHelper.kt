package com.alvevel.base.record

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Mixes a 16-bit mono PCM vocal take (AudioRecordHelper's format) with a backing track and encodes
 * the first durationMs of the mix as AAC in an M4A file. Without a backing track the vocal alone is
 * encoded.
 */
object AudioMixHelper {
    private const val SAMPLE_RATE = AudioRecordHelper.SAMPLE_RATE
    private const val TIMEOUT_US = 10_000L

    suspend fun mixVocalAndBgmToM4a(vocalPcm: File, bgm: File?, output: File, durationMs: Long) =
        withContext(Dispatchers.IO) {
            val vocal = toShorts(vocalPcm.readBytes())
            val music = bgm?.let { decodeToMono(it) } ?: ShortArray(0)
            val mixed = ShortArray((durationMs * SAMPLE_RATE / 1000).toInt()) { i ->
                val sum = (vocal.getOrElse(i) { 0 }.toInt() + music.getOrElse(i) { 0 }.toInt())
                sum.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }
            output.parentFile?.mkdirs()
            encodeM4a(mixed, output)
            output
        }

    private fun toShorts(bytes: ByteArray): ShortArray {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return ShortArray(buffer.remaining()).also { buffer.get(it) }
    }

    /** Decodes the backing track to PCM, averages its channels and resamples it to SAMPLE_RATE. */
    private fun decodeToMono(file: File): ShortArray {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(file.absolutePath)
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            extractor.selectTrack(track)
            var format = extractor.getTrackFormat(track)
            val decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            val pcm = ByteArrayOutputStream()
            decoder.configure(format, null, null, 0)
            decoder.start()
            runCodec(decoder, { buffer ->
                val size = extractor.readSampleData(buffer, 0)
                val time = extractor.sampleTime
                extractor.advance()
                if (size < 0) Pair(0, -1L) else Pair(size, time)
            }, { buffer, _ ->
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                pcm.write(bytes)
            }, { format = it })
            decoder.release()
            val channels = format.getIntegerOr(MediaFormat.KEY_CHANNEL_COUNT, 1)
            val rate = format.getIntegerOr(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE)
            val interleaved = toShorts(pcm.toByteArray())
            val mono = ShortArray(interleaved.size / channels) { i ->
                (0 until channels).sumOf { interleaved[i * channels + it].toInt() }.div(channels).toShort()
            }
            if (rate == SAMPLE_RATE || mono.isEmpty()) return mono
            return ShortArray((mono.size.toLong() * SAMPLE_RATE / rate).toInt()) { i ->
                mono[(i.toLong() * rate / SAMPLE_RATE).toInt().coerceAtMost(mono.size - 1)]
            }
        } finally {
            extractor.release()
        }
    }

    private fun MediaFormat.getIntegerOr(key: String, fallback: Int) = if (containsKey(key)) getInteger(key) else fallback

    private fun encodeM4a(samples: ShortArray, output: File) {
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1)
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128_000)
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024)
        val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val pcm = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        pcm.asShortBuffer().put(samples)
        var track = -1
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
            runCodec(encoder, { buffer ->
                if (!pcm.hasRemaining()) return@runCodec Pair(0, -1L)
                val time = pcm.position() / 2 * 1_000_000L / SAMPLE_RATE
                val size = minOf(buffer.remaining(), pcm.remaining()) and 1.inv()
                buffer.put(pcm.array(), pcm.position(), size)
                pcm.position(pcm.position() + size)
                Pair(size, time)
            }, { buffer, info ->
                if (track < 0) {
                    track = muxer.addTrack(encoder.outputFormat)
                    muxer.start()
                }
                muxer.writeSampleData(track, buffer, info)
            }, {
                if (track < 0) {
                    track = muxer.addTrack(it)
                    muxer.start()
                }
            })
            if (track >= 0) muxer.stop()
        } finally {
            encoder.release()
            muxer.release()
        }
    }

    /**
     * Feeds the codec until fill reports the end (a negative time) and hands each output buffer to
     * drain, skipping codec config data; formatChanged gets the output format when the codec says so.
     */
    private fun runCodec(
        codec: MediaCodec,
        fill: (ByteBuffer) -> Pair<Int, Long>,
        drain: (ByteBuffer, MediaCodec.BufferInfo) -> Unit,
        formatChanged: (MediaFormat) -> Unit
    ) {
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        while (true) {
            if (!inputDone) {
                val index = codec.dequeueInputBuffer(TIMEOUT_US)
                if (index >= 0) {
                    val (size, time) = fill(codec.getInputBuffer(index)!!)
                    inputDone = time < 0
                    val flags = if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                    codec.queueInputBuffer(index, 0, size, maxOf(time, 0L), flags)
                }
            }
            val out = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                formatChanged(codec.outputFormat)
            } else if (out >= 0) {
                val buffer = codec.getOutputBuffer(out)!!
                if (info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    buffer.position(info.offset).limit(info.offset + info.size)
                    drain(buffer, info)
                }
                codec.releaseOutputBuffer(out, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
            }
        }
    }
}
