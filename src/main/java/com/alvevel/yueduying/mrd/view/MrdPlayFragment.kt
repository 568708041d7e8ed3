/*
 * Shows the lecture play list, either the normal list or a multi-select manage mode, and adds the
 * selected lectures to a user book list. createContentView takes the views from the pad or the
 * phone binding into shared fields, and registerListeners then wires clicks, EventBus and the
 * MrdPlayViewModel LiveData observers. Loaded data flows from the observers into setMrdAdapter or
 * setLikeOrReadAdapter, which create mAdapter on first use and fill it. EventBus handlers change
 * dataType, isSystemBook and the adapters, and the fragment posts PlayingPosition, VisibilityState
 * and clear events back out. dataType, isEmpty, clickLectureId and the clickMyLike/clickMyRead
 * flags carry state between clicks, events and later LiveData emissions.
 */
package com.alvevel.yueduying.mrd.view

import com.alvevel.business.isPad
import app.mrd.list.CreateBookListAdapter
import app.mrd.list.PlayListAdapter
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MrdRecentPlayCoursePadBinding
import app.binding.RecentPlayCourseBinding
import com.alvevel.base.service.model.BookListItem
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.invisibleView
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.yueduying.mrd.dialog.BookListEditDialog
import com.alvevel.yueduying.mrd.dialog.DeletePlayListDialog
import com.alvevel.yueduying.mrd.dialog.OverwritePlayListDialog
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.viewmodel.GetUserBookListLectureType
import com.alvevel.yueduying.mrd.viewmodel.GetUserBookListType
import com.alvevel.yueduying.mrd.viewmodel.MrdPlayViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import play.state.BookListPageState
import play.state.DeleteLectureEvent
import com.alvevel.yueduying.event.EmptyViewClickEvent
import play.state.LectureFavoriteState
import play.state.PlaybackClickState
import play.state.PlayingPosition
import play.state.PlayingStatusEvent
import com.alvevel.yueduying.event.MrdPlayListClearEvent as PlayListClearEvent
import play.state.PlayListEntry
import play.state.VisibilityState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles clicks itself through onClick, which compares the clicked view against the stored view
 * fields.
 */
class MrdPlayFragment : BaseFragment(), View.OnClickListener {
    /**
     * Scoped to this fragment, so its LiveData and fields such as isSystemBook last as long as the
     * fragment.
     */
    private val viewModel by viewModels<MrdPlayViewModel>()

    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Manage-mode adapter over the same viewModel.mrdPlayDataList as mAdapter; stays null until
     * the add button is first pressed, which is why its uses go through ?.
     */
    private var mManagerAdapter: PlayListAdapter? = null

    /**
     * Set true only by unEnableAddAndDelete; when a single lecture is then added, the
     * PlayListEntry handler starts that lecture at index 0.
     */
    private var isEmpty = false
    /**
     * The type of the list currently shown, compared against myLikeType, myReadType, myCusBookType
     * and the bookType carried by events.
     */
    private var dataType = 0
    /**
     * Lecture id from the latest PlayListEntry, reset to null at the start of each one; applied
     * with checkIsInPlayList once the requested data arrives.
     */
    private var clickLectureId: Long? = null
    /**
     * Pending-request flags set by the like/read buttons and consumed when playLikeOrReadLiveData
     * emits, so that toasts and the overwrite dialog refer to the button that was tapped.
     */
    private var clickMyLike = false
    private var clickMyRead = false

    /**
     * Only one of the two bindings is ever inflated, chosen by isPad() in createContentView; the
     * other is never assigned.
     */
    private lateinit var viewBinding: RecentPlayCourseBinding
    private lateinit var viewPadBinding: MrdRecentPlayCoursePadBinding
    /**
     * These fields are filled from whichever binding was inflated, so the rest of the fragment
     * never has to branch on pad versus phone.
     */
    private lateinit var bookLikeContainer: View
    private lateinit var deleteBtn: View
    private lateinit var addBtn: View
    private lateinit var myLike: View
    private lateinit var myRead: View
    private lateinit var playListView: RecyclerView
    private lateinit var managePlayListView: RecyclerView
    private lateinit var selectAll: TextView
    private lateinit var selectCountTips: TextView
    private lateinit var finishSelected: View
    private lateinit var addBookBtn: TextView
    private lateinit var emptyView: View
    private lateinit var tvAddBookCount: TextView
    private lateinit var tvCancelAdd: TextView
    private lateinit var iAddToBookList: View
    private lateinit var bookListView: RecyclerView
    /**
     * Created by doSetMrdPlayListAdapter; paths that may run before any data has loaded check
     * isInitialized first.
     */
    private lateinit var mAdapter: PlayListAdapter
    private lateinit var ivAddBookBtn: View

    /**
     * Rebuilt each time the user's book lists arrive, so it always lists the latest books.
     */
    private var addLectureFromPlayListAdapter: CreateBookListAdapter? = null
    /**
     * Created on the first request to create a book list and reused afterwards; its callback is
     * reassigned on each use.
     */
    private var bookListDialog: BookListEditDialog? = null

    /**
     * Assigns every lateinit view field in both branches; registerListeners reads them, so it
     * depends on this having run.
     */
    override fun createContentView(): View {
        return if (isPad()) {
            viewPadBinding = MrdRecentPlayCoursePadBinding.inflate(layoutInflater)
            deleteBtn = viewPadBinding.ivDelete
            addBtn = viewPadBinding.ivAdd
            playListView = viewPadBinding.dragRecycleView
            selectAll = viewPadBinding.tvUnselectedAll
            selectCountTips = viewPadBinding.tvSelectCount
            finishSelected = viewPadBinding.tvFinish
            addBookBtn = viewPadBinding.tvAddBook
            emptyView = viewPadBinding.iEmptyView.root
            ivAddBookBtn = viewPadBinding.ivAddBook
            tvAddBookCount = viewPadBinding.iAddBookList.tvAddBookSelectCount
            tvCancelAdd = viewPadBinding.iAddBookList.tvCancelAddBook
            iAddToBookList = viewPadBinding.iAddBookList.root
            bookListView = viewPadBinding.iAddBookList.addBookRecycleView
            managePlayListView = viewPadBinding.manageDragRecycleView
            bookLikeContainer = viewPadBinding.llBookLikeContainer
            myLike = viewPadBinding.tvMyLike
            myRead = viewPadBinding.tvMyRead
            viewPadBinding.root
        } else {
            viewBinding = RecentPlayCourseBinding.inflate(layoutInflater)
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
            bookLikeContainer = viewBinding.llBookLikeContainer
            myLike = viewBinding.tvMyLike
            myRead = viewBinding.tvMyRead
            viewBinding.root
        }
    }

    /**
     * Reads the stored list type and requests that list; the result comes back through one of the
     * observers set up in registerListeners.
     */
    override fun initData() {
        dataType = viewModel.getLocalDataType()
        viewModel.getEnlightenmentCourse(dataType)
    }

    /**
     * The third argument handles data changes: when the list becomes empty it takes the full clear
     * path (empty view, database delete, clear events), otherwise it persists. The fourth receives
     * changed indexes and only persists. The whole adapter and layout manager are replaced on each
     * call.
     */
    private fun doSetMrdPlayListAdapter() {
        mAdapter = PlayListAdapter(
            viewModel.mrdPlayDataList,
            null,
            { updateData ->
                notifyItemCountChange()
                if (updateData.isEmpty()) { // 触发空view show
                    deleteAllPlayListData()
                } else {
                    viewModel.saveMrdData()
                }
            },
            { updatedIndexes ->
                notifyItemCountChange()
                viewModel.saveMrdData()
            }
        )
        linearLayoutManager = LinearLayoutManager(requireActivity())
        playListView.layoutManager = linearLayoutManager
        playListView.adapter = mAdapter
    }

    /**
     * Applies a like or read list. A pending click first switches the type and clears the adapter,
     * then both flags are reset so a later emission is treated as a plain refresh.
     */
    private fun setLikeOrReadAdapter(ldata: List<MrdLecture>) {
        if (this::mAdapter.isInitialized.not()) {
            doSetMrdPlayListAdapter()
        }

        if (clickMyLike) setClickMyLikeStatus()

        if (clickMyRead) setClickMyReadStatus()
        clickMyLike = false
        clickMyRead = false

        isEmpty = false
        emptyView.goneView()
        enableAddAndDelete()

        mAdapter.setIsSystemItem(viewModel.isSystemBook)
        mAdapter.notifyDataChange(ldata, null)
        //自动选中播放的音
        if (!viewModel.autoFindPlayingId()) {
            mAdapter.checkIsInPlayList(clickLectureId)
        }
        notifyItemCountChange()
    }

    /**
     * Marks the read list as a system list, moves the highlight to the read button, clears the old
     * rows and stores the type so initData restores it next time.
     */
    private fun setClickMyReadStatus() {
        dataType = viewModel.myReadType
        viewModel.isSystemBook = true
        myLike.isSelected = false
        myRead.isSelected = true
        mAdapter.clearAllData()
        viewModel.setLocalMrdDataType(viewModel.myReadType)
    }

    /**
     * Same as setClickMyReadStatus, but for the like list and its button.
     */
    private fun setClickMyLikeStatus() {
        dataType = viewModel.myLikeType
        viewModel.isSystemBook = true
        myLike.isSelected = true
        myRead.isSelected = false
        mAdapter.clearAllData()
        viewModel.setLocalMrdDataType(viewModel.myLikeType)
    }

    /**
     * Common sink for book, course-series and review data; ldbData is the result of
     * removeDuplicateData. A null or empty list takes the full clear path instead of showing an
     * empty list.
     */
    private fun setMrdAdapter(ldata: List<MrdLecture>?, ldbData: List<MrdLecture>?) {
        hideLoadingView()
        if (this::mAdapter.isInitialized.not()) {
            doSetMrdPlayListAdapter()
        }

        if (ldata.isNullOrEmpty()) {
            deleteAllPlayListData()
        } else {
            emptyView.goneView()
            enableAddAndDelete()

            isEmpty = false
            mAdapter.setIsSystemItem(viewModel.isSystemBook)
            mAdapter.notifyDataChange(ldata, ldbData)
            mAdapter.checkIsInPlayList(clickLectureId)
            notifyItemCountChange()
            // Only a user's own list is saved locally; system lists (like, read, courses) are
            // loaded again from the view model.
            if (!viewModel.isSystemBook) {  // 本地数据
                viewModel.saveMrdData()
            }
        }
    }

    /**
     * A single PlayingPosition is reused and changed before every post, so subscribers receive the
     * same object each time.
     */
    private val mrdItemCount by lazy { PlayingPosition(0, 0) }

    /**
     * 列表布局完成后，发送条目数量和当前播放位置
     */
    private fun notifyItemCountChange() {
        // The values are read after the next layout, so the count and playing index reflect the
        // change just applied. The listener removes itself, so each call posts exactly once;
        // several calls before a layout post several times.
        playListView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                playListView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                mrdItemCount.itemCount = mAdapter.itemCount
                mrdItemCount.playingIndex = mAdapter.getPlayingLectureIndex()
                EventBus.getDefault().post(mrdItemCount)
            }
        })
    }

    /**
     * The second argument receives the current selection, which drives the count text and the add
     * buttons. A new adapter is built on every entry into manage mode, so selection starts fresh
     * each time.
     */
    private fun setManagerBookPlayListAdapter() {
        mManagerAdapter = PlayListAdapter(
            viewModel.mrdPlayDataList,
            { updateData ->
                setSelectCount(updateData.size)
                enableAddFun(updateData)
            },
            null,
            null
        )
        linearLayoutManager = LinearLayoutManager(requireActivity())
        managePlayListView.layoutManager = linearLayoutManager
        managePlayListView.adapter = mManagerAdapter
    }

    override fun onClick(view: View?) {
        if (view == deleteBtn) {
            BuriedPointReporter.clickDeletePlayListItem()
            // Only confirming in the dialog clears the list; dismissing it leaves the list
            // unchanged.
            DeletePlayListDialog(requireActivity(), DeletePlayListDialog.DELETE_CLEAR_ALL) {
                deleteAllPlayListData()   //清空整个播放列表
            }.show()
            return
        }
        // Enters manage mode: normal controls are hidden (the play list is made invisible, not
        // gone), selection controls are shown, and every item starts selected.
        // VisibilityState(true) lets other screens react.
        if (view == addBtn) {
            bookLikeContainer.goneView()
            deleteBtn.goneView()
            addBtn.goneView()
            playListView.invisibleView()
            addBookBtn.showView()
            ivAddBookBtn.showView()
            selectAll.showView()
            selectCountTips.showView()
            finishSelected.showView()
            managePlayListView.showView()
            selectAll.text = getText(R.string.mrd_unselected_all)
            setManagerBookPlayListAdapter()
            mManagerAdapter?.setItemEdit(true)
            allSelect = true
            mManagerAdapter?.setSelectAll(true)
            setSelectCount(mManagerAdapter?.selectedList?.size)
            enableAddFun(mManagerAdapter?.selectedList)

            EventBus.getDefault().post(VisibilityState(true))
            return
        }
        if (view == selectAll) {
            // Toggles the selection. Example: on entering manage mode allSelect is true; the first
            // tap relabels the button to select all, clears the selection, sets allSelect false,
            // shows a count of 0 and disables adding.
            selectAll.text = getText(if (allSelect) R.string.mrd_selected_all else R.string.mrd_unselected_all)
            mManagerAdapter?.setSelectAll(!allSelect)
            allSelect = !allSelect
            setSelectCount(mManagerAdapter?.selectedList?.size)
            enableAddFun(mManagerAdapter?.selectedList)
            return
        }
        if (view == finishSelected) {
            hideEditPlayListView()
            return
        }
        if (view == addBookBtn || view == ivAddBookBtn) {
            // The book lists arrive through playBookListLiveData, whose observer fills
            // bookListView; the count shown is the manager adapter's current selection.
            viewModel.getUserBookList(GetUserBookListType.FROM_PLAYLIST)  //显示添加到课程选书框，
            iAddToBookList.showView()
            setAddBookCount(mManagerAdapter?.selectedList?.size)
            return
        }
        if (view == tvCancelAdd) {
            iAddToBookList.goneView()
            return
        }
        if (view == emptyView) {
            EventBus.getDefault().post(EmptyViewClickEvent())
            return
        }

        // The result arrives through playLikeOrReadLiveData; clickMyLike tells that observer to
        // prompt before replacing the list.
        if (view == myLike) {
            clickMyLike = true
            clickMyRead = false
            showLoadingView()
            viewModel.getMyLikeAndBookID(viewModel.myLikeType)
            return
        }

        if (view == myRead) {
            clickMyLike = false
            clickMyRead = true
            showLoadingView()
            viewModel.getMyLikeAndBookID(viewModel.myReadType)
            return
        }
    }

    /**
     * Whether the manage adapter is currently all selected; reset to true whenever manage mode is
     * entered or left.
     */
    private var allSelect = true

    private fun setSelectCount(size: Int?) {
        // A null size, as when mManagerAdapter is null, is shown as 0.
        selectCountTips?.setText(String.format(getString(R.string.mrd_selected_tips), size ?: 0))
    }

    private fun setAddBookCount(size: Int?) {
        tvAddBookCount?.setText(String.format(getString(R.string.mrd_add_book_list_selected), size ?: 0))
    }

    private fun enableAddFun(currentSelectList: List<MrdLecture>?) {
        // A null or empty selection disables both add-to-book buttons, so they cannot start adding
        // nothing.
        var enable = currentSelectList?.isNotEmpty() ?: false
        addBookBtn?.isSelected = enable
        addBookBtn?.isEnabled = enable
        addBookBtn?.isClickable = enable
        ivAddBookBtn?.isSelected = enable
        ivAddBookBtn?.isEnabled = enable
        ivAddBookBtn?.isClickable = enable
    }

    /**
     * Does not reset isEmpty; the callers that leave the empty state set it to false themselves.
     */
    private fun enableAddAndDelete() {
        addBtn?.isSelected = true
        addBtn?.isEnabled = true
        addBtn?.isClickable = true
        deleteBtn?.isSelected = true
        deleteBtn?.isEnabled = true
        deleteBtn?.isClickable = true
    }

    private fun unEnableAddAndDelete() {
        // Marks the list empty, so the next single lecture added is started automatically.
        isEmpty = true
        addBtn?.isSelected = false
        addBtn?.isEnabled = false
        addBtn?.isClickable = false
        deleteBtn?.isSelected = false
        deleteBtn?.isEnabled = false
        deleteBtn?.isClickable = false
    }

    override fun registerListeners() {
        // Registered here and unregistered in onDestroy; the loading view stays until an observer
        // or dismissLoadingLiveData hides it.
        EventBus.getDefault().register(this)
        showLoadingView()
        deleteBtn.setOnClickListener(this)
        addBtn.setOnClickListener(this)
        selectAll.setOnClickListener(this)
        finishSelected.setOnClickListener(this)
        addBookBtn.setOnClickListener(this)
        ivAddBookBtn.setOnClickListener(this)
        iAddToBookList.setOnClickListener(this)
        tvCancelAdd.setOnClickListener(this)
        emptyView.setOnClickListener(this)
        myRead.setOnClickListener(this)
        // The button highlights follow dataType as it stands when this runs.
        myRead.isSelected = dataType == viewModel.myReadType

        myLike.setOnClickListener(this)
        myLike.isSelected = dataType == viewModel.myLikeType

        // Each database emission switches between the empty and the filled state and rebuilds
        // mAdapter before looking for the playing lecture.
        viewModel.localDBMrdLectures.observe(this, Observer {
            if (it.isEmpty()) {
                unEnableAddAndDelete()
                emptyView.showView()
            } else {
                emptyView.goneView()
                enableAddAndDelete()
            }
            doSetMrdPlayListAdapter()
            viewModel.autoFindPlayingId()
        })

        viewModel.playLikeOrReadLiveData.observe(this, Observer {
            hideLoadingView()
            // An empty result only shows a toast for the button that was tapped and leaves the
            // current list unchanged.
            if (it.isNullOrEmpty()) {
                if (clickMyLike) {
                    ToastUtil.showLENGTH_LONG(R.string.mrd_my_like_is_empty)
                    clickMyLike = false
                }
                if (clickMyRead) {
                    ToastUtil.showLENGTH_LONG(R.string.mrd_my_read_is_empty)
                    clickMyRead = false
                }
            } else {
                // Both flags are cleared before the dialog opens, so another emission while it is
                // open refreshes without prompting again. The confirm callback restores them, so
                // setLikeOrReadAdapter still switches the type. Without confirming, the list is
                // not replaced.
                if (clickMyLike || clickMyRead) {
                    val string = if (clickMyLike) R.string.mrd_my_like else R.string.mrd_my_read
                    val likeClicked = clickMyLike
                    val readClicked = clickMyRead
                    clickMyLike = false
                    clickMyRead = false
                    OverwritePlayListDialog(requireActivity(), OverwritePlayListDialog.MRD_PLAY_LIST_CONFIRM_CHANGE, getString(string)) {
                        clickMyLike = likeClicked
                        clickMyRead = readClicked
                        setLikeOrReadAdapter(it)
                    }.show()
                } else {
                    // 正常刷新列表
                    setLikeOrReadAdapter(it)
                }
            }
        })

        viewModel.bookLectureListLiveData.observe(this, Observer {
            // removeDuplicateData receives the same list and supplies the second argument to
            // setMrdAdapter.
            setMrdAdapter(it, viewModel.removeDuplicateData(it!!))
        })

        viewModel.playBookListLiveData.observe(this, Observer {
            // A null BookListItem from the adapter means create a new book list; a non-null one
            // means add to that list.
            addLectureFromPlayListAdapter = CreateBookListAdapter(it!!.toMutableList()) { it ->
                createBook(it)
            }
            bookListView.layoutManager = LinearLayoutManager(requireActivity())
            bookListView.adapter = addLectureFromPlayListAdapter
        })

        viewModel.courseSeriesLectureLiveData.observe(this, Observer {
            setMrdAdapter(it, viewModel.removeDuplicateData(it!!))
        })

        viewModel.reviewDataList.observe(this, Observer {
            // Review data is first converted into MrdLecture items, then goes the same way as the
            // other lecture sources.
            val data = viewModel.changeToMrdLectureList(it!!)
            setMrdAdapter(data, viewModel.removeDuplicateData(data))
        })

        viewModel.curSystemIdLiveData.observe(this, Observer {
            // The emitted value is not used; the lectures are requested for viewModel.curSystemId.
            viewModel.getUserBookListLectureItem(viewModel.curSystemId, GetUserBookListLectureType.FROM_PLAY_LIST_LIKE_OR_READ)
        })

        viewModel.dismissLoadingLiveData.observe(this, Observer { hideLoadingView() })
    }

    /**
     * The context check keeps the dialog from being built when the fragment has no context.
     */
    private fun createBook(it: BookListItem?) {
        if (it != null) {
            addLecturesToBook(it)
        } else if (context != null) {
            if (bookListDialog == null) {
                bookListDialog = BookListEditDialog(requireContext())
            }

            // A newly created list is posted on EventBus and then gets the selected lectures, just
            // as an existing one would.
            bookListDialog?.callBack = { item ->
                (item as? BookListItem)?.let {
                    EventBus.getDefault().post(it)
                    addLecturesToBook(it)
                }
            }
            bookListDialog?.dialogType = BookListEditDialog.CREATE_BOOK_LIST
            bookListDialog?.show()
        }
    }

    /**
     * The selected ids are read when addToBookList is called, before hideEditPlayListView clears
     * the selection. The completion callback hides the picker and posts BookListPageState(1) with
     * the resulting item.
     */
    private fun addLecturesToBook(item: BookListItem) {
        viewModel.addToBookList(item, mManagerAdapter?.getSelectedLectureIds()) {
            iAddToBookList.goneView()
            val listEvent = BookListPageState(1)
            listEvent.bookListItem = it
            EventBus.getDefault().post(listEvent)
        }
        hideEditPlayListView()
    }

    /**
     * Leaves manage mode by reversing the visibility changes made for the add button and resetting
     * the selection state.
     */
    private fun hideEditPlayListView() {
        bookLikeContainer.showView()
        deleteBtn.showView()
        addBtn.showView()
        playListView.showView()
        managePlayListView.goneView()
        addBookBtn.goneView()
        ivAddBookBtn.goneView()
        selectAll.goneView()
        selectCountTips.goneView()
        finishSelected.goneView()

        mManagerAdapter?.setItemEdit(false)
        allSelect = true
        mManagerAdapter?.setSelectAll(false)
        mManagerAdapter?.selectedList?.clear()

        // Refreshes the main list on the next frame, and only while the fragment is still
        // attached.
        playListView.post {
            if (isAdded) {
                mAdapter.notifyDataSetChanged()
            }
        }
        EventBus.getDefault().post(VisibilityState(false))
    }

    /**
     * Full clear: rows, the database copy and the stored type (reset to the user's own list) are
     * all cleared, and PlayingStatusEvent(0L) is posted together with the clear event.
     */
    private fun deleteAllPlayListData() {
        if (this::mAdapter.isInitialized)
            mAdapter.clearAllData()

        emptyView.showView()
        viewModel.deleteAllMrdLectures()

        unEnableAddAndDelete()
        myRead.isSelected = false
        myLike.isSelected = false
        viewModel.setLocalMrdDataType(viewModel.myCusBookType)
        EventBus.getDefault().post(PlayListClearEvent())
        EventBus.getDefault().post(PlayingStatusEvent(0L))
    }

    override fun onResume() {
        super.onResume()
        BuriedPointReporter.showMrdRecentPlayList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * When a single lecture is given, it is appended to the user's own list. Otherwise a whole
     * list is loaded, and whether bookType differs from myCusBookType decides if it counts as a
     * system list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdAddToPlayList: PlayListEntry) {
        clickLectureId = null
        val bookType = mrdAddToPlayList.bookType
        val lecture = mrdAddToPlayList.lecture
        if (lecture != null) {
            myRead.isSelected = false
            myLike.isSelected = false
            viewModel.isSystemBook = false
            viewModel.setLocalMrdDataType(viewModel.myCusBookType)
            dataType = viewModel.myCusBookType
            // findDuplicateData supplies the second argument that addSelectedLecture takes with
            // the new lecture.
            val updateData = viewModel.findDuplicateData(lecture)
            mAdapter.addSelectedLecture(lecture, updateData)
            viewModel.saveMrdData()
            enableAddAndDelete()
            if (isEmpty) {
                mAdapter.clickLectureItem(0, lecture)
                isEmpty = false
            }
            notifyItemCountChange()
            emptyView.goneView()
        } else {
            // 1.判断课程or读书产品还是系统列表，设置 LocalMrdDataType
            viewModel.isSystemBook = bookType != viewModel.myCusBookType
            viewModel.setLocalMrdDataType(bookType)
            dataType = bookType
            // 2.判断点击了播放列表播放
            clickLectureId = mrdAddToPlayList.lectureId
            // With a clicked lecture id, a system list is cleared and reloaded, while a user's own
            // list has the clicked row removed and is then reloaded. The like or read highlight
            // stays only when that leaves no rows and the entry is not a course.
            if (clickLectureId != null) {
                if (viewModel.isSystemBook) {
                    clearAndGetBookData(bookType, mrdAddToPlayList)
                } else {
                    mAdapter.checkAndDeleteClickItem(clickLectureId)
                    if (mAdapter.itemCount == 0 && !mrdAddToPlayList.isCourse) {
                        myRead.isSelected = bookType == viewModel.myReadType
                        myLike.isSelected = bookType == viewModel.myLikeType
                    } else {
                        myRead.isSelected = false
                        myLike.isSelected = false
                    }
                    getMrdPlayDataList(mrdAddToPlayList)
                }
                return@onMessageEvent
            }
            // 3.判断点击item，需要替换播放数据
            if (mrdAddToPlayList.isCourse) {
                myRead.isSelected = false
                myLike.isSelected = false
            }
            clearAndGetBookData(bookType, mrdAddToPlayList)
        }
    }

    /**
     * Existing rows are cleared only for system lists; a user's own list keeps them until the new
     * data is merged in.
     */
    private fun clearAndGetBookData(type: Int, mrdAddToPlayList: PlayListEntry) {
        if (viewModel.isSystemBook) {
            myRead.isSelected = type == viewModel.myReadType
            myLike.isSelected = type == viewModel.myLikeType
            mAdapter.clearAllData()
        }
        getMrdPlayDataList(mrdAddToPlayList)
    }

    private fun getMrdPlayDataList(mrdAddToPlayList: PlayListEntry) {
        if (mrdAddToPlayList.isCourse) {
            // A series name equal to this literal loads review data, which returns through
            // reviewDataList; any other course series returns through courseSeriesLectureLiveData,
            // and book lists through bookLectureListLiveData.
            if (mrdAddToPlayList.courseSeriesName == "复习") {
                viewModel.getReviewSeriesData(mrdAddToPlayList.id)
            } else {
                viewModel.getCourseSeriesLecture(mrdAddToPlayList.id, mrdAddToPlayList.courseSeriesName)
            }
        } else {
            viewModel.getUserBookListLectureItem(mrdAddToPlayList.id, GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT)
        }
    }

    /**
     * Previous and next clicks first update the view model's index. On the next frame both the
     * previous and the new rows are refreshed and the new row is scrolled into view with an offset
     * of half the list height, e.g. 400 px from the top in an 800 px tall list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlaybackClickState) {
        if (event.clickPreButton || event.clickNextButton) {
            viewModel.notifyNextIndex(event.clickIndex)
        }
        playListView.post {
            if (isAdded) {
                mAdapter.notifyPlayingStatus(event.preClickIndex)
                mAdapter.notifyPlayingStatus(event.clickIndex)
                val layoutManager = playListView.layoutManager as? LinearLayoutManager
                if (layoutManager != null) layoutManager.scrollToPositionWithOffset(event.clickIndex, playListView.height / 2)

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdItemDeleteEvent: DeleteLectureEvent) {
        // Events for a list type other than the one shown are ignored.
        if (mrdItemDeleteEvent.bookType == dataType) {
            if (mrdItemDeleteEvent.isAllDelete) {
                viewModel.setLocalMrdDataType(viewModel.myCusBookType)
                deleteAllPlayListData()
            } else {
                mAdapter.onPlayListItemRemoved(mrdItemDeleteEvent.deleteItemList)
            }
            notifyItemCountChange()
        }
    }

    /**
     * In the like list, an unlike removes the row at the playing lecture's index, not a row found
     * from the event's lecture. Any other list type only records the like status in the view
     * model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdLikeStatus: LectureFavoriteState) {
        if (dataType == viewModel.myLikeType) {
            if (mrdLikeStatus.lecture != null && !mrdLikeStatus.isLike) {
                mAdapter.onPlayListItemRemoved(mAdapter.getPlayingLectureIndex())
                notifyItemCountChange()
            }
        } else {
            viewModel.setLocalLikeStatus(mrdLikeStatus)
        }
    }
}
