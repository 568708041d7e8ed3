/*
 * Base for video control overlays. It holds the current PlayStatus, shows and hides the seek bar
 * with a three-second auto-hide while playing, and relays user actions to listeners. Calls such as
 * setPlayStatus, showFullScreen and setOnActionListener are mirrored onto getBaseView(), which
 * returns null here, so a subclass that overrides it keeps a second control view in step.
 * Visibility requests go to a wrapper view instead when one is set. Each action callback reaches
 * the listener from setOnActionListener first, then each listener added with addOnActionListener,
 * in the order they were added.
 */
package com.alvevel.media.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.media.video.controller.OnVideoAction;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractControlView extends ConstraintLayout implements OnVideoAction {
    /**
     * Last visibility applied by changeVisibility. SEEK_BAR_CLICK toggles against it, so with its
     * VISIBLE start a first click hides the bar.
     */
    private int currentVisibility = View.VISIBLE;
    /**
     * Request codes for hideOrShowSeekBar: toggle, hide or show.
     */
    public static final int SEEK_BAR_CLICK = 0;
    public static final int SEEK_BAR_HIDE = 1;
    public static final int SEEK_BAR_SHOW = 2;

    private OnVideoAction onAction;
    /**
     * When set, every seek bar visibility request is handed to this view and this one changes
     * nothing itself.
     */
    private AbstractControlView wrapperView;

    /**
     * Posted by a show while playing, and cancelled by any hide, any show and on detach, so only
     * the latest timer can fire.
     */
    private Runnable hideSeekBarRunnable = new Runnable() {
        @Override
        public void run() {
            hideOrShowSeekBar(SEEK_BAR_HIDE);
        }
    };
    private PlayStatus playStatus = new PlayStatus();
    private List<OnVideoAction> onVideoActionList = new ArrayList<>();

    public AbstractControlView(Context context) {
        super(context);
    }

    public AbstractControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onPlayStatusChange(PlayStatus status);

    public abstract void onSeekBarVisibilityChange(int visibility);

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    /**
     * The status is stored before onPlayStatusChange runs, so a subclass reading getPlayStatus()
     * there sees the new value.
     */
    public void setPlayStatus(PlayStatus status) {
        this.playStatus = status;
        if (getBaseView() != null) {
            getBaseView().setPlayStatus(status);
        }
        onPlayStatusChange(status);
    }

    public void showFullScreen(boolean isFullScreen) {
        if (getBaseView() != null) {
            getBaseView().showFullScreen(isFullScreen);
        }
    }

    public void setVertical() {
        if (getBaseView() != null) {
            getBaseView().setVertical();
        }
    }

    public void setHorizontal() {
        if (getBaseView() != null) {
            getBaseView().setHorizontal();
        }
    }

    public void onVideoClick() {
        hideOrShowSeekBar(SEEK_BAR_CLICK);
    }

    public void setFirstPlay() {
        if (getBaseView() != null) {
            getBaseView().setFirstPlay();
        }
    }

    /**
     * Only a view without a wrapper acts. Example while playing: a click on a visible bar hides it
     * and cancels the timer, and a second click shows it and posts a hide 3000 ms later. While
     * paused, a show posts no timer, so the bar stays up.
     */
    public void hideOrShowSeekBar(int what) {
        if (this.wrapperView != null) {
            this.wrapperView.hideOrShowSeekBar(what);
        } else if (what == SEEK_BAR_HIDE) {
            changeVisibility(View.INVISIBLE);
            removeCallbacks(hideSeekBarRunnable);
        } else if (what == SEEK_BAR_SHOW) {
            changeVisibility(View.VISIBLE);
            removeCallbacks(hideSeekBarRunnable);
            AbstractControlView.PlayStatus playStatus = getPlayStatus();
            if (playStatus != null && playStatus.mIsPlaying) {
                postDelayed(hideSeekBarRunnable, 3000);
            }
        } else if (what == SEEK_BAR_CLICK) {
            if (currentVisibility == View.VISIBLE) {
                hideOrShowSeekBar(SEEK_BAR_HIDE);
            } else {
                hideOrShowSeekBar(SEEK_BAR_SHOW);
            }
        }
    }

    /**
     * The field is updated last, after both the base view and the subclass have been told.
     */
    private void changeVisibility(int visibility) {
        if (getBaseView() != null) {
            getBaseView().onSeekBarVisibilityChange(visibility);
        }
        onSeekBarVisibilityChange(visibility);
        this.currentVisibility = visibility;
    }

    public void setOnActionListener(OnVideoAction onAction) {
        this.onAction = onAction;
        if (getBaseView() != null) {
            getBaseView().setOnActionListener(onAction);
        }
    }

    public void addOnActionListener(OnVideoAction onVideoAction) {
        // Duplicates are dropped by equals, so a listener added twice is notified once.
        if (!onVideoActionList.contains(onVideoAction)) {
            onVideoActionList.add(onVideoAction);
        }
    }

    public boolean removeOnVideoAction(OnVideoAction onVideoAction) {
        return onVideoActionList.remove(onVideoAction);
    }

    @Override
    public void onClose() {
        if (onAction != null) {
            onAction.onClose();
        }

        notifyOnClose();
    }

    @Override
    public void onClickPauseOrPlay() {
        if (this.onAction != null) {
            this.onAction.onClickPauseOrPlay();

        }

        notifyOnClickPauseOrPlay();
    }

    @Override
    public void onDrag(float progress) {
        if (this.onAction != null) {
            this.onAction.onDrag(progress);

        }

        notifyOnDrag(progress);
    }

    @Override
    public void onFullScreen() {
        if (this.onAction != null) {
            this.onAction.onFullScreen();

        }

        notifyOnFullScreen();
    }

    private void notifyOnClose() {
        // The size is read once before the loop, and listeners are called in the order they were
        // added.
        int len = onVideoActionList.size();
        for (int i = 0; i < len; i++) {
            onVideoActionList.get(i).onClose();
        }
    }

    private void notifyOnClickPauseOrPlay() {
        int len = onVideoActionList.size();
        for (int i = 0; i < len; i++) {
            onVideoActionList.get(i).onClickPauseOrPlay();
        }
    }

    private void notifyOnDrag(float progress) {
        int len = onVideoActionList.size();
        for (int i = 0; i < len; i++) {
            onVideoActionList.get(i).onDrag(progress);
        }
    }

    private void notifyOnFullScreen() {
        int len = onVideoActionList.size();
        for (int i = 0; i < len; i++) {
            onVideoActionList.get(i).onFullScreen();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending auto-hide so it cannot run after the view has left the window.
        removeCallbacks(hideSeekBarRunnable);
    }

    public void setWrapperView(AbstractControlView wrapperView) {
        this.wrapperView = wrapperView;
    }

    /**
     * With no base view, the forwarding in the methods above is skipped.
     */
    public AbstractControlView getBaseView() {
        return null;
    }

    /**
     * Mutable snapshot of playback. CommonControlView divides the two times by 1000 to show
     * seconds.
     */
    public static class PlayStatus {
        public boolean mIsPlaying;
        public int mCurrentMills;
        public int mTotalMills;
    }
}
