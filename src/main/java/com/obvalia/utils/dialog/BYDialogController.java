/*
 * Holds one dialog's settings and applies them to the dialog's view. Settings are gathered in
 * SYParams and copied onto a controller by apply. setChildView then stores the view and sets up
 * the top image, close button, left and right buttons and content text from the copied fields, so
 * apply must run first. The dialog is held only through a weak reference, so each step that needs
 * a Context checks that it is still there. Both buttons share one click handler that routes to the
 * positive or negative listener.
 */
package com.obvalia.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.R;
import com.obvalia.utils.dialog.widget.BYCornerImageView;

import java.lang.ref.WeakReference;

public class BYDialogController {

    /**
     * Weak so the controller does not keep the dialog alive; each use calls get() and must allow
     * for null once the dialog has been collected.
     */
    private WeakReference<IDialog> mDialog;

    /**
     * Width, pad-landscape width and height change from their defaults only when apply receives a
     * positive value for them.
     */
    private int dialogWidth;
    private int dialogPadLandscapeWidth;
    /**
     * Stays 0 unless a positive height is given, because SYParams defaults to WRAP_CONTENT (-2)
     * and apply copies only values above zero.
     */
    private int dialogHeight;
    private int gravity = Gravity.CENTER;
    private int layoutRes;
    /**
     * Text sizes are applied in dip units; the colour fields hold colour resource ids resolved
     * through getColor, not ARGB values.
     */
    private int contentTextSize;
    private int contentTextColor;
    private int positiveStrSize;
    private int positiveStrColor;
    private int negativeStrSize;
    private int negativeStrColor;

    private View dialogView;
    private boolean needBlurBackGround;

    private IDialog.OnShowListener onShowListener;
    private float dimAmount;

    /**
     * Starts as true here, but apply always overwrites it with the SYParams value, which defaults
     * to false.
     */
    private boolean isCancelableOutside = true;
    private boolean cancelable;
    /**
     * When non-empty, these are parsed with Color.parseColor and replace the drawable resource for
     * that button's background; an unrecognised string makes parseColor throw
     * IllegalArgumentException.
     */
    private String positiveBackgroundColorStr;
    private String negativeBackgroundColorStr;

    private int animRes;
    private String dialogID;

    private IDialog.OnClickListener mPositiveButtonListener;
    private IDialog.OnClickListener mNegativeButtonListener;

    private String titleStr;
    private String contentStr;
    private String positiveStr;
    private String negativeStr;
    /**
     * Drawable resource ids, used only when the matching colour string is null or empty.
     */
    private int positiveBackground;
    private int negativeBackground;
    private boolean showBtnLeft;
    private boolean showBtnRight;

    /**
     * Filled by dealDefaultDialog; mButtonHandler compares the clicked view against these by
     * reference to pick the listener.
     */
    private TextView btnPositive;
    private TextView btnNegative;

    private Drawable topBgDrawable;
    private IDialog.OnTopImgClickListener onTopImgClickListener;
    private IDialog.OnCloseImgClickListener onCloseImgClickListener;

    public String getDialogID() {
        return dialogID;
    }

    public Drawable getTopBgDrawable() {
        return topBgDrawable;
    }

    public int getAnimRes() {
        return animRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public IDialog.OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public TextView getBtn_positive() {
        return btnPositive;
    }

    public TextView getBtnNegative() {
        return btnNegative;
    }

    /**
     * Applies the stored settings to dialogView and returns without changes if no view is set.
     * Every lookup by id is optional, so a layout without one of the ids simply skips that part.
     */
    private void dealDefaultDialog(IDialog.OnClickListener mPositiveButtonListener, IDialog.OnClickListener mNegativeButtonListener, String titleStr, String contentStr, boolean showBtnLeft, String negativeStr,
                                   boolean showBtnRight, String positiveStr) {
        if (dialogView == null) {
            return;
        }

        this.mNegativeButtonListener = mNegativeButtonListener;
        this.mPositiveButtonListener = mPositiveButtonListener;
        final BYCornerImageView dlgTopBg = dialogView.findViewById(R.id.img_corner_top);
        // The top image is set up only when a drawable was configured, the layout contains
        // img_corner_top and the dialog still exists.
        if (topBgDrawable != null && dlgTopBg != null && mDialog.get() != null) {
            dlgTopBg.setBackground(topBgDrawable);
            dlgTopBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTopImgClickListener != null) {
                        onTopImgClickListener.onClick(dlgTopBg);
                    }
                }
            });
        }

        final ImageView close = dialogView.findViewById(R.id.common_dlg_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IDialog dialog = mDialog.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (onCloseImgClickListener != null) {
                        onCloseImgClickListener.onClick(close);
                    }
                }
            });
        }

        // tv_right is the positive button and tv_left the negative one.
        btnPositive = dialogView.findViewById(R.id.tv_right);
        btnNegative = dialogView.findViewById(R.id.tv_left);

        // Both flags show both buttons; only right shows positive and hides negative; only left
        // shows negative and hides positive; neither leaves both buttons as the layout defines
        // them, with no click handler attached.
        if (showBtnRight && showBtnLeft) {
            if (this.btnPositive != null) {
                this.btnPositive.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    // Colour and background are skipped if the dialog has been collected, but
                    // size, text and click handler are still set.
                    this.btnPositive.setTextColor(mDialog.get().getContext().getResources().getColor(positiveStrColor));
                    // A colour string gives a rounded background with a 24dp corner radius filled
                    // with that colour; otherwise the drawable resource is used.
                    if (!TextUtils.isEmpty(positiveBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(positiveBackgroundColorStr));
                        bg.setCornerRadius(AndroidPlatformUtil.dpToPx(24.0F, mDialog.get().getContext()));
                        this.btnPositive.setBackground(bg);
                    } else {
                        this.btnPositive.setBackground(
                            mDialog.get().getContext().getResources().getDrawable(positiveBackground));
                    }
                }
                // With the default size of 18, the text is shown at 18dp.
                this.btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, positiveStrSize);
                // A null or empty label falls back to R.string.ok; the label is parsed as HTML, so
                // tags in it are rendered.
                this.btnPositive.setText(Html.fromHtml(TextUtils.isEmpty(positiveStr) ? mDialog.get().getContext().getResources().getString(R.string.ok) : positiveStr));
                this.btnPositive.setOnClickListener(this.mButtonHandler);
            }
            if (this.btnNegative != null) {
                this.btnNegative.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    this.btnNegative.setTextColor(mDialog.get().getContext().getResources().getColor(negativeStrColor));
                    if (!TextUtils.isEmpty(negativeBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(negativeBackgroundColorStr));
                        bg.setCornerRadius(AndroidPlatformUtil.dpToPx(24.0F, mDialog.get().getContext()));
                        this.btnNegative.setBackground(bg);
                    } else {
                        this.btnNegative.setBackground(mDialog.get().getContext().getResources().getDrawable(negativeBackground));
                    }
                }
                this.btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeStrSize);
                // A null or empty label falls back to R.string.cancel.
                this.btnNegative.setText(Html.fromHtml(TextUtils.isEmpty(negativeStr) ? mDialog.get().getContext().getResources().getString(R.string.cancel) : negativeStr));
                this.btnNegative.setOnClickListener(this.mButtonHandler);
            }
        } else if (showBtnRight) {
            if (this.btnPositive != null) {
                this.btnPositive.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    this.btnPositive.setTextColor(mDialog.get().getContext().getResources().getColor(positiveStrColor));
                    if (!TextUtils.isEmpty(positiveBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(positiveBackgroundColorStr));
                        bg.setCornerRadius(AndroidPlatformUtil.dpToPx(24.0F, mDialog.get().getContext()));
                        this.btnPositive.setBackground(bg);
                    } else {
                        this.btnPositive.setBackground(
                            mDialog.get().getContext().getResources().getDrawable(positiveBackground));
                    }
                }
                this.btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, positiveStrSize);
                this.btnPositive.setText(Html.fromHtml(TextUtils.isEmpty(positiveStr) ? mDialog.get().getContext().getResources().getString(R.string.ok) : positiveStr));
                this.btnPositive.setOnClickListener(this.mButtonHandler);
            }
            if (this.btnNegative != null) {
                this.btnNegative.setVisibility(View.GONE);
            }
        } else if (showBtnLeft) {
            if (this.btnNegative != null) {
                this.btnNegative.setVisibility(View.VISIBLE);
                if (mDialog.get() != null) {
                    this.btnNegative.setTextColor(mDialog.get().getContext().getResources().getColor(negativeStrColor));
                    if (!TextUtils.isEmpty(negativeBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(negativeBackgroundColorStr));
                        bg.setCornerRadius(AndroidPlatformUtil.dpToPx(24.0F, mDialog.get().getContext()));
                        this.btnNegative.setBackground(bg);
                    } else {
                        this.btnNegative.setBackground(mDialog.get().getContext().getResources().getDrawable(negativeBackground));
                    }
                }
                this.btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeStrSize);
                this.btnNegative.setText(Html.fromHtml(TextUtils.isEmpty(negativeStr) ? mDialog.get().getContext().getResources().getString(R.string.cancel) : negativeStr));
                this.btnNegative.setOnClickListener(this.mButtonHandler);
            }
            if (this.btnPositive != null) {
                this.btnPositive.setVisibility(View.GONE);
            }
        }

        final TextView contentView = dialogView.findViewById(R.id.tv_content);
        if (contentView != null) {
            // The content view is hidden for null or empty text, and null is turned into an empty
            // string before HTML parsing.
            contentView.setVisibility(!TextUtils.isEmpty(contentStr) ? View.VISIBLE : View.GONE);
            contentView.setText(Html.fromHtml(contentStr == null ? "" : contentStr));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
            if (mDialog.get() != null) {
                contentView.setTextColor(mDialog.get().getContext().getResources().getColor(contentTextColor));
            }
        }
    }

    /**
     * Routes a button click to the matching listener with the dialog as its argument. It does
     * nothing if the dialog is gone, and it never dismisses the dialog itself, so each listener
     * decides whether to close it.
     */
    private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnNegative) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(mDialog.get());
                }
            } else if (v == btnPositive) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(mDialog.get());
                }
            }
        }
    };

    /**
     * Package-private, so instances are created within this package; the dialog is held only
     * weakly.
     */
    BYDialogController(IDialog dialog) {
        this.mDialog = new WeakReference<IDialog>(dialog);
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogPadLandscapeWidth() {
        return dialogPadLandscapeWidth;
    }

    public void setDialogPadLandscapeWidth(int dialogPadLandscapeWidth) {
        this.dialogPadLandscapeWidth = dialogPadLandscapeWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public boolean needBlurBackGround() {
        return this.needBlurBackGround;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isCancelableOutside() {
        return isCancelableOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public View getDialogView() {
        return dialogView;
    }

    /**
     * Stores the view without applying any settings; use setChildView to also set up its contents.
     */
    public void setDialogView(View view) {
        dialogView = view;
    }

    /**
     * Runs the setup with the fields copied by apply; if called before apply, no buttons are set
     * up and the content view is hidden.
     */
    public void setChildView(View view) {
        setDialogView(view);
        dealDefaultDialog(mPositiveButtonListener, mNegativeButtonListener, titleStr, contentStr, showBtnLeft, negativeStr, showBtnRight, positiveStr);
    }

    /**
     * Mutable collection of dialog settings with defaults; its fields are package-private except
     * gravity, so code in this package fills them before apply copies them onto a controller.
     */
    public static class SYParams {

        IDialog.OnTopImgClickListener onTopImgClickListener;
        IDialog.OnCloseImgClickListener onCloseImgClickListener;
        IDialog.OnShowListener onShowListener;
        Drawable topBgDrawable;

        String dialogID;

        String titleStr;
        String contentStr;

        String positiveStr;
        String negativeStr;
        int positiveBackground;
        int negativeBackground;
        String positiveBackgroundColorStr;
        String negativeBackgroundColorStr;

        public int gravity = Gravity.CENTER;
        FragmentManager fragmentManager;
        View dialogView;
        Context context;
        /**
         * Default text sizes are 18 dip; the colours are resource ids resolved later through the
         * dialog's Context.
         */
        int contentTextSize = 18;
        int contentTextColor = R.color.black;
        int positiveStrSize = 18;
        int positiveStrColor = R.color.white;
        int negativeStrSize = 18;
        int negativeStrColor = R.color.bg_bb;
        /**
         * Background blur is on unless turned off.
         */
        boolean needBlurBackGround = true;
        int layoutRes;
        int dialogPadLandscapeWidth = 0;
        int dialogWidth = 0;
        /**
         * WRAP_CONTENT is negative, so apply never copies this default; the controller keeps a
         * height of 0 instead.
         */
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        float dimAmount = 0.0f;
        /**
         * Outside-touch cancelling and general cancelling both default to off, overriding the
         * controller's own true default for outside touch.
         */
        boolean isCancelableOutside = false;
        boolean cancelable = false;
        int animRes = 0;

        IDialog.OnClickListener positiveBtnListener;
        IDialog.OnClickListener negativeBtnListener;

        boolean showBtnLeft;
        boolean showBtnRight;

        /**
         * The default button backgrounds are drawable resources; a later colour string takes
         * precedence over them when the view is set up.
         */
        public SYParams() {
            positiveBackground = R.drawable.bg_orange_stroke_corner_24;
            negativeBackground = R.drawable.bg_f0_stroke_corner_24;
        }

        /**
         * Copies every setting onto the controller, overwriting its defaults, except the view,
         * layout and size fields, which are handled by the checks at the end.
         */
        void apply(BYDialogController dialogController) {
            dialogController.onTopImgClickListener = onTopImgClickListener;
            dialogController.onCloseImgClickListener = onCloseImgClickListener;
            dialogController.onShowListener = onShowListener;

            dialogController.positiveBackgroundColorStr = positiveBackgroundColorStr;
            dialogController.negativeBackgroundColorStr = negativeBackgroundColorStr;

            dialogController.needBlurBackGround = needBlurBackGround;
            dialogController.dialogID = dialogID;

            dialogController.positiveBackground = positiveBackground;
            dialogController.negativeBackground = negativeBackground;

            dialogController.positiveStrSize = positiveStrSize;
            dialogController.positiveStrColor = positiveStrColor;

            dialogController.negativeStrSize = negativeStrSize;
            dialogController.negativeStrColor = negativeStrColor;

            dialogController.contentTextColor = contentTextColor;
            dialogController.contentTextSize = contentTextSize;
            dialogController.topBgDrawable = topBgDrawable;
            dialogController.dimAmount = dimAmount;
            dialogController.gravity = gravity;
            dialogController.isCancelableOutside = isCancelableOutside;
            dialogController.cancelable = cancelable;
            dialogController.animRes = animRes;

            dialogController.titleStr = titleStr;
            dialogController.contentStr = contentStr;
            dialogController.positiveStr = positiveStr;
            dialogController.negativeStr = negativeStr;
            dialogController.showBtnLeft = showBtnLeft;
            dialogController.showBtnRight = showBtnRight;

            dialogController.mPositiveButtonListener = positiveBtnListener;
            dialogController.mNegativeButtonListener = negativeBtnListener;

            // A positive layoutRes takes precedence and dialogView is not copied; otherwise a
            // ready-made dialogView is required, and its absence throws IllegalArgumentException.
            if (layoutRes > 0) {
                dialogController.setLayoutRes(layoutRes);
            } else {
                if (dialogView == null) {
                    throw new IllegalArgumentException("Dialog View can't be null");
                }
                dialogController.dialogView = dialogView;
            }

            // Zero or negative sizes leave the controller's value unchanged; for example, a
            // dialogWidth of 0 keeps the controller at 0, while 320 is copied as is.
            if (dialogWidth > 0) {
                dialogController.dialogWidth = dialogWidth;
            }

            if (dialogHeight > 0) {
                dialogController.dialogHeight = dialogHeight;
            }

            if (dialogPadLandscapeWidth > 0) {
                dialogController.dialogPadLandscapeWidth = dialogPadLandscapeWidth;
            }
        }
    }
}
