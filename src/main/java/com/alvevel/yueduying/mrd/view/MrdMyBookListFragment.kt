/*
 * Shows the user's book lists, opens one as a group to play or manage its lectures, and adds
 * lectures into that group from another book list or a course series. Views from the pad or phone
 * binding land in one shared set of fields. Taps in registerListeners call MrdBookListViewModel,
 * and results return through the observers in observeData, each building a fresh adapter.
 * currBookListItem is the group being worked on, and isAddLectureShow, isMyBookShow,
 * isMyCourseShow and allSelect pick which adapter and buttons a tap affects. EventBus posts
 * VisibilityState and PlayListEntry, and receives playing, favorite, page and new-list events
 * until onDestroy.
 */
package com.alvevel.yueduying.mrd.view

import com.alvevel.business.isPad
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.base.base.BaseFragment
import com.alvevel.base.exptend.goneView
import com.alvevel.base.exptend.setSafeOnClickListener
import com.alvevel.base.exptend.showView
import com.alvevel.base.utils.BuriedPointReporter
import com.alvevel.base.widget.dragrecy.DragRecycleView
import com.alvevel.yueduying.mrd.dialog.BookListEditDialog
import com.alvevel.yueduying.mrd.dialog.CourseListDialog
import com.alvevel.yueduying.mrd.dialog.DeletePlayListDialog
import com.alvevel.yueduying.mrd.dialog.OverwritePlayListDialog
import com.alvevel.yueduying.mrd.model.MrdCourseSeriesInfo
import com.alvevel.yueduying.mrd.model.MrdLecture
import com.alvevel.yueduying.mrd.viewmodel.GetUserBookListLectureType
import com.alvevel.yueduying.mrd.viewmodel.GetUserBookListType
import com.alvevel.yueduying.mrd.viewmodel.MrdBookListViewModel
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import app.binding.MrdFragmentMyBookListBinding
import app.binding.MyBookListPadBinding
import app.mrd.list.BookListAdapter
import app.mrd.list.BookListAdapter2 as BookLectureAdapter
import app.mrd.list.CourseSeriesAdapter
import app.mrd.list.CreateBookListAdapter
import app.mrd.list.PlayListAdapter
import play.state.BookListPageState
import play.state.DeleteLectureEvent
import play.state.LectureFavoriteState
import play.state.PlayListEntry
import play.state.PlayingStatusEvent
import play.state.VisibilityState
import com.alvevel.base.service.model.BookListItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every lateinit view field below is assigned only in onContentViewCreated, from whichever binding
 * createContentView inflated. Any listener, observer or helper that touches a view before that
 * assignment throws UninitializedPropertyAccessException.
 */
class MrdMyBookListFragment : BaseFragment() {
    private val viewModel : MrdBookListViewModel by viewModels()
    /**
     * Which source tab of the add-lectures panel is active. selectAll and addToSeriesList use
     * these flags to choose between bookSeriesListAdapter and courseSeriesListAdapter. The tab
     * clicks set one flag and clear the other, while tvFinishAdd and addToSeriesList clear both.
     */
    private var isMyBookShow= false
    private var isMyCourseShow = false
    /**
     * The group that is open or being targeted, set by onGroupClicked, createBook and the create
     * dialog callback. Reading it before any of them has run throws, and only the favorite handler
     * checks isInitialized first.
     */
    private lateinit var currBookListItem: BookListItem
    private lateinit var viewBinding: MrdFragmentMyBookListBinding
    private lateinit var padViewBinding : MyBookListPadBinding
    private lateinit var bookListRecycleView: DragRecycleView
    private lateinit var seriesBookLectureRv: DragRecycleView
    /**
     * bookListAdapter drives the main list of book lists, and bookLectureAdapter holds the open
     * group's lectures. bookSeriesListAdapter holds another book list's lectures in the add panel,
     * and courseSeriesListAdapter holds a course series' lectures there.
     */
    private var bookListAdapter: BookListAdapter? = null
    private var bookLectureAdapter: BookLectureAdapter? = null
    private var bookSeriesListAdapter: BookLectureAdapter? = null
    private var courseSeriesListAdapter: PlayListAdapter? = null
    /**
     * One dialog instance is created lazily and shared by createBook, the create button and the
     * rename button. Each flow overwrites callBack and dialogType right before show(), so
     * whichever flow configured it last decides what a confirm does.
     */
    private var bookListDialog:BookListEditDialog? = null
    private lateinit var tvAddBookCount: TextView
    private lateinit var selectAll:TextView
    private lateinit var tvFinishAdd:View
    private lateinit var tvCancelAdd: TextView
    private lateinit var managerBookLectureListRoot: View
    private lateinit var iAddToBookListRoot: View
    private lateinit var addToBookListView: RecyclerView
    private lateinit var addLectureLikeListView:RecyclerView
    private var addToBookListAdapter:BookListAdapter?=null
    private lateinit var tvSelectedBookCount:TextView
    private lateinit var tvCancelSelected:TextView
    private lateinit var deleteBookView: View
    private lateinit var updateBookView: View
    private lateinit var addToSeriesList: View
    private lateinit var groupPlay: View
    private lateinit var clAddBookListContainer: View
    private lateinit var bookManagerButContainer: View
    private lateinit var groupName:TextView
    private lateinit var groupLectureCount:TextView
    private lateinit var groupClose: View
    private lateinit var groupManagerLecture:View
    private lateinit var groupDivider: View
    private lateinit var groupLectureListView:DragRecycleView
    private lateinit var groupLectureDelete:View
    private lateinit var groupAddLectureTo:View
    private lateinit var groupListEmpty:View
    private lateinit var groupGetLecture:View
    private lateinit var manageBookView: View
    private lateinit var managerBookDivider: View
    private lateinit var createBookView: View
    private lateinit var finishManageBookView: TextView
    private lateinit var tvMyBookListName:View
    private lateinit var tvMyCourseName:View
    /**
     * True while the add-lectures panel is open. It picks which buttons enableGroupAddOrDeleteFun
     * toggles and which branch tvCancelAdd takes. BookListAdapter instances receive its value at
     * the moment their data arrives, so later changes do not reach an adapter that already exists.
     */
    private var isAddLectureShow=false
    /**
     * These are compared with BookListItem.type. Deleting from a group of either type also posts a
     * DeleteLectureEvent, and favorite events edit the open group only when its type equals
     * myLikeType.
     */
    private val myLikeType = 1
    private val myReadType = 2
    private var courseSeriesAdapter:CourseSeriesAdapter?=null
    private var addLectureFromPlayListAdapter:CreateBookListAdapter?=null
    private var clickAddToSeries = false
    private lateinit var tvSwitchCourse:TextView
    private lateinit var tvManageBookText: View
    /**
     * Drives the selectAll toggle: true means the next tap deselects everything, false means it
     * selects everything. Most panel open and close actions reset it to true, while
     * onAddToBookListSuccess sets it to false.
     */
    private var allSelect:Boolean = true

    /**
     * Adds the current selection to a book list. A non-null item is used directly. For null, a new
     * list is first created through the shared dialog, and the lectures are added inside its
     * callback.
     */
    private fun createBook(currBookListItem: BookListItem?){
        if(currBookListItem != null){
            this.currBookListItem = currBookListItem
            addLecturesToBook(currBookListItem)
        }else{
            // Without an attached context the dialog cannot be built, so nothing happens and the
            // selection is kept.
            if (context == null) return
            if (null == bookListDialog) {
                bookListDialog = BookListEditDialog(requireContext())
            }
            bookListDialog?.apply {
                // The created list becomes currBookListItem, is inserted into the main list
                // adapter, and then receives the selected lectures. A callback value that is not a
                // BookListItem is ignored.
                callBack = { item ->
                    val bookItem = item as? BookListItem
                    bookItem?.let {
                        this@MrdMyBookListFragment.currBookListItem = it
                        bookListAdapter?.addBookItem(bookItem)
                        addLecturesToBook(it)
                    }
                }
                dialogType = BookListEditDialog.CREATE_BOOK_LIST
                show()
            }
        }
    }

    /**
     * The lecture ids come from bookLectureAdapter, which is the open group's selection and not
     * the add-panel adapters. The add-to panel is hidden at once, and onAddToBookListSuccess runs
     * only when addToBookList invokes its callback.
     */
    private fun addLecturesToBook(bookItem:BookListItem){
        val selectedLectureIds = bookLectureAdapter?.getSelectedLectureIds()
        viewModel.addToBookList(bookItem,selectedLectureIds) {
            onAddToBookListSuccess()
        }
        iAddToBookListRoot.goneView()
    }

    /**
     * An empty or null selection disables the action buttons, and any selected lecture enables
     * them. For example, two selected lectures with isAddLectureShow false enable both add-to and
     * delete in the group view. With the flag true, only the add-panel confirm button is changed.
     */
    private fun enableGroupAddOrDeleteFun(list: List<MrdLecture>?){
        val isEnable = !list.isNullOrEmpty()
        if (isAddLectureShow){
            addToSeriesList.isSelected = isEnable
            addToSeriesList.isEnabled =  isEnable
            addToSeriesList.isClickable = isEnable
        }else{
            groupAddLectureTo.isSelected = isEnable
            groupAddLectureTo.isEnabled =  isEnable
            groupAddLectureTo.isClickable = isEnable
            groupLectureDelete.isSelected = isEnable
            groupLectureDelete.isEnabled =  isEnable
            groupLectureDelete.isClickable = isEnable
        }

    }

    private fun hideGroupEmpty(){
        groupListEmpty.goneView()
        groupGetLecture.goneView()
    }

    /**
     * Returns from the group view to the list of book lists. It hides everything showGroupItem
     * shows, plus the empty-group hint.
     */
    private fun hideGroupItem(){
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
     * Leaves list-management mode by reversing showManageBookView.
     */
    private fun hideManageBookView(){
        createBookView.showView()
        manageBookView.showView()
        deleteBookView.goneView()
        updateBookView.goneView()
        finishManageBookView.goneView()
        tvManageBookText.goneView()
    }

    /**
     * Runs after lectures were added. It closes both add panels, clears the add-mode flags and
     * requests the open group's lectures again with the same type onGroupClicked uses, so the new
     * entries appear.
     */
    private fun onAddToBookListSuccess(){
        iAddToBookListRoot.goneView()
        managerBookLectureListRoot.goneView()
        addToSeriesList.goneView()
        seriesBookLectureRv.goneView()
        isAddLectureShow = false
        allSelect = false
        clickAddToSeries = true
        clAddBookListContainer.goneView()
        viewModel.getUserBookListLectureItem(currBookListItem.id,GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT)
        // This closes the VisibilityState(true) posted when the edit or add panel was opened.
        EventBus.getDefault().post(VisibilityState(false))
    }

    /**
     * Asks the player to play a book list, starting at lectureId, or from the first lecture when
     * lectureId is null. The guard reads currBookListItem rather than the bookListItem argument,
     * so an empty open group blocks playback and shows no toast.
     */
    private fun onBookListLectureClick(lectureId: Long?,bookListItem: BookListItem){
        if (currBookListItem.lectureCount <= 0) return
        if (lectureId ==null){
            bookLectureAdapter?.notifyFirstItemPlaying()
        }
        // isCourse false marks the entry as a book list, and id, type and the starting lecture
        // tell the receiver what to load.
        val view = PlayListEntry()
        view.isCourse = false
        view.id = bookListItem.id
        view.bookType = bookListItem.type
        view.lectureId = lectureId
        EventBus.getDefault().post(view)
        ToastUtil.showLENGTH_SHORT(R.string.mrd_add_one_lecture)
    }


    /**
     * Handles a tap on a book list. In edit mode it updates the manage buttons from the current
     * selection. Otherwise it opens the group and loads its lectures, which arrive through
     * bookLectureListLiveData.
     */
    private fun onGroupClicked(bookItem:BookListItem){
        currBookListItem = bookItem
        if(bookItem.isEdit){
            if(!bookItem.isSystem) {
                // Rename needs exactly one selected list, and delete needs at least one. One
                // selected enables both, three selected enables only delete, and none disables
                // both. System lists leave the buttons as they were.
                updateBookView.isSelected = bookListAdapter?.mSelectedList?.size == 1
                updateBookView.isEnabled = bookListAdapter?.mSelectedList?.size == 1
                deleteBookView.isSelected = !bookListAdapter?.mSelectedList.isNullOrEmpty()
                deleteBookView.isEnabled = !bookListAdapter?.mSelectedList.isNullOrEmpty()
            }
        }else{
            showLoadingView()
            // When the adapter reports a group change, the previous group's adapter is detached so
            // its lectures are not shown while the new ones load.
            if (bookListAdapter?.changeGroup == true){
                groupLectureListView.setAdapter(null)
            }
            showGroupItem()
            setGroupItemInfo()
            viewModel.getUserBookListLectureItem(bookItem.id,GetUserBookListLectureType.FROM_BOOK_LECTURE_INIT)
        }
    }

    /**
     * A null size is shown as 0.
     */
    private fun setAddBookCount(size: Int?){
        tvSelectedBookCount.text =
            String.format(getString(R.string.mrd_add_book_list_selected), size?:0)
    }

    private fun setGroupEmpty(){
            groupManagerLecture.goneView()
            groupLectureCount.goneView()
            groupListEmpty.showView()
            groupGetLecture.showView()
    }

    /**
     * Refreshes the group header from currBookListItem. A count of zero or less shows the empty
     * hint. A positive count shows the manage button and the count only while the group view is
     * visible (groupName shown), so a call made from the list view changes only the name text.
     */
    private fun setGroupItemInfo(){
        if(currBookListItem.lectureCount <= 0){
            setGroupEmpty()
        } else {
            if (groupName.isVisible) {
                groupManagerLecture.showView()
                groupLectureCount.showView()
                setGroupLectureCount()
            }
        }
        groupName.text = currBookListItem.name
    }

    /**
     * Installs the lectures of the open group. An empty list leaves bookLectureAdapter null, which
     * other code checks as "no lectures loaded". The favorite handler then builds a new adapter
     * instead of appending.
     */
    private fun setGroupLectureAdapter(list: List<MrdLecture>){
        hideLoadingView()
        if (list.isEmpty()){
            groupLectureListView.setAdapter(null)
            bookLectureAdapter = null
            if (groupName.isVisible) {
                setGroupEmpty()
            }
            return
        }else{
            hideGroupEmpty()
        }
        // The adapter is built from currBookListItem, so its items are set first, as a mutable
        // copy of the incoming list.
        currBookListItem.items = list.toMutableList()
        // There are three callbacks: a lecture tap starts playback from that lecture, a selection
        // change updates the count and buttons, and a drag from srcId to desId sends the new order
        // to the view model.
        bookLectureAdapter=   BookLectureAdapter(currBookListItem,{ lectureId: Long?, bookListItem: BookListItem ->
            onBookListLectureClick(lectureId, bookListItem)
        }, {
            setSelectCount(it.size)
            enableGroupAddOrDeleteFun(it)
        },{srcId,desId ->
            viewModel.uploadBookSortData(currBookListItem.id,srcId,desId)
        })
        groupLectureListView.layoutManager = LinearLayoutManager(context)
        groupLectureListView.setAdapter(bookLectureAdapter)
        // The stored count follows what the adapter holds. For example, seven lectures give
        // lectureCount 7, which setGroupItemInfo then displays.
        currBookListItem.lectureCount = bookLectureAdapter?.itemCount ?: 0
        setGroupItemInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun setGroupLectureCount(){
        // The text is written only while the count view is shown. Callers that make it visible
        // afterwards call setGroupItemInfo, which sets the text again.
        if (groupLectureCount.isVisible) {
            // A count of 5 becomes "5" followed by the fixed suffix character.
            groupLectureCount.text = "${currBookListItem.lectureCount}首"
        }
    }

    /**
     * The selected-count label for the edit and add panels. A null size is shown as 0.
     */
    private fun setSelectCount(size: Int?) {
        tvAddBookCount.text =
            String.format(getString(R.string.mrd_selected_tips), size ?: 0)
    }

    /**
     * Shows a course series' lectures in the add panel, all selected from the start. The count
     * therefore equals list.size, and the confirm button is enabled unless the list is empty.
     */
    private fun setSeriesLectureAdapter(list: MutableList<MrdLecture>){
        setSelectCount(list.size)
        courseSeriesListAdapter = PlayListAdapter(list,{
            enableGroupAddOrDeleteFun(it)
        })
        seriesBookLectureRv.layoutManager = LinearLayoutManager(context)
        courseSeriesListAdapter?.setItemEdit(true)
        courseSeriesListAdapter?.setSelectAll(true)
        enableGroupAddOrDeleteFun(list)
        seriesBookLectureRv.setAdapter(courseSeriesListAdapter)
    }

    /**
     * Opens the lecture picker of the add panel. A book list source loads that list's lectures
     * into myBookLectureListLiveData. Otherwise the series is loaded by name, and the result fills
     * the same panel through setSeriesLectureAdapter.
     */
    private fun showAddLectureListContent(cItem: BookListItem?,seriesInfo: MrdCourseSeriesInfo?){
        managerBookLectureListRoot.showView()
        seriesBookLectureRv.showView()
        addToSeriesList.showView()
        selectAll.text = getText(R.string.mrd_unselected_all)
        if (cItem != null){
            viewModel.getUserBookListLectureItem(cItem.id,GetUserBookListLectureType.FROM_BOOK_LECTURE_ADD_FROM)
        }else{
            // The elvis operator binds tighter than ==, so this compares seriesName with the
            // literal. A null seriesInfo fails the test and loads series lectures with an empty
            // name.
            if (seriesInfo?.seriesName ?: null == "复习"){
                viewModel.getReviewSeriesData(viewModel.courseId)
            }else{
                viewModel.getCourseSeriesLecture(viewModel.courseId,seriesInfo?.seriesName ?: "")
            }
        }
    }

    private fun showGroupItem(){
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
     * Enters list-management mode. Rename and delete start disabled until onGroupClicked enables
     * them from the selection.
     */
    private fun showManageBookView(){
        createBookView.goneView()
        manageBookView.goneView()
        deleteBookView.showView()
        updateBookView.showView()
        finishManageBookView.showView()
        tvManageBookText.showView()
        unBookManagerButton()
    }

    private fun unBookManagerButton(){
        updateBookView.isSelected = false
        updateBookView.isEnabled = false
        deleteBookView.isSelected = false
        deleteBookView.isEnabled = false
    }

    /**
     * Only one of the two bindings is inflated, chosen by isPad(), and the other stays
     * uninitialized. onContentViewCreated has to make the same choice.
     */
    override fun createContentView(): View {
        return if (isPad()){
            padViewBinding = MyBookListPadBinding.inflate(layoutInflater)
            padViewBinding.root
        }else {
            viewBinding = MrdFragmentMyBookListBinding.inflate(layoutInflater)
            viewBinding.root
        }
    }

    override fun initData() {
        super.initData()
        // The result arrives in bookListInitLiveData, which builds the main list adapter.
        viewModel.getUserBookList(GetUserBookListType.FROM_BOOK_LIST_INIT)
    }

    /**
     * Each observer is tied to the fragment's lifecycle and builds a new adapter for every
     * emission instead of updating the old one, so selection state in the replaced adapter is
     * lost.
     */
    override fun observeData() {
        viewModel.bookListInitLiveData.observe(this) {
            // A tap on a book list goes to onGroupClicked, which either opens the group or updates
            // the manage buttons in edit mode.
            it?.let { list ->
                bookListAdapter = BookListAdapter(isAddLectureShow,list.toMutableList(), { bookListItem, _ ->
                    onGroupClicked(bookListItem)
                })
                bookListRecycleView.layoutManager = LinearLayoutManager(context)
                bookListRecycleView.setAdapter(bookListAdapter)
            }
        }
        // The source book lists of the add panel. Tapping one loads its lectures into the picker,
        // and the count label shows how many lists are offered.
        viewModel.getLectureToBookLiveData.observe(this) {
            it?.let{ list ->
                addToBookListAdapter = BookListAdapter(isAddLectureShow ,list.toMutableList(),{ bookItem: BookListItem, _: Boolean ->
                    showAddLectureListContent(bookItem, null)
                })
                addLectureLikeListView.layoutManager = LinearLayoutManager(context)
                addLectureLikeListView.setAdapter(addToBookListAdapter)
                setSelectCount(addToBookListAdapter?.itemCount?:0)
            }
        }

        viewModel.bookLectureListLiveData.observe(this) {
            setGroupLectureAdapter(it)
        }
        // Lectures of the book list chosen as a source in the add panel. They are shown in edit
        // mode, with no tap or drag callbacks, and only selection changes are reported.
        viewModel.myBookLectureListLiveData.observe(this) {
            currBookListItem.items = it.toMutableList()
            bookSeriesListAdapter = BookLectureAdapter(currBookListItem,null,{
                setSelectCount(it.size)
                enableGroupAddOrDeleteFun(it)
            },null)
            setSelectCount(bookSeriesListAdapter?.itemCount ?: 0)
            seriesBookLectureRv.layoutManager = LinearLayoutManager(context)
            bookSeriesListAdapter?.setEditStatus(true)
            enableGroupAddOrDeleteFun(it)
            seriesBookLectureRv.setAdapter(bookSeriesListAdapter)
        }
        // The target lists for "add to". Tapping an entry sends it to createBook, where a null
        // entry creates a new list before adding.
        viewModel.addBookLectureLiveData.observe(this) { data ->
            addLectureFromPlayListAdapter = CreateBookListAdapter(data.toMutableList()){
                createBook(it)
            }
            addToBookListView.layoutManager = LinearLayoutManager(requireActivity())
            addToBookListView.setAdapter(addLectureFromPlayListAdapter)
        }

        // The course name label is refreshed even when the series data is null. Tapping a series
        // opens its lectures in the picker.
        viewModel.courseSeriesLiveData.observe(this) {
            tvSwitchCourse.text = viewModel.courseName

            it?.let {data ->
                data.seriesInfoList?.let { list ->
                    courseSeriesAdapter = CourseSeriesAdapter(false,list.toMutableList(),null){
                        showAddLectureListContent(null, it)
                    }
                    addLectureLikeListView.layoutManager = LinearLayoutManager(context)
                    addLectureLikeListView.setAdapter(courseSeriesAdapter)
                }
            }
        }

        viewModel.courseSeriesLectureLiveData.observe(this) {
            it?.let { list ->
                setSeriesLectureAdapter(list.toMutableList())
            }
        }

        // Review data arrives in another model type, so it is converted by the view model before
        // it is shown like any other series.
        viewModel.reviewDataList.observe(this) {
            it?.let { list ->
                setSeriesLectureAdapter(viewModel.changeToMrdLectureList(list).toMutableList())
            }
        }
    }

    /**
     * Both branches assign the same fields from the binding chosen by isPad(). A new view field
     * must be added to both branches, or it stays uninitialized on one device class.
     */
    override fun onContentViewCreated(contentView: View?) {
        if (isPad()){
            bookManagerButContainer = padViewBinding.llBookManagerBtnContainer
            tvManageBookText = padViewBinding.tvManageBookTxt
            finishManageBookView = padViewBinding.tvBookListFinishManage
            createBookView =padViewBinding.ivBookItemCreate
            manageBookView = padViewBinding.ivBookListManage
            managerBookDivider =padViewBinding.vManagerDivider
            bookListRecycleView = padViewBinding.rvBookList
            deleteBookView =  padViewBinding.llBookListDelete
            updateBookView = padViewBinding.llBookListUpdate
            groupPlay = padViewBinding.groupPlay
            groupName = padViewBinding.groupName
            groupLectureCount = padViewBinding.groupLectureCount
            groupManagerLecture =padViewBinding.ivGroupManage
            groupClose = padViewBinding.tvGroupClose
            groupDivider = padViewBinding.vGroupDivider
            groupLectureListView = padViewBinding.groupLectureRv
            groupLectureDelete=padViewBinding.tvGroupLectureDelete
            groupAddLectureTo = padViewBinding.tvGroupLectureAdd
            groupListEmpty = padViewBinding.tvGroupLectureEmpty
            groupGetLecture = padViewBinding.tvAddToGroup
            clAddBookListContainer = padViewBinding.llAddLectureContainer
            tvMyBookListName = padViewBinding.tvMyBookList
            tvMyCourseName = padViewBinding.tvMyCourse
            tvSwitchCourse = padViewBinding.tvSwitchCourse
            addLectureLikeListView = padViewBinding.bookOrSeriesListView
            tvFinishAdd = padViewBinding.tvFinishAdd
            selectAll =  padViewBinding.iAddBookList.tvUnselectedAll
            tvAddBookCount = padViewBinding.iAddBookList.tvSelectCount
            tvCancelAdd =  padViewBinding.iAddBookList.tvFinish
            managerBookLectureListRoot = padViewBinding.iAddBookList.root
            seriesBookLectureRv = padViewBinding.iAddBookListRv
            tvSelectedBookCount = padViewBinding.iAddToBookList.tvAddBookSelectCount
            tvCancelSelected = padViewBinding.iAddToBookList.tvCancelAddBook
            iAddToBookListRoot = padViewBinding.iAddToBookList.root
            addToBookListView =  padViewBinding.iAddToBookList.addBookRecycleView
            addToSeriesList = padViewBinding.tvAddToSeriesList
        }else {
            bookManagerButContainer = viewBinding.llBookManagerBtnContainer
            tvManageBookText = viewBinding.tvManageBookTxt
            finishManageBookView = viewBinding.tvBookListFinishManage
            createBookView =viewBinding.ivBookItemCreate
            manageBookView = viewBinding.ivBookListManage
            managerBookDivider =viewBinding.vManagerDivider
            bookListRecycleView = viewBinding.rvBookList
            deleteBookView =  viewBinding.llBookListDelete
            updateBookView = viewBinding.llBookListUpdate
            groupPlay = viewBinding.groupPlay
            groupName = viewBinding.groupName
            groupLectureCount = viewBinding.groupLectureCount
            groupManagerLecture =viewBinding.ivGroupManage
            groupClose = viewBinding.tvGroupClose
            groupDivider = viewBinding.vGroupDivider
            groupLectureListView = viewBinding.groupLectureRv
            groupLectureDelete=viewBinding.tvGroupLectureDelete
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
            selectAll =  viewBinding.iAddBookList.tvUnselectedAll
            tvAddBookCount = viewBinding.iAddBookList.tvSelectCount
            tvCancelAdd =  viewBinding.iAddBookList.tvFinish
            managerBookLectureListRoot = viewBinding.iAddBookList.root
            tvSelectedBookCount = viewBinding.iAddToBookList.tvAddBookSelectCount
            tvCancelSelected = viewBinding.iAddToBookList.tvCancelAddBook
            iAddToBookListRoot = viewBinding.iAddToBookList.root
            addToBookListView =  viewBinding.iAddToBookList.addBookRecycleView
            addToSeriesList = viewBinding.tvAddToSeriesList
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the start of registerListeners. Without it, the bus
        // would keep delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }
    /**
     * Delivered on the main thread. All playing marks are cleared and then the lecture with the
     * given id is marked, so at most that one stays highlighted when the adapter's checks match
     * one item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(setPlayingStatus: PlayingStatusEvent){
        bookLectureAdapter?.resetPlayingStatus()
        bookLectureAdapter?.checkAndSetPlayingStatus(setPlayingStatus.playingLectureId)
    }
    override fun onResume() {
        super.onResume()
        BuriedPointReporter.showMrdBookListFragment()
    }
    override fun registerListeners() {
        // Registration happens here, so events posted before registerListeners runs are not
        // received.
        EventBus.getDefault().register(this)
        manageBookView.setSafeOnClickListener {
            BuriedPointReporter.clickManageBookList()
            showManageBookView()
            // Edit mode makes taps on book lists select them instead of opening them (see
            // onGroupClicked).
            bookListAdapter?.setEditStatus(true)
            EventBus.getDefault().post(VisibilityState(true))
        }

        finishManageBookView.setSafeOnClickListener {
            hideManageBookView()
            bookListAdapter?.setEditStatus(false)
            // The adapter's list ids are stored locally when editing ends, keeping the order and
            // the removals made during management.
            viewModel.saveBookListToLocal(bookListAdapter?.getBookListId())
            EventBus.getDefault().post(VisibilityState(false))
        }
        createBookView.setSafeOnClickListener {
            context?.let {
                BuriedPointReporter.clickCreateNewBook()
                if (null == bookListDialog) {
                    bookListDialog = BookListEditDialog(requireContext())
                }
                bookListDialog?.apply {
                    // A created list is inserted, the view scrolls to the first position, and the
                    // updated id list is saved locally, as when management ends.
                    callBack = {
                        (it as? BookListItem)?.let {
                            bookListAdapter?.addBookItem(it)
                            bookListRecycleView.scrollToPosition(0)

                            ToastUtil.showLENGTH_LONG(R.string.mrd_create_succcess)
                            viewModel.saveBookListToLocal(bookListAdapter?.getBookListId())
                        }
                    }
                    dialogType = BookListEditDialog.CREATE_BOOK_LIST
                    show()
                }
            }
        }
        updateBookView.setSafeOnClickListener {
            BuriedPointReporter.clickBookManageUpdateBookName()
            context?.let {
                if (null == bookListDialog) {
                    bookListDialog = BookListEditDialog(requireContext())
                }
                bookListDialog?.apply {
                    callBack = {
                        (it as? BookListItem)?.let {
                            bookListAdapter?.updateBookItem(it)
                        }
                    }
                    dialogType = BookListEditDialog.UPDATE_BOOK_LIST
                    // The first selected list is edited. This button is enabled only when exactly
                    // one list is selected.
                    bookListItem = bookListAdapter?.mSelectedList?.get(0)
                    show()
                }
            }
        }

        deleteBookView.setSafeOnClickListener {
            BuriedPointReporter.clickBookManageDeleteBook()
            val deleteList = bookListAdapter?.mSelectedList
            // A dialog type of DELETE_CLEAR_ALL means every book list in the adapter is selected,
            // and DELETE_CONFIRM_DELETE means only some are. The dialog receives this value, so a
            // partial selection and a full wipe can be presented differently.
            val dialogType = if (deleteList?.size == bookListAdapter?.itemCount)DeletePlayListDialog.DELETE_CLEAR_ALL else DeletePlayListDialog.DELETE_CONFIRM_DELETE
            DeletePlayListDialog(requireActivity(),dialogType){
                // After a successful delete the selected lists are removed, and both manage
                // buttons are disabled because nothing is selected any more.
                viewModel.deleteBookListArray(bookListAdapter?.mSelectedList){
                    if(it){
                        bookListAdapter?.removeSelectedBookItem()
                        unBookManagerButton()
                    }
                }
            }.show()
        }

        // Opens the add panel on the book-list tab for an empty group. The source lists arrive
        // through getLectureToBookLiveData.
        groupGetLecture.setSafeOnClickListener {
            isAddLectureShow = true
            isMyBookShow = true
            EventBus.getDefault().post(VisibilityState(true))
            clAddBookListContainer.showView()
            tvSwitchCourse.goneView()
            tvMyBookListName.isSelected = true
            tvMyCourseName.isSelected = false
            viewModel.getUserBookList(GetUserBookListType.FROM_BOOK_LIST_ADD_FROM)
        }

        groupPlay.setSafeOnClickListener {
            // A list of type 0 starts at once. Any other type first asks for confirmation through
            // OverwritePlayListDialog.
            if (currBookListItem.type != 0){
                OverwritePlayListDialog(requireContext(),OverwritePlayListDialog.MRD_PLAY_LIST_CONFIRM_CHANGE,currBookListItem.name){
                    onBookListLectureClick(null,currBookListItem)
                }.show()
            }else{
                onBookListLectureClick(null, currBookListItem)
            }
        }

        tvMyBookListName.setSafeOnClickListener {
            isMyBookShow = true
            isMyCourseShow = false
            allSelect = true
            tvMyBookListName.isSelected = true
            tvMyCourseName.isSelected = false
            isAddLectureShow = true
            tvSwitchCourse.goneView()
            // The old source list is detached before new data loads, so the previous tab's entries
            // do not linger.
            addLectureLikeListView.setAdapter(null)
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
            addLectureLikeListView.setAdapter(null)
            viewModel.getLearningCourse()
        }

        // Closes the add panel and clears every add-mode flag, ending the VisibilityState(true)
        // posted when it opened.
        tvFinishAdd.setSafeOnClickListener {
            isMyBookShow = false
            isMyCourseShow = false
            isAddLectureShow = false
            allSelect = true
            clAddBookListContainer.goneView()
            EventBus.getDefault().post(VisibilityState(false))
        }
        tvSwitchCourse.setSafeOnClickListener {
            context?.let { context ->
                CourseListDialog(context,viewModel.courseId
                ) {
                    // The chosen course replaces courseName and courseId on the view model, and
                    // its series are requested, arriving in courseSeriesLiveData.
                    viewModel.apply {
                        courseName = it.name
                        courseId = it.id
                        getMrdCourseSeries(it.id)
                    }
                }.show()
            }
        }
        // Pushes currBookListItem back into the list adapter, so lecture count changes made inside
        // the group show in the list.
        groupClose.setSafeOnClickListener {
            hideGroupItem()
            bookListAdapter?.updateBookItem(currBookListItem)
        }
        // Enters lecture edit mode with every lecture selected. For example, six lectures show a
        // count of 6 with add-to and delete enabled, and the selectAll label offers to unselect.
        groupManagerLecture.setSafeOnClickListener{
            managerBookLectureListRoot.showView()
            groupLectureDelete.showView()
            groupAddLectureTo.showView()
            selectAll.text = getText(R.string.mrd_unselected_all)
            bookLectureAdapter?.setEditStatus(true)
            allSelect = true
            bookLectureAdapter?.setAllSelected(true)
            setSelectCount(bookLectureAdapter?.itemCount ?: 0)
            enableGroupAddOrDeleteFun(bookLectureAdapter?.selectedList)
            EventBus.getDefault().post(VisibilityState(true))
        }
        tvCancelAdd.setSafeOnClickListener{
            allSelect = true
            // Inside the add panel only the picker is closed, and the add panel stays open. In the
            // group view, edit mode ends and the count is resynced from the adapter, since deletes
            // may have removed lectures.
            if(isAddLectureShow){
                managerBookLectureListRoot.goneView()
                seriesBookLectureRv.goneView()
                addToSeriesList.goneView()
            }else {
                bookLectureAdapter?.setEditStatus(false)
                groupLectureDelete.goneView()
                groupAddLectureTo.goneView()
                managerBookLectureListRoot.goneView()
                val count = bookLectureAdapter?.itemCount ?: 0
                currBookListItem.lectureCount = count
                setGroupLectureCount()
                if (count == 0) {
                   setGroupEmpty()
                }
                EventBus.getDefault().post(VisibilityState(false))
            }
        }

        // The adapter is chosen by the current tab flags, falling back to the open group. Starting
        // from allSelect true, a tap deselects all, shows the select-all label and flips allSelect
        // to false. The next tap selects all again.
        selectAll.setSafeOnClickListener{
            selectAll.text =  if(allSelect){getText(R.string.mrd_selected_all)}else{getText(R.string.mrd_unselected_all)}
            if (isMyCourseShow){
                courseSeriesListAdapter?.setSelectAll(!allSelect)
                enableGroupAddOrDeleteFun(courseSeriesListAdapter?.selectedList)
                setSelectCount(courseSeriesListAdapter?.selectedList?.size?:0)
            }else if (isMyBookShow){
                bookSeriesListAdapter?.setAllSelected(!allSelect)
                enableGroupAddOrDeleteFun(bookSeriesListAdapter?.selectedList)
                setSelectCount(bookSeriesListAdapter?.selectedList?.size?:0)
            }else{
                bookLectureAdapter?.setAllSelected(!allSelect)
                enableGroupAddOrDeleteFun(bookLectureAdapter?.selectedList)
                setSelectCount(bookLectureAdapter?.selectedList?.size?:0)
            }
            allSelect = !allSelect
        }

        groupLectureDelete.setOnClickListener {
            val selectedLectureIds = bookLectureAdapter?.getSelectedLectureIds()
            // The same rule applies here: DELETE_CLEAR_ALL when every lecture in the open group is
            // selected, DELETE_CONFIRM_DELETE otherwise. The value is reused below as the allDelete
            // flag of the posted DeleteLectureEvent.
            val dialogType = if (selectedLectureIds?.size == bookLectureAdapter?.itemCount)DeletePlayListDialog.DELETE_CLEAR_ALL else DeletePlayListDialog.DELETE_CONFIRM_DELETE
            // On success the removed items and the selection are cleared, and the count drops to 0
            // with the buttons disabled.
            DeletePlayListDialog(requireActivity(),dialogType){
                viewModel.deleteBookListItem(
                    currBookListItem, selectedLectureIds
                ) {
                    if (it) {
                        bookLectureAdapter?.removeSelectedBookItem()
                        bookLectureAdapter?.selectedList?.clear()
                        setSelectCount(null)
                        enableGroupAddOrDeleteFun(null)
                        // Only like and read lists notify other screens of the deleted ids, with
                        // isAllDelete true when the whole group was selected.
                        if (currBookListItem.type == myLikeType || currBookListItem.type == myReadType){
                            val deleteLectureList = DeleteLectureEvent()
                            deleteLectureList.bookType = currBookListItem.type
                            deleteLectureList.deleteItemList.addAll(selectedLectureIds!!)
                            deleteLectureList.isAllDelete = dialogType == DeletePlayListDialog.DELETE_CLEAR_ALL
                            EventBus.getDefault().post(deleteLectureList)
                        }
                    }
                }
            }.show()
        }

        // Swaps the edit bar for the add-to panel. The target lists are requested, and the count
        // shows how many lectures are selected in the group.
        groupAddLectureTo.setSafeOnClickListener{
            BuriedPointReporter.clickBookListAddTo()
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
            EventBus.getDefault().post(VisibilityState(false))
        }
        // Adds the picker's selection to the open group, using the adapter of the active tab. With
        // neither tab flag set, nothing is added, and both flags are cleared afterwards in every
        // case.
        addToSeriesList.setOnClickListener{
            if (isMyBookShow){
                viewModel.addToBookList(currBookListItem,bookSeriesListAdapter?.getSelectedLectureIds()) { bookItem ->
                    onAddToBookListSuccess()
                }
            }
            if (isMyCourseShow){
                viewModel.addToBookList(currBookListItem,courseSeriesListAdapter?.getSelectedLectureIds()) { bookItem ->
                    onAddToBookListSuccess()
                }
            }
            isMyBookShow = false
            isMyCourseShow = false
        }
    }

    /**
     * Another screen asks to open a book list, and the request is handled exactly like a tap on
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdSwitchPageIndex: BookListPageState){
        mrdSwitchPageIndex.bookListItem?.let { onGroupClicked(it) }
    }

    /**
     * A book list created elsewhere is inserted into the main list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bookListItem: BookListItem){
        bookListAdapter?.addBookItem(bookListItem)
    }

    /**
     * Keeps the favorites group in step with like changes. While a group is shown, only a group of
     * type myLikeType is edited. Otherwise the main list adjusts its like count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mrdLikeStatus: LectureFavoriteState){
        mrdLikeStatus.lecture?.let {
            if(groupName.isVisible){
                if (this::currBookListItem.isInitialized && currBookListItem.type == myLikeType) {
                    if (mrdLikeStatus.isLike) {
                        // With no adapter yet (an empty group), the first liked lecture builds one
                        // with a count of 1. setGroupLectureAdapter then recounts from the
                        // adapter.
                        if (bookLectureAdapter == null) {
                            val list = mutableListOf<MrdLecture>()
                            list.add(it)
                            currBookListItem.lectureCount = 1
                            setGroupLectureAdapter(list)
                        } else {
                            bookLectureAdapter!!.addLectureItem(it)
                            currBookListItem.lectureCount = bookLectureAdapter!!.itemCount
                            setGroupItemInfo()
                        }
                        hideGroupEmpty()
                    } else {
                        // The count is recomputed after removal. If it reaches 0, the empty hint
                        // replaces the count.
                        bookLectureAdapter?.removeLectureItem(it.id){
                            currBookListItem.lectureCount = bookLectureAdapter!!.itemCount
                            if (currBookListItem.lectureCount == 0){
                              setGroupEmpty()
                            }else{
                                setGroupLectureCount()
                            }
                        }
                    }
                }
            }else{
                bookListAdapter?.notifyLikeBookCount(mrdLikeStatus.isLike)
            }
        }
    }
}
