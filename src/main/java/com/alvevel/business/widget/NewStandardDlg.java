/*
 * An abstract full-screen dialog overlay built on ConstraintLayout. While it is constructed it
 * hides itself and asks for a screenshot of the host activity. The screenshot is blurred on a
 * thread pool, then, back on the view's message queue, a dimming mask and the blurred image are
 * placed behind the dialog's children. Any failure on the way falls back to a plain black_70
 * background. After inflation it wires the img_close button, narrows vg_body in landscape and
 * calls the getView hook. Dismissal removes the view from its parent, either at once or after a
 * 300 ms fade guarded by mHiding, and then calls onDismiss.
 */
package com.alvevel.business.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import cn.cydevex.ui.UiUtil;
import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.util.EasyBlur;
import com.obvalia.network.ThreadPool;

public abstract class NewStandardDlg extends ConstraintLayout {

    /**
     * True only while an animated dismiss is fading out. It makes further dismiss calls return
     * early, and at the end of the fade it decides whether the view is removed.
     */
    protected boolean mHiding;
    /**
     * When true, any touch that reaches this view's own onTouchEvent, meaning no child consumed
     * it, starts an animated dismiss.
     */
    private boolean mDismissOnTouch = true;

    public NewStandardDlg(Context context) {
        super(context);
        init();
    }

    public NewStandardDlg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewStandardDlg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Crops the status bar strip off the top of a screenshot, scaling the bar height by bitmap
     * height over screen height. Example: status bar 72 px, screen 2400 px, bitmap 1200 px tall
     * gives offset 36, so rows 36 to 1200 are copied into a new ARGB_4444 bitmap 1164 px tall. A
     * screenHeight of 0 returns the input unchanged instead of dividing by zero.
     */
    public static Bitmap cutScreenShot(Context context, Bitmap bmp, int screenHeight) {
        if (screenHeight == 0) {
            return bmp;
        }

        int statusBarHeight = AndroidPlatformUtil.getStatusBarHeight(context);
        int offset = (int) (statusBarHeight * 1.0f / screenHeight * bmp.getHeight());

        Bitmap retBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight() - offset, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(retBitmap);
        Rect srcRect = new Rect(0, offset, bmp.getWidth(), bmp.getHeight());
        Rect dstRect = new Rect(0, 0, retBitmap.getWidth(), retBitmap.getHeight());
        canvas.drawBitmap(bmp, srcRect, dstRect, null);

        return retBitmap;
    }

    /**
     * Scales by the larger of the width and height ratios so the image covers the whole target.
     * Example: a 540x1200 source into 1080x1920 gives sx 2 and sy 1.6, so the scale is 2 and the
     * image becomes 1080x2400, overflowing the target by 480 rows. dx stays 0, and dy is computed
     * only when sx is greater than sy.
     */
    public static Matrix getEndCenterCropMatrix(int srcWidth,
                                                int srcHeight, int dstWidth, int dstHeight) {
        Matrix matrix = new Matrix();
        float dx = 0, dy = 0;
        float sx = 1.0f * dstWidth / srcWidth;
        float sy = 1.0f * dstHeight / srcHeight;
        float scale = Math.max(sx, sy);
        matrix.postScale(scale, scale);

        if (sx > sy) {
            dy = (srcHeight * sy - dstHeight) / 2.0f;
        }
        matrix.postTranslate(dx, dy);

        return matrix;
    }

    private void init() {
        this.setBg();
    }

    /**
     * Starts INVISIBLE so the dialog never flashes without its background. The blur, plain-colour
     * and error paths all set it VISIBLE again, except the early returns in showBlurDlgBg.
     */
    protected void setBg() {
        this.setVisibility(INVISIBLE);
        final Activity activity = UiUtil.getActivityFromView(this);
        if (activity != null && activity.getWindow() != null && this.getRootView() != null) {
            try {
                UiUtil.getScreenShot(activity, new UiUtil.OnScreenShotFinish() {
                    @Override
                    public void onScreenShotSuc(final Bitmap bitmap) {
                        // The blur runs off the UI thread. Its result is handed back through post
                        // because views may only be changed on the thread that owns them.
                        ThreadPool.getExecuterService().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final Bitmap blurBitmap = EasyBlur.with(getContext())
                                            .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                            .scale(2)
                                            .radius(8)
                                            .bitmap(bitmap)
                                            .blur();
                                    NewStandardDlg.this.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            NewStandardDlg.this.showBlurDlgBg(blurBitmap);
                                        }
                                    });
                                } catch (OutOfMemoryError e) {
                                    NewStandardDlg.this.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            NewStandardDlg.this.showNormalDlgBg();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onScreenShotFail() {
                        NewStandardDlg.this.showNormalDlgBg();
                    }
                });
            } catch (Exception | OutOfMemoryError e) {
                NewStandardDlg.this.showNormalDlgBg();
            }
        } else {
            this.showNormalDlgBg();
        }
    }

    /**
     * The fallback background: the black_70 colour resource over the whole view, then made
     * visible.
     */
    protected void showNormalDlgBg() {
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.black_70));
        this.setVisibility(VISIBLE);
    }

    /**
     * Bails out while the activity is destroyed or there is no root. A zero width or height means
     * the view has not been measured yet, so no crop matrix can be computed, and the plain
     * background is used instead.
     */
    private void showBlurDlgBg(Bitmap bitmap) {
        if (BaseActivity.isDestroy(UiUtil.getActivityFromView(this))) {
            return;
        }

        if (this.getRootView() == null) {
            return;
        }

        if (this.getWidth() == 0 || this.getHeight() == 0) {
            this.showNormalDlgBg();
            return;
        }

        View maskView = new View(this.getContext());
        maskView.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.black_70));
        // A size of 0x0 with all four edges constrained to the parent means match-constraint, so
        // the mask fills this layout.
        LayoutParams maskViewLayoutParams = new LayoutParams(0, 0);
        maskViewLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        maskViewLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        maskViewLayoutParams.topToTop = LayoutParams.PARENT_ID;
        maskViewLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        this.addView(maskView, 0, maskViewLayoutParams);

        ImageView imageView = new ImageView(this.getContext());
        // Maps the blurred bitmap onto the view's current measured size using the cover scale
        // above.
        Matrix matrix = getEndCenterCropMatrix(bitmap.getWidth(), bitmap.getHeight(), this.getWidth(), this.getHeight());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
        imageView.setImageBitmap(bitmap);
        Constraints.LayoutParams imageLayoutParams = new Constraints.LayoutParams(0, 0);
        imageLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        imageLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        imageLayoutParams.topToTop = LayoutParams.PARENT_ID;
        imageLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        // Inserting at index 0 after the mask pushes the mask to index 1. The drawing order is
        // then blurred image, dimming mask, and the dialog content on top.
        this.addView(imageView, 0, imageLayoutParams);
        this.setVisibility(VISIBLE);
    }


    /**
     * Removes the dialog at once without animation, so mHiding is left alone. After 200 ms it lets
     * the subclass rebuild for the new screen state, provided the activity is still alive. The
     * delayed runnable is queued before dismiss detaches the view.
     */
    public void reShow() {

        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = UiUtil.getActivityFromView(NewStandardDlg.this);
                if (BaseActivity.isDestroy(activity)) {
                    return;
                }
                handleScreenChange(activity);
            }
        }, 200);

        dismiss(false);
    }

    /**
     * Receives a live activity from reShow and must rebuild the dialog for the current orientation
     * or screen.
     */
    public abstract void handleScreenChange(Activity activity);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The close button is optional. Layouts without img_close skip both the click wiring and
        // the icon load.
        ImageView imgClose = findViewById(R.id.img_close);
        if (imgClose != null) {
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewStandardDlg.this.onClickClose();
                }
            });
            // The icon comes from getCloseRes, so subclasses can swap it by overriding that
            // method.
            Bitmap bmp = AppInstance.getAppComponent().getImageLoader().loadLocalCompatImage(getContext(), getCloseRes());
            imgClose.setImageBitmap(bmp);
        }

        View contentView = findViewById(R.id.vg_body);
        // In landscape the body's percent width is divided by 1.6 and then by 1.4, which is 2.24
        // overall. For example, 0.9 becomes about 0.40.
        if (contentView != null && !AndroidPlatformUtil.isPortrait(this.getContext())) {
            // 适应横屏
            float widthWeight = ((LayoutParams) contentView.getLayoutParams()).matchConstraintPercentWidth;
            ((LayoutParams) contentView.getLayoutParams()).matchConstraintPercentWidth = widthWeight / 1.6f / 1.4f;
        }

        // The subclass hook runs last, after the close button and body width are set up.
        getView();
    }

    public int getCloseRes() {
        return R.drawable.icon_close_dlg;
    }

    public void setDimissOnTouch(boolean dimissOnTouch) {
        this.mDismissOnTouch = dimissOnTouch;
    }

    /**
     * Always returns true, so touches never fall through to views beneath the overlay, even when
     * dismiss-on-touch is off.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (mDismissOnTouch) {
            dismiss();
        }
        return true;
    }

    /**
     * Does nothing while a fade is already running. The animated path sets mHiding and fades alpha
     * to 0 over 300 ms. At the end of the fade it removes the view only if mHiding is still set,
     * and it restores alpha 1 in both cases. The instant path removes the view right away. Both
     * paths then call onDismiss.
     */
    protected void dismiss(boolean animation) {
        if (mHiding) {
            return;
        }
        if (animation) {
            mHiding = true;
            this.animate().alpha(0)
                    .setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    ViewGroup vg = (ViewGroup) NewStandardDlg.this.getParent();
                    if (vg != null) {
                        if (mHiding) {
                            vg.removeView(NewStandardDlg.this);
                            // Alpha is reset so that the same instance shows fully opaque if it is
                            // added again later.
                            setAlpha(1);
                            mHiding = false;
                        } else {
                            setAlpha(1);
                        }
                    }
                    onDismiss();
                }
            }).start();
        } else {
            ViewGroup vg = (ViewGroup) this.getParent();
            if (vg != null) {
                vg.removeView(this);
            }
            onDismiss();
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    public boolean isHiding() {
        return mHiding;
    }

    /**
     * Calling this before a running fade ends keeps the dialog attached. The next dismiss call is
     * then accepted again.
     */
    public void stopHide() {
        mHiding = false;
    }

    /**
     * Subclass hook that runs after removal, or after the fade ends.
     */
    protected void onDismiss() {

    }

    protected void onClickClose() {
        this.dismiss();
    }

    /**
     * Empty hook that onFinishInflate calls once the standard parts are set up.
     */
    public void getView(){

    }

}
