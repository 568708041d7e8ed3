/*
 * Shows a dialog where the user either turns looping off or picks a loop count from 2 to 20, then
 * reports the choice through a callback. setView inflates the pad or phone layout and binds both
 * to the same view fields, which onViewCreated then reads, so setView must run first. The selected
 * state of the views also stores the mode: noSetButton selected means no loop, and setButton
 * selected lets minus and plus change setCount. Confirm passes 0 or the count, then dismisses.
 */
package com.alvevel.yueduying.mrd.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.binding.DialogMrdSetLoopTimePadBinding
import app.binding.LoopTimeDialogBinding
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.exptend.setSafeOnClickListener
import com.obvalia.utils.toast.ToastUtil
import callback.ValueCallback2

/**
 * setCount is the starting count and changes as the user steps; confirmCLick receives the final
 * value.
 */
class SetLoopTimeDialog constructor(
    var mContext: Context,
    private var setCount: Int = 0,
    private var confirmCLick: ValueCallback2<Int, Unit>,
) :
    BaseDialog(mContext) {
    private val count = 2

    private lateinit var noSetButton: View
    private lateinit var setButton: View
    private lateinit var setTimeTV: View
    private lateinit var minusBtn: View
    private lateinit var plusBtn: View
    private lateinit var countView: TextView
    private lateinit var confirmButton: View

    /**
     * Bounds for stepping; at either bound the step is refused with a toast and the matching
     * button is deselected.
     */
    private val min = 2
    private val max = 20

    private lateinit var mrdSetLoopTimePadBinding: DialogMrdSetLoopTimePadBinding
    private lateinit var mrdSetLoopTimeBinding: LoopTimeDialogBinding

    /**
     * Selection here drives both appearance and behaviour, because the step listeners check
     * setButton.isSelected.
     */
    private fun setEnable() {
        noSetButton.isSelected = false
        setButton.isSelected = true
        minusBtn.isSelected = true
        plusBtn.isSelected = true
        countView.isSelected = true
        setTimeTV.isSelected = true

    }

    private fun setUnEnable() {
        noSetButton.isSelected = true
        setButton.isSelected = false
        minusBtn.isSelected = false
        plusBtn.isSelected = false
        countView.isSelected = false
        setTimeTV.isSelected = false
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Example: setCount 20 opens in counting mode with plus deselected; setCount 0 or 1 opens
        // in no-loop mode.
        if (setCount >= 2) {
            setEnable()
            plusBtn.isSelected = setCount < 20
        } else {
            setUnEnable()
            minusBtn.isSelected = false
        }

        // no loop count chosen yet: fall back to the default count
        if (setCount == 0) {
            setCount = count
        }

        countView.text = "$setCount"

        noSetButton.setSafeOnClickListener {
            setUnEnable()
        }

        setButton.setSafeOnClickListener {
            setEnable()
        }

        minusBtn.setSafeOnClickListener {
            // Steps do nothing in no-loop mode, since only setButton's selection gates them.
            if (setButton.isSelected) {
                if (setCount > min) {
                    setCount--
                    countView.text = "$setCount"
                } else {
                    ToastUtil.showLENGTH_SHORT("循环次数不能小于2次")
                }
                // Both buttons are re-derived after each step: going from 3 to 2 deselects minus
                // and keeps plus selected.
                minusBtn.isSelected = setCount > min
                plusBtn.isSelected = setCount < max
            }
        }

        plusBtn.setSafeOnClickListener {
            if (setButton.isSelected) {
                if (setCount < max) {
                    setCount++
                    countView.text = "$setCount"
                } else {
                    ToastUtil.showLENGTH_SHORT("循环次数不能大于20次")
                }

                plusBtn.isSelected = setCount < max
                minusBtn.isSelected = setCount > min
            }
        }

        // 0 means "no loop"
        confirmButton.setSafeOnClickListener {
            // A count picked before switching back to no-loop still yields 0, because
            // noSetButton's selection takes priority.
            confirmCLick.invoke(if (noSetButton.isSelected) 0 else setCount)
            dismiss()
        }

    }


    override fun setView(context: Context?): View {

        // Both branches fill the same seven fields from views with matching names, so the rest of
        // the dialog works with either layout; the context must be an Activity for the cast.
        if (isPad) {
            mrdSetLoopTimePadBinding =
                DialogMrdSetLoopTimePadBinding.inflate((context as Activity).layoutInflater)
            return mrdSetLoopTimePadBinding.run {
                this@SetLoopTimeDialog.noSetButton = this.noSetButton
                setTimeTV = this.tvLabel
                minusBtn = this.btnMinus
                plusBtn = this.btnPlus
                countView = this.tvCount
                this@SetLoopTimeDialog.setButton = this.setButton
                confirmButton = this.tvConfirmChange
                setContentView(this.root)
                return this.root
            }
        }


        mrdSetLoopTimeBinding = LoopTimeDialogBinding.inflate((context as Activity).layoutInflater)
        return mrdSetLoopTimeBinding.run {
            this@SetLoopTimeDialog.noSetButton = this.noSetButton
            setTimeTV = this.tvLabel
            minusBtn = this.btnMinus
            plusBtn = this.btnPlus
            countView = this.tvCount
            this@SetLoopTimeDialog.setButton = this.setButton
            confirmButton = this.tvConfirmChange
            setContentView(this.root)
            return this.root
        }

    }

}
