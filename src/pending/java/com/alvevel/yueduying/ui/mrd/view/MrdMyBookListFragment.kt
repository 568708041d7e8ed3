/*
 * Shows the user's book lists of lectures and lets them create, rename, delete and open lists,
 * play a list, and manage the lectures inside one. Lectures can be removed, copied into another
 * list, or added from other lists and from course series. The layout is picked by isPad() and
 * mapped onto shared view fields, so handlers work the same on both layouts. Clicks call
 * MrdBookListViewModel, and LiveData observers rebuild adapters from the results. Mode flags and
 * the lateinit currBookListItem decide which adapter a shared control acts on. EventBus messages
 * announce edit modes and play requests, and bring in like, selection and page-switch updates.
 */
package com.alvevel.yueduying.ui.mrd.view

import com.alvevel.business.isPad
import a5.BookAddAdapter
import a5.BookLectureAdapter
import a5.BookListAdapter
import a5.BookSeriesAdapter
import a5.CourseLectureListAdapter
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b5.AddToPlayListEvent
import b5.DeleteBookEvent
import b5.ManageModeEvent
import b5.MrdLectureSelectEvent
import b5.MrdLikeStatusEvent
import b5.MrdSwitchPageEvent
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.showView
import com.alvevel.yueduying.ui.mrd.bean.BookListItem
import com.alvevel.base.service.model.MrdCourseSeriesInfo
import com.alvevel.base.service.model.MrdLecture
import com.alvevel.base.utils.MainPageTracker
import com.alvevel.base.widget.dragrecy.DragRecycleView
import com.alvevel.yueduying.ui.mrd.dialog.BookDeleteDialog
import com.alvevel.yueduying.ui.mrd.dialog.BookListDialog
import com.alvevel.yueduying.ui.mrd.dialog.CoursePickerDialog
import com.alvevel.yueduying.ui.mrd.dialog.LectureDeleteDialog
import com.alvevel.yueduying.ui.mrd.viewmodel.GetUserBookListLectureType
import com.alvevel.yueduying.ui.mrd.viewmodel.GetUserBookListType
import com.alvevel.yueduying.ui.mrd.viewmodel.MrdBookListViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import f4.MrdMyBookListBinding
import f4.MrdMyBookListPadBinding
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the book-list view, the opened-list view, the lecture manage bar, the add-lecture panel
 * and the "add to" picker in one view tree, and switches between them only by changing visibility.
 */
class MrdMyBookListFragment : BaseFragment() {

  /**
   * Decides what the select-all toggle does next: while true, a tap passes false to the adapter
   * (clearing the selection) and shows the select-all label. The toggle then flips it, and it is
   * reset to true whenever a panel opens fully selected.
   */
  private var allSelect: Boolean = true

  /**
   * Type values of currBookListItem; deleting lectures from a list of either type also broadcasts
   * a DeleteBookEvent. The like handler compares against the literal 1 rather than this field.
   */
  private val myLikeType = 1
  private val myReadType = 2

  /**书单管理按钮容器*/
  private lateinit var bookManagerButContainer: View

  /**书单管理模式文字*/
  private lateinit var tvManageBookText: View

  /**完成书单管理模式*/
  private lateinit var finishManageBookView: TextView

  /**
   * Tab headers of the add panel; their isSelected state marks whether book lists or course series
   * are the current source.
   */
  private lateinit var tvMyBookListName: View
  private lateinit var tvMyCourseName: View

  /**切换课程*/
  private lateinit var tvSwitchCourse: TextView

  /**创建书单*/
  private lateinit var createBookView: View

  /**管理书单*/
  private lateinit var manageBookView: View

  /**书单管理模式中的分割线*/
  private lateinit var managerBookDivider: View

  /**书单列表*/
  private lateinit var bookListRecycleView: DragRecycleView

  /**删除书单*/
  private lateinit var deleteBookView: View

  /**修改书单*/
  private lateinit var updateBookView: View

  /**组内播放全部*/
  private lateinit var groupPlay: View

  /**当前选中的书单名字*/
  private lateinit var groupName: TextView

  /**组内列表操作*/
  private lateinit var groupManagerLecture: View

  /**课程数量统计*/
  private lateinit var groupLectureCount: TextView

  /**退出课程组*/
  private lateinit var groupClose: View
  /**
   * Shown and hidden together with the opened-list header in showGroupItem and hideGroupItem.
   */
  private lateinit var groupDivider: View

  /**书单曲目列表*/
  private lateinit var groupLectureListView: DragRecycleView

  /**书单曲目列表删除*/
  private lateinit var groupLectureDelete: View

  /**书单曲目列表添加到某个书单*/
  private lateinit var groupAddLectureTo: View

  /**书单曲目列表为空*/
  private lateinit var groupListEmpty: View

  /**添加曲目到书单*/
  private lateinit var groupGetLecture: View

  /**
   *   #添加曲目到书单
   * */

  private lateinit var clAddBookListContainer: View //容器
  /**
   * Target lists in the "add to" picker, bound to addLectureFromPlayListAdapter by the
   * addBookLectureLiveData observer.
   */
  private lateinit var addToBookListView: RecyclerView
  /**
   * Root of the "add to" picker; shown by groupAddLectureTo and hidden by cancel, by
   * addLecturesToBook and after a successful add.
   */
  private lateinit var iAddToBookListRoot: View
  /**
   * Lectures of the chosen source; its adapter is bookSeriesListAdapter for a book list and
   * courseSeriesListAdapter for a course series or review data.
   */
  private lateinit var seriesBookLectureRv: DragRecycleView
  private lateinit var managerBookLectureListRoot: View //曲目管理根容器
  private lateinit var tvFinishAdd: View
  /**
   * Confirm button that adds the selected source lectures into currBookListItem; enabled by
   * enableGroupAddOrDeleteFun only while isAddLectureShow is true.
   */
  private lateinit var addToSeriesList: View

  /**
   * Source list of the add panel. It holds either the user's book lists or the series of the
   * current course, and each observer replaces its adapter.
   */
  private lateinit var addLectureLikeListView: RecyclerView
  private lateinit var tvSelectedBookCount: TextView
  /**
   * Selected-lecture count in the manage bar, written only through setSelectCount.
   */
  private lateinit var tvAddBookCount: TextView
  private lateinit var tvCancelSelected: TextView
  private lateinit var tvCancelAdd: TextView
  private lateinit var selectAll: TextView

  /**
   * Only the binding matching isPad() is ever inflated; reading the other one throws, so every pad
   * check must agree with createContentView.
   */
  private lateinit var viewBinding: MrdMyBookListBinding
  private lateinit var padViewBinding: MrdMyBookListPadBinding
  private var clickAddToSeries: Boolean = false
  /**
   * One dialog is reused for create and rename, and its callBack is reassigned before each show,
   * so only the handler of the last opener runs.
   */
  private var bookListDialog: BookListDialog? = null
  /**
   * The list being opened, played or filled. It is set by onGroupClicked and createBook, and
   * reading it earlier throws UninitializedPropertyAccessException; only the like handler checks
   * isInitialized first.
   */
  private lateinit var currBookListItem: BookListItem
  private var addToBookListAdapter: BookListAdapter? = null
  /**
   * Every list request goes through this view model and comes back through the observers in
   * observeData, never as a direct return value.
   */
  private val viewModel: MrdBookListViewModel by viewModels()


  //书单列表
  private var bookListAdapter: BookListAdapter? = null

  //组曲目列表
  private var bookLectureAdapter: BookLectureAdapter? = null

  //我的书单添加到系列书单
  private var bookSeriesListAdapter: BookLectureAdapter? = null

  //我的课程添加到系列书单
  private var courseSeriesAdapter: BookSeriesAdapter? = null
  /**
   * Built in setSeriesLectureAdapter from course-series lectures or converted review data; the
   * select-all and confirm handlers use it while isMyCourseShow is true.
   */
  private var courseSeriesListAdapter: CourseLectureListAdapter? =
    null //我的课程添加到系列书单


  /**
   * Item clicks go to createBook, where a null item means "create a new list" and a non-null item
   * is an existing target.
   */
  private var addLectureFromPlayListAdapter: BookAddAdapter? = null

  //是否是曲目管理模式
  private var isAddLectureShow = false

  /**
   * Mark which add-panel source tab is active; select-all checks isMyCourseShow before
   * isMyBookShow, and addToSeriesList reads both to pick the adapter whose selection is sent.
   */
  private var isMyBookShow = false
  private var isMyCourseShow = false


  /**
   * Inflates the pad or phone layout and stores only that binding; onContentViewCreated repeats
   * the same isPad() test to read from it.
   */
  override fun createContentView(): View {
    if (isPad()) {
      padViewBinding = MrdMyBookListPadBinding.inflate(layoutInflater)
      return padViewBinding.root
    }
    viewBinding = MrdMyBookListBinding.inflate(layoutInflater)
    return viewBinding.root
  }

  /**
   * Starts the first load of the user's lists; the result arrives in the bookListInitLiveData
   * observer.
   */
  override fun initData() {
    super.initData()
    viewModel.getUserBookList(GetUserBookListType.FROM_BOOK_LIST_INIT)
  }

  /**
   * Every observer builds a fresh adapter and layout manager instead of updating the existing
   * adapter, so selection and edit state in the old adapter are dropped on each result.
   */
  override fun observeData() {
    // The adapter captures the current isAddLectureShow; every row click goes to onGroupClicked,
    // which either updates manage-mode buttons or opens the list.
    viewModel.bookListInitLiveData.observe(this) {
      if (it != null) {
        bookListAdapter = BookListAdapter(isAddLectureShow, it.toMutableList()) { it, _ ->
          onGroupClicked(it)
        }
        bookListRecycleView.layoutManager = LinearLayoutManager(context)
        bookListRecycleView.adapter = bookListAdapter
      }
    }
    // Lists shown as add sources: a click loads that list's lectures for picking. The count label
    // is set to the number of lists returned.
    viewModel.getLectureToBookLiveData.observe(this) {
      if (it != null) {
        addToBookListAdapter = BookListAdapter(
          isAddLectureShow,
          it.toMutableList()
        ) { item, _ ->
          showAddLectureListContent(item, null)
        }
        addLectureLikeListView.layoutManager = LinearLayoutManager(context)
        addLectureLikeListView.adapter = addToBookListAdapter
        setSelectCount(addToBookListAdapter?.itemCount)
      }
    }

    // Lectures of the opened list; the value is asserted non-null and passed to
    // setGroupLectureAdapter.
    viewModel.bookLectureListLiveData.observe(this) {
      setGroupLectureAdapter(it!!)
    }

    // Lectures of a source list in the add panel. They are written into currBookListItem.items
    // because BookLectureAdapter is built from a BookListItem. The adapter starts in edit mode,
    // and each selection change updates the count and the confirm button.
    viewModel.myBookLectureListLiveData.observe(this) {
      currBookListItem.items = it!!.toMutableList()
      bookSeriesListAdapter =
        BookLectureAdapter(currBookListItem, null, {
          setSelectCount(it.size)
          enableGroupAddOrDeleteFun(it)
        },null)
      setSelectCount(bookSeriesListAdapter!!.itemCount)
      seriesBookLectureRv.layoutManager = LinearLayoutManager(context)
      bookSeriesListAdapter?.editStatus = true
      enableGroupAddOrDeleteFun(it)
      seriesBookLectureRv.adapter = bookSeriesListAdapter
    }

    // Targets for the "add to" picker; building it replaces any earlier adapter on
    // addToBookListView.
    viewModel.addBookLectureLiveData.observe(this) {
      addLectureFromPlayListAdapter = BookAddAdapter(it!!.toMutableList()) {
        createBook(it)
      }
      addToBookListView.layoutManager = LinearLayoutManager(requireActivity())
      addToBookListView.adapter = addLectureFromPlayListAdapter
    }

    // The course label is refreshed from viewModel.courseName even when the value is null. Series
    // replace the book lists in the same source view, and a click loads that series' lectures.
    viewModel.courseSeriesLiveData.observe(this) {
      tvSwitchCourse.text = viewModel.courseName
      if (it != null) {
        it.seriesInfoList?.let {
          courseSeriesAdapter = BookSeriesAdapter(
            false,
            it.toMutableList(),
            null
          ) { item ->
            showAddLectureListContent(null, item)
          }
          addLectureLikeListView.layoutManager = LinearLayoutManager(context)
          addLectureLikeListView.adapter = courseSeriesAdapter
        }
      }
    }

    // Course-series lectures feed the same source-lecture adapter used for review data below.
    viewModel.courseSeriesLectureLiveData.observe(this) {
      if (it != null) {
        setSeriesLectureAdapter(it.toMutableList())
      }
    }

    // Review entries are converted by changeToMrdLectureList so they can share
    // CourseLectureListAdapter with normal series lectures.
    viewModel.reviewDataList.observe(this) {
      if (it != null) {
        setSeriesLectureAdapter(viewModel.changeToMrdLectureList(it).toMutableList())
      }
    }
  }


  /**
   * Copies views from whichever binding was inflated into the shared fields. Both branches must
   * assign the same set of fields, since a field missed in one branch stays uninitialized on that
   * device type and throws when used.
   */
  override fun onContentViewCreated(view: View) {
    if (isPad()) {
      bookManagerButContainer = padViewBinding.llBookManagerBtnContainer
      tvManageBookText = padViewBinding.tvManageBookTxt
      finishManageBookView = padViewBinding.tvBookListFinishManage
      createBookView = padViewBinding.ivBookItemCreate
      manageBookView = padViewBinding.ivBookListManage
      managerBookDivider = padViewBinding.vManagerDivider
      bookListRecycleView = padViewBinding.rvBookList
      deleteBookView = padViewBinding.llBookListDelete
      updateBookView = padViewBinding.llBookListUpdate
      groupPlay = padViewBinding.groupPlay
      groupName = padViewBinding.groupName
      groupLectureCount = padViewBinding.groupLectureCount
      groupManagerLecture = padViewBinding.ivGroupManage
      groupClose = padViewBinding.tvGroupClose
      groupDivider = padViewBinding.vGroupDivider
      groupLectureListView = padViewBinding.groupLectureRv
      groupLectureDelete = padViewBinding.tvGroupLectureDelete
      groupAddLectureTo = padViewBinding.tvGroupLectureAdd
      groupListEmpty = padViewBinding.tvGroupLectureEmpty
      groupGetLecture = padViewBinding.tvAddToGroup
      clAddBookListContainer = padViewBinding.llAddLectureContainer
      tvMyBookListName = padViewBinding.tvMyBookList
      tvMyCourseName = padViewBinding.tvMyCourse
      tvSwitchCourse = padViewBinding.tvSwitchCourse
      addLectureLikeListView = padViewBinding.bookOrSeriesListView
      tvFinishAdd = padViewBinding.tvFinishAdd
      selectAll = padViewBinding.iAddBookList.tvUnselectedAll
      tvAddBookCount = padViewBinding.iAddBookList.tvSelectCount
      tvCancelAdd = padViewBinding.iAddBookList.tvFinish
      managerBookLectureListRoot = padViewBinding.iAddBookList.root
      seriesBookLectureRv = padViewBinding.iAddBookListRv
      tvSelectedBookCount = padViewBinding.iAddToBookList.tvAddBookSelectCount
      tvCancelSelected = padViewBinding.iAddToBookList.tvCancelAddBook
      iAddToBookListRoot = padViewBinding.iAddToBookList.root
      addToBookListView = padViewBinding.iAddToBookList.addBookRecycleView
      addToSeriesList = padViewBinding.tvAddToSeriesList
    } else {
      bookManagerButContainer = viewBinding.llBookManagerBtnContainer
      tvManageBookText = viewBinding.tvManageBookTxt
      finishManageBookView = viewBinding.tvBookListFinishManage
      createBookView = viewBinding.ivBookItemCreate
      manageBookView = viewBinding.ivBookListManage
      managerBookDivider = viewBinding.vManagerDivider
      bookListRecycleView = viewBinding.rvBookList
      deleteBookView = viewBinding.llBookListDelete
      updateBookView = viewBinding.llBookListUpdate
      groupPlay = viewBinding.groupPlay
      groupName = viewBinding.groupName
      groupLectureCount = viewBinding.groupLectureCount
      groupManagerLecture = viewBinding.ivGroupManage
      groupClose = viewBinding.tvGroupClose
      groupDivider = viewBinding.vGroupDivider
      groupLectureListView = viewBinding.groupLectureRv
      groupLectureDelete = viewBinding.tvGroupLectureDelete
      groupAddLectureTo = viewBinding.tvGroupLectureAdd
      groupListEmpty = viewBinding.tvGroupLectureEmpty
      groupGetLecture = viewBinding.tvAddToGroup
      clAddBookListContainer = viewBinding.llAddLectureContainer
      tvMyBookListName = viewBinding.tvMyBookList
      tvMyCourseName = viewBinding.tvMyCourse
      tvSwitchCourse = viewBinding.tvSwitchCourse
      addLectureLikeListView = viewBinding.bookOrSeriesListView
      tvFinishAdd = viewBinding.tvFinishAdd
      seriesBookLectureRv = viewBinding.iAddBookListRv
      selectAll = viewBinding.iAddBookList.tvUnselectedAll
      tvAddBookCount = viewBinding.iAddBookList.tvSelectCount
      tvCancelAdd = viewBinding.iAddBookList.tvFinish
      managerBookLectureListRoot = viewBinding.iAddBookList.root
      tvSelectedBookCount = viewBinding.iAddToBookList.tvAddBookSelectCount
      tvCancelSelected = viewBinding.iAddToBookList.tvCancelAddBook
      iAddToBookListRoot = viewBinding.iAddToBookList.root
      addToBookListView = viewBinding.iAddToBookList.addBookRecycleView
      addToSeriesList = viewBinding.tvAddToSeriesList
    }
  }

  /**
   * Pairs with the register call in registerListeners, so the subscribers below stop receiving
   * events once the fragment is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    MainPageTracker.showMrdBookListFragment()
  }

  override fun registerListeners() {
    EventBus.getDefault().register(this)

    // Enters list manage mode. showManageBookView leaves rename and delete disabled until
    // onGroupClicked sees a selection, and the posted ManageModeEvent(true) tells other
    // subscribers an edit mode began.
    manageBookView.setSafeOnClickListener {
      MainPageTracker.clickManageBookList()
      showManageBookView()
      bookListAdapter?.editStatus = true
      EventBus.getDefault().post(ManageModeEvent(true))
    }

    // Leaving manage mode saves the adapter's current list ids locally, which keeps any reorder or
    // edit made while editing.
    finishManageBookView.setSafeOnClickListener {
      hideManageBookView()
      bookListAdapter?.editStatus = false
      viewModel.saveBookListToLocal(bookListAdapter?.bookListId)
      EventBus.getDefault().post(ManageModeEvent(false))
    }

    //创建书单
    createBookView.setSafeOnClickListener {
      if (context != null) {
        MainPageTracker.clickCreateNewBook()
        if (bookListDialog == null) bookListDialog = BookListDialog(requireContext())
        bookListDialog?.callBack = {
          if (it != null) {
            bookListAdapter?.addBookItem(it)
            bookListRecycleView.scrollToPosition(0)
            ToastUtil.showLENGTH_LONG(R.string.mrd_create_succcess)
            viewModel.saveBookListToLocal(bookListAdapter?.bookListId)
          }
        }
        bookListDialog?.dialogType = 2
        bookListDialog?.show()
      }
    }

    //修改书单名称
    updateBookView.setSafeOnClickListener {
      MainPageTracker.clickBookManageUpdateBookName()
      if (context != null) {
        if (bookListDialog == null) bookListDialog = BookListDialog(
          requireContext()
        )
        bookListDialog?.callBack = {
          if (it != null) bookListAdapter?.updateBookItem(it)
        }
        bookListDialog?.dialogType = 3
        bookListDialog?.setBookListItem(bookListAdapter?.mSelectedList?.get(0))
        bookListDialog?.show()
      }
    }

    //删除书单
    deleteBookView.setSafeOnClickListener {
      MainPageTracker.clickBookManageDeleteBook()
      var deleteType = 1
      if (bookListAdapter?.mSelectedList?.size == bookListAdapter?.itemCount) deleteType = 2
      BookDeleteDialog(
        requireActivity(),
        deleteType
      ) {
        viewModel.deleteBookListArray(bookListAdapter?.mSelectedList) {
          if (it) {
            bookListAdapter?.removeSelectedBookItem()
            unBookManagerButton()
          }
        }
      }.show()
    }

    //添加曲目到书单
    groupGetLecture.setSafeOnClickListener {
      isAddLectureShow = true
      isMyBookShow = true
      EventBus.getDefault().post(ManageModeEvent(true))
      clAddBookListContainer.showView()
      tvSwitchCourse.goneView()
      tvMyBookListName.isSelected = true
      tvMyCourseName.isSelected = false
      viewModel.getUserBookList(GetUserBookListType.FROM_BOOK_LIST_ADD_FROM)
    }

    //播放书单
    groupPlay.setSafeOnClickListener {
      if (currBookListItem.type != 0) {
        LectureDeleteDialog(requireContext(), 1, currBookListItem.name) {
          onBookListLectureClick(null, currBookListItem)
        }.show()
      } else {
        onBookListLectureClick(null, currBookListItem)
      }
    }

    // Switching tabs resets the flags and the select-all state and clears the source adapter, so
    // the previous source is not shown while the new one loads.
    tvMyBookListName.setSafeOnClickListener {
      isMyBookShow = true
      isMyCourseShow = false
      allSelect = true
      tvMyBookListName.isSelected = true
      tvMyCourseName.isSelected = false
      isAddLectureShow = true
      tvSwitchCourse.goneView()
      addLectureLikeListView.adapter = null
      viewModel.getUserBookList(GetUserBookListType.FROM_BOOK_LIST_ADD_FROM)
    }
    tvMyCourseName.setSafeOnClickListener {
      isMyBookShow = false
      isMyCourseShow = true
      allSelect = true
      tvMyCourseName.isSelected = true
      tvMyBookListName.isSelected = false
      tvSwitchCourse.showView()
      isAddLectureShow = true
      addLectureLikeListView.adapter = null
      viewModel.getLearningCourse()
    }
    // Closes the add panel and clears every add mode flag; lectures already sent are not touched
    // here.
    tvFinishAdd.setSafeOnClickListener {
      isMyBookShow = false
      isMyCourseShow = false

      isAddLectureShow = false
      allSelect = true
      clAddBookListContainer.goneView()
      EventBus.getDefault().post(ManageModeEvent(false))
    }
    // Stores the picked course in the view model before reloading its series; the series observer
    // then writes courseName into this label.
    tvSwitchCourse.setSafeOnClickListener {
      context?.let {
        CoursePickerDialog(it, viewModel.courseId) { course ->
          viewModel.courseName = course.name
          viewModel.courseId = course.id
          viewModel.getMrdCourseSeries(course.id)
        }.show()
      }
    }

    // Returns to the book lists and pushes currBookListItem, whose lectureCount may have changed,
    // back into the list adapter.
    groupClose.setSafeOnClickListener {
      hideGroupItem()
      bookListAdapter?.updateBookItem(currBookListItem)
    }

    // Enters lecture manage mode with every lecture selected. allSelect is true and the label
    // reads "unselect all", matching what the next select-all tap does.
    groupManagerLecture.setSafeOnClickListener {
      managerBookLectureListRoot.showView()
      groupLectureDelete.showView()
      groupAddLectureTo.showView()
      selectAll.text = getText(R.string.mrd_unselected_all)
      bookLectureAdapter?.editStatus = true
      allSelect = true
      bookLectureAdapter?.allSelected = true
      setSelectCount(bookLectureAdapter?.itemCount)
      enableGroupAddOrDeleteFun(bookLectureAdapter?.selectedList)
      EventBus.getDefault().post(ManageModeEvent(true))
    }

    // In add mode only the source-lecture panel closes and the add panel stays open. Otherwise
    // lecture editing ends and the count is recomputed, for example 0 remaining shows the empty
    // state.
    tvCancelAdd.setSafeOnClickListener {
      allSelect = true
      if (isAddLectureShow) {
        managerBookLectureListRoot.goneView()
        seriesBookLectureRv.goneView()
        addToSeriesList.goneView()
      } else {
        bookLectureAdapter?.editStatus = false
        groupLectureDelete.goneView()
        groupAddLectureTo.goneView()
        managerBookLectureListRoot.goneView()
        val itemCount = bookLectureAdapter?.itemCount ?: 0
        currBookListItem.lectureCount = itemCount
        setGroupLectureCount()
        if (0 == itemCount) {
          setGroupEmpty()
        }
        EventBus.getDefault().post(ManageModeEvent(false))
      }
    }

    // Applies !allSelect to the adapter of the active mode, then flips allSelect. For example,
    // allSelect true clears the selection, disables the action buttons and reports that adapter's
    // selection size, then leaves allSelect false.
    selectAll.setSafeOnClickListener {
      selectAll.text =
        if (allSelect) getText(R.string.mrd_selected_all) else getText(R.string.mrd_unselected_all)
      when {
        isMyCourseShow -> {
          courseSeriesListAdapter?.setSelectAll(!allSelect)
          enableGroupAddOrDeleteFun(courseSeriesListAdapter?.selectedList)
          setSelectCount(courseSeriesListAdapter?.selectedList?.size)
        }
        isMyBookShow -> {
          bookSeriesListAdapter?.allSelected = !allSelect
          enableGroupAddOrDeleteFun(bookSeriesListAdapter?.selectedList)
          setSelectCount(bookSeriesListAdapter?.selectedList?.size)
        }
        else -> {
          bookLectureAdapter?.allSelected = !allSelect
          enableGroupAddOrDeleteFun(bookLectureAdapter?.selectedList)
          setSelectCount(bookLectureAdapter?.selectedList?.size)
        }
      }
      allSelect = !allSelect
    }

    // deleteType follows the same all-selected rule as list deletion. After a successful delete
    // from a like or read list, the removed ids are broadcast, with allDelete true when everything
    // was selected.
    groupLectureDelete.setOnClickListener {
      val lectureIds = bookLectureAdapter?.selectedLectureIds
      var deleteType = 1
      if (lectureIds?.size == bookLectureAdapter?.itemCount) deleteType = 2
      BookDeleteDialog(requireActivity(), deleteType) {
        viewModel.deleteBookListItem(currBookListItem, lectureIds) {
          if (it) {
            bookLectureAdapter?.removeSelectedBookItem()
            bookLectureAdapter?.selectedList?.clear()
            setSelectCount(null)
            enableGroupAddOrDeleteFun(null)
            if (currBookListItem.type == myLikeType || currBookListItem.type == myReadType) {
              val deleteBookEvent = DeleteBookEvent()
              deleteBookEvent.bookType = currBookListItem.type
              deleteBookEvent.allDelete = deleteType == 2
              deleteBookEvent.deleteItemList.addAll(lectureIds!!)
              EventBus.getDefault().post(deleteBookEvent)
            }
          }
        }
      }.show()
    }

    // Asks for the user's lists as targets and swaps the manage bar for the picker, showing how
    // many lectures are selected.
    groupAddLectureTo.setSafeOnClickListener {
      MainPageTracker.clickBookListAddTo()
      viewModel.getUserBookList(GetUserBookListType.FROM_BOOK_LIST_ADD_TO)
      managerBookLectureListRoot.goneView()
      groupAddLectureTo.goneView()
      groupLectureDelete.goneView()
      iAddToBookListRoot.showView()
      setAddBookCount(bookLectureAdapter?.selectedList?.size)
    }


    tvCancelSelected.setOnClickListener {
      iAddToBookListRoot.goneView()
      managerBookLectureListRoot.goneView()
      addToSeriesList.goneView()
      EventBus.getDefault().post(ManageModeEvent(false))
    }

    // Sends the selection of the active source tab into currBookListItem. Both flags are cleared
    // right after the calls start, before their callbacks run.
    addToSeriesList.setOnClickListener {
      if (isMyBookShow) {
        viewModel.addToBookList(
          currBookListItem,
          bookSeriesListAdapter?.selectedLectureIds
        ) {
          onAddToBookListSuccess()
        }
      }
      if (isMyCourseShow) {
        viewModel.addToBookList(
          currBookListItem,
          courseSeriesListAdapter?.selectedLectureIds
        ) {
          onAddToBookListSuccess()
        }
      }
      isMyBookShow = false
      isMyCourseShow = false
    }
  }

  /**
   * Clears every playing mark before marking the lecture from the event, so at most the reported
   * lecture shows as playing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(setPlayingStatus: MrdLectureSelectEvent) {
    bookLectureAdapter?.resetPlayingStatus()
    bookLectureAdapter?.checkAndSetPlayingStatus(setPlayingStatus.playingLectureId)
  }

  /**
   * Opens the list carried by the event exactly as a row click would; a null list is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(mrdSwitchPageIndex: MrdSwitchPageEvent) {
    mrdSwitchPageIndex.bookListItem?.let {
      onGroupClicked(it)
    }
  }

  /**
   * Any BookListItem posted on the bus is added to the list adapter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(bookListItem: BookListItem) {
    bookListAdapter?.addBookItem(bookListItem)
  }


  //点赞和取消点赞
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(mrdLikeStatus: MrdLikeStatusEvent) {
    if (mrdLikeStatus.lecture == null) {
      return
    }

    if (groupName.visibility == View.VISIBLE) {
      //更新组内容
      if (!::currBookListItem.isInitialized || currBookListItem.type != 1) return //预防空指针异常
      if (mrdLikeStatus.isLike) {
//        当前列表是我的-喜欢列表
        val adapter = bookLectureAdapter
        // No adapter exists yet because the list was empty, so one is built from the single liked
        // lecture; setGroupLectureAdapter then recomputes lectureCount from the adapter.
        if (null == adapter) {
          val lectures = ArrayList<MrdLecture>()
          lectures.add(mrdLikeStatus.lecture!!)
          currBookListItem.lectureCount = 1
          setGroupLectureAdapter(lectures)
          hideGroupEmpty()
          return
        }
//      添加到列表里面去
        bookLectureAdapter?.addLectureItem(mrdLikeStatus.lecture!!)
        currBookListItem.lectureCount = bookLectureAdapter?.itemCount ?: 0
        setGroupItemInfo()
        hideGroupEmpty()
      } else {
//     从列表里面移除，查询是否是空
        bookLectureAdapter?.removeLectureItem(mrdLikeStatus.lecture?.id) {
          val itemCount = bookLectureAdapter?.itemCount ?: 0
          currBookListItem.lectureCount = itemCount
          if (0 == itemCount) {
            setGroupEmpty()
          } else {
            setGroupLectureCount()
          }
        }
      }
    } else {
      //更新列表
      bookListAdapter?.notifyLikeBookCount(mrdLikeStatus.isLike)
    }
  }


  /**
   * Source lectures start fully selected: the count equals the list size (for example 12) and the
   * confirm button is enabled from the full list. Selection changes update only the button, not
   * the count.
   */
  private fun setSeriesLectureAdapter(lectures: MutableList<MrdLecture>) {
    setSelectCount(lectures.size)
    courseSeriesListAdapter = CourseLectureListAdapter(lectures, {
      enableGroupAddOrDeleteFun(it)
    })
    seriesBookLectureRv.layoutManager = LinearLayoutManager(context)
    courseSeriesListAdapter?.itemEdit = true
    courseSeriesListAdapter?.setSelectAll(true)
    enableGroupAddOrDeleteFun(lectures)
    seriesBookLectureRv.adapter = courseSeriesListAdapter
  }


  /**
   * Always ends the loading view. An empty result clears the adapter and shows the empty state
   * only while the list header is visible, so a reply arriving after the list was closed changes
   * nothing on screen. Row clicks play, selection changes update the bar, and drags upload the new
   * order.
   */
  private fun setGroupLectureAdapter(lectures: List<MrdLecture>) {
    hideLoadingView()
    if (lectures.isEmpty()) {
      groupLectureListView.adapter = null
      if (groupName.visibility == View.VISIBLE) {
        setGroupEmpty()
      }
      return
    }

    hideGroupEmpty()
    currBookListItem.items = lectures.toMutableList()
    bookLectureAdapter = BookLectureAdapter(
      currBookListItem,
      { lectureId, itemSelect ->
        onBookListLectureClick(lectureId, itemSelect)
      },
      {
        setSelectCount(it.size)
        enableGroupAddOrDeleteFun(it)
      },
      { selectedLecture, targetLecture ->
        viewModel.uploadBookSortData(
          currBookListItem.id,
          selectedLecture,
          targetLecture
        )
      }
    )
    groupLectureListView.layoutManager = LinearLayoutManager(context)
    groupLectureListView.adapter = bookLectureAdapter
    currBookListItem.lectureCount = bookLectureAdapter?.itemCount ?: 0
    setGroupItemInfo()
  }

  /**
   * With lectures present, the manage button and count are shown only if the list view is open; a
   * count of 0 or less always shows the empty state. The name is set in every case.
   */
  private fun setGroupItemInfo() {
    if (currBookListItem.lectureCount > 0) {
      if (groupName.visibility == View.VISIBLE) {
        groupManagerLecture.showView()
        groupLectureCount.showView()
        setGroupLectureCount()
      }
    } else {
      setGroupEmpty()
    }
    groupName.text = currBookListItem.name
  }

  @SuppressLint("SetTextI18n")
  private fun setGroupLectureCount() {
    if (groupLectureCount.visibility == View.VISIBLE) {
      groupLectureCount.text = "${currBookListItem.lectureCount}首"
    }
  }

  /**
   * A null count shows 0 through the selected-tips format string.
   */
  private fun setSelectCount(count: Int?) {
    tvAddBookCount.text = String
      .format(getString(R.string.mrd_selected_tips), count ?: 0)
  }

  /**
   * Same null-to-0 rule, for the count shown in the "add to" picker.
   */
  private fun setAddBookCount(count: Int?) {
    tvSelectedBookCount.text = String
      .format(getString(R.string.mrd_add_book_list_selected), count ?: 0)
  }

  /**
   * Mirror of showGroupItem: brings the book list and its manage bar back and hides every view of
   * the open list, including the empty state.
   */
  private fun hideGroupItem() {
    groupName.goneView()
    groupLectureListView.goneView()
    groupDivider.goneView()
    groupClose.goneView()
    groupPlay.goneView()
    bookListRecycleView.showView()
    managerBookDivider.showView()
    bookManagerButContainer.showView()

    groupManagerLecture.goneView()
    groupLectureCount.goneView()

    groupListEmpty.goneView()
    groupGetLecture.goneView()

  }

  /**
   * Shows the list header, manage button and count; setGroupItemInfo may hide the last two again
   * when the list has no lectures.
   */
  private fun showGroupItem() {
    bookListRecycleView.goneView()
    managerBookDivider.goneView()
    bookManagerButContainer.goneView()

    groupName.showView()
    groupLectureListView.showView()
    groupDivider.showView()
    groupClose.showView()
    groupPlay.showView()

    groupManagerLecture.showView()
    groupLectureCount.showView()

  }

  /**
   * The empty prompt and the add-lecture entry replace the manage button and count, which would
   * have nothing to act on.
   */
  private fun setGroupEmpty() {
    groupManagerLecture.goneView()
    groupLectureCount.goneView()
    groupListEmpty.showView()
    groupGetLecture.showView()
  }

  private fun hideGroupEmpty() {
    groupListEmpty.goneView()
    groupGetLecture.goneView()
  }


  /**
   * Ends by disabling rename and delete, since no list is selected when manage mode starts.
   */
  private fun showManageBookView() {
    createBookView.goneView()
    manageBookView.goneView()
    deleteBookView.showView()
    updateBookView.showView()
    finishManageBookView.showView()
    tvManageBookText.showView()
    unBookManagerButton()
  }

  private fun hideManageBookView() {
    createBookView.showView()
    manageBookView.showView()
    deleteBookView.goneView()
    updateBookView.goneView()
    finishManageBookView.goneView()
    tvManageBookText.goneView()
  }

  /**
   * Clears both selected and enabled states so the buttons look and act disabled until
   * onGroupClicked re-enables them.
   */
  private fun unBookManagerButton() {
    updateBookView.isSelected = false
    updateBookView.isEnabled = false
    deleteBookView.isSelected = false
    deleteBookView.isEnabled = false
  }

  // 从添加曲目到书单创建的书单
  private fun createBook(item: BookListItem?) {
    if (item == null) {
      if (context != null) {
        if (bookListDialog == null) bookListDialog = BookListDialog(
          requireContext()
        )
        bookListDialog?.callBack = {
          //      更新到我的书单列表
          if (it != null) {
            currBookListItem = it
            bookListAdapter?.addBookItem(it)
            addLecturesToBook(it)
          }
        }
        bookListDialog?.dialogType = 2
        bookListDialog?.show()
      }
    } else {
      currBookListItem = item
      addLecturesToBook(item)
    }
  }

  /**
   * Sends the selection of bookLectureAdapter, the opened list's lectures, so this path copies
   * from the open list. The picker hides immediately, without waiting for the result.
   */
  private fun addLecturesToBook(bookListItem: BookListItem) {
    viewModel.addToBookList(
      bookListItem,
      bookLectureAdapter?.selectedLectureIds
    ) {
      onAddToBookListSuccess()
    }
    iAddToBookListRoot.goneView()
  }

  /**
   * Closes every add-related panel and reloads currBookListItem's lectures with the INIT type so
   * the open-list view refreshes. In the createBook path, currBookListItem is by then the target
   * list.
   */
  private fun onAddToBookListSuccess() {
//           完成添加返回书单列表
    iAddToBookListRoot.goneView()
    managerBookLectureListRoot.goneView()
    addToSeriesList.goneView()
    seriesBookLectureRv.goneView()
    isAddLectureShow = false
    allSelect = false
    clickAddToSeries = true
    clAddBookListContainer.goneView()
    viewModel.getUserBookListLectureItem(
      currBookListItem.id,
      GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT
    )
    EventBus.getDefault().post(ManageModeEvent(false))
  }


  /**
   * A null or empty list disables the buttons. In add mode only the confirm button is affected;
   * otherwise delete and "add to" change together.
   */
  private fun enableGroupAddOrDeleteFun(list: List<MrdLecture>?) {
    val enableBtn = !list.isNullOrEmpty()
    if (isAddLectureShow) {
      addToSeriesList.isSelected = enableBtn
      addToSeriesList.isEnabled = enableBtn
      addToSeriesList.isClickable = enableBtn
    } else {
//      设置删除添加到的可用和禁用
      groupAddLectureTo.isSelected = enableBtn
      groupAddLectureTo.isEnabled = enableBtn
      groupAddLectureTo.isClickable = enableBtn
      groupLectureDelete.isSelected = enableBtn
      groupLectureDelete.isEnabled = enableBtn
      groupLectureDelete.isClickable = enableBtn
    }
  }

  /**
   * In edit mode a click only updates the manage buttons, and system lists leave them unchanged:
   * rename needs exactly one selected list and delete needs at least one. Otherwise the list
   * opens: its header is drawn from the item's stored count while its lectures load.
   */
  private fun onGroupClicked(bookListItem: BookListItem) {
    //如果是进入编辑状态，是选中书单详情，如果不是是进入组详情
    currBookListItem = bookListItem
    if (bookListItem.isEdit) {
      if (!bookListItem.isSystem) {
        updateBookView.isSelected = bookListAdapter?.mSelectedList?.size == 1
        updateBookView.isEnabled = bookListAdapter?.mSelectedList?.size == 1
        deleteBookView.isSelected = bookListAdapter?.mSelectedList?.isNotEmpty() ?: false
        deleteBookView.isEnabled = bookListAdapter?.mSelectedList?.isNotEmpty() ?: false

      }
    } else {
      //进入组内容，查询组内曲目
      showLoadingView()
      // When the adapter reports a group change, the previous list's lectures are cleared so they
      // do not show under the new header.
      if (bookListAdapter?.changeGroup == true) {
        groupLectureListView.adapter = null
      }
      showGroupItem()
      setGroupItemInfo()
      viewModel.getUserBookListLectureItem(
        bookListItem.id,
        GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT
      )
    }
  }

  /**
   * Opens the source-lecture panel with the label set for a fully selected list. A book list loads
   * its lectures and returns. A series loads review data when its name matches the literal below,
   * and otherwise loads that series' lectures for the current course.
   */
  private fun showAddLectureListContent(
    bookListItem: BookListItem?,
    seriesInfo: MrdCourseSeriesInfo?
  ) {
    managerBookLectureListRoot.showView()
    seriesBookLectureRv.showView()
    addToSeriesList.showView()
    selectAll.text = getText(R.string.mrd_unselected_all)
    bookListItem?.let {
      viewModel.getUserBookListLectureItem(
        it.id,
        GetUserBookListLectureType.FROM_BOOK_LECTURE_ADD_FROM
      )
      return
    }
    if ("复习" == seriesInfo?.seriesName) {
      viewModel.getReviewSeriesData(viewModel.courseId)
    } else {
      viewModel.getCourseSeriesLecture(viewModel.courseId, seriesInfo?.seriesName ?: "")
    }


  }

  /**
   * Does nothing while the open list has no lectures. A null lectureId means the whole list, and
   * the first row is marked playing. The event carries course false with the list id, type and
   * lecture id, and a toast confirms the request.
   */
  private fun onBookListLectureClick(
    lectureId: Long?,
    bookListItem: BookListItem
  ) {

    if (currBookListItem.lectureCount <= 0)
      return
    if (lectureId == null)
      bookLectureAdapter?.notifyFirstItemPlaying()

    val event = AddToPlayListEvent()
    event.course = false
    event.id = bookListItem.id
    event.bookType = bookListItem.type
    event.lectureId = lectureId
    EventBus.getDefault().post(event)
    ToastUtil.showLENGTH_SHORT(R.string.mrd_add_one_lecture)
  }


}
