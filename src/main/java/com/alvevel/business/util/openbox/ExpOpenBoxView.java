/*
 * Shows a full-screen box-opening overlay inside an activity. The static show method finds or
 * inflates the view in the activity's root and applies the config and type. It then calls
 * initView, which wires up clicks, loops the closed-box Lottie animation with a shaking sound, and
 * sets mState to CLICABLE. A caller then passes the result to getResponse or getResponseAd. These
 * play the opening animation, and three seconds later showResult loads the piece image and HTML
 * description. The looping sound's stream id is shared state: it is paused and resumed with window
 * visibility, and stopped on detach or when the box opens.
 */
package com.alvevel.business.util.openbox;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.TextViewUtil;
import cn.cydevex.ui.ViewUtils;
import cn.cydevex.ui.widget.LottieFixView;
import com.airbnb.lottie.LottieDrawable;
import com.obvalia.utils.DeviceUtils;
import cn.cydevex.util.SoundPlayer;
import cn.cydevex.webimage.ImageLoader;

import com.alvevel.business.app.AppComponentHolder;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.widget.CornerImageView;
import com.alvevel.business.widget.LoadingIndicator;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import app.res.ids.DrawableIds;
import app.res.ids.InteractionIds;

public class ExpOpenBoxView extends ConstraintLayout {
    public static final int Normal_Box  = 1;
    public static final int Big_box     = 2;
    /**
     * INIT is also the state value reSet writes into mState.
     */
    public static final int INIT        = 0;

    /**
     * Internal values for mState; playCloseAnimation sets CLICABLE, the response methods set
     * RESPONSE, showResult sets SHOWRESULT, and box taps are ignored unless the state is CLICABLE.
     */
    private static final int CLICABLE  = 1;
    private static final int REQUESTING= 2;
    private static final int RESPONSE  = 3;
    private static final int OPENBOX   = 4;
    private static final int SHOWRESULT= 5;

    private int mState;
    private View vResultContainer;
    private LottieFixView ivBoxClose;
    private LottieFixView ivBoxOpen;
    private CornerImageView ivPiece;
    private TextView ivShareOpenTX;
    private TextView  tvDesc;
    private String mPieceUrl;
    private String mDesHtml;
    private ObjectAnimator mRotateAnimator;
    private ObjectAnimator mScaleXAnimator;
    private ObjectAnimator mScaleYAnimator;
    private AnimatorSet mInitialAnimator;
    private Button btnOk;
    private ImageView ivClose;
    private ImageView ivIcon;
    private LoadingIndicator ivLoading;

    private int mType;
    /**
     * Stream id of the looping shake sound, or null when none is playing; it is filled in later
     * from the sound player's callback, not synchronously.
     */
    private Integer mStreamId;
    private OpenBoxConfig mConfig = new OpenBoxConfig();
    /**
     * Lets a sound callback that arrives after detachment stop its stream at once.
     */
    private boolean mIsDetached = false;
    private OnBoxClickListener mOnBoxClick;
    private OnDismissListener mOnDismissListener;
    /**
     * View id that show and isShowing search for; a view found under it is cast to this class in
     * show.
     */
    private static final int ID = EngErrorIds.exp_open_box;
    private ByteDanceAdClickListener mByteDanceAdClickListener;
    private boolean mIsShowAd = false;
    private TextView openIconView;

    public ExpOpenBoxView(Context context) {
        super(context);
    }

    public ExpOpenBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpOpenBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type){
        mType = type;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the shake loop so it does not keep playing after the view leaves the window; the
        // stream id is cleared so later visibility changes do nothing.
        if (mStreamId != null){
            SoundPlayer.stopSound(mStreamId);
            mStreamId = null;
        }
        mIsDetached = true;
        clear();
    }

    public interface OnBoxClickListener{}
    public interface OnDismissListener {}
    public interface ByteDanceAdClickListener{}
    public void setOnBoxClickListener(final OnBoxClickListener listener) {}


    public void setOnDismissListener(OnDismissListener listener) { }

    public void setByteDanceAdListener(ByteDanceAdClickListener listener) {}

    /**
     * True while any view with ID is attached anywhere in the activity's hierarchy.
     */
    public static boolean isShowing(Activity activity) {
        return activity.findViewById(ID) != null;
    }

    /**
     * Listeners are removed before each cancel so that cancel does not fire their callbacks;
     * animators that are null are skipped.
     */
    private void clear() {
        if (mInitialAnimator != null){
            mInitialAnimator.removeAllListeners();
            mInitialAnimator.cancel();
        }
        if (mRotateAnimator != null){
            mRotateAnimator.removeAllListeners();
            mRotateAnimator.cancel();
        }

        if (mScaleXAnimator != null){
            mScaleXAnimator.removeAllListeners();
            mScaleXAnimator.cancel();
        }

        if (mScaleYAnimator != null){
            mScaleYAnimator.removeAllListeners();
            mScaleYAnimator.cancel();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        vResultContainer = findViewById(EngErrorIds.vgResult);
        ivBoxClose = findViewById(EngErrorIds.ivBoxClose);
        ivBoxOpen = findViewById(EngErrorIds.ivBoxOpen);
        ivPiece = findViewById(EngErrorIds.ivPiece);
        tvDesc = findViewById(EngErrorIds.tvDesc);
        btnOk = findViewById(EngErrorIds.btnOk);
        openIconView = findViewById(EngErrorIds.openIconView);
        ivClose = findViewById(EngErrorIds.ivClose);
        ivIcon = findViewById(EngErrorIds.ivIcon);
        ivLoading = findViewById(EngErrorIds.ivLoading);
        ivShareOpenTX = findViewById(EngErrorIds.txshare);
        // On devices the helper reports as over 7.5 inches, the result container gets a fixed
        // width, ending at 350dp converted to pixels.
        if (DeviceUtils.isOver7d5InchDevice(getContext())){
            vResultContainer.getLayoutParams().width = DeviceUtils.dpToPx(325, this.getContext());
            vResultContainer.getLayoutParams().width = DeviceUtils.dpToPx(350, this.getContext());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Without a live stream there is nothing to pause or resume.
        if (mStreamId == null){
            return;
        }
        // Pauses the shake loop while the window is hidden and resumes it when the window is
        // visible again.
        if (visibility == VISIBLE){
            SoundPlayer.resume(mStreamId);
        }else {
            SoundPlayer.pause(mStreamId);
        }
    }


    /**
     * initView ends by calling playCloseAnimation, which sets mState to CLICABLE, so INIT is only
     * held briefly during the reset.
     */
    public void reSet(){
        mState = INIT;
        initView();
        if (mScaleXAnimator != null) {
            mScaleXAnimator.cancel();
        }
        if (mScaleYAnimator != null){
            mScaleYAnimator.cancel();
        }
    }

    private void startRequest() {
        // Always fails with a NullPointerException.
        throw null;
    }



    /**
     * Same flow as getResponse but also records the ad flag, which showResult later reads to
     * reveal openIconView; a false flag overwrites an earlier true one.
     */
    public void getResponseAd(String  piece,String des,boolean isShowAd){
        mPieceUrl = piece;
        mDesHtml = des;
        mState = RESPONSE;
        mIsShowAd = isShowAd;
        // With ads on, the OK button gets a fixed label at 18dip.
        if (mIsShowAd) {
            if (btnOk != null) {
                btnOk.setText("\u89c2\u770b\u89c6\u9891\u514d\u8d39\u9001100\u8d1d\u58f3");
                btnOk.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            }
        }
        openBoxAnimation();

    }

    public void getResponse(String piece,String des){
        mPieceUrl = piece;
        mDesHtml = des;
        mState = RESPONSE;
        openBoxAnimation();

    }

    /**
     * Removing the view from its parent triggers onDetachedFromWindow, which stops the sound; with
     * no parent, only the animators are cancelled.
     */
    public void dismiss(){
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        clear();
    }

    private void afterClick(){
        // With share text enabled, the request is posted 1000 ms later; otherwise it runs
        // immediately.
        if (mConfig.showShareTx){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRequest();
                }
            },1000);
        }else {
            startRequest();
        }

    }
    /**
     * Runs from the 3000 ms post in openBoxAnimation and swaps the spinning open box for the
     * result panel.
     */
    private void showResult() {
        if (mIsShowAd) {
            openIconView.setVisibility(VISIBLE);

        }
        ivBoxOpen.setVisibility(GONE);
        vResultContainer.setVisibility(VISIBLE);
        ivIcon.setVisibility(VISIBLE);
        ivClose.setVisibility(VISIBLE);
        int cornerRadius = DeviceUtils.dpToPx(25, getContext());
        // Passes 25dp, converted to pixels, for the first two corner arguments and 0 for the last
        // two.
        ivPiece.setCorner(cornerRadius,cornerRadius,0,0);
        AppComponentHolder.getAppComponent().getImageLoader()
                .displayCompatImage(mPieceUrl, ivPiece, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadComplete(boolean succ, Bitmap bmp, String failUrl) {
                        // The loading indicator stops whether or not the image loaded.
                        ivLoading.stopLoading();
                    }
                });
        TextViewUtil.setHtmlText(tvDesc, mDesHtml);

        mState = SHOWRESULT;


    }

    private void openBoxAnimation() {
        // Stops the shake loop first so it does not overlap with the opening sound.
        if (mStreamId != null){
            SoundPlayer.stopSound(mStreamId);
            mStreamId = null;
        }
        ivShareOpenTX.setVisibility(GONE);
        SoundPlayer.playSound(getContext(), InteractionIds.box_get);
        // The closed box is made INVISIBLE rather than GONE, so it still takes up layout space
        // while the open-box animation loops in its place.
        ivBoxClose.pauseAnimation();
        ivBoxClose.clearAnimation();
        ivBoxClose.setVisibility(INVISIBLE);
        ivBoxOpen.setVisibility(VISIBLE);
        ivBoxOpen.setRepeatCount(LottieDrawable.INFINITE);
        ivBoxOpen.playAnimation();
        // The result appears after a fixed 3 seconds, however long the image takes; the image
        // loads only afterwards, in showResult.
        ivBoxOpen.postDelayed(new Runnable() {
            @Override
            public void run() {
                showResult();
            }
        },3000);
    }


    public OpenBoxConfig getmConfig() {
        return mConfig;
    }

    public void setmConfig(OpenBoxConfig mConfig) {
        this.mConfig = mConfig;
    }

    /**
     * showShareTx shows the share text and delays the request by a second, clickClose makes a
     * background tap dismiss the view, and a non-empty shareButTx replaces the share text.
     */
    public static class OpenBoxConfig{
        public String shareButTx;
        public boolean showShareTx = false;
        public boolean clickClose = false;

        public OpenBoxConfig(boolean showShareTx) {
            this.showShareTx = showShareTx;
        }

        public OpenBoxConfig() {
        }
    }

    private void show() {
    }

    private void playCloseAnimation() {
        // The stream id arrives asynchronously, so the callback stops the stream straight away if
        // the activity is destroyed, the view is detached, or mState has moved past CLICABLE (for
        // example, a response already came in).
        SoundPlayer.playSoundLoop(getContext(), InteractionIds.box_shake, -1, new SoundPlayer.StreamIdCallback() {
            @Override
            public void onStreamIdGot(int streamId) {
                mStreamId = streamId;
                boolean isDestroy = getContext() instanceof Activity
                        && BaseActivity.isDestroy((Activity) getContext());
                if ((isDestroy || mState != CLICABLE || mIsDetached) && mStreamId != null){
                    SoundPlayer.stopSound(mStreamId);
                    mStreamId = null;
                }

            }
        });
        ivBoxClose.setAnimation("box_not_open.json");
        ivBoxClose.setRepeatCount(LottieDrawable.INFINITE);
        ivBoxClose.playAnimation();
        // From here on, taps on the box or the share text pass the state check in setListener.
        mState = CLICABLE;
    }
    /**
     * With a null config, the share text keeps its current visibility and text.
     */
    private void setConfig() {
        if (mConfig != null) {
            ivShareOpenTX.setVisibility(mConfig.showShareTx ? VISIBLE : GONE);
            if (!TextUtils.isEmpty(mConfig.shareButTx)) {
                ivShareOpenTX.setText(mConfig.shareButTx);
            }
        }

    }

    /**
     * Loads the Lottie assets for both box states and sets the close button image from a local
     * drawable.
     */
    private void setImageView() {
        ivBoxClose.setAnimation("box_not_open.json");
        ivBoxOpen.setAnimation("box_opened.json");
        AppComponentHolder.getAppComponent().getImageLoader()
                .displayCompatLocalImage(DrawableIds.pic_base_close,ivClose);


    }

    /**
     * Each call replaces the earlier listeners, so calling initView again does not stack handlers.
     */
    private void setListener() {
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsShowAd) {
                    if (mByteDanceAdClickListener != null) {

                    }
                }
                dismiss();

            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // One listener serves both the closed box and the share text, and taps are ignored in any
        // state but CLICABLE.
        View.OnClickListener clickLis = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mState != CLICABLE){
                    return;
                }
                if (mOnBoxClick != null){

                }

            }
        };
        ivBoxClose.setOnClickListener(clickLis);
        ivShareOpenTX.setOnClickListener(clickLis);
        // A tap on the overlay background dismisses it only when clickClose is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConfig.clickClose){
                    dismiss();
                }
            }
        });
    }
    /**
     * clear runs first so that animators from an earlier show are cancelled before the closed-box
     * loop restarts.
     */
    public void initView(){
        clear();
        setConfig();
        setListener();
        playCloseAnimation();
        setImageView();

    }

    /**
     * Returns null when the activity is destroyed or has no root view; an embedded activity is
     * replaced by its parent.
     */
    public static ExpOpenBoxView show(Activity activity, int type, OpenBoxConfig config) {
        if (BaseActivity.isDestroy(activity)){
            return null;
        }
        if (activity.getParent() != null){
            activity = activity.getParent();
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup rootView = ViewUtils.getRootView(activity);
        if (rootView == null){
            return null;
        }

        ExpOpenBoxView box;
        // Reuses an overlay that is already attached instead of stacking a second one, so calling
        // show twice simply restarts the closed-box state on the same view.
        if (rootView.findViewById(ID)!=null){
            box = rootView.findViewById(ID);

        }else {
            // The view is inflated without being attached and then added last, so it is drawn
            // above the root's other children.
            box = (ExpOpenBoxView) inflater.inflate(EngErrorLayouts.exp_open_box, rootView,false);
            rootView.addView(box);
        }

        box.setmConfig(config);
        box.setType(type);
        box.initView();
        return  box;
    }
}
