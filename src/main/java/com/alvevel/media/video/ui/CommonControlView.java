/*
 * Concrete control overlay inflated from a layout, with close, play/pause and full-screen buttons,
 * current and total time labels, and a PlayProgressView. Clicks and finished drags become the base
 * class's action callbacks, and these interactions also show the bar, which restarts its
 * auto-hide. onPlayStatusChange refreshes the icon, the time labels and the progress fraction. It
 * decides whether a status change hides or shows the bar from the first-play flag and the state
 * given through setCurrentState. setVertical and setHorizontal switch paddings and icon sets
 * between the two orientations.
 */
package com.alvevel.media.video.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.webimage.ImageLoaderImpl;

import com.alvevel.media.R;
import com.obvalia.utils.AndroidPlatformUtil;

public class CommonControlView extends AbstractControlView implements View.OnClickListener {
    ImageView imgClose;
    ImageView imgPauseOrPlay;
    TextView textCurrent;
    TextView textDuration;
    PlayProgressView pvProgress;
    ImageView imgFullScreen;
    View vgBackground;
    /**
     * Set from outside through setCurrentState. Only whether it is zero matters here: a non-zero
     * state lets a paused status show the bar.
     */
    private int mCurrentState = 0;

    /**
     * Armed by setFirstPlay. The first playing status after that hides the bar once and clears the
     * flag.
     */
    private boolean mFirstPlay;
    /**
     * Picks between the two icon sets in showPlayOrPauseView.
     */
    private boolean isVertical;

    public CommonControlView(Context context) {
        super(context);
        this.initViews();
    }

    public CommonControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public CommonControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this view as parent and attached, so the children below are found in the
        // tree just inflated.
        View vg = inflater.inflate(R.layout.media_view_video_control, this, true);

        imgClose = vg.findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        imgPauseOrPlay = vg.findViewById(R.id.img_pauseOrPlay);
        imgPauseOrPlay.setOnClickListener(this);
        textCurrent = vg.findViewById(R.id.text_current);
        textDuration = vg.findViewById(R.id.text_duration);
        pvProgress = vg.findViewById(R.id.pv_progress);
        imgFullScreen = vg.findViewById(R.id.iv_fullscreen);
        imgFullScreen.setOnClickListener(this);
        vgBackground = vg.findViewById(R.id.vgBackground);

        // A finished drag reports its fraction through onDrag and keeps the bar visible. Each move
        // during a drag also re-shows the bar, so the auto-hide timer keeps restarting.
        pvProgress.setOnDragProgressListener(new PlayProgressView.OnDragProgress() {
            @Override
            public void onDragProgress(float progress) {
                onDrag(progress);
                hideOrShowSeekBar(SEEK_BAR_SHOW);
            }

            @Override
            public void onDraging() {
                hideOrShowSeekBar(SEEK_BAR_SHOW);
            }
        });

        imgClose.setImageBitmap(ImageLoaderImpl.getInstance().loadLocalCompatImage(getContext(), R.drawable.media_icon_close));
    }


    @Override
    public void showFullScreen(boolean isFullScreen) {
        // When hidden, the button keeps its space (INVISIBLE) and its image is cleared.
        if (isFullScreen) {
            imgFullScreen.setVisibility(View.VISIBLE);
            imgFullScreen.setImageResource(R.drawable.media_icon_fullscreen);
        } else {
            imgFullScreen.setVisibility(View.INVISIBLE);
            imgFullScreen.setImageResource(0);
        }
    }

    @Override
    public void setVertical() {
        isVertical = true;
        // Skips layout work when the views are not bound, but the orientation flag is still
        // recorded for later icon choices.
        if (imgClose == null) {
            return;
        }
        // Vertical spacing is tighter: 12 dp on the inner side of each button and 4 dp beside the
        // time labels, against 20 dp and 8 dp in setHorizontal.
        int controlPaddingSmall = AndroidPlatformUtil.dpToPx(20, getContext());
        int controlMarginBetween = AndroidPlatformUtil.dpToPx(10, getContext());
        int controlMarginTopBottom = AndroidPlatformUtil.dpToPx(12, getContext());
        int controlSpaceBetween = AndroidPlatformUtil.dpToPx(4, getContext());

        imgPauseOrPlay.setPadding(controlPaddingSmall, controlMarginBetween, controlMarginTopBottom, controlMarginBetween);
        textCurrent.setPadding(0, 0, controlSpaceBetween, 0);
        textDuration.setPadding(controlSpaceBetween, 0, 0, 0);
        imgFullScreen.setPadding(controlMarginTopBottom, controlMarginBetween, controlPaddingSmall, controlMarginBetween);

        showPlayOrPauseView();
    }

    @Override
    public void setHorizontal() {
        isVertical = false;
        if (imgClose == null) {
            return;
        }
        int controlPaddingSmall = AndroidPlatformUtil.dpToPx(20, getContext());
        int controlMarginBetween = AndroidPlatformUtil.dpToPx(10, getContext());
        int controlMarginTopBottom = AndroidPlatformUtil.dpToPx(30, getContext());
        int controlSpaceBetween = AndroidPlatformUtil.dpToPx(8, getContext());

        imgPauseOrPlay.setPadding(controlPaddingSmall, controlMarginBetween, controlPaddingSmall, controlMarginBetween);
        textCurrent.setPadding(0, 0, controlSpaceBetween, 0);
        textDuration.setPadding(controlSpaceBetween, 0, 0, 0);
        imgFullScreen.setPadding(controlPaddingSmall, controlMarginBetween, controlPaddingSmall, controlMarginBetween);

        showPlayOrPauseView();
    }

    public View getSeekBar() {
        return vgBackground;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            onClose();
        } else if (v.getId() == R.id.img_pauseOrPlay) {
            onClickPauseOrPlay();
            // Showing the bar restarts its auto-hide if the stored status is playing.
            hideOrShowSeekBar(SEEK_BAR_SHOW);
        } else if (v.getId() == R.id.iv_fullscreen) {
            onFullScreen();
        }
    }

    @Override
    public void onSeekBarVisibilityChange(int visibility) {
        // The whole overlay takes the requested visibility, while the background child is forced
        // visible so it comes back with the overlay.
        setVisibility(visibility);
        if (vgBackground != null && vgBackground.getVisibility() != View.VISIBLE) {
            vgBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayStatusChange(PlayStatus status) {
        if (imgClose == null) {
            return;
        }
        if (status == null) {
            return;
        }

        showPlayOrPauseView();

        // While playing, only the first status after setFirstPlay hides the bar, and later playing
        // updates leave it alone. A paused status shows the bar unless the current state is zero.
        if (status.mIsPlaying) {
            if (mFirstPlay) {
                hideOrShowSeekBar(SEEK_BAR_HIDE);
                mFirstPlay = false;
            }
        } else {
            if (mCurrentState != 0) {
                hideOrShowSeekBar(SEEK_BAR_SHOW);
            }
        }
        // Milliseconds are cut to whole seconds, so 125000 ms shows as 02:05.
        textCurrent.setText(DateUtils.formatElapsedTime(status.mCurrentMills / 1000));
        textDuration.setText(DateUtils.formatElapsedTime(status.mTotalMills / 1000));

        // A zero total would divide by zero, so progress is pinned to 0. Example: 30000 of 120000
        // ms gives 0.25.
        if (status.mTotalMills == 0) {
            pvProgress.setProgress(0.0f);
        } else {
            pvProgress.setProgress((float) status.mCurrentMills * 1.0f / (float) status.mTotalMills);
        }
    }

    /**
     * Reads the stored status, which the base class sets before calling onPlayStatusChange, and
     * picks the drawable by playing state and orientation.
     */
    private void showPlayOrPauseView() {
        if (getPlayStatus().mIsPlaying) {
            if (isVertical) {
                imgPauseOrPlay.setImageBitmap(ImageLoaderImpl.getInstance().loadLocalCompatImage(getContext(), R.drawable.media_icon_play));
            } else {
                imgPauseOrPlay.setImageBitmap(ImageLoaderImpl.getInstance().loadLocalCompatImage(getContext(), R.drawable.media_icon_play_fullscreen));
            }
        } else {
            if (isVertical) {
                imgPauseOrPlay.setImageBitmap(ImageLoaderImpl.getInstance().loadLocalCompatImage(getContext(), R.drawable.media_icon_pause));
            } else {
                imgPauseOrPlay.setImageBitmap(ImageLoaderImpl.getInstance().loadLocalCompatImage(getContext(), R.drawable.media_icon_pause_fullscreen));
            }

        }
    }

    @Override
    public void setFirstPlay() {
        mFirstPlay = true;
    }

    public ImageView getImgCloseView() {
        return imgClose;
    }

    public void setCurrentState(int state) {
        mCurrentState = state;
    }
}
