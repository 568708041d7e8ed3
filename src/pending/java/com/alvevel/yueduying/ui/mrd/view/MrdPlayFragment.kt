/*
 * Shows and edits the reading play list, inflating a pad or phone layout and binding both into one
 * shared set of view fields so the rest of the code never checks the device again. initData picks
 * the list type (custom, my like, my read or another book) and asks MrdPlayViewModel for data, and
 * the LiveData observers registered in registerListeners turn each result into a rebuilt or
 * refreshed CourseLectureListAdapter through setMrdAdapter or setLikeOrReadAdapter. EventBus
 * events from other screens add lectures, move the playing row, delete items and report like
 * changes, while this fragment posts item counts, edit-mode and clear events back. The view fields
 * must be assigned in createContentView before registerListeners touches them, and the EventBus
 * registration made there is dropped in onDestroy.
 */
package com.alvevel.yueduying.ui.mrd.view

import com.alvevel.business.isPad
import adapter.BookAddAdapter
import adapter.CourseLectureListAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.AddToPlayListEvent
import event.DeleteBookEvent
import event.ManageModeEvent
import event.MrdClickEvent
import event.MrdClosePopEvent
import event.MrdItemCount
import event.MrdLectureSelectEvent
import event.MrdLikeStatusEvent
import event.MrdPlayListClearEvent
import event.MrdSwitchPageEvent
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.invisibleView
import com.alvevel.base.exptend.showView
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.base.service.model.MrdLecture
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.yueduying.ui.mrd.dialog.BookDeleteDialog
import com.alvevel.yueduying.ui.mrd.dialog.BookListDialog
import com.alvevel.yueduying.ui.mrd.dialog.LectureDeleteDialog
import com.alvevel.yueduying.ui.mrd.viewmodel.GetUserBookListLectureType
import com.alvevel.yueduying.ui.mrd.viewmodel.GetUserBookListType
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdPlayViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import databinding.FragmentMrdPlayBinding
import databinding.FragmentMrdPlayPadBinding
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One onClick handles every button, matching the clicked View by reference against the bound
 * fields.
 */
class MrdPlayFragment : BaseFragment(), View.OnClickListener {
    private val viewModel: MrdPlayViewModel by viewModels()
    /**
     * Set by unEnableAddAndDelete and cleared only in the AddToPlayListEvent handler, where it
     * makes the first lecture added to an empty list get clicked at index 0.
     */
    private var isEmpty = false //是否是空的
    /**
     * True whenever the shown list is not the custom type; it is passed to the adapter through
     * setIsSystemItem and stops setMrdAdapter from saving the list.
     */
    private var isSystemBook = false//是否是系统书籍
    /**
     * Only one of the two bindings gets initialized, chosen by isPad(), so reading the other one
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentMrdPlayBinding
    private lateinit var viewPadBinding: FragmentMrdPlayPadBinding
    private lateinit var deleteBtn: View
    private lateinit var addBtn: View
    private lateinit var playListView: RecyclerView//播放列表数据
    private lateinit var mAdapter: CourseLectureListAdapter
    private lateinit var managePlayListView: RecyclerView//编辑列表数据
    /**
     * Built only when edit mode is entered through addBtn, so until then every selection count
     * falls back to 0 and the add-to-book buttons get a null list.
     */
    private var mManagerAdapter: CourseLectureListAdapter? = null
    private lateinit var selectAll: TextView
    /**
     * True means everything is selected and the toggle label offers to unselect all.
     */
    private var allSelect = true
    private lateinit var selectCountTips: TextView
    private lateinit var addBookBtn: TextView
    private lateinit var ivAddBookBtn: View
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * One instance is reused: its fields are overwritten and the same object is posted on every
     * count change.
     */
    private val mrdItemCount: MrdItemCount by lazy {
        MrdItemCount(0, 0)
    }
    private lateinit var finishSelected: View//完成按钮
    private lateinit var tvAddBookCount: TextView//添加选中课本数量显示
    private lateinit var tvCancelAdd: TextView
    private lateinit var iAddToBookList: View
    private lateinit var bookListDialog: BookListDialog//创建书籍对话框
    private lateinit var bookListView: RecyclerView//书籍列表
    private lateinit var addLectureFromPlayListAdapter: BookAddAdapter
    private lateinit var emptyView: View

    private lateinit var bookLikeContainer: View//我喜欢和我读过按钮的容器
    private lateinit var myLike: View//我喜欢按钮
    private lateinit var myRead: View//我读过按钮
    /**
     * The two tap flags let the playLikeOrReadLiveData observer tell a user tap (toast when empty,
     * confirmation dialog otherwise) from an initial load; each is reset once it has been handled.
     */
    private var clickMyLike = false
    private var clickMyRead = false
    /**
     * Compared with the bookType of DeleteBookEvent and used for the like-status branch; it is set
     * in initData and again by setClickMyLikeStatus or setClickMyReadStatus.
     */
    private var dataType = 0//播放列表显示哪个类型
    /**
     * Reset at the start of each AddToPlayListEvent, then handed to adapter.checkIsInPlayList once
     * the requested list has loaded.
     */
    private var clickLectureId: Long? = null//打开播放列表点击播放的lecture

    override fun createContentView(): View {
        // Both branches assign the same lateinit fields, so any new view has to be added in both
        // branches or later access fails on one kind of device.
        return if (isPad()) {
            viewPadBinding = FragmentMrdPlayPadBinding.inflate(layoutInflater)
            deleteBtn = viewPadBinding.ivDelete
            addBtn = viewPadBinding.ivAdd
            playListView = viewPadBinding.dragRecycleView
            selectAll = viewPadBinding.tvUnselectedAll
            selectCountTips = viewPadBinding.tvSelectCount
            finishSelected = viewPadBinding.tvFinish
            addBookBtn = viewPadBinding.tvAddBook
            emptyView = viewPadBinding.iEmptyView.root
            ivAddBookBtn = viewPadBinding.ivAddBook
            //添加到课本
            tvAddBookCount = viewPadBinding.iAddBookList.tvAddBookSelectCount
            tvCancelAdd = viewPadBinding.iAddBookList.tvCancelAddBook
            iAddToBookList = viewPadBinding.iAddBookList.root
            bookListView = viewPadBinding.iAddBookList.addBookRecycleView
            managePlayListView = viewPadBinding.manageDragRecycleView
            //我喜欢和我读过
            bookLikeContainer = viewPadBinding.llBookLikeContainer
            myLike = viewPadBinding.tvMyLike
            myRead = viewPadBinding.tvMyRead
            viewPadBinding.root
        } else {
            viewBinding = FragmentMrdPlayBinding.inflate(layoutInflater)
            deleteBtn = viewBinding.ivDelete
            addBtn = viewBinding.ivAdd
            playListView = viewBinding.dragRecycleView
            selectAll = viewBinding.tvUnselectedAll
            selectCountTips = viewBinding.tvSelectCount
            ivAddBookBtn = viewBinding.ivAddBook
            finishSelected = viewBinding.tvFinish
            addBookBtn = viewBinding.tvAddBook
            tvAddBookCount = viewBinding.iAddBookList.tvAddBookSelectCount
            tvCancelAdd = viewBinding.iAddBookList.tvCancelAddBook
            iAddToBookList = viewBinding.iAddBookList.root
            emptyView = viewBinding.iEmptyView.root
            bookListView = viewBinding.iAddBookList.addBookRecycleView
            managePlayListView = viewBinding.manageDragRecycleView
            //我喜欢和我读过
            bookLikeContainer = viewBinding.llBookLikeContainer
            myLike = viewBinding.tvMyLike
            myRead = viewBinding.tvMyRead
            viewBinding.root
        }
    }

    override fun initData() {
        // A custom list is read from local storage; any other stored type is marked as a system
        // book and its content is requested by type, with the result arriving through the
        // observers registered in registerListeners.
        dataType = viewModel.getLocalDataType()
        if (dataType == viewModel.myCusBookType) {
            viewModel.getMrdLectures()
        } else {
            isSystemBook = true
            viewModel.getMyLikeAndBookID(dataType)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            deleteBtn -> {
                MainPageTracker.clickDeletePlayListItem()
                BookDeleteDialog(requireActivity(), 2) {
                    deleteAllPlayListData()
                }.show()
            }

            // Enters edit mode: the normal list and tab buttons are hidden, and a fresh manage
            // adapter over the same viewModel.mrdPlayDataList is shown with every item selected,
            // so with 5 lectures the count tip shows 5 and the add buttons are enabled.
            addBtn -> {
                goneView(bookLikeContainer)
                goneView(deleteBtn)
                goneView(addBtn)
                invisibleView(playListView)
                showView(addBookBtn)
                showView(ivAddBookBtn)
                showView(selectAll)
                showView(selectCountTips)
                showView(finishSelected)
                showView(managePlayListView)
                selectAll.text = getText(R.string.mrd_unselected_all)
                setManagerBookPlayListAdapter()
                mManagerAdapter?.itemEdit = true
                allSelect = true
                mManagerAdapter?.selectAll = true
                setSelectCount(mManagerAdapter?.selectedList?.size)
                enableAddFun(mManagerAdapter?.selectedList)
                // Other screens learn about edit mode from this event, and hideEditPlayListView
                // posts the matching false.
                EventBus.getDefault().post(ManageModeEvent(true))
            }

            selectAll -> {
                // The label shows the action the next tap will take: with allSelect true, this tap
                // sets the adapter to select none and relabels the button to select all, and the
                // count then comes from the adapter's selectedList.
                selectAll.text =
                    getText(if (allSelect) R.string.mrd_selected_all else R.string.mrd_unselected_all)
                mManagerAdapter?.selectAll = !allSelect
                allSelect = !allSelect
                setSelectCount(mManagerAdapter?.selectedList?.size)
                enableAddFun(mManagerAdapter?.selectedList)
            }

            finishSelected -> {
                hideEditPlayListView()
            }

            addBookBtn, ivAddBookBtn -> {
                // The user's books arrive through playBookListLiveData, while the panel is shown
                // at once with the count of selected lectures.
                viewModel.getUserBookList(GetUserBookListType.FROM_PLAYLIST)
                showView(iAddToBookList)
                setAddBookCount(mManagerAdapter?.selectedList?.size)
            }

            tvCancelAdd -> {
                goneView(iAddToBookList)
            }

            emptyView -> {
                EventBus.getDefault().post(MrdClosePopEvent())
            }

            myLike -> {
                // Only one tap flag stays set, so the observer picks a single tab to highlight and
                // a single toast or dialog title.
                clickMyLike = true
                clickMyRead = false
                showLoadingView()
                viewModel.getMyLikeAndBookID(viewModel.myLikeType)
            }

            myRead -> {
                clickMyRead = true
                clickMyLike = false
                showLoadingView()
                viewModel.getMyLikeAndBookID(viewModel.myReadType)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in registerListeners; leaving it out would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdAddToPlayList: AddToPlayListEvent) {
        // Handles two kinds of request. A single lecture is appended to the custom list. Without a
        // lecture, a whole book or course list is loaded by id.
        clickLectureId = null
        val bookType = mrdAddToPlayList.bookType
        val lecture = mrdAddToPlayList.lecture
        if (lecture != null) {
            myRead.isSelected = false
            myLike.isSelected = false
            isSystemBook = false
            // Adding a single lecture always turns the list into the custom type, so both tab
            // highlights are cleared before the insert.
            viewModel.setLocalMrdDataType(viewModel.myCusBookType)
            // The duplicate check decides, through needToInsert, whether the adapter inserts the
            // lecture, and the list is saved right after so storage matches the adapter.
            val needToInsert = viewModel.findDuplicateData(lecture)
            mAdapter.addSelectedLecture(lecture, needToInsert)
            viewModel.saveMrdData()
            enableAddAndDelete()
            if (isEmpty) {
                mAdapter.clickLectureItem(0, lecture)
                isEmpty = false
            }
            notifyItemCountChange()
            goneView(emptyView)
        } else {
            // Any book type other than the custom one counts as a system list, whose content
            // replaces the current list instead of being merged.
            isSystemBook = bookType != viewModel.myCusBookType
            viewModel.setLocalMrdDataType(bookType)
            clickLectureId = mrdAddToPlayList.lectureId
            if (clickLectureId != null) {
                // 如果是系统书单，清空列表
                if (isSystemBook) {
                    clearAndGetBookData(bookType, mrdAddToPlayList)
                } else {
                    mAdapter.checkAndDeleteClickItem(clickLectureId)
                    // A tab is highlighted only when the list ended up empty and the source is not
                    // a course; for example bookType myReadType, 0 items and isCourse false
                    // selects myRead.
                    if (mAdapter.itemCount == 0 && !mrdAddToPlayList.isCourse) {
                        myRead.isSelected = bookType == viewModel.myReadType
                        myLike.isSelected = bookType == viewModel.myLikeType
                    } else {
                        myRead.isSelected = false
                        myLike.isSelected = false
                    }
                    getMrdPlayDataList(mrdAddToPlayList)
                }
            } else {
                // Without a lecture id, a course source clears both tab highlights before the list
                // is reloaded.
                if (mrdAddToPlayList.isCourse) {
                    myRead.isSelected = false
                    myLike.isSelected = false
                }
                clearAndGetBookData(bookType, mrdAddToPlayList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MainPageTracker.showMrdRecentPlayList()
    }

    override fun registerListeners() {
        EventBus.getDefault().register(this)
        // Loading stays visible until the first observer result calls hideLoadingView.
        showLoadingView()
        deleteBtn.setOnClickListener(this)
        addBtn.setOnClickListener(this)
        selectAll.setOnClickListener(this)
        finishSelected.setOnClickListener(this)
        addBookBtn.setOnClickListener(this)
        ivAddBookBtn.setOnClickListener(this)
        //添加到书籍按钮
        iAddToBookList.setOnClickListener(this)
        tvCancelAdd.setOnClickListener(this)
        emptyView.setOnClickListener(this)
        myRead.setOnClickListener(this)
        // Tab highlight follows dataType as it stands when listeners are registered.
        myRead.isSelected = dataType == viewModel.myReadType
        myLike.setOnClickListener(this)
        myLike.isSelected = dataType == viewModel.myLikeType

        // Every emission of stored lectures rebuilds the main adapter, toggles the empty view and
        // buttons, and then lets the view model locate the playing lecture.
        viewModel.localDBMrdLectures.observe(this) { lecture ->
            //没有数据
            if (lecture.isEmpty()) {
                unEnableAddAndDelete()
                showView(emptyView)
            } else {
                goneView(emptyView)
                enableAddAndDelete()
            }
            doSetMrdPlayListAdapter()
            viewModel.autoFindPlayingId()
            hideLoadingView()
        }
        viewModel.playLikeOrReadLiveData.observe(this, Observer { lectureList ->
            hideLoadingView()
            // An empty result only toasts when a tab was tapped, and that tap flag is then
            // cleared.
            if (lectureList.isNullOrEmpty()) {
                if (clickMyLike) {
                    ToastUtil.showLENGTH_LONG(R.string.mrd_my_like_is_empty)
                    clickMyLike = false
                }
                if (clickMyRead) {
                    ToastUtil.showLENGTH_LONG(R.string.mrd_my_read_is_empty)
                    clickMyRead = false
                }
            } else {
                if (clickMyLike || clickMyRead) {
                    // A tapped tab asks for confirmation before replacing the current list; a
                    // result without a tap is applied directly.
                    LectureDeleteDialog(requireActivity(), 1,
                        getString(if (clickMyLike) R.string.mrd_my_like else R.string.mrd_my_read))
                    {
                        setLikeOrReadAdapter(lectureList)
                    }.show()
                } else {
                    setLikeOrReadAdapter(lectureList)
                }
            }
        })
        viewModel.bookLectureListLiveData.observe(this, Observer { list ->
            setMrdAdapter(list, viewModel.removeDuplicateData(list!!))
        })
        viewModel.playBookListLiveData.observe(this, Observer { bookList ->
            val listData = bookList!!.toMutableList()
            bookListView.layoutManager = LinearLayoutManager(requireActivity())
            addLectureFromPlayListAdapter = BookAddAdapter(listData) {
                createBook(it)
            }
            bookListView.adapter = addLectureFromPlayListAdapter
        })
        viewModel.courseSeriesLectureLiveData.observe(this, Observer { data ->
            setMrdAdapter(data, viewModel.removeDuplicateData(data!!))
        })

        viewModel.reviewDataList.observe(this, Observer { reviewData ->
            val mrdList = viewModel.changeToMrdLectureList(reviewData!!)
            setMrdAdapter(mrdList, viewModel.removeDuplicateData(mrdList))
        })

        viewModel.curSystemIdLiveData.observe(this, Observer {
            // Any change of the current system id reloads that book's lectures in the like-or-read
            // mode.
            viewModel.getUserBookListLectureItem(viewModel.curSystemId,
                GetUserBookListLectureType.FROM_PLAY_LIST_LIKE_OR_READ)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clickEvent: MrdClickEvent) {
        // Only the previous and next buttons move the view model's index; plain row clicks just
        // refresh rows.
        if (clickEvent.clickPreButton || clickEvent.clickNextButton) {
            val clickIndex = clickEvent.clickIndex
            viewModel.notifyNextIndex(clickIndex)
        }
        // Deferred with post so the rows are refreshed and scrolled after any pending layout pass.
        playListView.post {
            mAdapter.notifyPlayingStatus(clickEvent.preClickIndex)
            mAdapter.notifyPlayingStatus(clickEvent.clickIndex)
            val clickLinearLayoutManager = playListView.layoutManager as LinearLayoutManager
            // The offset is half the list height, so with an 800 px list the clicked row starts
            // 400 px from the top.
            clickLinearLayoutManager.scrollToPositionWithOffset(clickEvent.clickIndex,
                playListView.height / 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdItemDeleteEvent: DeleteBookEvent) {
        // Events for another list type are ignored; a full delete also switches the stored type
        // back to custom.
        if (mrdItemDeleteEvent.bookType == dataType) {
            //全清
            if (mrdItemDeleteEvent.isAllDelete) {
                viewModel.setLocalMrdDataType(viewModel.myCusBookType)
                deleteAllPlayListData()
            } else {
                mAdapter.onPlayListItemRemoved(mrdItemDeleteEvent.deleteItemList)
            }
            notifyItemCountChange()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdLikeStatus: MrdLikeStatusEvent) {
        // While the like list is shown, an unlike removes the row at the playing index rather than
        // looking the lecture up; other list types pass the status to the view model.
        if (dataType == viewModel.myLikeType) {
            if (mrdLikeStatus.lecture != null) {
                if (!mrdLikeStatus.isLike) {
                    mAdapter.onPlayListItemRemoved(mAdapter.playingLectureIndex)
                    notifyItemCountChange()
                }
            }
        } else {
            viewModel.setLocalLikeStatus(mrdLikeStatus)
        }
    }

    /**
     * 系统书单时先清空列表，再获取书单数据
     * */
    private fun clearAndGetBookData(
        bookType: Int,
        mrdAddToPlayList: AddToPlayListEvent,
    ) {
        // For system lists the matching tab is highlighted and the adapter emptied before the
        // fetch, so old rows do not mix with the new book; custom lists are fetched without
        // clearing.
        if (isSystemBook) {
            myRead.isSelected = bookType == viewModel.myReadType
            myLike.isSelected = bookType == viewModel.myLikeType
            mAdapter.clearAllData()
        }
        getMrdPlayDataList(mrdAddToPlayList)
    }

    /**
     * 处理课本列表响应逻辑
     * 创建书籍按钮
     */
    private fun createBook(book: BookListItem?) {
        // A null book opens the create-book dialog, which is built once and reused; a real book
        // gets the selected lectures at once. Nothing happens when the fragment has no context.
        if (book == null) {
            //创建书籍
            if (context == null) {
                return
            }
            if (!this::bookListDialog.isInitialized) {
                bookListDialog = BookListDialog(requireContext())
            }
            // The callback posts the new book on EventBus before adding the lectures to it; a null
            // item from the dialog is ignored.
            bookListDialog.setCallBack { item ->
                if (item != null) {
                    EventBus.getDefault().post(item)
                    addLecturesToBook(item)
                }
            }
            bookListDialog.setDialogType(2)
            bookListDialog.show()

        } else {
            addLecturesToBook(book)

        }
    }

    /**
     * 退出播放列表编辑状态
     */
    private fun hideEditPlayListView() {
        // Reverses what the addBtn branch showed and resets selection, so the next entry into edit
        // mode starts again from select all.
        showView(bookLikeContainer)
        showView(deleteBtn)
        showView(addBtn)
        showView(playListView)
        goneView(managePlayListView)
        goneView(addBookBtn)
        goneView(ivAddBookBtn)
        goneView(selectAll)
        goneView(selectCountTips)
        goneView(finishSelected)
        mManagerAdapter?.itemEdit = false
        // allSelect is left true while the adapter is set to select none; the next entry through
        // addBtn sets both to true again.
        allSelect = true
        mManagerAdapter?.selectAll = false
        mManagerAdapter?.selectedList?.clear()
        // The main adapter is refreshed because the manage list shares viewModel.mrdPlayDataList
        // with it.
        mAdapter.notifyDataSetChanged()
        EventBus.getDefault().post(ManageModeEvent(false))
    }

    /**
     * 添加到指定的课本中
     * @param bookItem  书籍
     */
    private fun addLecturesToBook(bookItem: BookListItem) {
        // Passes the selected lecture ids; the completion callback hides the panel and posts
        // MrdSwitchPageEvent(1) carrying the book, while edit mode is left right away without
        // waiting for it.
        viewModel.addToBookList(
            bookItem,
            mManagerAdapter?.selectedLectureIds
        ) { bookListItem ->
            goneView(iAddToBookList)
            val mrdSwitchPageEvent = MrdSwitchPageEvent(1)
            mrdSwitchPageEvent.bookListItem = bookListItem
            EventBus.getDefault().post(mrdSwitchPageEvent)
        }
        hideEditPlayListView()
    }

    /**
     * 设置编辑播放列表的显示
     */
    private fun setManagerBookPlayListAdapter() {
        // A new manage adapter is built on every entry into edit mode; its selection callback
        // keeps the count tip and the add buttons in step.
        mManagerAdapter = CourseLectureListAdapter(viewModel.mrdPlayDataList,
            onSelectedChanged = { selectedList ->
                setSelectCount(selectedList.size)
                enableAddFun(selectedList)
            }, onDeleteFinished = null,
            onLectureItemClicked = null)

        linearLayoutManager = LinearLayoutManager(requireActivity())
        managePlayListView.layoutManager = linearLayoutManager
        managePlayListView.adapter = mManagerAdapter
    }

    /**
     * 设置点击播放列表显示的视图
     * */
    private fun doSetMrdPlayListAdapter() {
        // Replaces the main adapter; deleting the last row wipes the whole list through
        // deleteAllPlayListData, while any other delete or any row click saves the list and posts
        // the new count.
        mAdapter = CourseLectureListAdapter(viewModel.mrdPlayDataList,
            onSelectedChanged = null,
            onDeleteFinished = { lectures ->
                notifyItemCountChange()
                // 刷新列表后，数据为空则删除播放列表的所有数据
                if (lectures.isEmpty()) {
                    deleteAllPlayListData()
                } else {
                    viewModel.saveMrdData()
                }
            },
            onLectureItemClicked = { _ ->
                notifyItemCountChange()
                viewModel.saveMrdData()
            })
        linearLayoutManager = LinearLayoutManager(requireActivity())
        playListView.layoutManager = linearLayoutManager
        playListView.adapter = mAdapter
    }

    /**
     * 通知播放列表数量发生改变
     * */
    private fun notifyItemCountChange() {
        // Waits for the next layout so itemCount and playingLectureIndex reflect the change; the
        // listener removes itself, so each call posts exactly once.
        playListView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                playListView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mrdItemCount.itemCount = mAdapter.itemCount
                mrdItemCount.playingIndex = mAdapter.playingLectureIndex
                EventBus.getDefault().post(mrdItemCount)
            }
        })
    }

    /**
     * 获取播放列表数据
     */
    private fun getMrdPlayDataList(mrdAddToPlayList: AddToPlayListEvent) {
        (if (mrdAddToPlayList.isCourse) {
            // 复习系列单独获取
            if (mrdAddToPlayList.courseSeriesName == "复习") {
                // Review series, found by the literal series name, load through their own call;
                // other courses load by id and series name.
                viewModel.getReviewSeriesData(mrdAddToPlayList.id)
            } else {
                viewModel.getCourseSeriesLecture(mrdAddToPlayList.id,
                    mrdAddToPlayList.courseSeriesName)
            }

        } else {
            // Non-course sources are user books and are loaded by book id in the initial-load
            // mode.
            viewModel.getUserBookListLectureItem(mrdAddToPlayList.id,
                GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT)
        })
    }

    /**
     * 播放列表空时，删除按钮和编辑按钮不可点击
     */
    private fun unEnableAddAndDelete() {

        // This is the only place isEmpty is set; enableAddAndDelete never clears it.
        isEmpty = true
        addBtn.isSelected = false
        addBtn.isEnabled = false
        addBtn.isClickable = false
        deleteBtn.isSelected = false
        deleteBtn.isEnabled = false
        deleteBtn.isClickable = false
    }

    /**
     * 播放列表有数据时，删除按钮和编辑按钮可点击
     * */
    private fun enableAddAndDelete() {
        addBtn.isSelected = true
        addBtn.isEnabled = true
        addBtn.isClickable = true
        deleteBtn.isSelected = true
        deleteBtn.isEnabled = true
        deleteBtn.isClickable = true
    }

    /**
     * 清空所有的播放列表数据
     */
    private fun deleteAllPlayListData() {
        // Clears the adapter and stored lectures, resets the type to custom with no tab
        // highlighted, and posts both a clear event and MrdLectureSelectEvent(0L) so other screens
        // drop their selection.
        mAdapter.clearAllData()
        showView(emptyView)
        viewModel.deleteAllMrdLectures()
        unEnableAddAndDelete()
        myRead.isSelected = false
        myLike.isSelected = false
        viewModel.setLocalMrdDataType(viewModel.myCusBookType)
        EventBus.getDefault().post(MrdPlayListClearEvent())
        EventBus.getDefault().post(MrdLectureSelectEvent(0L))
    }

    /**
     * 编辑播放列表时，是否可以点击添加按钮
     * @param selectList 选择列表
     */
    private fun enableAddFun(selectList: List<MrdLecture>?) {
        // A null or empty selection disables both add-to-book controls.
        addBookBtn.isSelected = !selectList.isNullOrEmpty()
        addBookBtn.isEnabled = !selectList.isNullOrEmpty()
        addBookBtn.isClickable = !selectList.isNullOrEmpty()
        ivAddBookBtn.isSelected = !selectList.isNullOrEmpty()
        ivAddBookBtn.isEnabled = !selectList.isNullOrEmpty()
        ivAddBookBtn.isClickable = !selectList.isNullOrEmpty()
    }

    /**
     * 编辑播放列表时显示选中数量
     * @param selectCount 选中数量
     */
    private fun setSelectCount(selectCount: Int?) {
        // The format string receives the count, with null shown as 0.
        val selectCountStr = getString(R.string.mrd_selected_tips)
        selectCountTips.text = String.format(selectCountStr, selectCount ?: 0)
    }

    /**
     * 编辑播放列表->添加时候，添加到课本的点击事件，显示选中的数量
     * @param selectCount 选中数量
     */
    private fun setAddBookCount(selectCount: Int?) {
        // Same null-to-0 rule for the count shown in the add-to-book panel.
        tvAddBookCount.text = String.format(
            getString(R.string.mrd_add_book_list_selected),
            selectCount ?: 0
        )
    }

    /**
     * 设置“点击我喜欢”后的状态
     */
    private fun setClickMyLikeStatus() {
        // dataType changes as well, so later delete and like events compare against the like list,
        // and the adapter is emptied before the new rows arrive.
        dataType = viewModel.myLikeType
        isSystemBook = true
        myLike.isSelected = true
        myRead.isSelected = false
        mAdapter.clearAllData()
        viewModel.setLocalMrdDataType(viewModel.myLikeType)
    }

    /**
     * 设置“点击我读过”后的状态
     */
    private fun setClickMyReadStatus() {
        // Same as the like case but for the read list.
        dataType = viewModel.myReadType
        isSystemBook = true
        myLike.isSelected = false
        myRead.isSelected = true
        mAdapter.clearAllData()
        viewModel.setLocalMrdDataType(viewModel.myReadType)
    }

    private fun setLikeOrReadAdapter(lecture: MutableList<MrdLecture>?) {
        // The adapter may not exist yet when this result arrives before the stored-lecture
        // observer has run.
        if (!this::mAdapter.isInitialized) {
            doSetMrdPlayListAdapter()
        }

        // Each tap flag is applied once and then reset, so later loads keep their own tab state.
        if (clickMyLike) {
            setClickMyLikeStatus()
            clickMyLike = false
        }

        if (clickMyRead) {
            setClickMyReadStatus()
            clickMyRead = false
        }
        // The data is replaced with no oldData; if the view model cannot find the playing lecture,
        // the clicked lecture id is used instead.
        goneView(emptyView)
        enableAddAndDelete()
        mAdapter.setIsSystemItem(isSystemBook)
        mAdapter.notifyDataChange(lecture, null)
        // 如果没有自动找到状态，查找点击播放的 lectureId
        if (!viewModel.autoFindPlayingId()) {
            mAdapter.checkIsInPlayList(clickLectureId)
        }
        notifyItemCountChange()
    }

    /**
     * 列表显示
     * @param data 数据源
     */
    private fun setMrdAdapter(data: MutableList<MrdLecture>?, oldData: List<MrdLecture>?) {
        // Null or empty data wipes the whole play list, including storage, rather than only
        // showing the empty view.
        hideLoadingView()
        if (!this::mAdapter.isInitialized) {
            doSetMrdPlayListAdapter()
        }
        if (data.isNullOrEmpty()) {
            deleteAllPlayListData()
        } else {
            goneView(emptyView)
            enableAddAndDelete()
            mAdapter.setIsSystemItem(isSystemBook)
            mAdapter.notifyDataChange(data, oldData)
            // After the new rows are set, the adapter looks for the lecture clicked in the add
            // request.
            mAdapter.checkIsInPlayList(clickLectureId)
            notifyItemCountChange()
            //如果是系统书籍，不保存书本内容
            if (!isSystemBook) {
                viewModel.saveMrdData()
            }
        }
    }

}
