/*
 * Confirmation dialog for three kinds of removal. Callers set dialogType and the fields that type
 * needs before the user confirms. The confirm tap runs the matching view model call and passes its
 * success flag to callBack, then dismisses. Cancel and close dismiss without calling callBack.
 */
package com.alvevel.yueduying.ui.mrd.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.databinding.DlgMrdDeleteLectureInBookListBinding
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.yueduying.ui.mrd.viewmodel.DeleteLectureViewModel

/**
 * callBack receives the success flag and a flag that is true only for a like cancellation. It also
 * gets the group list, the lecture and the click index; these are null for a bulk delete.
 */
class DeleteLectureInBookListDialog(private val mContext: Context, private val callBack: ((Boolean, Boolean, BookListItem?, MainBookList.Lecture?, Int?) -> Unit)? = null) : BaseDialog(mContext) {

    /**
     * These values match the dialogType cases that the confirm handler switches on.
     */
    companion object {
        const val DELETE_BOOK_LIST = 1
        const val DELETE_LECTURE_IN_BOOK_LIST = 2
        const val DELETE_LIKE_IN_BOOK_LIST = 3
    }

    private lateinit var viewBinding: DlgMrdDeleteLectureInBookListBinding

    private val viewModel: DeleteLectureViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(DeleteLectureViewModel::class.java)

    var dialogType = 1      // 1:书单中多选删除弹窗，2:书单中单删除弹窗，3：取消点赞弹窗
    /**
     * Read only when dialogType is 1.
     */
    var selectedArray: List<BookListItem>? = null
    /**
     * Needed for types 2 and 3; the !! there throws if it is still null.
     */
    var childBean: MainBookList.Lecture? = null
    /**
     * Needed for type 2, and passed back unchanged for type 3.
     */
    var groupBean: BookListItem? = null
    /**
     * Not read here; it is returned to callBack so the caller can find the tapped row.
     */
    var clickIndex: Int? = null


    override fun setView(context: Context): View {
        viewBinding = DlgMrdDeleteLectureInBookListBinding.inflate((context as Activity).layoutInflater)
        setContentView(viewBinding.root)
        return viewBinding.root
    }

    override fun onViewCreated() {
        viewBinding.tvConfirmDelete.setOnClickListener {
            // A dialogType other than 1 to 3 matches no branch, so confirming does nothing and the
            // dialog stays open.
            when(dialogType) {
                1 -> {
                    viewModel.deleteBookListArray(selectedArray) {
                        callBack?.invoke(it, false,null, null,null)
                        dismiss()
                    }
                }
                2 -> {
                    // A single lecture is removed by wrapping its id in a one-element list.
                    viewModel.deleteBookListItem(groupBean!!.id,listOf(childBean!!.id)) {
                        callBack?.invoke(it, false,groupBean,childBean,clickIndex)
                        dismiss()
                    }
                }
                3 -> {
                    viewModel.cancelLike(childBean!!.id) {
                        callBack?.invoke(it, true,groupBean,childBean,clickIndex)
                        dismiss()
                    }
                }
            }
        }
        viewBinding.tvCancelDelete.setOnClickListener {
            dismiss()
        }
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
