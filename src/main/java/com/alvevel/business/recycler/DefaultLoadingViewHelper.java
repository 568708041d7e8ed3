/*
 * Inflates the refresh head layout into a given parent and animates its head image through nine
 * drawable frames. The mode is chosen once in the constructor from FunctionGray.getValue, which
 * defaults to false. In one mode a looping AnimationDrawable is set as the image background. In
 * the other a Runnable swaps the image resource and reposts itself on the image view. startWaving
 * and stopWaving dispatch on that flag, and the header and footer views call them from their state
 * callbacks.
 */
package com.alvevel.business.recycler;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cydevex.gray.FunctionGray;

import com.alvevel.business.R;

public class DefaultLoadingViewHelper {
    private final String tag = "tag5";
    private ImageView mIvHead;
    private ViewGroup mVgRoot;
    /**
     * Milliseconds per frame, used both as the AnimationDrawable frame duration and as the
     * runnable's repost delay.
     */
    private static final int kDisplayDelayMillSeconds = 100;

    private int[] mSubmarineImageResId = new int[]{
           R.drawable.submarine_01,
            R.drawable.submarine_02,
            R.drawable.submarine_03,
            R.drawable.submarine_04,
            R.drawable.submarine_05,
            R.drawable.submarine_06,
            R.drawable.submarine_07,
            R.drawable.submarine_08,
            R.drawable.submarine_09
    };
    /**
     * Index of the frame the runnable shows last; getResourceId advances it before reading.
     */
    private int mSubmarineImageIndex = 0;

    public DefaultLoadingViewHelper(ViewGroup root) {
        LayoutInflater.from(root.getContext()).inflate(R.layout.picbase_recyclerview_refresh_head, root, true);
        mIvHead = (ImageView) root.findViewById(R.id.img_head);
        mVgRoot = (ViewGroup) root.findViewById(R.id.vg_root);
        //FunctionGray.getValue  为true 为动画
        mIsUseAnimation = FunctionGray.getValue("read_animation_use", false);
        if (mIsUseAnimation) {
            Log.i(tag, "进行背景设置");
            mAnimationDrawable = new AnimationDrawable();
            // Frames are added in array order, each lasting 100 ms, so one loop takes 9 × 100 =
            // 900 ms and then repeats because one-shot is off.
            for (int i = 0; i < mSubmarineImageResId.length; i++) {
                mAnimationDrawable.addFrame(mIvHead.getContext().getResources().getDrawable(mSubmarineImageResId[i]), kDisplayDelayMillSeconds);
            }
            mAnimationDrawable.setOneShot(false);
            mIvHead.setBackground(mAnimationDrawable);
            // The image stays hidden until startWaving makes it visible.
            mIvHead.setVisibility(View.INVISIBLE);
        } else {
            // Without animation the head starts hidden, showing the first frame.
            resetView();
        }
    }
    public void setBackgroundColor(int color) {
        mVgRoot.setBackgroundColor(color);
    }

    public void resetView() {
        mIvHead.setVisibility(View.INVISIBLE);
        if (!mIsUseAnimation) {
            mIvHead.setImageResource(mSubmarineImageResId[0]);
        }

    }

    public void setIvHeadVisible(boolean visible) {
        mIvHead.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private Runnable submarineRunning = new Runnable() {
        @Override
        public void run() {
            mIvHead.setImageResource(getResourceId());
            // Reposting itself keeps the frames cycling until removeCallbacks cancels it in
            // startWaving or stopWaving.
            mIvHead.postDelayed(submarineRunning, kDisplayDelayMillSeconds);
        }
    };

    private int getResourceId() {
        mSubmarineImageIndex++;
        // Wraps after the last frame: index 8 advances to 9, which equals the length, so frame 0
        // comes next.
        if (mSubmarineImageIndex >= mSubmarineImageResId.length) {
            mSubmarineImageIndex = 0;
        }
        return mSubmarineImageResId[mSubmarineImageIndex];
    }

    //是否使用帧动画
    boolean mIsUseAnimation = false;
    //动画
    private AnimationDrawable mAnimationDrawable;

    public void startWaving() {
        if (mIsUseAnimation) {//动画
            if (mIvHead != null) {
                mIvHead.setVisibility(View.VISIBLE);
            }
            if (mAnimationDrawable != null) {
                mAnimationDrawable.start();
                Log.i(tag, "开始做动画");
            }
        } else {//图片
            // Pending callbacks are removed first, so calling startWaving twice does not start two
            // chains of the runnable.
            mIvHead.removeCallbacks(submarineRunning);
            // In this mode visibility is not changed here; callers show the image through
            // setIvHeadVisible beforehand.
            mIvHead.postDelayed(submarineRunning, kDisplayDelayMillSeconds);

        }
    }


    public void stopWaving() {
        if (mIsUseAnimation) {
            // Only a running animation is stopped and hidden. If it never started, the image's
            // visibility is left as it is.
            if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
                if (mIvHead != null) {
                    mIvHead.setVisibility(View.INVISIBLE);
                }
                Log.i(tag, "结束做动画");
            }
        } else {
            // The image is hidden before the repost is cancelled, so it never shows a
            // half-finished cycle.
            mIvHead.setVisibility(View.INVISIBLE);
            mIvHead.removeCallbacks(submarineRunning);
        }


    }
}
