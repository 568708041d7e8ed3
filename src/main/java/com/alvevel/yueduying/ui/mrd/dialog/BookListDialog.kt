/*
 * Shows one dialog in three modes chosen by dialogType: picking one of the user's book lists (with
 * a "my like" entry prepended) to add the current lecture to, creating a new list, or renaming an
 * existing one. setView inflates either the pad or the phone binding, and onViewCreated copies
 * that binding's views into shared fields, so the rest of the code ignores which layout is in use.
 * List data and paging state (offset, hasMore) live in a view model scoped to the hosting context.
 * The dialogType and bookListItem setters also update the name field when the views already exist.
 */
package com.alvevel.yueduying.ui.mrd.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseDialog
import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.R
import com.alvevel.yueduying.databinding.MrdAddToBookListBinding
import com.alvevel.yueduying.databinding.MrdAddToBookListPadBinding
import com.alvevel.yueduying.ui.mrd.adapter.DialogBookListAdapter
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.yueduying.ui.mrd.bean.UserBookList
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdBookListDialogViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.obvalia.utils.toast.ToastUtil

class BookListDialog(private val mContext: Context) : BaseDialog(mContext), OnLoadMoreListener {

    /**
     * mContext must implement ViewModelStoreOwner, or this cast throws at construction; the view
     * model is scoped to that owner, so its paging state is shared by every dialog created with
     * the same owner.
     */
    private val viewModel: MrdBookListDialogViewModel = ViewModelProvider((mContext as ViewModelStoreOwner)).get(MrdBookListDialogViewModel::class.java)

    /**
     * Stays null until the first page of lists arrives; tvConfirm ignores clicks while it is null.
     */
    private var bookListAdapter: DialogBookListAdapter? = null

    /**
     * Only one of the two bindings is initialized, depending on isPad; reading the other throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: MrdAddToBookListBinding

    private lateinit var padViewBinding: MrdAddToBookListPadBinding

    private lateinit var ivClose: ImageView

    private lateinit var llUserBookList: ConstraintLayout

    private lateinit var llCrateBookList: LinearLayout

    private lateinit var tvCreate: TextView

    private lateinit var tvConfirmChange: TextView

    /**
     * Nullable rather than lateinit so the property setters can tell whether the views have been
     * bound yet.
     */
    private var etBookName: EditText? = null

    private lateinit var tvConfirm: TextView

    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var rvBookList: RecyclerView

    private lateinit var dlgName: TextView

    var lecture: MainBookList.Lecture? = null

    /**
     * Resets the view model offset so the next getUserBookList starts from the first page; in
     * create mode it also clears any previously typed name.
     */
    var dialogType = ADD_TO_BOOK_LIST
        set(value) {
            viewModel.offset = 0
            field = value
            etBookName?.let {
                if (value == CREATE_BOOK_LIST) it.setText("")
            }
        }
    /**
     * Prefills the name only in update mode, putting the cursor at the end, e.g. name "abc" gives
     * selection 3 and a null name gives 0.
     */
    var bookListItem: BookListItem? = null
        set(value) {
            field = value
            etBookName?.let {
                if (dialogType == UPDATE_BOOK_LIST) {
                    val name = bookListItem?.name
                    it.setText(name)
                    it.setSelection(name?.length ?: 0)
                }
            }
        }

    /**
     * Handed to the view model for create and update; this class never calls it itself.
     */
    var callBack: ((BookListItem?) -> Unit)? = null

    /**
     * The context must be an Activity, since its layoutInflater is used.
     */
    override fun setView(context: Context): View {
        if (isPad) {
            padViewBinding = MrdAddToBookListPadBinding.inflate((context as Activity).layoutInflater)
            setContentView(padViewBinding.root)
            return padViewBinding.root
        }
        viewBinding = MrdAddToBookListBinding.inflate((context as Activity).layoutInflater)
        setContentView(viewBinding.root)
        return viewBinding.root
    }

    /**
     * INVISIBLE keeps the list area's space in the layout while the create panel is shown.
     */
    private fun hideAddStatus() {
        llUserBookList.visibility = View.INVISIBLE
        llCrateBookList.visibility = View.VISIBLE
    }

    /**
     * Add mode keeps the default layout; create mode only swaps panels; update mode also retitles
     * the dialog and prefills the current name.
     */
    private fun setTypeView() {
        if (dialogType != ADD_TO_BOOK_LIST) {
            hideAddStatus()
            if (dialogType == UPDATE_BOOK_LIST) {
                dlgName.text = context.getText(R.string.mrd_book_list_name_update)
                etBookName?.setText(bookListItem?.name)
            }
        }
    }

    override fun updateWindowAttributes(attributes: WindowManager.LayoutParams) {
        super.updateWindowAttributes(attributes)
        // On phones the window spans the full height; pad keeps the base attributes.
        if (!isPad) {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        if (isPad) {
            ivClose = padViewBinding.ivClose
            llUserBookList = padViewBinding.llUserBookList
            llCrateBookList = padViewBinding.llCrateBookList
            tvCreate = padViewBinding.tvCreate
            tvConfirmChange = padViewBinding.tvConfirmChange
            etBookName = padViewBinding.etBookName
            tvConfirm = padViewBinding.tvConfirm
            refreshLayout = padViewBinding.rvMyBookList.refreshView
            rvBookList = padViewBinding.rvMyBookList.recyclerView
            dlgName = padViewBinding.tvName
        } else {
            ivClose = viewBinding.ivClose
            llUserBookList = viewBinding.llUserBookList
            llCrateBookList = viewBinding.llCrateBookList
            tvCreate = viewBinding.tvCreate
            tvConfirmChange = viewBinding.tvConfirmChange
            etBookName = viewBinding.etBookName
            tvConfirm = viewBinding.tvConfirm
            refreshLayout = viewBinding.rvMyBookList.refreshView
            rvBookList = viewBinding.rvMyBookList.recyclerView
            dlgName = viewBinding.tvName
        }

        setTypeView()
        // Only add mode loads lists; pull-to-refresh is off, so pages arrive through load-more
        // alone.
        if (dialogType == ADD_TO_BOOK_LIST) {
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setOnLoadMoreListener(this)
            viewModel.getUserBookList { refreshBookListData(it) }
        }

        ivClose.setOnClickListener {
            dismiss()
        }

        tvCreate.setOnClickListener {
            hideAddStatus()
        }

        tvConfirmChange.setOnClickListener {
            val trimBookName = etBookName?.text.toString().trim()
            if (!TextUtils.isEmpty(trimBookName)) {
                // Trimmed names of 19 characters pass; 20 or more show a toast instead.
                if (trimBookName.length < 20) {
                    if (dialogType == UPDATE_BOOK_LIST) {
                        viewModel.updateBookList(
                            bookListItem?.id?.toLong(),
                            etBookName?.text.toString().trim(),
                            callBack
                        )
                    } else {
                        viewModel.createBookList(etBookName?.text.toString().trim(), callBack)
                    }
                    // Closes at once, without waiting for the request result.
                    dismiss()
                } else {
                    ToastUtil.showLENGTH_SHORT("书单名称不能超过20个字符")
                }

            } else {
                ToastUtil.showLENGTH_SHORT("书单名称不能为空")
            }
        }

        tvConfirm.setOnClickListener {
            if (lecture == null || bookListAdapter == null) {
                return@setOnClickListener
            }
            // The adapter's addToLikeBook flag picks between liking the lecture and adding it to
            // the selected list.
            if (bookListAdapter?.addToLikeBook == true) {
                viewModel.clickLike(lecture!!)
            } else {
                // The lecture is marked not playing before it is attached to the selected item and
                // sent.
                lecture?.isPlaying = false
                bookListAdapter?.bookListItem?.lecture = lecture
                viewModel.addToBookList(bookListAdapter?.bookListItem, listOf(lecture!!.id))
            }
            dismiss()
        }
    }

    private fun refreshBookListData(userBookList: UserBookList?) {
        // A null result or null item list changes nothing.
        val items = userBookList?.items ?: return
        if (bookListAdapter == null) {
            // The first entry is the user's "my like" list
            val myLikeBookList = BookListItem()
            myLikeBookList.name = mContext.getString(R.string.mrd_book_list_my_like)
            // The "my like" entry is inserted only on the first page, because later pages go
            // through notifyDataChange; the adapter receives a copy of the list.
            items.add(0, myLikeBookList)
            bookListAdapter = DialogBookListAdapter(items.toMutableList())
            rvBookList.layoutManager = LinearLayoutManager(context)
            rvBookList.adapter = bookListAdapter
        } else {
            bookListAdapter?.notifyDataChange(items)
        }
    }

    /**
     * A request is made only while hasMore is true, and finishLoadMore is called right away
     * whether or not one was made.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (viewModel.hasMore) {
            viewModel.getUserBookList { refreshBookListData(it) }
        }
        refreshLayout.finishLoadMore()
    }

    companion object {
        /**
         * Mode values for dialogType; any other value is handled like create mode by setTypeView.
         */
        const val ADD_TO_BOOK_LIST = 1
        const val CREATE_BOOK_LIST = 2
        const val UPDATE_BOOK_LIST = 3
    }

}
