/*
 * Shows a two-button confirmation dialog whose wording depends on dialogType, using a tablet or
 * phone layout chosen by isPad. setView inflates one layout and caches its title, confirm and
 * cancel views, and onViewCreated then fills in the texts and wires both buttons to onClick.
 * Because those views are lateinit, setView must run before onViewCreated, or reading them throws.
 * Pressing confirm runs the supplied callback and closes the dialog, while cancel only closes it.
 */
package com.alvevel.yueduying.mrd.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.binding.DeletePlayListDialogBinding
import app.binding.MrdDlgDeletePlayListBinding
import com.alvevel.base.base.BaseDialog
import com.palfish.reading.camp.R
import callback.VoidCallback

/**
 * 删除专辑课的提示弹窗
 */
class DeletePlayListDialog constructor(
    var mContext: Context,
    var dialogType: Int,

    var confirmDelete: VoidCallback,
) : BaseDialog(mContext),
    View.OnClickListener {

    companion object {
        const val DELETE_CONFIRM_DELETE = 1
        const val DELETE_CLEAR_ALL = 2
    }

    private lateinit var deleteAll: TextView
    private lateinit var cancelBtn: TextView
    private lateinit var dialogTitle: TextView

    private lateinit var mrdDlgDeletePlayListBinding: MrdDlgDeletePlayListBinding


    private lateinit var mrdDlgDeletePlayListPadBinding: DeletePlayListDialogBinding

    /**
     * Only DELETE_CONFIRM_DELETE gets the single-item wording. Every other value, DELETE_CLEAR_ALL
     * or any unknown number, falls through to the delete-all wording.
     */
    private fun setDialogTitle() {
        if (dialogType == DELETE_CONFIRM_DELETE) {
            dialogTitle.text = context.getText(R.string.mrd_confirm_delete_lecture)
            deleteAll.text = context.getText(R.string.confirm)
        } else {
            dialogTitle.text = context.getText(R.string.mrd_delete_all_play_list)
            deleteAll.text = context.getText(R.string.mrd_delete_all)
        }
    }

    override fun onClick(view: View?) {
        if (view == deleteAll) {
            // The callback runs before dismiss. Clicks from any view other than the two buttons do
            // nothing.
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
        // Only one of the two binding fields is initialized per instance. The context passed in
        // must be an Activity, or the cast throws before anything is inflated.
        return if (isPad) {
            mrdDlgDeletePlayListPadBinding =
                DeletePlayListDialogBinding.inflate((context as Activity).layoutInflater)
            deleteAll = mrdDlgDeletePlayListPadBinding.tvConfirmDelete
            cancelBtn = mrdDlgDeletePlayListPadBinding.tvCancelDelete
            dialogTitle = mrdDlgDeletePlayListPadBinding.tvDeleteTips
            setContentView(mrdDlgDeletePlayListPadBinding.root)
            mrdDlgDeletePlayListPadBinding.root
        } else {
            mrdDlgDeletePlayListBinding =
                MrdDlgDeletePlayListBinding.inflate((context as Activity).layoutInflater)
            deleteAll = mrdDlgDeletePlayListBinding.tvConfirmDelete
            cancelBtn = mrdDlgDeletePlayListBinding.tvCancelDelete
            dialogTitle = mrdDlgDeletePlayListBinding.tvDeleteTips
            setContentView(mrdDlgDeletePlayListBinding.root)
            mrdDlgDeletePlayListBinding.root
        }
    }
}
