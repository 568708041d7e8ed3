/*
 * Shows a two-button confirmation dialog for song recording, with the layout picked by a type
 * constant and a phone and a pad variant for each type. Callers chain the setters to fix the type,
 * callbacks and optional icon before the dialog builds its views, because getLayoutResourceId and
 * initViews read those fields. A tap on either button dismisses the dialog and then runs the
 * matching callback. On dismiss the callbacks and the icon are cleared, but the type is kept.
 */
package com.alvevel.yueduying.lecture.dialog

import com.alvevel.business.isPad
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alvevel.base.base.BaseDialogFragment
import com.palfish.reading.camp.R

/**
 * 唱歌模式切换自定义对话框
 */
class SongRecordModeSwitchDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Defaults to the mode switch layout; any value outside the constants below also gets that
     * layout through the else branch.
     */
    private var dialogType: Int = TYPE_MODE_SWITCH
    private var onConfirmSwitch: (() -> Unit)? = null
    private var onCancelSwitch: (() -> Unit)? = null
    /**
     * Null means the slow speed icon view keeps whatever image its layout gives it.
     */
    private var slowSpeedIconResId: Int? = null

    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView

    companion object {
        const val TYPE_MODE_SWITCH = 0
        const val TYPE_RE_RECORD = 1
        const val TYPE_CONFIRM_LEAVE = 2
        const val TYPE_SLOW_SPEED_RECORD = 3
        const val TYPE_SWITCH_CAMERA_RECORD = 4
        const val TYPE_PRE_FINISH = 5
    }

    /**
     * Each setter returns this so calls can be chained, e.g.
     * setDialogType(TYPE_RE_RECORD).setOnConfirmSwitch { ... }.
     */
    fun setDialogType(type: Int): SongRecordModeSwitchDialog {
        dialogType = type
        return this
    }

    fun setOnConfirmSwitch(listener: () -> Unit): SongRecordModeSwitchDialog {
        onConfirmSwitch = listener
        return this
    }

    fun setOnCancelSwitch(listener: () -> Unit): SongRecordModeSwitchDialog {
        onCancelSwitch = listener
        return this
    }

    fun setSlowSpeedIcon(resId: Int): SongRecordModeSwitchDialog {
        slowSpeedIconResId = resId
        return this
    }

    override fun getDialogId(): String {
        return "SongRecordModeSwitchDialog"
    }

    /**
     * Every type, e.g. TYPE_PRE_FINISH, maps to its pad layout when isPad() is true and to its
     * phone layout otherwise.
     */
    override fun getLayoutResourceId(): Int {
        return when (dialogType) {
            TYPE_RE_RECORD -> {
                if (isPad()) {
                    R.layout.dialog_song_record_rerecord_confirm_pad
                } else {
                    R.layout.dialog_song_record_rerecord_confirm
                }
            }
            TYPE_CONFIRM_LEAVE -> {
                if (isPad()) {
                    R.layout.dialog_song_record_confirm_leave_pad
                } else {
                    R.layout.dialog_song_record_confirm_leave
                }
            }
            TYPE_SLOW_SPEED_RECORD -> {
                if (isPad()) {
                    R.layout.dialog_song_record_slow_speed_confirm_pad
                } else {
                    R.layout.dialog_song_record_slow_speed_confirm
                }
            }
            TYPE_SWITCH_CAMERA_RECORD -> {
                if (isPad()) {
                    R.layout.dialog_song_record_switch_camera_confirm_pad
                } else {
                    R.layout.dialog_song_record_switch_camera_confirm
                }
            }
            TYPE_PRE_FINISH -> {
                if (isPad()) {
                    R.layout.dialog_song_record_pre_finish_pad
                } else {
                    R.layout.dialog_song_record_pre_finish
                }
            }
            else -> {
                if (isPad()) {
                    R.layout.dialog_song_record_mode_switch_pad
                } else {
                    R.layout.dialog_song_record_mode_switch
                }
            }
        }
    }

    override fun initViews(rootView: View) {
        // Every layout chosen above must contain both of these ids, because the lateinit fields
        // are used without checks in bindListeners and onClick.
        cancelButton = rootView.findViewById(R.id.tv_cancel_switch)
        confirmButton = rootView.findViewById(R.id.tv_confirm_switch)

        // Set icon for slow speed dialog if provided
        slowSpeedIconResId?.let { iconResId ->
            val iconView = rootView.findViewById<ImageView>(R.id.iv_slow_speed_icon)
            // Layouts without iv_slow_speed_icon return null here, and the safe call then skips
            // setting the icon.
            iconView?.setImageResource(iconResId)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the two stored buttons; any other view does
        // nothing.
        when (v) {
            cancelButton -> {
                // The callback is copied to a local before dismiss(), because onDialogDismiss
                // nulls the field and would drop the callback if it runs during dismissal.
                val cancelCallback = onCancelSwitch
                dismiss()
                cancelCallback?.invoke()
            }
            confirmButton -> {
                val confirmCallback = onConfirmSwitch
                dismiss()
                confirmCallback?.invoke()
            }
        }
    }

    override fun onDialogCreate(savedInstanceState: Bundle?) {
        super.onDialogCreate(savedInstanceState)
        // Wrap content in both directions lets the chosen layout set the dialog's size.
        setDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        // Clearing drops the references to the caller's lambdas, so a reused instance needs its
        // callbacks and icon set again.
        onConfirmSwitch = null
        onCancelSwitch = null
        slowSpeedIconResId = null
    }
}
