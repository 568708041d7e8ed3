/*
 * A navigation bar of fixed height that holds a back image, a title text, a right-hand text and
 * two right-hand images, all inflated from one layout into this view. Construction inflates the
 * layout, binds the child fields, and then reads XML attributes to decide which children are
 * shown. Empty text or a zero resource id hides the matching child with GONE. Clicks on the three
 * right-hand children all arrive at onClick, which passes each one to the listener stored for that
 * child, so listeners can be set or replaced at any time after construction.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvalia.utils.AndroidPlatformUtil;

import com.alvevel.business.R;
import com.alvevel.business.R2;
import com.alvevel.business.app.AppInstance;
import com.alvevel.business.app.BaseActivity;

public class NavigatorBarV2 extends ConstraintLayout {
    @BindView(R2.id.nav_img_back)
    ImageView imgBack;
    @BindView(R2.id.nav_text_title)
    TextView textTitle;
    @BindView(R2.id.nav_text_right)
    TextView textRigt;
    @BindView(R2.id.nav_img_right_one)
    ImageView imgRightOne;
    @BindView(R2.id.nav_img_right_two)
    ImageView imgRightTwo;

    private OnClickListener mOnRightTextClickListener;
    private OnClickListener mOnRightImageClickListener;
    private OnClickListener mOnRightImageTwoClickListener;

    public NavigatorBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NavigatorBarV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The order matters: the layout must be inflated and bound before parseAttrs touches the child
     * fields, or those fields would still be null. The padding is 8dp on the left and 20dp on the
     * right, converted to pixels for the screen density.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.navigator_bar_view, this, true);
        ButterKnife.bind(this, this);
        parseAttrs(context, attrs);
        int rightPadding = AndroidPlatformUtil.dpToPx(20, getContext());
        setPadding(AndroidPlatformUtil.dpToPx(8, getContext()), 0, rightPadding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height the parent offers is replaced by exactly 50dp, so neither layout params
        // nor wrap_content can change the bar's height. Width is measured as the parent asks.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidPlatformUtil.dpToPx(50, getContext()), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigatorBarV2);
        // barCanBack defaults to true, so the back image is shown unless the attribute is set to
        // false.
        if (array.getBoolean(R.styleable.NavigatorBarV2_barCanBack, true)) {
            imgBack.setVisibility(VISIBLE);
            imgBack.setImageBitmap(AppInstance.getAppComponent().getImageLoader().loadLocalCompat4xImage(getContext(), R.drawable.nav_back_blue));
            imgBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back press runs only when the context is a BaseActivity; in any other
                    // context a tap does nothing. The keyboard is hidden first, and onBackPressed
                    // is skipped if the activity is already destroyed.
                    if (getContext() instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) getContext();
                        AndroidPlatformUtil.hideSoftInput(activity);
                        if (!BaseActivity.isDestroy(activity)) activity.onBackPressed();
                    }
                }
            });
        } else {
            imgBack.setVisibility(GONE);
        }
        setTitle(array.getString(R.styleable.NavigatorBarV2_barLeftText));
        setRightText(array.getString(R.styleable.NavigatorBarV2_barRightText));
        // A missing image attribute yields 0, which the setters below treat as a request to hide
        // that image.
        setRightImageResource(array.getResourceId(R.styleable.NavigatorBarV2_barRightImage, 0));
        setRightImageResourceTwo(array.getResourceId(R.styleable.NavigatorBarV2_barRightImageTwo, 0));
        // Recycling comes after every read, because the TypedArray must not be used once it has
        // been recycled.
        array.recycle();
    }

    /**
     * A null or empty title hides the view with GONE, so it takes no space in the layout.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            textTitle.setVisibility(VISIBLE);
            textTitle.setText(title);
        } else {
            textTitle.setVisibility(GONE);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textRigt.setVisibility(VISIBLE);
            textRigt.setText(text);
        } else {
            textRigt.setVisibility(GONE);
        }
    }

    /**
     * Any nonzero id is loaded through the app's image loader and then shown; an id of 0 hides the
     * image instead.
     */
    public void setRightImageResource(int resId) {
        if (resId != 0) {
            imgRightOne.setImageBitmap(AppInstance.getAppComponent().getImageLoader().loadLocalCompat4xImage(getContext(), resId));
            imgRightOne.setVisibility(VISIBLE);
        } else {
            imgRightOne.setVisibility(GONE);
        }
    }

    /**
     * Behaves the same as setRightImageResource, but for the second right-hand image.
     */
    public void setRightImageResourceTwo(int resId) {
        if (resId != 0) {
            imgRightTwo.setImageBitmap(AppInstance.getAppComponent().getImageLoader().loadLocalCompat4xImage(getContext(), resId));
            imgRightTwo.setVisibility(VISIBLE);
        } else {
            imgRightTwo.setVisibility(GONE);
        }
    }

    public ImageView getBackImg() {
        return imgBack;
    }

    /**
     * Only the bitmap changes here; visibility is left alone, so a bar built with barCanBack false
     * keeps the back image hidden.
     */
    public void setBackImg(int resId){
        getBackImg().setImageBitmap(AppInstance.getAppComponent().getImageLoader().loadLocalCompat4xImage(getContext(), resId));
    }

    /**
     *  设置右边text字体颜色
     */
    public void setRightTextColor(int resId){
        this.textRigt.setTextColor(resId);
    }

    /**
     * The listener is read only at click time, so passing null makes later taps on the right text
     * do nothing.
     */
    public void setOnRightTextClickListener(OnClickListener onRightTextClickListener) {
        this.mOnRightTextClickListener = onRightTextClickListener;
    }

    public ImageView getImgRightOne() {
        return imgRightOne;
    }

    public void setOnRightImageClickListener(OnClickListener onRightImageClickListener) {
        this.mOnRightImageClickListener = onRightImageClickListener;
    }

    public void setOnRightImageTwoClickListener(OnClickListener onRightImageTwoClickListener) {
        this.mOnRightImageTwoClickListener = onRightImageTwoClickListener;
    }

    @OnClick({R2.id.nav_img_right_two, R2.id.nav_img_right_one, R2.id.nav_text_right})
    public void onClick(View v) {
        // The clicked view's id picks which stored listener runs. A click whose id matches none of
        // the three, or whose listener is null, is ignored.
        OnClickListener listener = null;
        if (v.getId() == R.id.nav_img_right_one) {
            listener = mOnRightImageClickListener;
        } else if (v.getId() == R.id.nav_img_right_two) {
            listener = mOnRightImageTwoClickListener;
        } else if (v.getId() == R.id.nav_text_right) {
            listener = mOnRightTextClickListener;
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
