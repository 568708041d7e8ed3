/*
 * Runs a singing PK recording screen. It reads a resource map and an optional stage detail from
 * the launching intent, asks RecordMediaViewModel to start the session and build a RecordFragment
 * for audio or video mode, and hosts that fragment in a container taken from the phone or pad
 * layout. Toolbar taps go through the activity. Before the mode-switch, re-record, early-finish or
 * leave dialogs open, it pauses both the fragment and a separate lead-vocal VoiceExoPlayer. The
 * flags isRecordPlaying, hasRecordStarted and isLeadSingPlaying keep the toggle animation, the
 * finish and re-record buttons and the lead-vocal player in step.
 */
package com.alvevel.yueduying.lecture

import com.alvevel.business.isPad
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.alvevel.base.base.BaseVideoActivity
import com.alvevel.base.widget.VoiceExoPlayer
import com.alvevel.yueduying.lecture.dialog.SongRecordModeSwitchDialog
import com.alvevel.yueduying.lecture.fragment.RecordFragment
import com.alvevel.yueduying.lecture.model.SongStageDetail
import com.alvevel.yueduying.lecture.viewmodel.RecordMediaViewModel
import com.palfish.reading.camp.R
import app.binding.RecordMediaBinding
import app.binding.RecordMediaPadBinding
import java.io.Serializable

class SongPKRecordActivity : BaseVideoActivity() {
    companion object {
        /**
         * The map is read under fixed keys: initData reads "leadVocal", and showRecordFragment
         * reads "accompaniment", "mainDisplay" and "captions".
         */
        const val EXTRA_RESOURCE_MAP = "extra_resource_map"
        const val EXTRA_SELECTED_SONG_STAGE_DETAIL = "extra_selected_song_stage_detail"
        private const val RECORD_PLAYING_ANIM_FILE = "sing_record_playing_anim.json"
        private const val NORMAL_RECORD_SPEED = 1.0f
        /**
         * These mode codes go to the view model; updateRecordModeControls treats any value other
         * than TYPE_VIDEO as audio.
         */
        const val TYPE_AUDIO = 0
        const val TYPE_VIDEO = 1

        /**
         * 启动唱歌 PK 录制页。
         *
         * @param context 页面上下文。
         * @param resourceMap 音视频资源地址映射，key 需由录制页约定。
         * @param selectedSongStageDetail 阶段详情对象，可为空。
         */
        @JvmStatic
        fun start(
            context: Context,
            resourceMap: Map<String, String>,
            selectedSongStageDetail: SongStageDetail? = null
        ) {
            // Both extras travel in one nested Bundle under "activity_extra", and initData reads
            // both keys back from the inherited bundle.
            val bundle = Bundle()
            // The cast throws ClassCastException if the map implementation passed in is not
            // Serializable.
            bundle.putSerializable(EXTRA_RESOURCE_MAP, resourceMap as Serializable)
            // A null stage detail is stored as null, and the safe cast in initData then yields
            // null.
            bundle.putSerializable(EXTRA_SELECTED_SONG_STAGE_DETAIL, selectedSongStageDetail)
            context.startActivity(
                Intent(context, SongPKRecordActivity::class.java)
                    .putExtra("activity_extra", bundle)
            )
        }
    }

    /**
     * Only one of the two bindings is ever initialized, chosen by isPad(). getFragmentContainerId
     * repeats the same check so that it reads the initialized one; touching the other throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: RecordMediaBinding
    private lateinit var padViewBinding: RecordMediaPadBinding
    private lateinit var btnRecordAudioMode: View
    private lateinit var btnRecordVideoMode: View
    private lateinit var ivRecordAudioMode: ImageView
    private lateinit var ivRecordVideoMode: ImageView
    private lateinit var finishRecordView: View
    private lateinit var btnBack: View
    private lateinit var btnRecordHelp: View
    private lateinit var ivRecordFinish: ImageView
    private lateinit var tvRecordFinishText: View
    private lateinit var reRecordView: View
    private lateinit var ivRecordReRecord: ImageView
    private lateinit var tvRecordReRecordText: View
    private lateinit var btnToggleRecord: LottieAnimationView
    private lateinit var llRecordLeadSing: View
    private lateinit var ivSongPkMic: ImageView
    private lateinit var tvSongPkMic: TextView

    /**
     * Stays 0 until userWorkDetailLiveData delivers a detail; showRecordFragment forwards it only
     * when it is positive.
     */
    private var userWorkId: Long = 0L
    private var currentRecordType = TYPE_AUDIO
    private var paramsMap: Map<String, String>? = null
    private var selectedSongStageDetail: SongStageDetail? = null
    private val viewModel: RecordMediaViewModel by viewModels()

    private var leadVocalUrl: String? = null
    private var leadSingPlayer: VoiceExoPlayer? = null

    /**
     * Holds the user's lead-vocal choice. It starts true, so resumePlayLeadAudio starts the
     * lead-vocal player on the first recording start.
     */
    private var isLeadSingPlaying = true
    /**
     * Mirrors the toggle button and is written only by updateRecordTogglePlaying; the dialog
     * cancel handlers read it to decide whether to resume.
     */
    private var isRecordPlaying = false
    /**
     * True once startRecording has run for the current take. It picks startRecording or
     * resumeRecording and sets whether finish and re-record are enabled; resetRecordToggle clears
     * it.
     */
    private var hasRecordStarted = false
    /**
     * Set in onPause only when the player was actually playing, and cleared on every onResume.
     */
    private var shouldResumeLeadSingAfterPause = false

    override fun getContentView(): View? {
        return if (isPad()) {
            padViewBinding = RecordMediaPadBinding.inflate(layoutInflater)
            padViewBinding.root
        } else {
            viewBinding = RecordMediaBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    override fun initData(): Boolean {
        // If the extra is missing, paramsMap is null and showRecordFragment later does nothing; a
        // map without "leadVocal" leaves leadVocalUrl null.
        paramsMap = bundle?.getSerializable(EXTRA_RESOURCE_MAP) as Map<String, String>?
        leadVocalUrl = paramsMap?.get("leadVocal")
        selectedSongStageDetail =
            bundle?.getSerializable(EXTRA_SELECTED_SONG_STAGE_DETAIL) as? SongStageDetail
        // The session starts here, before any views exist; the user work id is picked up later
        // from userWorkDetailLiveData.
        viewModel.startRecordSong(selectedSongStageDetail)
        return super.initData()
    }

    override fun initViews() {
        super.initViews()
        reRecordView = findViewById(R.id.ll_record_re_record)
        finishRecordView = findViewById(R.id.ll_record_finish)
        btnToggleRecord = findViewById(R.id.btn_record_mic)
        btnRecordHelp = findViewById(R.id.btn_record_help)
        btnRecordAudioMode = findViewById(R.id.btn_record_audio_mode)
        btnRecordVideoMode = findViewById(R.id.btn_record_video_mode)
        ivRecordAudioMode = findViewById(R.id.iv_record_audio_mode)
        ivRecordVideoMode = findViewById(R.id.iv_record_video_mode)
        ivRecordFinish = findViewById(R.id.iv_record_finish)
        tvRecordFinishText = findViewById(R.id.tv_record_finish_text)
        ivRecordReRecord = findViewById(R.id.iv_record_re_record)
        tvRecordReRecordText = findViewById(R.id.tv_record_re_record_text)
        llRecordLeadSing = findViewById(R.id.ll_record_lead_sing)
        ivSongPkMic = findViewById(R.id.iv_song_pk_mic)
        tvSongPkMic = findViewById(R.id.tv_song_pk_mic)
        btnBack = findViewById(R.id.btnBack)
        // Until a take begins, finish and re-record are dimmed and disabled, and the toggle shows
        // its static start image.
        updateRecordActionControlsEnabled(false)
        updateRecordTogglePlaying(false)
        // Keeps a fragment that is already in the container, for example one restored by the
        // FragmentManager, instead of replacing it with a new audio fragment.
        if (supportFragmentManager.findFragmentById(getFragmentContainerId()) == null) {
            showRecordFragment(TYPE_AUDIO)
        }
    }

    override fun onDestroy() {
        releaseLeadSingPlayer()
        super.onDestroy()
    }

    override fun onPause() {
        shouldResumeLeadSingAfterPause = leadSingPlayer?.isPlaying() == true
        if (shouldResumeLeadSingAfterPause) {
            pauseLeadingAudio()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Lead audio resumes only if it was playing at pause time and the take is still running;
        // the flag is cleared on both paths so a later resume never acts on a stale pause.
        if (shouldResumeLeadSingAfterPause && isRecordPlaying) {
            shouldResumeLeadSingAfterPause = false
            resumePlayLeadAudio()
        } else {
            shouldResumeLeadSingAfterPause = false
        }
    }

    override fun registerListeners() {
        btnRecordAudioMode.setOnClickListener { switchRecordMode(TYPE_AUDIO) }
        btnRecordVideoMode.setOnClickListener { switchRecordMode(TYPE_VIDEO) }
        reRecordView.setOnClickListener { showReRecordConfirmDialog() }
        finishRecordView.setOnClickListener { showFinishRecordingDialog() }
        btnBack.setOnClickListener { showConfirmLeaveDialog() }
        btnRecordHelp.setOnClickListener { }
        btnToggleRecord.setOnClickListener { toggleRecording() }
        llRecordLeadSing.setOnClickListener { toggleLeadSing() }
        // Each new detail updates the id and passes it to the current fragment; fragments created
        // later receive it in showRecordFragment.
        viewModel.userWorkDetailLiveData.observe(this) { userWorkDetail ->
            userWorkId = userWorkDetail.userWorkId
            getCurrentRecordFragment()?.setUserWorkId(userWorkId)
        }
        // Starts recording automatically when the screen opens. toggleRecording returns early when
        // no RecordFragment is attached, so this depends on the fragment transaction from
        // initViews having already run.
        btnToggleRecord.post { toggleRecording() }
    }

    private fun switchRecordMode(targetType: Int) {
        // Tapping the mode that is already selected does nothing, so no dialog opens and nothing
        // is reset.
        if (targetType == currentRecordType) {
            return
        }

        // Audio and recording are paused before deciding. Cancelling the dialog resumes both if
        // recording was running (a take the user paused stays paused), and confirming discards the
        // take.
        pauseLeadingAudio()
        val currentRecordFragment = getCurrentRecordFragment()
        currentRecordFragment?.pauseForModeSwitch()

        // With nothing recorded yet, the switch happens at once without asking, and
        // switchRecordModeDirectly then stops the paused player and replaces the fragment.
        if (currentRecordFragment?.hasUserRecording() == true) {
            SongRecordModeSwitchDialog()
                .setOnCancelSwitch {
                    if (!isRecordPlaying) return@setOnCancelSwitch
                    currentRecordFragment.resumeAfterModeSwitchCancel()
                    resumePlayLeadAudio()
                }
                .setOnConfirmSwitch {
                    currentRecordFragment.discardUserRecording()
                    switchRecordModeDirectly(targetType)
                }
                .showSafely(this)
            return
        }

        switchRecordModeDirectly(targetType)
    }

    /**
     * The toggle is reset before updateRecordModeControls reads hasRecordStarted, so finish and
     * re-record stay disabled in the new mode. The lead-vocal player is released first, so the
     * next play builds a new one.
     */
    private fun switchRecordModeDirectly(targetType: Int) {
        releaseLeadSingPlayer()
        resetRecordToggle()
        currentRecordType = targetType
        updateRecordModeControls(targetType)
        showRecordFragment(targetType)
    }

    private fun showRecordFragment(type: Int) {
        // Without the resource map no fragment is shown, so the container stays empty and
        // toggleRecording has nothing to act on.
        val params = paramsMap ?: return
        val fragment = viewModel.createRecordFragment(
            type,
            params["accompaniment"],
            params["mainDisplay"],
            params["captions"],
            selectedSongStageDetail,
            params
        )
        // Zero means the detail has not arrived yet; when it arrives, the observer passes it to
        // whichever fragment is current.
        if (userWorkId > 0L) {
            fragment.setUserWorkId(userWorkId)
        }
        // replace drops the previous fragment together with its recording state.
        // commitAllowingStateLoss lets this run even after state has been saved, for example from
        // a dialog callback.
        supportFragmentManager.beginTransaction()
            .replace(getFragmentContainerId(), fragment)
            .commitAllowingStateLoss()
    }

    private fun toggleLeadSing() {
        // While recording is stopped, a tap only flips the preference and updates the label, and
        // the choice takes effect at the next resumePlayLeadAudio. For example, paused with the
        // flag true: the label is updated with true, the flag becomes false, and the next resume
        // skips the lead vocal. While recording with an empty URL, the tap is ignored.
        if (leadVocalUrl?.isEmpty() == true || !isRecordPlaying) {
            if (!isRecordPlaying) {
                updateLeadSingControls(isLeadSingPlaying)
                isLeadSingPlaying = !isLeadSingPlaying
            }
            return
        }

        // While recording, the player's real state decides: a playing player is paused and the
        // flag cleared; otherwise playback starts at the fragment's position and the flag is set.
        if (leadSingPlayer?.isPlaying() == true) {
            pauseLeadingAudio()
            updateLeadSingControls(isLeadSingPlaying)
            isLeadSingPlaying = false
        } else {
            playLeadingAudio()
            updateLeadSingControls(isLeadSingPlaying)
            isLeadSingPlaying = true
        }
    }

    private fun playLeadingAudio() {
        // The position comes from the fragment so the lead vocal lines up with the accompaniment.
        // Negative values clamp to 0 and the Long narrows to Int, so -120 becomes 0 and 83500
        // stays 83500.
        val currentPositionMillis = getCurrentRecordFragment()?.getPlaybackPositionMs()
            ?.coerceAtLeast(0L)
            ?.toInt()
            ?: 0
        // Matches the fragment's recording speed, or 1.0 when there is no fragment.
        val speed = getCurrentRecordFragment()?.getRecordSpeed() ?: NORMAL_RECORD_SPEED

        val player = leadSingPlayer
        if (player == null) {
            // With no player to stop, this call only resets the lead-sing controls to their off
            // state.
            releaseLeadSingPlayer()
            val voiceExoPlayer = VoiceExoPlayer()
            // The seek waits for the prepared callback, and hasSeeked limits it to the first one,
            // so a later prepare cannot jump back to the position captured here.
            var hasSeeked = false
            voiceExoPlayer.setOnPreparedListener {
                if (!hasSeeked) {
                    hasSeeked = true
                    voiceExoPlayer.seekToWithMills(currentPositionMillis)
                }
            }
            voiceExoPlayer.play(this, leadVocalUrl)
            voiceExoPlayer.setSpeed(speed)
            leadSingPlayer = voiceExoPlayer
        } else {
            // A reused player gets fresh speed and position each time, because the fragment may
            // have moved on while the lead vocal was paused.
            player.setSpeed(speed)
            leadSingPlayer?.seekToWithMills(currentPositionMillis)
            leadSingPlayer?.start()
        }
    }

    /**
     * Only pauses and keeps the player, so playLeadingAudio can reuse it; does nothing when no
     * player exists.
     */
    fun pauseLeadingAudio() {
        leadSingPlayer?.pause()
    }

    /**
     * Called from onDestroy and from mode switches. After forceStop and nulling, the next
     * playLeadingAudio creates a new player, and the label returns to its non-playing form.
     */
    private fun releaseLeadSingPlayer() {
        leadSingPlayer?.forceStop()
        leadSingPlayer = null
        updateLeadSingControls(play = false)
    }

    private fun updateRecordModeControls(targetType: Int) {
        val isAudioMode = targetType != TYPE_VIDEO
        btnRecordAudioMode.setBackgroundResource(
            if (isAudioMode) R.drawable.bg_song_record_gradient else android.R.color.transparent
        )
        btnRecordVideoMode.setBackgroundResource(
            if (isAudioMode) android.R.color.transparent else R.drawable.bg_song_record_gradient
        )
        ivRecordAudioMode.setImageResource(
            if (isAudioMode) R.drawable.ic_song_pk_music_selected else R.drawable.ic_song_pk_music
        )
        ivRecordVideoMode.setImageResource(
            if (isAudioMode) R.drawable.ic_song_pk_video else R.drawable.ic_song_pk_video_selected
        )
        // Re-applies the enabled state of finish and re-record from hasRecordStarted after the
        // mode change.
        updateRecordActionControlsEnabled(hasRecordStarted)
    }

    /**
     * Three cases: a running take is paused along with the lead vocal; a paused take resumes; a
     * take that never started starts and enables finish and re-record. Both start paths then turn
     * the animation on and resume the lead vocal according to isLeadSingPlaying.
     */
    private fun toggleRecording() {
        val currentRecordFragment = getCurrentRecordFragment() ?: return
        if (isRecordPlaying) {
            currentRecordFragment.pauseForModeSwitch()
            pauseLeadingAudio()
            updateRecordTogglePlaying(false)
        } else {
            if (hasRecordStarted) {
                currentRecordFragment.resumeRecording()
            } else {
                currentRecordFragment.startRecording()
                hasRecordStarted = true
                updateRecordActionControlsEnabled(true)
            }
            updateRecordTogglePlaying(true)
            resumePlayLeadAudio()
        }
    }

    /**
     * updateRecordTogglePlaying(true) runs whatever isLeadSingPlaying is, so each call also sets
     * isRecordPlaying to true.
     */
    fun resumePlayLeadAudio() {
        // 只有伴唱是播放状态才播放媒体，否则静音
        if (isLeadSingPlaying) {
            playLeadingAudio()
        }
        updateRecordTogglePlaying(true)
    }

    private fun updateLeadSingControls(play: Boolean) {
        // The true branch sets a literal label with the music icon; the false branch uses a string
        // resource with the mic icon.
        if (play) {
            tvSongPkMic.text = "伴奏"
            ivSongPkMic.setImageResource(R.drawable.ic_song_pk_music)
        } else {
            tvSongPkMic.setText(R.string.lecture_song_record_lead_sing)
            ivSongPkMic.setImageResource(R.drawable.ic_song_pk_mic)
        }
    }

    /**
     * Only writer of isRecordPlaying. Playing loops the Lottie file without end; stopping cancels
     * it, rewinds to 0 and swaps in the static start image.
     */
    fun updateRecordTogglePlaying(playing: Boolean) {
        isRecordPlaying = playing
        if (playing) {
            btnToggleRecord.setAnimation(RECORD_PLAYING_ANIM_FILE)
            btnToggleRecord.repeatCount = ValueAnimator.INFINITE
            btnToggleRecord.playAnimation()
        } else {
            btnToggleRecord.cancelAnimation()
            btnToggleRecord.progress = 0f
            btnToggleRecord.setImageResource(R.drawable.ic_song_record_start)
        }
    }

    private fun updateRecordActionControlsEnabled(enabled: Boolean) {
        // Disabled containers lose click handling, and their icons and texts fade to 0.45 alpha.
        val alpha = if (enabled) 1f else 0.45f
        val actionViews = listOf(finishRecordView, reRecordView)
        actionViews.forEach {
            it.isEnabled = enabled
            it.isClickable = enabled
        }
        val iconViews = listOf(ivRecordFinish, tvRecordFinishText, ivRecordReRecord, tvRecordReRecordText)
        iconViews.forEach { it.alpha = alpha }
    }

    private fun showReRecordConfirmDialog() {
        pauseLeadingAudio()
        // With no fragment, the method returns after pausing the audio and shows no dialog.
        val currentRecordFragment = getCurrentRecordFragment() ?: return
        currentRecordFragment.pauseForModeSwitch()
        SongRecordModeSwitchDialog()
            .setDialogType(SongRecordModeSwitchDialog.TYPE_RE_RECORD)
            .setOnCancelSwitch {
                // The guard only passes when a take was running, so the next line re-applies the
                // playing animation with true.
                if (!isRecordPlaying) return@setOnCancelSwitch
                currentRecordFragment.resumeAfterModeSwitchCancel()
                updateRecordTogglePlaying(isRecordPlaying)
                resumePlayLeadAudio()
            }
            .setOnConfirmSwitch {
                // The reset clears the state, and the following lines set started, enabled and
                // playing again, so the take restarts from zero already running.
                resetRecordToggle()
                currentRecordFragment.restartRecordingFromBeginning()
                hasRecordStarted = true
                resumePlayLeadAudio()
                updateRecordActionControlsEnabled(true)
                updateRecordTogglePlaying(true)
            }
            .showSafely(this)
    }

    private fun showFinishRecordingDialog() {
        pauseLeadingAudio()
        val currentRecordFragment = getCurrentRecordFragment() ?: return
        // Finishing before the media has played through asks for confirmation first; otherwise
        // recording stops at once.
        if (!currentRecordFragment.isRecordMediaPlaybackCompleted()) {
            showUnfinishedRecordingDialog(currentRecordFragment)
            return
        }
        updateRecordActionControlsEnabled(true)
        updateRecordTogglePlaying(true)
        currentRecordFragment.stopRecording()
    }

    /**
     * Confirming stops the take early, leaving finish and re-record enabled and the toggle in its
     * stopped look; cancelling resumes only a take that was running.
     */
    private fun showUnfinishedRecordingDialog(currentRecordFragment: RecordFragment) {
        currentRecordFragment.pauseForModeSwitch()
        SongRecordModeSwitchDialog()
            .setDialogType(SongRecordModeSwitchDialog.TYPE_PRE_FINISH)
            .setOnCancelSwitch {
                if (!isRecordPlaying) return@setOnCancelSwitch
                currentRecordFragment.resumeAfterModeSwitchCancel()
                updateRecordTogglePlaying(isRecordPlaying)
                resumePlayLeadAudio()
            }
            .setOnConfirmSwitch {
                updateRecordActionControlsEnabled(true)
                updateRecordTogglePlaying(false)
                currentRecordFragment.stopRecording()
            }
            .showSafely(this)
    }

    private fun showConfirmLeaveDialog() {
        pauseLeadingAudio()
        // Unlike re-record and finish, a missing fragment does not stop the dialog here, so
        // confirming still closes the screen.
        val currentRecordFragment = getCurrentRecordFragment()
        currentRecordFragment?.pauseForModeSwitch()
        SongRecordModeSwitchDialog()
            .setDialogType(SongRecordModeSwitchDialog.TYPE_CONFIRM_LEAVE)
            .setOnCancelSwitch {
                if (!isRecordPlaying) return@setOnCancelSwitch
                currentRecordFragment?.resumeAfterModeSwitchCancel()
                updateRecordTogglePlaying(isRecordPlaying)
                resumePlayLeadAudio()
            }
            .setOnConfirmSwitch {
                // The take is discarded before finish() closes the screen.
                resetRecordToggle()
                currentRecordFragment?.discardUserRecording()
                finish()
            }
            .showSafely(this)
    }

    /**
     * Returns the screen to its not-started state, so the next toggle calls startRecording instead
     * of resumeRecording.
     */
    fun resetRecordToggle() {
        hasRecordStarted = false
        updateRecordActionControlsEnabled(false)
        updateRecordTogglePlaying(false)
    }

    /**
     * Returns null when the container is empty or holds a fragment of another type, and every
     * caller treats null as nothing to control.
     */
    private fun getCurrentRecordFragment(): RecordFragment? {
        return supportFragmentManager.findFragmentById(getFragmentContainerId()) as? RecordFragment
    }

    /**
     * Reads whichever binding getContentView inflated, which relies on isPad() giving the same
     * answer on every call.
     */
    private fun getFragmentContainerId(): Int {
        return if (isPad()) {
            padViewBinding.flFragmentContainer.id
        } else {
            viewBinding.flFragmentContainer.id
        }
    }

}
