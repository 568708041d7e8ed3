/*
 * Captures mono 16-bit PCM at 44100 Hz through AudioRecord and either writes it to a file or only
 * passes it to a listener. startRecord builds the AudioRecord and the optional echo canceler on
 * the caller's thread. It then launches a loop on an IO coroutine that reads buffers, writes them
 * and posts data and elapsed time on the callback dispatcher. The volatile currentState is shared
 * between callers and the loop: pause and resume switch between RECORDING and PAUSED, and
 * stopRecord sets STOPPED so the loop exits, then frees the hardware and returns to IDLE. Settings
 * must be configured before startRecord, which only starts from IDLE.
 */
package com.alvevel.base.record

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class AudioRecordHelper : AudioRecorder {

    enum class State {
        IDLE,       // 初始状态、已释放状态
        RECORDING,  // 录音中
        PAUSED,     // 已暂停
        STOPPED,    // 已停止或正在停止
    }

    /**
     * Elapsed recorded time, written by the loop on the callback dispatcher and reset to 0 by
     * cancelRecord.
     */
    private var durationMs: Long = 0L

    override fun getDurationMs(): Long = durationMs

    @Volatile
    var currentState: State = State.IDLE
        private set
    private var outputFile: File? = null
    private var enableAEC: Boolean = true
    private var recordListener: RecordListener? = null
    private var audioRecord: AudioRecord? = null

    private var callbackDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * SupervisorJob keeps the scope usable when one loop fails; destroy replaces the scope because
     * a cancelled scope cannot launch again.
     */
    private var recorderScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var recorderJob: Job? = null
    /**
     * False only in startCapture mode, where outputFile is null and no file stream is opened.
     */
    private var writeToFile: Boolean = true
    private var echoCanceler: AcousticEchoCanceler? = null

    /**
     * 循环监听接口，把采集到的PCM数据回调出去
     */
    interface RecordListener {
        /**
         * 回调最新读到的音频数据
         * @param pcm 采集到的原始字节数组
         * @param size 采集到的数据有效长度
         */
        fun onPcmDataAvailable(pcm: ByteArray, size: Int)
        fun onProgress(ms: Long)

        fun onError(exception: Exception)
    }

    companion object {
        const val SAMPLE_RATE = 44100
        const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

        private const val TAG = "AudioRecordHelper"
    }

    /**
     * Only stores settings; startRecord copies the file and listener into locals at launch, so
     * changes made while recording do not affect that recording's file or listener.
     */
    fun configure(
        outputFile: File,
        enableAEC: Boolean = true,
        recordListener: RecordListener? = null,
        callbackDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ) {
        configureInternal(outputFile, enableAEC, recordListener, true, callbackDispatcher)
    }

    private fun configureInternal(
        outputFile: File?,
        enableAEC: Boolean,
        recordListener: RecordListener?,
        writeToFile: Boolean,
        callbackDispatcher: CoroutineDispatcher,
    ) {
        this.outputFile = outputFile
        this.enableAEC = enableAEC
        this.recordListener = recordListener
        this.writeToFile = writeToFile
        this.callbackDispatcher = callbackDispatcher
    }

    /**
     * 辅助方法：安全释放底层硬件资源
     */
    private fun releaseResources() {
        // Exceptions from stop or release are swallowed so the fields below are still cleared and
        // the state still returns to IDLE.
        try {
            audioRecord?.let {
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    it.stop()
                }
                it.release()
            }
        } catch (e: Exception) {
            // 忽略底层释放引发的崩溃
        }
        echoCanceler?.apply {
            enabled = false
            release()
        }
        audioRecord = null
        echoCanceler = null
        // IDLE makes a still-running loop break and lets the next start proceed.
        currentState = State.IDLE
    }

    /**
     * 暂停录音。
     * 调用后，采集循环仍会读取硬件数据，但直接丢弃，不写文件也不回调，目标文件流保持打开不关闭。
     * 可通过[resumeRecord]立即恢复。
     */
    override fun pauseRecord() {
        // Ignored in every state except RECORDING.
        if (currentState == State.RECORDING) {
            currentState = State.PAUSED
        }
    }

    /**
     * 阻塞挂起，等待录音线程真正且彻底退出
     */
    suspend fun awaitStopRecord() {
        // Joining waits for the loop's finally block to flush and close the file, which stopRecord
        // does not wait for.
        recorderJob?.join()
        recorderJob = null
    }

    override fun cancelRecord() {
        // Taken before stopRecord because the field is cleared below; the later resets restore
        // file-mode defaults.
        val file = outputFile

        stopRecord()

        // 如果是写到文件模式，录音彻底结束后，立刻物理删除这个文件实现无痕销毁
        if (file != null && file.exists()) {
            file.delete()
        }
        outputFile = null
        writeToFile = true
        durationMs = 0L
    }

    /**
     * 检查当前是否处于录音状态
     */
    override fun isRecording(): Boolean = currentState == State.RECORDING

    /**
     * After cancelling, a fresh scope lets this same object record again.
     */
    fun destroy() {
        release()
        recorderScope.cancel()
        // 销毁作用域后，必须重新创建一个新的
        recorderScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    @SuppressLint("MissingPermission")
    fun startCapture(
        enableAEC: Boolean = true,
        callbackDispatcher: CoroutineDispatcher = Dispatchers.IO,
        recordListener: RecordListener? = null,
    ) {
        if (currentState != State.IDLE) return
        // Listener-only mode: no output file, and callbacks run on IO by default.
        configureInternal(null, enableAEC, recordListener, false, callbackDispatcher)
        startRecord()
    }

    @SuppressLint("MissingPermission")
    override fun startRecord() {
        if (currentState != State.IDLE) return

        val file = outputFile
        val listener = recordListener
        // In file mode without a file, the error goes to the listener and the state stays IDLE.
        if (writeToFile && file == null) {
            listener?.onError(IllegalStateException("未设置录音输出文件"))
            return
        }

        // The API returns a non-positive value for unsupported settings; the size serves as both
        // the AudioRecord buffer and the read chunk.
        val minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
        if (minBufferSize <= 0) {
            listener?.onError(IllegalStateException("硬件不支持当前音频配置"))
            return
        }

        // 启用AEC时使用通话音源，否则使用普通麦克风音源
        val audioSource = if (enableAEC) {
            MediaRecorder.AudioSource.VOICE_COMMUNICATION
        } else {
            MediaRecorder.AudioSource.MIC
        }

        try {
            audioRecord = AudioRecord(
                audioSource, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, minBufferSize
            )

            // The canceler is bound to this record's audio session only when requested and
            // supported on the device.
            if (enableAEC && AcousticEchoCanceler.isAvailable()) {
                audioRecord?.let {
                    echoCanceler = AcousticEchoCanceler.create(it.audioSessionId)
                    echoCanceler?.enabled = true
                }
            }
            audioRecord?.startRecording()
            currentState = State.RECORDING
        } catch (e: Exception) {
            // On failure the hardware is freed back to IDLE, and the error is reported on the
            // caller's thread rather than the callback dispatcher.
            releaseResources()
            listener?.onError(e)
            return
        }

        recorderJob = recorderScope.launch {
            var fos: FileOutputStream? = null
            try {
                fos = if (writeToFile && file != null) FileOutputStream(file) else null
                val buffer = ByteArray(minBufferSize)
                var totalSize = 0L
                durationMs = 0L
                // 44100 samples/s × 2 bytes × 1 channel = 88200 bytes/s, i.e. 88.2 bytes per ms;
                // for example, totalSize 882000 gives 10000 ms.
                val bytesPerMs = (SAMPLE_RATE * 2 * 1) / 1000.0

                while (isActive) {
                    // The loop also ends when audioRecord becomes null, since releaseResources
                    // clears it.
                    if (currentState == State.STOPPED) break
                    if (currentState == State.IDLE) break
                    val readResult = audioRecord?.read(buffer, 0, buffer.size) ?: break
                    if (readResult > 0) {
                        // Paused reads keep draining the hardware but are dropped, and totalSize
                        // is not advanced, so the duration excludes paused time.
                        if (currentState == State.PAUSED) {
                            yield()
                            continue
                        }
                        // 仅在写文件模式下才写
                        fos?.write(buffer, 0, readResult)
                        totalSize += readResult

                        // 在指定的目标线程回调给外部
                        withContext(callbackDispatcher) {
                            // 拷贝当次读取到的数据（截取有效长度）后回调出去
                            listener?.onPcmDataAvailable(buffer.copyOf(readResult), readResult)
                            durationMs = (totalSize / bytesPerMs).toLong()
                            listener?.onProgress(durationMs)
                        }

                    } else if (readResult == AudioRecord.ERROR_INVALID_OPERATION || readResult == AudioRecord.ERROR_BAD_VALUE) {
                        throw IOException("读取音频数据失败，错误码: $readResult")
                    }
                    yield()
                }
            } catch (e: Exception) {
                // 捕获协程内部读流发生的任何异常，并回调给监听者
                withContext(callbackDispatcher) {
                    listener?.onError(e)
                }
            } finally {
                // 无论录音是被主动 stop 还是因为发生 Exception，
                // 都在这里关闭文件流，关闭时的异常被忽略
                try {
                    // Flush and close failures are ignored so that the one in the other step still
                    // runs.
                    fos?.flush()
                } catch (_: Exception) {
                }
                try {
                    fos?.close()
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun stopRecord() {
        // Cancelling the job does not wait for it; releaseResources then moves the state from
        // STOPPED to IDLE.
        if (currentState != State.RECORDING && currentState != State.PAUSED) return
        currentState = State.STOPPED
        recorderJob?.cancel()

        // 立即释放底层硬件资源
        releaseResources()
    }

    override fun release() {
        // 安全兜底：保证即便是在异常状态下强行释放，也能清场干净
        if (currentState != State.RECORDING && currentState != State.PAUSED) {
            releaseResources()
        } else {
            stopRecord()
        }

        // 彻底取消采集协程，防止僵尸协程
        recorderJob?.cancel()
        recorderJob = null
    }

    @SuppressLint("MissingPermission")
    fun startRecord(
        outputFile: File,
        enableAEC: Boolean = true,
        recordListener: RecordListener? = null,
    ) {
        if (currentState != State.IDLE) return
        // File-mode shortcut that delivers callbacks on the main dispatcher.
        configure(outputFile, enableAEC, recordListener, Dispatchers.Main)
        startRecord()
    }

    override fun resumeRecord() {
        // Ignored in every state except PAUSED.
        if (currentState == State.PAUSED) {
            currentState = State.RECORDING
        }
    }

    override fun getOutputPath(): String? = outputFile?.absolutePath

    override fun isPaused(): Boolean = currentState == State.PAUSED
}
