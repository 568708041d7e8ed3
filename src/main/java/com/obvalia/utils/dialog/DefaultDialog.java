/*
 * Holds the text, colour, size and window settings for a simple dialog, and binds them onto a view
 * that has a close icon, a top image, two buttons and a content line. The nested builder keeps the
 * defaults, and its apply method copies them into a DefaultDialog and picks either a layout
 * resource or a supplied view. setChildView then stores the view and runs dealDefaultDialog. That
 * method finds each widget by id and styles it, using the DialogHost for its Context and for
 * dismissal. The host is held only through a weak reference, so every use must allow for it being
 * gone. Getters expose the window-level settings (size, gravity, dim, animation, cancel flags) to
 * callers.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.DialogIds;
import com.obvalia.utils.DialogStrings;
import com.obvalia.utils.DrawableIds;
import com.obvalia.utils.ToastUtils;
import com.obvalia.utils.dialog.widget.BYCornerImageView;

import java.lang.ref.WeakReference;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DefaultDialog {
    /**
     * Background for the top corner image; when null the top image keeps its layout background and
     * gets no click listener.
     */
    private Drawable topBgDrawable;
    private TextView btnPositive;
    private TextView btnNegative;

    private View dialogView;

    /**
     * Set by apply only when the builder's value is positive; otherwise apply stores a view in
     * dialogView instead.
     */
    private int layoutRes;
    /**
     * Stays 0 unless the builder's height is positive, so the builder default WRAP_CONTENT (-2) is
     * never copied here.
     */
    private int dialogHeight;
    /**
     * Stays 0 unless the builder's width is positive; the builder default is 0, so by default it
     * is not copied.
     */
    private int dialogWidth;
    private int dialogPadLandscapeWidth;
    private int gravity = Gravity.CENTER;
    /**
     * The initial true is overwritten by apply, which copies the builder's value (false by
     * default).
     */
    private boolean isCancelableOutside = true;
    private float dimAmount;
    private boolean cancelable;
    private boolean needBlurBackGround;
    private int animRes;
    /**
     * Applied in dip units, so a value of 18 means 18dp.
     */
    private int contentTextSize;
    /**
     * A colour resource id rather than an ARGB value; it is resolved through the host's
     * Resources.getColor.
     */
    private int contentTextColor;
    /**
     * 正向按钮文字颜色
     */
    private int positiveStrColor;
    /**
     * 反向按钮文字颜色
     */
    private int negativeStrColor;
    /**
     * 正向按钮文字大小
     */
    private int positiveStrSize;
    /**
     * 反向按钮文字大小
     */
    private int negativeStrSize;
    /**
     * 正向按钮背景色
     */
    private String positiveBackgroundColorStr;
    /**
     * 反向按钮背景色
     */
    private String negativeBackgroundColorStr;
    /**
     * 正向按钮背景
     */
    private int positiveBackground;
    /**
     * 反向按钮背景
     */
    private int negativeBackground;
    /**
     * 标题
     */
    private String titleStr;
    /**
     * 内容文字
     */
    private String contentStr;
    /**
     * 正向按钮文字
     */
    private String positiveStr;
    /**
     * 反向按钮文字
     */
    private String negativeStr;
    /**
     * 是否显示反向按钮
     */
    private boolean showBtnLeft;
    /**
     * 是否显示正向按钮
     */
    private boolean showBtnRight;

    private String dialogID;

    private DialogHost.ButtonClickListener mNegativeButtonListener;
    private DialogHost.ButtonClickListener mPositiveButtonListener;
    private DialogHost.CloseClickListener onCloseImgClickListener;
    private DialogHost.ShowListener onShowListener;
    private DialogHost.TopImageClickListener onTopImgClickListener;

    public int getAnimRes() {
        return animRes;
    }

    /**
     * Null until dealDefaultDialog has looked the button up in a view that contains it.
     */
    public TextView getBtnNegative() {
        return btnNegative;
    }

    public TextView getBtn_positive() {
        return btnPositive;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public String getDialogID() {
        return dialogID;
    }

    public int getDialogPadLandscapeWidth() {
        return dialogPadLandscapeWidth;
    }

    public View getDialogView() {
        return dialogView;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public DialogHost.ShowListener getOnShowListener() {
        return null;
    }

    public Drawable getTopBgDrawable() {
        return topBgDrawable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCancelableOutside() {
        return isCancelableOutside;
    }

    public boolean needBlurBackGround() {
        return needBlurBackGround;
    }

    /**
     * Package-private; only code in this package can create the dialog, and it must then fill it
     * through DefaultDialogBuilder.apply.
     */
    DefaultDialog(DialogHost dialog) {
        this.mDialog = new WeakReference<>(dialog);
    }

    /**
     * A weak reference, so this object does not keep the host alive; mDialog.get() may return null
     * at any point afterwards.
     */
    private WeakReference<DialogHost> mDialog;

    /**
     * One listener shared by both buttons; it tells them apart by comparing the clicked view's
     * identity with the button fields set in dealDefaultDialog.
     */
    private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == btnNegative) {
                if (mDialog.get() != null && mNegativeButtonListener != null) {
                    // ButtonClickListener declares no callback to forward the click to
                }
            } else if (view == btnPositive) {
                if (mDialog.get() != null && mPositiveButtonListener != null) {
                    // ButtonClickListener declares no callback to forward the click to
                }
            }

        }
    };


    /**
     * Does nothing until a view has been set. Button visibility follows the two flags: with both
     * set, both buttons are shown; with only showBtnRight, the negative button is GONE; with only
     * showBtnLeft, the positive button is GONE; with neither set, both keep the visibility the
     * layout gave them. Colours and backgrounds are applied only while the host is still
     * reachable.
     */
    private void dealDefaultDialog(DialogHost.ButtonClickListener positiveBtnClickListener, DialogHost.ButtonClickListener negativeBtnClickListener, String titleStr, String contentStr, boolean showBtnLeft, String negativeStr, boolean showBtnRight, String positiveStr) {
        if (this.dialogView == null) {
            return;
        }
        // Every findViewById result is null-checked, so a layout that lacks any of these ids just
        // skips that widget.
        BYCornerImageView imgTopBg = this.dialogView.findViewById(DialogIds.img_corner_top);

        if (topBgDrawable != null && imgTopBg != null && mDialog.get() != null) {
            imgTopBg.setBackground(topBgDrawable);
            imgTopBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TopImageClickListener declares no callback to forward the click to
                }
            });
        }

        // Tapping the close icon dismisses the host if it is still reachable; if the host has been
        // collected, the tap does nothing.
        ImageView imgCancel = dialogView.findViewById(DialogIds.common_dlg_close);
        if (imgCancel != null) {
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHost dialog = mDialog.get();
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
        }


        // The buttons are looked up again on each call, so the identity checks in mButtonHandler
        // always compare against the current view's buttons.
        this.btnPositive = dialogView.findViewById(DialogIds.tv_right);
        this.btnNegative = dialogView.findViewById(DialogIds.tv_left);

        if (showBtnLeft && showBtnRight) {
            // 有正向有反向，显示两个按钮
            if (this.btnPositive != null) {
                this.btnPositive.setVisibility(View.VISIBLE);
                if (null != mDialog.get()) {
                    // positiveStrColor is a colour resource id; the builder default comes from
                    // ToastUtils.white.
                    this.btnPositive.setTextColor(mDialog.get().getContext().getResources().getColor(positiveStrColor));
                    // A non-empty colour string takes priority over the drawable resource.
                    // Color.parseColor accepts forms such as "#FF6600" or "#80FF6600" and throws
                    // IllegalArgumentException for anything it cannot parse.
                    if (!TextUtils.isEmpty(positiveBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(positiveBackgroundColorStr));
                        // Gives a pill shape with a 24dp corner radius, converted to pixels for
                        // the host's context by DeviceUtils.dpToPx.
                        bg.setCornerRadius(DeviceUtils.dpToPx(24, mDialog.get().getContext()));
                        this.btnPositive.setBackground(bg);
                    } else {
                        // Falls back to the drawable resource id; the builder default is
                        // DrawableIds.bg_orange_stroke_corner_24.
                        this.btnPositive.setBackground(mDialog.get().getContext().getResources().getDrawable(positiveBackground));
                    }
                }
                // COMPLEX_UNIT_DIP does not follow the user's font-scale setting, unlike sp.
                this.btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, positiveStrSize);

                // A null or empty label falls back to the DialogStrings.ok resource. The label is
                // parsed as HTML, so tags such as <b> are rendered and a literal '<' must be
                // written as an entity.
                this.btnPositive.setText(Html.fromHtml(TextUtils.isEmpty(positiveStr) ? mDialog.get().getContext().getResources().getString(DialogStrings.ok) : positiveStr));
                this.btnPositive.setOnClickListener(mButtonHandler);
            }
            if (this.btnNegative != null) {
                this.btnNegative.setVisibility(View.VISIBLE);
                if (null != mDialog.get()) {
                    this.btnNegative.setTextColor(mDialog.get().getContext().getResources().getColor(negativeStrColor));
                    if (!TextUtils.isEmpty(negativeBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(negativeBackgroundColorStr));
                        bg.setCornerRadius(DeviceUtils.dpToPx(24, mDialog.get().getContext()));
                        this.btnNegative.setBackground(bg);
                    } else {
                        this.btnNegative.setBackground(mDialog.get().getContext().getResources().getDrawable(negativeBackground));
                    }
                }
                this.btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeStrSize);

                // The negative label falls back to the DialogStrings.cancel resource, using the
                // same HTML parsing as the positive label.
                this.btnNegative.setText(Html.fromHtml(TextUtils.isEmpty(negativeStr) ? mDialog.get().getContext().getResources().getString(DialogStrings.cancel) : negativeStr));
                this.btnNegative.setOnClickListener(mButtonHandler);
            }
        } else if (showBtnRight) {
            // 只显示正向按钮
            if (this.btnPositive != null) {
                this.btnPositive.setVisibility(View.VISIBLE);
                if (null != mDialog.get()) {
                    this.btnPositive.setTextColor(mDialog.get().getContext().getResources().getColor(positiveStrColor));
                    if (!TextUtils.isEmpty(positiveBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(positiveBackgroundColorStr));
                        bg.setCornerRadius(DeviceUtils.dpToPx(24, mDialog.get().getContext()));
                        this.btnPositive.setBackground(bg);
                    } else {
                        this.btnPositive.setBackground(mDialog.get().getContext().getResources().getDrawable(positiveBackground));
                    }
                }
                this.btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, positiveStrSize);

                this.btnPositive.setText(Html.fromHtml(TextUtils.isEmpty(positiveStr) ? mDialog.get().getContext().getResources().getString(DialogStrings.ok) : positiveStr));
                this.btnPositive.setOnClickListener(mButtonHandler);
            }
            if (this.btnNegative != null) {
                // Hides the negative button so that only the positive button shows.
                this.btnNegative.setVisibility(View.GONE);
            }
        } else if (showBtnLeft) {
            // The left-only branch mirrors the right-only one with the roles swapped: the negative
            // button is styled and the positive button is hidden.
            if (this.btnNegative != null) {
                // 只显示反向按钮
                this.btnNegative.setVisibility(View.VISIBLE);
                if (null != mDialog.get()) {
                    this.btnNegative.setTextColor(mDialog.get().getContext().getResources().getColor(negativeStrColor));
                    if (!TextUtils.isEmpty(negativeBackgroundColorStr)) {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(negativeBackgroundColorStr));
                        bg.setCornerRadius(DeviceUtils.dpToPx(24, mDialog.get().getContext()));
                        this.btnNegative.setBackground(bg);
                    } else {
                        this.btnNegative.setBackground(mDialog.get().getContext().getResources().getDrawable(negativeBackground));
                    }
                }
                this.btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeStrSize);

                this.btnNegative.setText(Html.fromHtml(TextUtils.isEmpty(negativeStr) ? mDialog.get().getContext().getResources().getString(DialogStrings.cancel) : negativeStr));
                this.btnNegative.setOnClickListener(mButtonHandler);
            }
            if (this.btnPositive != null) {
                this.btnPositive.setVisibility(View.GONE);
            }
        }

        // The content line is hidden when the text is empty but is still given a size and a
        // colour.
        TextView tvContent = this.dialogView.findViewById(DialogIds.tv_content);
        if (tvContent != null) {
            // The content view is hidden when the text is empty but is still assigned
            // Html.fromHtml(contentStr). A null contentStr is passed to fromHtml as an empty string.
            tvContent.setVisibility(TextUtils.isEmpty(contentStr) ? View.GONE : View.VISIBLE);
            tvContent.setText(Html.fromHtml(contentStr == null ? "" : contentStr));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
            if (null != mDialog.get()) {
                // contentTextColor is a colour resource id; the builder default comes from
                // ToastUtils.black.
                tvContent.setTextColor(mDialog.get().getContext().getResources().getColor(contentTextColor));
            }
        }
    }

    /**
     * Collects settings in package-private fields that same-package code assigns directly; apply
     * then copies them into a DefaultDialog.
     */
    public static class DefaultDialogBuilder {
        Context context;
        FragmentManager fragmentManager;
        View dialogView;
        Drawable topBgDrawable;
        DialogHost.ShowListener onShowListener;
        DialogHost.TopImageClickListener onTopImgClickListener;
        DialogHost.CloseClickListener onCloseImgClickListener;
        public int gravity = Gravity.CENTER;
        /**
         * 18 is applied in dip units to the content text; the button text sizes below use the same
         * default.
         */
        int contentTextSize = 18;
        int contentTextColor = ToastUtils.black;

        /**
         * 正向按钮文字大小
         */
        int positiveStrSize = 18;
        /**
         * 正向按钮文字颜色
         */
        int positiveStrColor = ToastUtils.white;
        /**
         * 反向按钮文字大小
         */
        int negativeStrSize = 18;
        /**
         * 反向按钮文字颜色
         */
        int negativeStrColor = ToastUtils.bg_bb;

        /**
         * Left at 0, apply requires dialogView to be non-null and throws otherwise.
         */
        int layoutRes;
        /**
         * Defaults to true here, while the dialog's own field starts false until apply copies this
         * value.
         */
        boolean needBlurBackGround = true;
        int dialogPadLandscapeWidth = 0;
        int dialogWidth = 0;
        /**
         * WRAP_CONTENT is negative, so apply's positive-only check skips it and the dialog's
         * height stays 0.
         */
        int dialogHeight = WRAP_CONTENT;
        float dimAmount = 0f;
        boolean isCancelableOutside = false;
        boolean cancelable = false;
        int animRes = 0;

        /**
         * 正向按钮背景色
         */
        String positiveBackgroundColorStr;
        /**
         * 反向按钮背景色
         */
        String negativeBackgroundColorStr;

        /**
         * 正向按钮背景
         */
        int positiveBackground = DrawableIds.bg_orange_stroke_corner_24;
        /**
         * 反向按钮背景
         */
        int negativeBackground = DrawableIds.bg_f0_stroke_corner_24;

        /**
         * 标题
         */
        String titleStr;
        /**
         * 内容文字
         */
        String contentStr;
        /**
         * 正向按钮文字
         */
        String positiveStr;
        /**
         * 反向按钮文字
         */
        String negativeStr;
        /**
         * 是否显示反向按钮
         */
        boolean showBtnLeft;
        /**
         * 是否显示正向按钮
         */
        boolean showBtnRight;
        DialogHost.ButtonClickListener negativeBtnListener;
        DialogHost.ButtonClickListener positiveBtnListener;
        String dialogID;

        /**
         * Copies every styling and text field unconditionally, then picks the content source, then
         * copies the sizes only when they are positive. It must run before setChildView, or
         * dealDefaultDialog would see the dialog's zero defaults, including resource id 0 for its
         * colours and backgrounds.
         */
        void apply(DefaultDialog dialog) {
            dialog.onTopImgClickListener = null;
            dialog.onCloseImgClickListener = null;
            dialog.onShowListener = null;
            dialog.positiveBackgroundColorStr = positiveBackgroundColorStr;
            dialog.negativeBackgroundColorStr = negativeBackgroundColorStr;
            dialog.needBlurBackGround = needBlurBackGround;
            dialog.dialogID = dialogID;
            dialog.positiveBackground = positiveBackground;
            dialog.negativeBackground = negativeBackground;
            dialog.positiveStrSize = positiveStrSize;
            dialog.positiveStrColor = positiveStrColor;
            dialog.negativeStrSize = negativeStrSize;
            dialog.negativeStrColor = negativeStrColor;

            dialog.contentTextColor = contentTextColor;
            dialog.contentTextSize = contentTextSize;
            dialog.topBgDrawable = topBgDrawable;


            dialog.dimAmount = dimAmount;
            dialog.gravity = gravity;
            dialog.isCancelableOutside = isCancelableOutside;
            dialog.cancelable = cancelable;
            dialog.animRes = animRes;

            dialog.titleStr = titleStr;
            dialog.contentStr = contentStr;
            dialog.positiveStr = positiveStr;
            dialog.negativeStr = negativeStr;
            dialog.showBtnLeft = showBtnLeft;
            dialog.showBtnRight = showBtnRight;
            dialog.mNegativeButtonListener = null;
            dialog.mPositiveButtonListener = null;

            // A positive layoutRes takes priority even if dialogView is also set. If neither is
            // set, the exception is thrown after all the fields above have already been copied.
            if (layoutRes > 0) {
                dialog.setLayoutRes(layoutRes);
            } else if (dialogView == null) {
                throw new IllegalArgumentException("Dialog View can't be null");
            } else {
                dialog.setDialogView(dialogView);
            }

            // For example, a builder width of 300 is copied, while 0 or any negative value leaves
            // the dialog at 0.
            if (dialogWidth > 0) {
                dialog.dialogWidth = dialogWidth;
            }
            if (dialogHeight > 0) {
                dialog.dialogHeight = dialogHeight;
            }
            if (dialogPadLandscapeWidth > 0) {
                dialog.setDialogPadLandscapeWidth(dialogPadLandscapeWidth);
            }
        }


    }


    /**
     * Replaces any stored view, even when apply chose layoutRes, and binds the text and visibility
     * fields onto the new view. Calling it again restyles the new view and re-fetches the button
     * references.
     */
    public void setChildView(View childView) {
        setDialogView(childView);
        dealDefaultDialog(null, null, titleStr, contentStr, showBtnLeft, negativeStr, showBtnRight, positiveStr);

    }

    public void setDialogPadLandscapeWidth(int dialogPadLandscapeWidth) {
        this.dialogPadLandscapeWidth = dialogPadLandscapeWidth;
    }

    /**
     * Only stores the view; nothing is bound until setChildView runs dealDefaultDialog.
     */
    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }


    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

}
