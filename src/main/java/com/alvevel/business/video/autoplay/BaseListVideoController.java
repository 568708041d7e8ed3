/*
 * Drives autoplay of videos inside a RecyclerView by measuring each visible child that implements
 * IRecVideoView against the list's bounds in window coordinates, choosing one adapter position to
 * play and pausing the previous one. onScrolled recomputes the target through pauseAndCalcNewPos,
 * and onScrollStateChanged starts that target once scrolling goes idle while the list is visible.
 * Subclasses rank candidates through calcPlayPriority and decide when the current target is
 * dropped through isNeedPause. needPlayVideoPos and mCurPlayView hold the shared state, and
 * onDataRefreshed clears the target, pauses the last played view and schedules a recomputation 300
 * ms later.
 */
package com.alvevel.business.video.autoplay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvalia.utils.LogEx;

/**
 * 列表视频播放控制
 */
public abstract class BaseListVideoController extends RecyclerView.OnScrollListener {

    private RecyclerView mRecyclerView;

    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    // 需要播放Video的position
    protected int needPlayVideoPos = -1;
    /**
     * Last view that playCurVideo started; onDataRefreshed pauses it through this reference, and
     * recomputing the target does not clear it.
     */
    private IRecVideoView mCurPlayView;
    /**
     * Gates only the idle-scroll playback in onScrollStateChanged; direct playCurVideo calls and
     * mAutoPlayRunnable play regardless of it.
     */
    private boolean isVisibleToUser = true;

    /**
     * Recomputes the target and then plays it; mPlayRunnable only recomputes, leaving playback to
     * the next idle scroll state or an explicit playCurVideo.
     */
    private Runnable mAutoPlayRunnable;
    private Runnable mPlayRunnable;

    /**
     * Registers this controller as a scroll listener on the given list, so scroll callbacks start
     * as soon as it is built.
     */
    public BaseListVideoController(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(this);

        mAutoPlayRunnable = new Runnable() {
            @Override
            public void run() {
                pauseAndCalcNewPos(mRecyclerView);
                playCurVideo();
            }
        };
        mPlayRunnable = new Runnable() {
            @Override
            public void run() {
                pauseAndCalcNewPos(mRecyclerView);
            }
        };
    }

    /**
     * 暂停当前播放的View，holder中的needPlayVideoPos位置不变
     *
     */
    public void pauseCurVideo() {
        // needPlayVideoPos is kept, so a later playCurVideo resumes the same position.
        if (needPlayVideoPos == -1) return;

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // findViewByPosition returns null when the position is not laid out, and then nothing is
        // paused; the cast below relies on the position still holding a view that passed the
        // instanceof check in pauseAndCalcNewPos.
        View view = layoutManager.findViewByPosition(needPlayVideoPos);
        if (view != null) {
            ((IRecVideoView) view).pauseVideo();
            LogEx.d("RecVideoHelper: pause pos" + needPlayVideoPos);
        }
    }

    /**
     * 播放holder中needPlayVideoPos位置
     *
     */
    public void playCurVideo() {
        LogEx.d("yyyy:playCurVideo111："+needPlayVideoPos);

        if (needPlayVideoPos == -1) return;

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(needPlayVideoPos);
        if (view != null) {
            ((IRecVideoView) view).playVideo();
            // Remembered so that onDataRefreshed can pause this view after the target position has
            // been reset.
            mCurPlayView = (IRecVideoView) view;
            LogEx.d("RecVideoHelper: play pos " + needPlayVideoPos);
        }
    }

    /**
     * Defaults to recomputing and then playing immediately.
     */
    public void onDataRefreshed() {
       onDataRefreshed(true);
    }

    public void onDataRefreshed(boolean isAutoPlay) {
        // 更新数据时，手动触发计算
        needPlayVideoPos = -1;
        // The old view is paused through the stored reference because needPlayVideoPos is already
        // -1 and pauseCurVideo would return early.
        if (mCurPlayView != null) {
            mCurPlayView.pauseVideo();
        }
        // Each call posts one more runnable on the list's handler; the pass runs 300 ms later,
        // after the list has had time to lay out the new data.
        mRecyclerView.postDelayed(isAutoPlay ? mAutoPlayRunnable : mPlayRunnable, 300);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        mScrollState = newState;

        // Playback starts only when scrolling stops; during a scroll onScrolled can only pause and
        // move the target.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isVisibleToUser) {
            playCurVideo();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs on every scroll step, so a scroll pauses the old target as soon as it leaves and
        // the new target plays when the scroll goes idle.
        pauseAndCalcNewPos(recyclerView);
    }

    /*
     * 监听播放视频在View中的位置，以及view相对RecyclerView的位置
     */
    private void pauseAndCalcNewPos(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // 获取RecyclerView可见区域的位置
        int[] recLocation = new int[2];
        // Both the list and each video are measured in window coordinates, so their tops and
        // bottoms can be compared directly.
        recyclerView.getLocationInWindow(recLocation);
        int recTop = recLocation[1];
        int recBottom = recLocation[1] + recyclerView.getHeight();

        int[] videoLocation = new int[2];
        IRecVideoView curPlayVideoView = null;
        // 判断是否需要播放当前的视频，并处理
        if (needPlayVideoPos != -1) {
            // First decides whether the current target should be dropped, using the subclass's
            // isNeedPause rule.
            View view = layoutManager.findViewByPosition(needPlayVideoPos);
            if (view instanceof IRecVideoView) {
                IRecVideoView videoView = (IRecVideoView) view;
                // Kept even when not paused here, so it can be paused below if another view wins.
                curPlayVideoView = videoView;
                videoView.getVideoLocationInWindow(videoLocation);
                int top = videoLocation[1];
                int bottom = videoLocation[1] + videoView.getVideoHeight();
                // 判断是否需要停止
                if (isNeedPause(recTop, recBottom, top, bottom)) {
                    // The target is cleared to -1, so the loop below may pick any child, including
                    // this one again.
                    videoView.pauseVideo();
                    needPlayVideoPos = -1;
                    LogEx.d("RecVideoHelper: new pos: -1,  pause pos " + needPlayVideoPos);
                }
            }
        }

        //  判断每个一个视图的位置
        int minPriority = Integer.MAX_VALUE;
        // Lowest positive priority wins and a priority of 0 wins at once and stops the scan;
        // negative priorities are skipped. For example, priorities 30, 12 and 40 pick the second
        // child.
        View tViewMinPriority = null; // 优先播放的View
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);

            if (view instanceof IRecVideoView) {
                IRecVideoView iRecView = (IRecVideoView) view;
                iRecView.getVideoLocationInWindow(videoLocation);
                int videoTop = videoLocation[1];
                int videoBottom = videoTop + iRecView.getVideoHeight();

                int priority = calcPlayPriority(recTop, recBottom, videoTop, videoBottom);
                if (priority > 0) {
                    // The strict comparison keeps the first child in layout order when two share
                    // the same priority.
                    if (priority < minPriority) tViewMinPriority = view;
                    minPriority = Math.min(minPriority, priority);
                } else if (priority == 0) {
                    // A priority of 0 ends the scan, so later children are not measured.
                    tViewMinPriority = view;
                    break;
                }
            }
        }

        // With no candidate, needPlayVideoPos keeps its value, which is -1 if the target was just
        // dropped or the old position otherwise.
        if (tViewMinPriority != null) {
            int newPlayPos = layoutManager.getPosition(tViewMinPriority);
            // Picking the same position again neither pauses nor changes anything.
            if (newPlayPos != needPlayVideoPos) {
                // Pauses the old target before switching; if it was already paused by isNeedPause
                // it is paused a second time.
                if (curPlayVideoView != null) {
                    curPlayVideoView.pauseVideo();
                    LogEx.d("RecVideoHelper: pause pos " + needPlayVideoPos);
                }
                // Only the new position is stored here; playback waits for playCurVideo.
                needPlayVideoPos = newPlayPos;
                LogEx.d("RecVideoHelper: new needPlay pos " + needPlayVideoPos);
            }
        }


    }

    /**
     * 设置列表是否处于可见状态；
     *
     * @param isVisibleToUser true-可见状态；false-不可见状态
     */
    public void setVisibleToUser(boolean isVisibleToUser) {
        // Affects only later idle scroll events; it neither pauses nor starts a video by itself.
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * 判断是否需要强行暂停需要播放Video的位置.
     */
    public abstract boolean isNeedPause(int recTop, int recBottom, int top, int bottom);

    /**
     * 计算每个需要播放Video的位置播放的优先级，数值越小越优先播放，负数不参与
     * 若优先级为0，则立即播放，直接停止对其的计算
     */
    public abstract int calcPlayPriority(int recTop, int recBottom, int top, int bottom);
}
