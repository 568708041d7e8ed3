/*
 * Shows a CameraX preview and records SD-quality video to a file, then returns to the caller with
 * a result flag. onCreate wires the buttons and binds preview and VideoCapture in a coroutine;
 * switching camera flips isBack and binds again. A tap on the record button starts a recording
 * whose file goes into CameraHelper.mTmpFile, and the button's finished callback stops it.
 * Recorder events reach captureListener on the main thread, which updates activeRecording,
 * isStartingRecording and recordingState. canStartRecording reads those same fields, and updateUI
 * then toggles controls and logs stats.
 */
package com.mitenia.medialib

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import app.camera.CustomCameraBinding
import cn.cydevex.util.StatusBarUtil
import com.mitenia.medialib.utils.CameraHelper
import com.mitenia.medialib.widget.CircleProgressButtonView
import com.alvevel.base.manager.BitmapSaver
import com.alvevel.business.util.onlineconfig.OnlineConfig
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class CustomCameraActivity : AppCompatActivity() {

    companion object {
        val TAG: String = javaClass.simpleName

        /**
         * Applies only to the preview; recording resolution is chosen separately by the
         * QualitySelector.
         */
        const val DEFAULT_ASPECT_RATIO = AspectRatio.RATIO_16_9

    }

    /**
     * Reassigned on every bindCameraUseCases call, so startRecording always uses the Recorder from
     * the most recent binding.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>

    /**
     * Set by start() and cleared either by the finish callback or by a Finalize event; while
     * non-null, no new recording can begin.
     */
    private var activeRecording: Recording? = null
    /**
     * Holds the last non-Status recorder event; it stays uninitialized until the first event,
     * which canStartRecording treats as idle.
     */
    private lateinit var recordingState: VideoRecordEvent
    /**
     * Covers the gap between calling start() and receiving the Start or Finalize event, so a
     * second tap in that window is ignored.
     */
    private var isStartingRecording = false

    private lateinit var customCameraBinding: CustomCameraBinding

    private val mainThreadExecutor by lazy {
        ContextCompat.getMainExecutor(this)
    }

    /**
     * True selects the default back camera; only switchCamera flips it.
     */
    private var isBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.immersive(this)
        customCameraBinding = CustomCameraBinding.inflate(layoutInflater)
        setContentView(customCameraBinding.root)
        initCameraFragment()
    }

    private suspend fun bindCameraUseCases() {

        // await suspends the coroutine until the provider future completes, instead of blocking
        // the main thread.
        val cameraProvider: ProcessCameraProvider = ProcessCameraProvider.getInstance(this).await()

        val cameraSelector = if (isBack) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }

        // 设置预览宽高比
        val preview = Preview.Builder()
            .setTargetAspectRatio(DEFAULT_ASPECT_RATIO)
            .build()
            .apply {
                setSurfaceProvider(customCameraBinding.previewView.surfaceProvider)
            }

        val recorder = Recorder.Builder()
            .setQualitySelector(QualitySelector.from(Quality.SD))
            .build()
        videoCapture = VideoCapture.withOutput(recorder)

        try {
            // Clears the previous binding first, so a camera switch replaces the use cases instead
            // of adding a second set.
            cameraProvider.unbindAll()
            // 动态切换 CameraSelector
            cameraProvider.bindToLifecycle(
                this, cameraSelector, videoCapture, preview
            )
        } catch (exc: Exception) {
            exc.printStackTrace()
            // A bind failure is only printed, and the controls return to the idle layout.
            resetUIandState("bindToLifecycle failed: $exc")
        }

    }

    /**
     * Returns true only with no start pending, no active recording, and either no event yet or a
     * last event of Finalize; a cached Start, Pause or Resume returns false.
     */
    private fun canStartRecording(): Boolean {
        if (isStartingRecording) {
            return false
        }
        if (activeRecording != null) {
            return false
        }
        if (!::recordingState.isInitialized || recordingState is VideoRecordEvent.Finalize) {
            return true
        }
        return false
    }

    private fun initCameraFragment() {
        initializeUI()
        // Runs in lifecycleScope because binding suspends on the provider; the coroutine is
        // cancelled with the activity.
        lifecycleScope.launch {
            bindCameraUseCases()
        }
    }

    private fun initializeUI() {
        val recordTime = OnlineConfig.getInstance()
            .getInt("video_record_time")
        // A value of zero or less leaves the button's own duration untouched.
        if (recordTime > 0) {
            customCameraBinding.btnRecord.setTime(recordTime)
        }
        customCameraBinding.btnSwitchCamera.setOnClickListener {
            switchCamera()
        }
        customCameraBinding.btnRecord.setOnClickListener {
            if (canStartRecording()) {
                customCameraBinding.tvRecordTip.setText(resources.getText(R.string.recording_tips))
                startRecording()
            }
        }
        customCameraBinding.btnRecord.setOnLongClickListener(object : CircleProgressButtonView.OnRecordListener{
            override fun onLongClick() {
            }

            override fun onNoMinRecord(currentTime: Int) {
            }

            override fun onRecordFinishedListener() {
                // Copied to a local so the null check and stop() act on the same recording.
                val current = activeRecording
                if (current != null) {
                    val state = recordingState
                    // Between start() and its Start event, recordingState still holds the previous
                    // Finalize, so a finish in that window does not stop the recording.
                    if (state is VideoRecordEvent.Finalize) {
                        //activeRecording finished, nothing should happen
                    } else {
                        // Grabs the current preview frame as a thumbnail before stopping;
                        // PreviewView.bitmap can be null if no frame is available.
                        val bitmap = customCameraBinding.previewView.bitmap
                        customCameraBinding.ivLastPic.setImageBitmap(bitmap)
                        current.stop()
                        // Cleared at once, before the Finalize event arrives, so a later finish
                        // callback does nothing.
                        activeRecording = null
                    }
                }
            }
        })
        customCameraBinding.btnFinishRecord.setOnClickListener {
            finish()
        }
        customCameraBinding.btnRestartRecord.setOnClickListener {
            // Discards the last recorded file before the controls are reset for another take.
            CameraHelper.mTmpFile.delete()
            CameraHelper.mTmpFile = null
            resetUIandState("restart")
        }
        customCameraBinding.btnClose.setOnClickListener {
            finish()
        }
    }

    private fun resetUIandState(reason: String) {
        showUI(UiState.IDLE, reason)
    }

    private fun showUI(state: UiState, status: String = "idle") {
        Log.i(TAG, "showUI: UiState: $status")
        when (state) {
            UiState.IDLE -> {
                // Hides the finish controls that FINALIZED showed.
                customCameraBinding.flFinishContainer.visibility = View.GONE
                customCameraBinding.btnClose.visibility = View.VISIBLE
                customCameraBinding.btnSwitchCamera.visibility = View.VISIBLE
            }
            UiState.RECORDING -> {
                customCameraBinding.btnSwitchCamera.visibility = View.INVISIBLE
                customCameraBinding.btnClose.visibility = View.INVISIBLE
            }

            UiState.FINALIZED -> {
                customCameraBinding.flFinishContainer.visibility = View.VISIBLE
                // Logged as an error even though the finish controls are made visible just above.
                Log.e(TAG, "Error: showUI($state) is not supported")
            }
        }
    }

    private fun startRecording() {
        if (!canStartRecording()) return
        // Raised before start() so a repeated tap is rejected until captureListener sees Start or
        // Finalize.
        isStartingRecording = true
        customCameraBinding.btnClose.visibility = View.INVISIBLE

        val outFile = BitmapSaver.getOutPutVideoFile(this)
        // Shared through CameraHelper so the restart button can delete this same file.
        CameraHelper.mTmpFile = outFile
        Log.i(TAG, "outFile: $outFile")
        val fileOutput = FileOutputOptions.Builder(outFile).build()

        // Events are delivered on the main executor, the same thread as the click handlers that
        // read these fields.
        activeRecording = videoCapture.output
            .prepareRecording(this, fileOutput)
            .start(mainThreadExecutor, captureListener)
        Log.i(TAG, "Recording started")
    }

    /**
     * CameraX VideoCapture captureListener
     */
    private val captureListener = Consumer<VideoRecordEvent> { event ->
        if (event is VideoRecordEvent.Start || event is VideoRecordEvent.Finalize) {
            // Either event ends the pending-start window: Start means recording began, and
            // Finalize also covers a start that failed.
            isStartingRecording = false
        }

        // Frees the slot so canStartRecording can return true again.
        if (event is VideoRecordEvent.Finalize) activeRecording = null

        // cache the recording state
        if (event !is VideoRecordEvent.Status) recordingState = event

        // Status events are left out of recordingState so it keeps the last lifecycle event, such
        // as Start or Finalize.
        updateUI(event)
    }

    private fun switchCamera() {
        isBack = !isBack
        // Rebinding stops using the old camera and gives videoCapture a new Recorder.
        lifecycleScope.launch { bindCameraUseCases() }
    }

    private fun updateUI(event: VideoRecordEvent) {
        // For periodic Status events, the label comes from the cached lifecycle event instead, for
        // example "Started".
        val state = if (event is VideoRecordEvent.Status) recordingState.name else event.name
        Log.i(TAG, "event.getName(): " + event.name)
        when (event) {
            is VideoRecordEvent.Status -> {
                // the status is logged after this when() block,
                // nothing needs to do here.
            }
            is VideoRecordEvent.Start -> {
                showUI(UiState.RECORDING, event.name)
            }
            is VideoRecordEvent.Finalize -> {
                showUI(UiState.FINALIZED, event.name)
            }
            is VideoRecordEvent.Pause -> {
            }
            is VideoRecordEvent.Resume -> {
            }
            else -> {
                Log.e(TAG, "Error(Unknown Event) from Recorder")
                // Unknown events skip the stats logging below.
                return
            }
        }

        val stats = event.recordingStats
        // Divides by 1000 with integer truncation: 2,500,000 bytes gives 2500KB.
        val size = stats.numBytesRecorded / 1000
        // Truncates toward zero: 3,900,000,000 ns gives 3 seconds.
        val time = TimeUnit.NANOSECONDS.toSeconds(stats.recordedDurationNanos)
        var text = "$state: recorded ${size}KB, in ${time}second"
        if (event is VideoRecordEvent.Finalize) {
            // Only Finalize carries output results, so the saved location is appended for that
            // event alone.
            text = "${text}\nFile saved to: ${event.outputResults.outputUri}"
        }
        Log.i(TAG, "recording event: $text")
    }

    enum class UiState {
        IDLE,  // Not recording, close and switch-camera controls are shown.
        RECORDING,  // Camera is recording, close and switch-camera controls are hidden.
        FINALIZED,  // Recording just completed, the finish controls are shown.
    }

    override fun finish() {
        // Every call returns RESULT_OK with this extra, whether or not a video was recorded.
        val data = Intent()
        data.putExtra("is_from_custom_camera", true)
        setResult(RESULT_OK, data)
        super.finish()
    }
}
