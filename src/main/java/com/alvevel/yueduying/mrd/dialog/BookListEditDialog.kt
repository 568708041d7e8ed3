/*
 * Edits the name of a book list in a dialog that either creates a new list or renames an existing
 * one, with a phone or tablet layout chosen by isPad. setView inflates one binding, and
 * onViewCreated copies its views into shared fields. The confirm button checks the trimmed name
 * before passing it to a view model shared with the host activity. On a reused instance, set
 * dialogType before bookListItem, because their setters update views that are already bound.
 */
package com.alvevel.yueduying.mrd.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.binding.AddToBookListBinding
import app.binding.AddToBookListPadBinding
import com.alvevel.base.base.BaseDialog
import com.alvevel.yueduying.mrd.model.MrdLectures
import com.alvevel.yueduying.mrd.viewmodel.MrdBookListDialogViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import com.alvevel.base.service.model.BookListItem

class BookListEditDialog(private val mContext: Context) : BaseDialog(mContext) {
    var lecture: MrdLectures? = null

    var bookListItem: BookListItem? = null
        set(value) {
            field = value
            if (this::etBookName.isInitialized && dialogType == UPDATE_BOOK_LIST) {
                etBookName.setText(value?.name)
                etBookName.setSelection(value?.name?.length ?: 0)
            }
        }
    var dialogType: Int = CREATE_BOOK_LIST
        set(value) {
            viewModel.offset = 0
            field = value
            if (this::etBookName.isInitialized && value == CREATE_BOOK_LIST) {
                etBookName.setText("")
                dlgName.text = createTitle
            }
        }
    var callBack: ((Any?) -> Unit)? = null
    private lateinit var viewBinding: AddToBookListBinding
    private lateinit var padViewBinding: AddToBookListPadBinding
    /**
     * The view model comes from the context's ViewModelStore, so it lives as long as the host, not
     * the dialog. The cast fails if the context is not a ViewModelStoreOwner.
     */
    private val viewModel: MrdBookListDialogViewModel =
        ViewModelProvider(mContext as ViewModelStoreOwner).get(
            MrdBookListDialogViewModel::class.java
        )

    private lateinit var ivClose: ImageView
    private lateinit var tvConfirmChange: TextView
    private lateinit var etBookName: EditText
    private lateinit var dlgName: TextView
    private var createTitle: CharSequence? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    private fun setTypeView() {
        if (dialogType == UPDATE_BOOK_LIST) {
            dlgName.text = context.getText(R.string.mrd_book_list_name_update)
            etBookName.setText(bookListItem?.name)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (isPad) {
            ivClose = padViewBinding.ivClose
            tvConfirmChange = padViewBinding.tvConfirmChange
            etBookName = padViewBinding.etBookName
            dlgName = padViewBinding.tvName
        } else {
            ivClose = viewBinding.ivClose
            tvConfirmChange = viewBinding.tvConfirmChange
            etBookName = viewBinding.etBookName
            dlgName = viewBinding.tvName
        }
        // The title is captured only on the first bind, before setTypeView can replace the text,
        // so it keeps the layout's create title.
        if (createTitle == null) createTitle = dlgName.text
        setTypeView()
        ivClose.setOnClickListener { dismiss() }
        tvConfirmChange.setOnClickListener {
            val name = etBookName.text.toString().trim()
            if (!TextUtils.isEmpty(name)) {
                // After trimming, at most 19 characters are accepted: a 20-character name shows a
                // toast and the dialog stays open.
                if (name.length < 20) {
                    if (dialogType == UPDATE_BOOK_LIST) {
                        viewModel.updateBookList(bookListItem?.id, name, callBack)
                    } else {
                        viewModel.createBookList(name, callBack)
                    }
                    // The dialog closes as soon as the request starts, and the result reaches the
                    // caller only through callBack.
                    dismiss()
                } else {
                    ToastUtil.showLENGTH_SHORT("书单名称不能超过20个字符")
                }
            } else {
                ToastUtil.showLENGTH_SHORT("书单名称不能为空")
            }
        }
    }

    /**
     * Only the binding that matches the current isPad value is initialized, and onViewCreated
     * reads from that same one.
     */
    override fun setView(context: Context?): View {
        if (isPad) {
            padViewBinding = AddToBookListPadBinding.inflate((context as Activity).layoutInflater)
            setContentView(padViewBinding.root)
            return padViewBinding.root
        } else {
            viewBinding = AddToBookListBinding.inflate((context as Activity).layoutInflater)
            setContentView(viewBinding.root)
            return viewBinding.root
        }
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        if (!isPad) {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    companion object {
        const val CREATE_BOOK_LIST = 2
        const val UPDATE_BOOK_LIST = 3
    }
}
