/*
 * Shows a confirmation dialog asking whether to overwrite a play list, using a tablet or phone
 * layout chosen by isPad. setView inflates one layout and caches the title, message, confirm and
 * cancel views, and onViewCreated then sets the texts and points both buttons at onClick. Those
 * views are lateinit, so setView must come before onViewCreated. Confirm invokes the supplied
 * callback and then dismisses, while cancel just dismisses.
 */
package com.alvevel.yueduying.mrd.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.binding.DeletePlayListDialogBinding2
import app.binding.MrdDeletePlayListBinding
import com.alvevel.base.base.BaseDialog
import com.palfish.reading.camp.R
import callback.VoidCallback

/**
 * 是否覆盖专辑的提示弹窗
 */
class OverwritePlayListDialog constructor(
    private var mContext: Context,
    private var dialogType: Int,
    private var playListName: String?,
    private var confirmDelete: VoidCallback,
) : BaseDialog(mContext),
    View.OnClickListener {

    companion object {
        const val MRD_PLAY_LIST_CONFIRM_CHANGE = 1
    }

    private lateinit var deleteAll: TextView
    private lateinit var cancelBtn: TextView
    private lateinit var dialogTitle: TextView
    private lateinit var deleteContent: TextView

    private lateinit var mrdDlgDeletePlayListBinding: DeletePlayListDialogBinding2


    private lateinit var mrdDlgDeletePlayListPadBinding: MrdDeletePlayListBinding

    /**
     * Only MRD_PLAY_LIST_CONFIRM_CHANGE sets any text. Any other dialogType leaves the title,
     * message and confirm label as the layout defines them.
     */
    private fun setDialogTitle() {
        if (dialogType == MRD_PLAY_LIST_CONFIRM_CHANGE) {
            dialogTitle.text = context.getText(R.string.login_privacy_notice)

            // For a name such as "Morning", the formatted tip receives "Morning" as its single
            // format argument. A null name falls back to the fixed tip, which takes no argument.
            if (playListName != null) {
                deleteContent.text =
                    context.getString(R.string.mrd_over_write_tips_1, playListName!!)
            } else {
                deleteContent.text = context.getText(R.string.mrd_over_write_tips)
            }
            deleteAll.text = context.getText(R.string.confirm)
        }
    }

    override fun onClick(view: View?) {
        if (view == deleteAll) {
            // The callback always runs before the dialog closes. Clicks from other views are
            // ignored.
            confirmDelete.invoke()
            this.dismiss()
        } else if (view == cancelBtn) {
            this.dismiss()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        setDialogTitle()
        deleteAll.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
    }

    override fun setView(context: Context?): View {
        // On a pad this uses MrdDeletePlayListBinding, otherwise DeletePlayListDialogBinding2.
        // Both must expose the same four views, and the context must be an Activity for the cast
        // to succeed.
        return if (isPad) {
            mrdDlgDeletePlayListPadBinding =
                MrdDeletePlayListBinding.inflate((context as Activity).layoutInflater)
            deleteAll = mrdDlgDeletePlayListPadBinding.tvConfirmDelete
            cancelBtn = mrdDlgDeletePlayListPadBinding.tvCancelDelete
            dialogTitle = mrdDlgDeletePlayListPadBinding.tvDeleteTips
            deleteContent = mrdDlgDeletePlayListPadBinding.tvDeleteContent
            setContentView(mrdDlgDeletePlayListPadBinding.root)
            mrdDlgDeletePlayListPadBinding.root
        } else {
            mrdDlgDeletePlayListBinding =
                DeletePlayListDialogBinding2.inflate((context as Activity).layoutInflater)
            deleteAll = mrdDlgDeletePlayListBinding.tvConfirmDelete
            cancelBtn = mrdDlgDeletePlayListBinding.tvCancelDelete
            dialogTitle = mrdDlgDeletePlayListBinding.tvDeleteTips
            deleteContent = mrdDlgDeletePlayListBinding.tvDeleteContent
            setContentView(mrdDlgDeletePlayListBinding.root)
            mrdDlgDeletePlayListBinding.root
        }
    }
}
