/*
 * Cycles through a check-in's image and video resources using two stacked ImageViews. Each
 * resource's image is loaded into one view and cross-faded in every three seconds while the item
 * is exposed. ExposureHandler drives it through show and hide, and reset swaps in a new item.
 * Every entry point first calls resetAnim, which clears the index, the pending timer message and
 * any running fade. A main-thread Handler message with what=1 is the timer: each delivery advances
 * the index, loads, animates and posts itself again.
 */
package com.alvevel.yueduying.ui.publish.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import cn.cydevex.ad.track.ExposureHandler;

import com.alvevel.base.manager.EmptyAnimatorListener;
import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.utils.GlideImageHelper;

public class PublishResourceCarousel implements ExposureHandler.IExposureCallback {

    /**
     * Exactly two views are used; the parity of showIndex picks which one receives the next image.
     */
    private ImageView[] showImgArr;

    /**
     * Grows on every tick and is never wrapped; loadResourec takes it modulo the resource count,
     * and modulo 2 for the view.
     */
    private int showIndex = 0;

    private Handler handler;

    private ReadingShowList.Item item;

    private ImageView ivVideo;


    public PublishResourceCarousel(ImageView[] videos,ImageView ivVideo) {
        this.showImgArr = videos;
        this.ivVideo = ivVideo;
        // Bound to the main looper so the loads and view changes in handleMessage run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // advance to the next resource, cross-fade, and schedule the next step
                showIndex++;
                loadResourec(showIndex);
                viewAnim(showIndex);
                // Re-posts itself, so the cycle continues until resetAnim removes message 1.
                handler.sendEmptyMessageDelayed(1,DateUtils.SECOND_IN_MILLIS*3);
            }
        };
    }

    /**
     * Returns to the starting state: timer stopped, any fade ended, view 0 fully shown, view 1
     * gone, and resource 0 loaded.
     */
    private void resetAnim(){
        showIndex = 0;
        handler.removeMessages(1);
        if (animatorSet != null){
            animatorSet.end();
            animatorSet = null;
            isAnimRunning = false;
        }
        showImgArr[0].setVisibility(View.VISIBLE);
        showImgArr[0].setAlpha(1.0f);
        showImgArr[1].setVisibility(View.GONE);
        // Alpha is restored on the hidden view so the next fade starts from a known value.
        showImgArr[1].setAlpha(1.0f);
        loadResourec(0);
    }

    private boolean isAnimRunning;

    private AnimatorSet animatorSet;

    private void viewAnim(int index){

        // If a fade is still running, the new image has already been loaded but is not faded in on
        // this tick.
        if (isAnimRunning){
            return;
        }
        // Example: index 3 gives position 1, so showImgArr[1] fades in and showImgArr[0] fades
        // out; loadResourec(3) has already put the image into showImgArr[1].
        int position = index %2;
        View showView = showImgArr[position];
        View hiddenView = showImgArr[(position+1)%2];
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(showView,"alpha",0f,1f);
        showAnim.addListener(new EmptyAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                showView.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator hiddenAnim = ObjectAnimator.ofFloat(hiddenView,"alpha",1f,0f);
        hiddenAnim.addListener(new EmptyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                hiddenView.setVisibility(View.GONE);
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.addListener(new EmptyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimRunning = false;
                animatorSet = null;
            }
        });
        animatorSet.playTogether(showAnim,hiddenAnim);
        animatorSet.start();
        isAnimRunning = true;
    }

    @Override
    public void show() {
        resetAnim();
        // The timer starts only when there is more than one resource; a null item or a single
        // resource stays on the first image.
        if (item != null && item.getCheckin().getResources().size() > 1) {
            handler.sendEmptyMessageDelayed(1,DateUtils.SECOND_IN_MILLIS*3);
        }
    }

    @Override
    public void hide() {
        resetAnim();
    }

    public void reset(ReadingShowList.Item item){
        this.item = item;
        resetAnim();
    }

    public void loadResourec(int id) {
        // Exceptions are caught and printed, for example a null item, or an empty list where the
        // modulo throws ArithmeticException.
        try {
            // Example: with 3 resources and id 4, index is 1, and the image goes into
            // showImgArr[0].
            int index = id % item.getCheckin().getResources().size();
            ReadingShowList.Resource resource = item.getCheckin().getResources().get(index);
            String imgUrl = "";
            // A video shows ivVideo and uses its cover image. Any type other than video or image
            // leaves the URL empty and ivVideo unchanged.
            if (TextUtils.equals(resource.getType(), "video")) {
                ivVideo.setVisibility(View.VISIBLE);
                imgUrl = resource.getVideo().getCoverUrl();
            } else if (TextUtils.equals(resource.getType(), "image")) {
                ivVideo.setVisibility(View.GONE);
                imgUrl = resource.getImage().getUrl();
            }
            GlideImageHelper.loadImg(ivVideo.getContext(),imgUrl,showImgArr[id%2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
