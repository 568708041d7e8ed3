/*
 * Shows a horizontally paging image banner: a full-size RecyclerView with a PagerSnapHelper pages
 * through mData, an optional indicator is laid over its bottom edge, and the view's height is
 * derived from its width. In infinite mode the adapter reports Integer.MAX_VALUE items and maps
 * each adapter position onto the list with a modulo, so mPosition is kept as a list index while
 * the RecyclerView works in adapter positions. Scrolling updates mPosition and the indicator, and
 * taps reach the click listener through per-page touch listeners and one shared GestureDetector.
 * Horizontal drags are kept from the parent until the list reaches an edge.
 */
package com.alvevel.business.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.business.app.AppInstance;
import com.alvevel.business.widget.WidthFillImageView;

import java.util.List;

public class NormalBannerView<T extends IBannerData> extends FrameLayout implements View.OnTouchListener {

    private RecyclerView mRecyclerView;
    private RcAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearSmoothScroller mSmoothScroller;

    private PagerSnapHelper mPagerSnapHelper;

    private IIndicatorView mIIndicatorView;

    /**
     * Current page as an index into mData, not an adapter position; written by the scroll listener
     * and by setCurPosition, and read back by setData to restore the page.
     */
    private int mPosition = 0;

    /**
     * When true and the list has more than one item, the adapter reports Integer.MAX_VALUE pages
     * so the user can keep swiping.
     */
    private boolean mIsInfinite = false;

    private int mCorner = 0;

    private int mFillType = 0;

    /**
     * Width-to-height ratio used by onMeasure when the height is not fixed; 2 gives a banner half
     * as tall as it is wide.
     */
    private float mRadio = 1;
    /**
     * Upper bound in pixels for the derived height; 0 or less means no cap.
     */
    private int mMaxHeight = 0;

    private OnBannerClickListener mOnBannerClickListener;

    private List<T> mData = null;

    public NormalBannerView(Context context) {
        this(context, null);
    }

    public NormalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only indicators that are Views are accepted, since they are added as children; any other
     * argument is ignored and the current indicator stays. The old one is removed first, so at
     * most one is attached, and because it is added after the RecyclerView it draws on top of the
     * pages, pinned to the bottom.
     */
    public void setIndicatorView(IIndicatorView iIndicatorView) {
        if(!(iIndicatorView instanceof View))return;
        if(mIIndicatorView!=null && mIIndicatorView instanceof View){
            removeView((View) mIIndicatorView);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView((View) iIndicatorView,layoutParams);
        mIIndicatorView = iIndicatorView;
    }

    public NormalBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRecyclerView = new RecyclerView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(mRecyclerView,layoutParams);

        // Sets smooth scrolls to 150 ms per inch of travel, since densityDpi is pixels per inch;
        // the layout manager below sends every smoothScrollToPosition through this one scroller
        // instance.
        mSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 150f / displayMetrics.densityDpi;
            }
        };

        // 从左到右显示
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int targetPosition) {
                mSmoothScroller.setTargetPosition(targetPosition);
                startSmoothScroll(mSmoothScroller);
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RcAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Makes each fling or drag settle on exactly one page.
        mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the middle of the first and last visible positions as the current page;
                // when snapped both are equal, and mid-swipe integer division picks the left page,
                // e.g. first 1001 and last 1002 give 1001.
                mPosition = (mLayoutManager.findFirstVisibleItemPosition()+mLayoutManager.findLastVisibleItemPosition())/2;
                int itemCount = mAdapter.getItemCount();
                // Skips frames where nothing is laid out, when NO_POSITION (-1) comes back.
                if(mPosition<0||mPosition>=itemCount)return;
                // Maps an adapter position back to a list index, e.g. 1001 with three items
                // becomes 2.
                if(mPosition>=mAdapter.getRealCount())mPosition = mPosition%mAdapter.getRealCount();
                if(mIIndicatorView==null)return;
                mIIndicatorView.setPosition(mPosition,mAdapter.getRealCount());
            }
        });

        // Taps are decided here rather than by an OnClickListener so single and double taps can be
        // told apart; both report the item recorded by onTouch, mapped through the adapter's
        // modulo, and the listener's return value becomes the gesture result.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if(mOnBannerClickListener!=null){
                    return mOnBannerClickListener.onBannerClicked(mAdapter.getData(mClickedPosition));
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if(mOnBannerClickListener!=null){
                    return mOnBannerClickListener.onBannerDoubleClicked(mAdapter.getData(mClickedPosition));
                }
                return super.onDoubleTap(e);
            }
        });
    }

    public boolean isInfinite() {
        return mIsInfinite;
    }

    /**
     * Rebinds every page so that getItemCount switches between the real size and
     * Integer.MAX_VALUE.
     */
    public void setInfinite(boolean infinite) {
        mIsInfinite = infinite;
        mAdapter.notifyDataSetChanged();
    }

    public List<T> getData(){
        return mData;
    }

    /**
     * Rebinds every page and then scrolls back to the remembered index, limited to the last index
     * of the new list.
     */
    public void setData(List<T> mData) {
        this.mData = mData;
        mAdapter.notifyDataSetChanged();
        // With an empty list the clamp gives max(0, -1) = 0, so the indicator is told position 0
        // of 0; with three items and a remembered index of 5 it gives 2.
        setCurPosition(Math.max(0,Math.min(mPosition,mAdapter.getRealCount()-1)),false);
    }

    public int getCorner() {
        return mCorner;
    }

    public void setCorner(int corner) {
        this.mCorner = corner;
    }

    public int getFillType() {
        return mFillType;
    }

    public void setFillType(int fillType) {
        mFillType = fillType;
    }

    /**
     * The animation flag is ignored, so the jump is always immediate.
     */
    @Deprecated
    public void setCurPosition(int position,boolean animation){
        setCurPosition(position);
    }

    /**
     * Stores the list index, then in infinite mode finds the adapter position from 1000 upward
     * whose remainder equals it, so there are pages on both sides of the target. With three items
     * and index 2 the loop checks 1000, 1001 and 1002 and picks 1001. An index not below the real
     * count matches nothing and the raw value is scrolled to; with an empty list the loop does not
     * run.
     */
    public void setCurPosition(int position) {
        mPosition = position;
        if(mIsInfinite){
            for (int i = 1000; i < mAdapter.getRealCount()+1000; i++) {
                if(i%mAdapter.getRealCount()==mPosition){
                    position = i;
                }
            }
        }
        mRecyclerView.scrollToPosition(position);
        if(mIIndicatorView!=null){
            mIIndicatorView.setPosition(mPosition,mAdapter.getRealCount());
        }
    }

    public int getCurPosition() {
        return mPosition;
    }

    class VH extends RecyclerView.ViewHolder{

        VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Positions may exceed the list size; every lookup goes through getData's modulo, so any
     * position maps to a list item.
     */
    class RcAdapter extends RecyclerView.Adapter<VH>{

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a single image view filling the banner; there is only one view type.
            WidthFillImageView imageView = new WidthFillImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return new VH(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            WidthFillImageView imageView = (WidthFillImageView) holder.itemView;
            // Set on every bind because holders are recycled; onTouch relies on it to learn which
            // page was touched.
            imageView.setOnTouchListener(NormalBannerView.this);
            AppInstance.getAppComponent().getImageLoader().displayCompatImage(getData(position).getImageUrl(),imageView);
        }

        @Override
        public int getItemCount() {
            int realCount = getRealCount();
            // A single item never loops, so a one-image banner cannot be swiped.
            if(realCount>1&&mIsInfinite)return Integer.MAX_VALUE;
            return realCount;
        }

        public int getRealCount(){
            return mData==null?0:mData.size();
        }

        public T getData(int position){
            // Returns null for a missing or empty list; otherwise uses position modulo size, e.g.
            // 1001 in a three-item list is item 2.
            if(mData==null||mData.isEmpty())return null;
            position = position % mData.size();
            return mData.get(position);
        }
    }

    /**
     * Detects single and double taps on the pages; it is fed only from onTouch.
     */
    private GestureDetector mGestureDetector;
    /**
     * Adapter position of the page last touched, read by the gesture callbacks.
     */
    private int mClickedPosition;
    /**
     * Resolves the touched page to its adapter position and forwards the event to the gesture
     * detector. Returning true claims the touch sequence for the page view, so tap handling
     * happens only through this path.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int count = mLayoutManager.getPosition(v);
        if(count==RecyclerView.NO_POSITION)return false;
        mClickedPosition = count;
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public float getRadio() {
        return mRadio;
    }

    /**
     * Requests a layout because the ratio feeds the height computed in onMeasure.
     */
    public void setRadio(float radio) {
        mRadio = radio;
        requestLayout();
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    /**
     * Takes effect at the next measure pass; no layout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    public @Nullable OnBannerClickListener getOnBannerClickListener() {
        return mOnBannerClickListener;
    }

    public void setOnBannerClickListener(@Nullable OnBannerClickListener onBannerClickListener) {
        mOnBannerClickListener = onBannerClickListener;
    }

    /**
     * When the parent does not fix the height, derives it as width / mRadio, rounded and capped by
     * mMaxHeight, then measures again with that exact height so the children receive it. For
     * example, width 1080 and ratio 2 give 540, or 400 if mMaxHeight is 400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mMode = MeasureSpec.getMode(heightMeasureSpec);
        if(mMode!=MeasureSpec.EXACTLY){
            int height = Math.round(mWidth/mRadio);
            if(mMaxHeight>0){
                height = Math.min(mMaxHeight,height);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**
     * Coordinates of the last ACTION_DOWN, used to judge the direction of later moves.
     */
    private float mDownX;
    private float mDownY;
    /**
     * For mostly horizontal moves, asks the parent not to intercept so the banner keeps the drag,
     * unless the list cannot scroll further in the drag direction, in which case the parent may
     * take over. A leftward move (negative dx) needs canScrollHorizontally(1) and a rightward one
     * needs canScrollHorizontally(-1); mostly vertical moves are left to the parent.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float mx = ev.getX();
                float my = ev.getY();
                if(Math.abs(mx-mDownX)>Math.abs(my-mDownY)){
                    boolean toLeft = (mx - mDownX) < 0 && !mRecyclerView.canScrollHorizontally(1);
                    boolean toRight = (mx - mDownX) > 0 && !mRecyclerView.canScrollHorizontally(-1);
                    if(toLeft||toRight){
                        return super.dispatchTouchEvent(ev);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A non-static inner class, so instances are created against a banner instance and share its
     * T; both callbacks return false by default, and the value is passed back as the gesture
     * detector's result.
     */
    public abstract class OnBannerClickListener{
        public boolean onBannerClicked(T data){
            return false;
        }
        public boolean onBannerDoubleClicked(T data){
            return false;
        }
    }
}
