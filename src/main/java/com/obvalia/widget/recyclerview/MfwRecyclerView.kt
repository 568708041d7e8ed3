/*
 * Wraps a RecyclerView in a RelativeLayout with a pull-down header and a bottom footer to give
 * pull-to-refresh and load-more behaviour. Touch interception decides when a downward drag at the
 * top of the list should grow the header instead of scrolling the list. On release the header
 * animates either back to zero or to its default height, and in the second case onRefresh is
 * dispatched. A scroll listener watches downward scrolling, puts the footer into its loading state
 * and calls onLoadMore, and callers end each cycle with stopRefresh or stopLoadMore. When the
 * adapter reports no items, an error view is inflated from a stub on first use.
 */
package com.obvalia.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.core.view.MotionEventCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvalia.widget.R
import com.obvalia.widget.errview.ErrView
import com.obvalia.network.NetworkUtils
import com.obvalia.widget.util.dp

class MfwRecyclerView : RelativeLayout {

    private var mRecyclerView: RecyclerView? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    private var mHeadView: MfwRecyclerViewHead? = null
    private var mFootView: MfwRecyclerViewFoot? = null

    var mOnTouchMoveListener: OnTouchMoveListener?= null
    var mOnVerticalScrollOffsetListener: OnVerticalScrollOffsetListener? = null
    private var mNoDataViewStub: ViewStub? = null
    var errView: ErrView? = null

    var onErrorViewClickListener: OnClickListener? = null

    /**
     * Y of the first pointer at ACTION_DOWN, used to measure how far the finger has travelled
     * before a drag starts.
     */
    private var mInitialDownY:Float = 0f
    /**
     * Baseline for the header height once dragging starts, set to the down position plus the touch
     * slop so the header grows from zero instead of jumping by the slop.
     */
    private var mInitialMotionY: Float = 0f
    private var mTouchSlop: Int = 0
    private var mIsBeingDragged: Boolean = false

    /**
     * Pointer whose movement drives the header; INVALID_POINTER between gestures makes later move
     * and up events return early.
     */
    private var mActivePointerId:Int = INVALID_POINTER

    private var mHeadScroller: Scroller? = null
    private var mFootScroller: Scroller? = null

    private var mLoadMoreAble: Boolean = true
    private var mRefreshAble = true

    /**
     * Runs on every RecyclerView scroll and is also called by hand from onInterceptTouchEvent, so
     * the load-more check can run while the header drag is being tracked.
     */
    private val mOnScrollListener = object: RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (mOnVerticalScrollOffsetListener != null){
                mOnVerticalScrollOffsetListener!!.onVerticalScrollOffset(mRecyclerView!!.computeVerticalScrollOffset())
            }

            if (mOnTouchMoveListener != null){
                mOnTouchMoveListener!!.onTouchMove(dy.toFloat())
            }

            // The checks below depend on the footer state, so the listeners above are notified
            // even when load-more is off.
            if (!mLoadMoreAble) return
            // foot state 3: loading
            if (mFootView!!.getState() == MfwRecyclerViewFoot.STATE_LOADING){
                // While a load is pending, the footer is shown only when the list has reached its
                // bottom and hidden otherwise, and no new load is started.
                if (arrivedBottom()){
                    mFootView!!.visibility = View.VISIBLE
                }else{
                    mFootView!!.visibility = View.GONE
                }
                return
            }

            // Only downward content scrolling (positive dy) can start a load; upward scrolls and
            // the zero-delta case return here.
            if (dy <= 0) return
            if (shouldLoadMore()){
                // The footer enters STATE_LOADING before the listener is called, so further scroll
                // events take the early return above until stopLoadMore changes the state.
                mFootView!!.state = MfwRecyclerViewFoot.STATE_LOADING
                dispatchLoad()
                // Ends the non-touch (fling) nested scroll once a load has been dispatched.
                mRecyclerView!!.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            }
        }

    }


    var adapter: RecyclerView.Adapter<*>?
        get() {
            return mRecyclerView!!.adapter
        }
        set(adapter) {
            mRecyclerView!!.adapter = adapter
            // The observer only overrides onChanged, so only a full notifyDataSetChanged
            // re-evaluates the no-data view.
            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
                override fun onChanged() {
                    showNoDataView(adapter.itemCount == 0)
                }
            })
        }


    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return mLayoutManager
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager?) {

        // A null manager falls back to a new LinearLayoutManager, and the manager in use is
        // stored for getLayoutManager.
        val tempLayoutManager = manager ?: LinearLayoutManager(context)

        mLayoutManager = tempLayoutManager
        mRecyclerView!!.layoutManager = tempLayoutManager
    }

    constructor(context: Context): super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle){
        init()
    }

    private fun init(){
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

        mHeadScroller  = Scroller(context, DecelerateInterpolator())
        mFootScroller = Scroller(context, DecelerateInterpolator())

        addChildren()

        // The list starts with a vertical LinearLayoutManager; setLayoutManager can replace it
        // later.
        mLayoutManager = LinearLayoutManager(context)
        setLayoutManager(mLayoutManager)
        mRecyclerView!!.addOnScrollListener(mOnScrollListener)

        // The strategy keeps the RecyclerView reference taken here, so addChildren must run first
        // or the strategy would hold null.
        loadMoreStrategy = LoadMoreByNumber(mRecyclerView, leftNumber)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

    }

    private fun canRecyclerViewScrollUp():Boolean{
        // Direction -1 asks whether content is hidden above, meaning the list is not at its top
        // and a pull must scroll the list rather than the header.
        return ViewCompat.canScrollVertically(mRecyclerView!!, -1)
    }

    /**
     * Returns true only after a downward drag past the touch slop that begins with the list at its
     * top. From then on, the move events go to onTouchEvent and resize the header instead of
     * reaching the RecyclerView.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // head state 3: refreshing
        if (!isEnabled || mHeadView!!.getState() == MfwRecyclerViewHead.STATE_REFRESHING || !mRefreshAble){
            return false
        }

        val action = MotionEventCompat.getActionMasked(event)

        when(action){
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = event.getPointerId(0)
                mIsBeingDragged = false

                val initialDownY = getMotionEventY(event, mActivePointerId)
                if (initialDownY == -1f){
                    return false
                }
                mInitialDownY = initialDownY
            }
            MotionEvent.ACTION_MOVE -> {
                if (mActivePointerId == INVALID_POINTER){
                    return false
                }
                val y = getMotionEventY(event, mActivePointerId)
                if (y == -1f){
                    return false
                }

                if (mLoadMoreAble){
                    // The fake dy of 1 passes the dy > 0 check in the scroll listener, so
                    // load-more can trigger even when the list itself does not scroll.
                    mOnScrollListener.onScrolled(mRecyclerView!!, 0, 1)
                }

                if (canRecyclerViewScrollUp()){
                    return false
                }

                val yDiff = y - mInitialDownY;
                // Example: down at y=100 with slop 8, a move to y=110 gives yDiff 10 > 8, so
                // dragging starts with mInitialMotionY = 108.
                if (yDiff > mTouchSlop && !mIsBeingDragged){
                    mInitialMotionY = mInitialDownY + mTouchSlop
                    mIsBeingDragged = true
                }
            }
            MotionEventCompat.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event)
            }

            MotionEvent.ACTION_UP -> {
                mIsBeingDragged = false;
                mActivePointerId  = INVALID_POINTER;
            }

            MotionEvent.ACTION_CANCEL -> {
                mIsBeingDragged = false;
                mActivePointerId  = INVALID_POINTER;
            }

        }

        return mIsBeingDragged
    }

    /**
     * Receives the drag after interception or when no child consumed the event. It maps finger
     * travel to header height and, on release, hands the header to smoothScrollBackHead.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(event)
        // If the list can scroll up, the event is left for the list, so the header never grows
        // while earlier items are hidden.
        if (!isEnabled || canRecyclerViewScrollUp()){
            return false
        }

        when(action){
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = event.getPointerId(0)
                mIsBeingDragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(mActivePointerId)
                if (pointerIndex < 0){
                    return false
                }

                // Drag is damped by DRAG_RATE. Example: finger at y=300 with mInitialMotionY 108
                // gives (300-108)*0.5 = 96 px of header height.
                val y = (event.getY(pointerIndex) - mInitialMotionY) * DRAG_RATE

                if (y > 0 && mIsBeingDragged && mRefreshAble){
                    updateHeadHeight(y)
                }

                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // An up without a tracked pointer (the gesture never began here) does not animate
                // the header.
                if (mActivePointerId == INVALID_POINTER){
                    return false
                }
                mIsBeingDragged = false

                smoothScrollBackHead()
                mActivePointerId = INVALID_POINTER
                return false
            }
            MotionEventCompat.ACTION_POINTER_UP ->{
                onSecondaryPointerUp(event)
                return true
            }
            // A newly pressed finger takes over as the active pointer, so the header follows the
            // latest finger.
            MotionEventCompat.ACTION_POINTER_DOWN -> {
                val pointerIndex = MotionEventCompat.getActionIndex(event)
                mActivePointerId = event.getPointerId(pointerIndex)
            }
        }
        return true
    }

    /**
     * When the active finger lifts, tracking moves to the other of the first two pointers: index 1
     * if index 0 lifted, otherwise index 0.
     */
    private fun onSecondaryPointerUp(event: MotionEvent) {
        val pointerIndex = MotionEventCompat.getActionIndex(event)
        if (event.getPointerId(pointerIndex) == mActivePointerId){
            val newPointerIndex:Int = if (pointerIndex == 0) 1 else 0
            mActivePointerId = event.getPointerId(newPointerIndex)
        }
    }

    /**
     * Returns -1 as a marker when the pointer is no longer in the event; callers treat -1 as "stop
     * handling this event".
     */
    private fun getMotionEventY(ev: MotionEvent, activePointerId: Int): Float {
        val index = ev.findPointerIndex(activePointerId)
        if (index < 0) {
            return -1f
        }
        return ev.getY()
    }

    /**
     * Chooses the animation target after release. READY starts a refresh and settles the header at
     * its default height. Example: layout height 200 and default 120 give a scroll of -80 from
     * 200. REFRESHING settles at the default height without dispatching again. Any other state
     * collapses the header to 0.
     */
    private fun smoothScrollBackHead(){
        // head state 2: pulled past the default height, 3: refreshing
        if (mHeadView!!.getState() == MfwRecyclerViewHead.STATE_READY){
            mHeadView!!.setState(MfwRecyclerViewHead.STATE_REFRESHING)
            scrollView(mHeadScroller!!, mHeadView!!.getLayoutHeight(), mHeadView!!.getDefaultHeight() - mHeadView!!.getLayoutHeight())
            dispatchRefresh()
        }else if (mHeadView!!.getState() == MfwRecyclerViewHead.STATE_REFRESHING){
            scrollView(mHeadScroller!!, mHeadView!!.getLayoutHeight(), mHeadView!!.getDefaultHeight() - mHeadView!!.getLayoutHeight())
        }else{
            scrollView(mHeadScroller!!, mHeadView!!.getLayoutHeight(), -mHeadView!!.getLayoutHeight())
        }
    }

    private fun arrivedBottom(): Boolean{
        return !mRecyclerView!!.canScrollVertically(1)
    }

    /**
     * slientLoadMore is fixed to true, so the strategy is asked first. If it declines, a load is
     * still started once the list cannot scroll further down.
     */
    private fun shouldLoadMore(): Boolean{

        if (slientLoadMore){
            if (loadMoreStrategy!!.load()){
                return true
            }
        }

        if (!arrivedBottom()){
            return false
        }
        return true
    }

    private fun updateFootHeight(delta: Float){
        val height: Int = (delta + mFootView!!.getLayoutHeight()).toInt()
        if (height < 0){
            return
        }
        mFootView!!.setLayoutHeight(height)

    }

    /**
     * Negative heights are ignored. Positive heights are applied and reported to the offset
     * listener before the state logic. During a refresh the height still changes, but the state
     * stays REFRESHING.
     */
    fun updateHeadHeight(overscrollTop: Float){
        val height = overscrollTop.toInt()
        if (height < 0) return
        mHeadView!!.setLayoutHeight(height)
        if (mOnVerticalScrollOffsetListener != null){
            mOnVerticalScrollOffsetListener!!.onUpdateHeadHeight(mHeadView!!.getLayoutHeight())
        }

        if (mHeadView!!.getState() == MfwRecyclerViewHead.STATE_REFRESHING){
            return
        }

        // Going past the default height arms the refresh (READY), so releasing now refreshes; at
        // or below it the state is PULLING and release collapses the header.
        if (height > mHeadView!!.getDefaultHeight()){
            mHeadView!!.setState(MfwRecyclerViewHead.STATE_READY)
        }else{
            mHeadView!!.setState(MfwRecyclerViewHead.STATE_PULLING)
        }
    }

    private fun dispatchLoad(){
        if (mOnMfwRecyclerViewPullListener != null){
            mOnMfwRecyclerViewPullListener!!.onLoadMore()
        }
    }

    /**
     * Steps the header and footer animations one frame at a time by writing each Scroller's
     * current Y as the view height. postInvalidate schedules the next frame until
     * computeScrollOffset reports the scroll finished.
     */
    override fun computeScroll() {
        if (mHeadScroller!!.computeScrollOffset()){
            mHeadView!!.setLayoutHeight(mHeadScroller!!.currY)
            if (mOnVerticalScrollOffsetListener != null){
                mOnVerticalScrollOffsetListener!!.onUpdateHeadHeight(mHeadView!!.getLayoutHeight())
            }
            postInvalidate()
        }

        if (mFootScroller!!.computeScrollOffset()){
            mFootView!!.setLayoutHeight(mFootScroller!!.currY)
            postInvalidate()
        }
    }

    private fun dispatchRefresh(){
        if (mOnMfwRecyclerViewPullListener != null){
            mOnMfwRecyclerViewPullListener!!.onRefresh()
        }
    }

    /**
     * Only the Y axis is animated, for SCROLL_DURATION ms; invalidate starts the computeScroll
     * loop that applies the values.
     */
    private fun scrollView(scroller: Scroller, fromY: Int, distanceY: Int){
        scroller.startScroll(0, fromY, 0, distanceY, SCROLL_DURATION)
        this.invalidate()
    }

    /**
     * Animates the header from its current height to 0 and marks it finished, ending the refresh
     * cycle started by the release or by startRefresh.
     */
    fun stopRefresh(){
        scrollView(mHeadScroller!!, mHeadView!!.getLayoutHeight(), -mHeadView!!.getLayoutHeight())
        mHeadView!!.setState(MfwRecyclerViewHead.STATE_FINISH)
    }

    /**
     * Moving the footer out of STATE_LOADING lets the scroll listener start the next load on a
     * later downward scroll.
     */
    fun stopLoadMore(){
        mFootView!!.visibility = INVISIBLE
        mFootView!!.setState(MfwRecyclerViewFoot.STATE_FINISH)
    }

    /**
     * Same as the adapter setter, but the caller can skip the no-data observer.
     */
    fun setAdapter(adapter: BaseRecyclerViewAdapter<*>, registerObserver: Boolean) {
        mRecyclerView!!.adapter = adapter
        if (registerObserver) {
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
                override fun onChanged() {
                    showNoDataView(adapter.itemCount == 0)
                }
            })
        }
    }

    fun setLoadMoreAble(loadMoreAble: Boolean) {
        this.mLoadMoreAble = loadMoreAble
    }

    fun setRefreshAble(refreshAble: Boolean) {
        this.mRefreshAble = refreshAble
    }

    /**
     * Shows the header at its default height at once, without animation, reports that height,
     * marks it refreshing and dispatches onRefresh. This blocks pull gestures until stopRefresh.
     */
    fun startRefresh() {
        mHeadView!!.layoutHeight = mHeadView!!.defaultHeight
        if (mOnVerticalScrollOffsetListener != null){
            mOnVerticalScrollOffsetListener!!.onUpdateHeadHeight(mHeadView!!.layoutHeight)
        }
        mHeadView!!.state = MfwRecyclerViewHead.STATE_REFRESHING
        dispatchRefresh()
    }

    /**
     * Like startRefresh(), but it does not report the height to the offset listener, and it calls
     * onRefresh only when isDispatch is true.
     */
    fun startRefresh(isDispatch: Boolean){
        mHeadView!!.setLayoutHeight(mHeadView!!.getDefaultHeight())
        mHeadView!!.setState(MfwRecyclerViewHead.STATE_REFRESHING)
        if (isDispatch){
            dispatchRefresh()
        }
    }

    fun setOnVerticalScrollOffsetListener(l: OnVerticalScrollOffsetListener) {
        this.mOnVerticalScrollOffsetListener = l
    }

    fun getmRecyclerView(): RecyclerView? {
        return mRecyclerView
    }

    fun setOnTouchMoveListener(l: OnTouchMoveListener) {
        this.mOnTouchMoveListener = l
    }

    val refreshState: Int
        get() = mHeadView!!.getState()

    fun setOnMfwRecyclerViewPullListener(l: OnMfwRecyclerViewPullListener) {
        this.mOnMfwRecyclerViewPullListener = l
    }

    private var loadMoreStrategy: LoadMoreStrategy? = null

    private val slientLoadMore = true

    private val leftNumber = 6 //从倒数第几个数开始自动加载

    /**
     * Triggers a load when the number of items from the last visible position to the end is at
     * most leftNumber. Example: 50 items with position 44 last visible gives 6 <= 6, so it loads.
     * A missing adapter returns false, and other layout managers fall back to "cannot scroll
     * further down".
     */
    private inner class LoadMoreByNumber(private val recyclerView: RecyclerView?, private val leftNumber: Int) : LoadMoreStrategy {
        override fun load(): Boolean {
            if (recyclerView?.adapter == null) {
                return false
            }
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val lastItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                return (recyclerView.adapter?.itemCount?.minus(lastItemPosition) ?: return false) <= leftNumber
            } else if (recyclerView.layoutManager is GridLayoutManager) {
                val lastItemPosition = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                return (recyclerView.adapter?.itemCount?.minus(lastItemPosition) ?: return false) <= leftNumber
            }
            return !recyclerView.canScrollVertically(1)
        }
    }

    public interface LoadMoreStrategy {
        fun load(): Boolean
    }

    /**
     * Inflates the error view from the stub on the first call and routes its clicks to
     * onErrorViewClickListener. The view is shown only when there is no data and the device has no
     * network connection; in every other case it is hidden.
     */
    fun showNoDataView(noData: Boolean) {
        if(errView == null) {
            errView = mNoDataViewStub!!.inflate() as ErrView
            errView!!.setOnClickListener{ view ->
                if (onErrorViewClickListener != null) {
                    onErrorViewClickListener!!.onClick(view)
                }
            }
        }

        if (noData) {
            if (!NetworkUtils.isNetWorkConnected(context)) {
                errView!!.visibility = VISIBLE
            } else {
                errView!!.visibility = GONE
            }
        } else {
            errView!!.visibility = GONE
        }
    }

    /**
     * Builds the child views in code. The list sits below the header, which starts at height 0.
     * The footer is pinned to the bottom and starts invisible. A centred stub holds the error
     * layout.
     */
    private fun addChildren() {
        mRecyclerView = RecyclerView(context!!)
        mRecyclerView!!.id = R.id.mfwrecyclerview_recycler_view
        mRecyclerView!!.clipChildren = false
        mRecyclerView!!.clipToPadding = false
        // The 40dp bottom padding is drawable because clipToPadding is false, so the last items
        // can scroll up past the bottom strip where the footer overlays the list.
        mRecyclerView!!.setPadding(0,0,0, dp(40))

        var params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // RelativeLayout resolves BELOW by id at layout time, so the list can be added before the
        // header it refers to.
        params.addRule(RelativeLayout.BELOW, R.id.mfwrecyclerview_head_view)
        addView(mRecyclerView, params)

        mHeadView = MfwRecyclerViewHead(context)
        mHeadView!!.id = R.id.mfwrecyclerview_head_view
        mHeadView!!.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0)
        mHeadView!!.setBackgroundColor(Color.WHITE)
        // Added after the list, so the header is drawn above it.
        addView(mHeadView)

        mFootView = MfwRecyclerViewFoot(context)
        mFootView!!.id = R.id.mfwrecyclerview_foot_view
        mFootView!!.visibility = INVISIBLE

        val footHeight = MfwRecyclerViewFoot.DEFAULT_FOOT_HEIGHT
        params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, footHeight)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        mFootView!!.setBackgroundColor(Color.WHITE)
        // Added after the list, so the footer is drawn over the list's bottom padding.
        addView(mFootView, params)


        mNoDataViewStub = ViewStub(context)
        mNoDataViewStub!!.id = R.id.mfwrecyclerview_viewstub
        mNoDataViewStub!!.layoutResource = R.layout.widget_retry_layout

        params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        addView(mNoDataViewStub, params)

    }

    interface OnVerticalScrollOffsetListener{
        public fun onVerticalScrollOffset(verticalOffset: Int)
        public fun onUpdateHeadHeight(headHeight: Int)
    }

    interface OnTouchMoveListener{
        public fun onTouchMove(dy: Float)
    }

    interface OnMfwRecyclerViewPullListener{
        public fun onLoadMore()
        public fun onRefresh()
    }

    public fun addOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        mRecyclerView?.addOnScrollListener(onScrollListener)
    }

    public fun smoothScrollToPosition(position: Int) {
        mRecyclerView?.smoothScrollToPosition(position)
    }

    internal var mOnMfwRecyclerViewPullListener: OnMfwRecyclerViewPullListener? = null
    var debugText: String? = null

    companion object {
        private val LOG_TAG = MfwRecyclerView::class.java.simpleName

        /**
         * Duration in milliseconds of every header and footer animation started by scrollView.
         */
        private val SCROLL_DURATION = 400
        private val INVALID_POINTER = -1
        /**
         * Fraction of finger travel that becomes header height during a pull.
         */
        private val DRAG_RATE = 0.5f
    }

}
