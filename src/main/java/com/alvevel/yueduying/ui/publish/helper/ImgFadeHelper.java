/*
 * Cycles through the resources of one reading-show item in two stacked image views, cross-fading
 * between them. reset stores the item and shows its first resource. When the exposure callback
 * calls show, a main-looper handler starts a loop that runs every 3000 ms: it advances showIndex,
 * loads the next resource into the other view and fades that view in over 500 ms. hide and reset
 * stop the loop and put both views back in their starting state.
 */
package com.alvevel.yueduying.ui.publish.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.cydevex.ad.track.ExposureHandler;

import com.alvevel.base.manager.EmptyAnimatorListener;
import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.utils.GlideUtils;

public class ImgFadeHelper
        implements ExposureHandler.IExposureCallback {

    /**
     * Grows by one per tick and never wraps; the resource index and the image slot are both taken
     * from it by modulo.
     */
    private int showIndex = 0;

    private ImageView[] showImgArr;

    /**
     * True while a cross-fade plays, so a tick arriving mid-fade still loads the image but does
     * not start a second animation.
     */
    private boolean isAnimRunning;

    private AnimatorSet animatorSet;

    private Handler handler;

    private ReadingShowList.Item item;

    private ImageView  ivVideo;

    public ImgFadeHelper(ImageView[] showImgArr,ImageView  ivVideo) {
        this.showImgArr = showImgArr;
        this.ivVideo = ivVideo;
        // Each message re-posts itself after 3000 ms, so the loop runs until resetAnim removes
        // message 1.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                showIndex++;
                loadResourec(showIndex);
                viewAnim(showIndex);
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        };
    }

    @Override
    public void show() {
        resetAnim();
        // With a null item or fewer than two resources there is nothing to rotate, so no loop is
        // started.
        if(item != null && item.getCheckin().getResources().size() > 1){
            handler.sendEmptyMessageDelayed(1, 3000);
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

    private void resetAnim() {
        showIndex = 0;
        handler.removeMessages(1);
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
            isAnimRunning = false;
        }
        // After a reset, slot 0 holds resource 0, so it becomes the visible, opaque view and slot
        // 1 is hidden.
        showImgArr[0].setVisibility(View.VISIBLE);
        showImgArr[0].setAlpha(1);
        showImgArr[1].setVisibility(View.GONE);
        showImgArr[1].setAlpha(1);
        loadResourec(0);

    }


    /**
     * Example: with 3 resources, index 4 loads resource 1 into slot 0. Any failure is printed and
     * leaves the views as they were, including a null item or an empty list, where the modulo
     * divides by zero.
     */
    public void loadResourec(int index) {
        try {
            int resIndex = index % item.getCheckin().getResources().size();
            ReadingShowList.Resource resource = item.getCheckin().getResources().get(resIndex);
            String url = "";
            // Other types leave url empty and ivVideo unchanged, but the load is still issued.
            if(TextUtils.equals(resource.getType(), "video")){
                ivVideo.setVisibility(View.VISIBLE);
                url = resource.getVideo().getCoverUrl();
            }else if(TextUtils.equals(resource.getType(), "image")){
                ivVideo.setVisibility(View.GONE);
                url = resource.getImage().getUrl();
            }
            GlideUtils.loadImg(ivVideo.getContext(), url, showImgArr[index%2]);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void viewAnim(int index){
        if(isAnimRunning){
            return;
        }

        int showPos = index %2;
        // The slot that just received the new resource fades in while the other fades out and is
        // then set GONE.
        View showView = showImgArr[showPos];
        View hideView = showImgArr[(showPos + 1) %2];

        ObjectAnimator showAnim = ObjectAnimator.ofFloat(showView,"alpha",0f,1f);
        showAnim.addListener(new EmptyAnimatorListener(){

            @Override
            public void onAnimationStart(Animator animation) {
                showView.setVisibility(View.VISIBLE);
            }
        });


        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(hideView,"alpha",1f,0f);
        hideAnim.addListener(new EmptyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setVisibility(View.GONE);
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
        animatorSet.playTogether(showAnim,hideAnim);
        animatorSet.start();
        isAnimRunning = true;

    }
}
