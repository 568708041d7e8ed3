/*
 * Builds a title bar by inflating a layout into itself, looking up its child views and applying
 * optional XML attributes for the back arrow, left and right text or images, shadow and
 * background. The constructor runs commitInit, which runs getViews and then initViews, and only
 * afterwards runs initLayoutParam. The package-private hooks therefore fill the shared view fields
 * before anything reads them. After construction, the public setters show or hide the right-hand
 * group vgRight and its children. SearchBar overrides the three hooks to inflate and wire a
 * different layout into the same fields.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import res.EngErrorStyleable;
import app.res.ids.ResColor;
import app.res.ids.ResDimen;

public class NavigationBar extends RelativeLayout {
    /**
     * These four fields are package-private so that SearchBar's getViews can assign them from its
     * own layout; the inherited getters and setters then work on those views.
     */
    ImageView ivBack;
    TextView tvRight;

    View vgContent;
    View vgRight;

    private View vBackReserved;
    private TextView tvLeft;
    private View ivRightBadge;
    private InteractImageView ivLeft, ivRight, ivRight2;
    private View vShadow;
    private TextView tvCenter;
    /**
     * Set from the nBarCanBack attribute and defaulting to true; setBackViewVisible changes only
     * visibility, so canBack keeps reporting the XML value.
     */
    private boolean mCanBack = true;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        commitInit(context, attrs);
        // Runs after commitInit, so the navigator_color background it sets replaces any
        // android:background the super constructor applied to the bar itself.
        initLayoutParam();
    }

    private void initLayoutParam() {
        // These parameters hold until a parent assigns its own, and onMeasure enforces the bar
        // height separately whenever the parent measures with AT_MOST.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(ResDimen.bar_height));
        setBackgroundColor(ContextCompat.getColor(getContext(), ResColor.navigator_color));
        setLayoutParams(params);
    }

    private void setBackImageResource(int resId) {
        ivBack.setImageResource(resId);
    }

    private void setLeftImageResource(int resId) {
        ivLeft.setImageResource(resId);
    }

    public boolean canBack() {
        return mCanBack;
    }

    /**
     * Inflation must come before getViews, because the lookups search the freshly added children;
     * with null attrs, initViews is skipped and the layout's defaults stay.
     */
    void commitInit(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(EngErrorLayouts.picturebook_view_navigation_bar, this);
        getViews();
        if (attrs != null) {
            initViews(context, attrs);
        }
    }

    public View getBackView() {
        return ivBack;
    }

    public View getRightView() {
        return vgRight;
    }

    public TextView getTvCenter() {
        return tvCenter;
    }

    /**
     * Each id must exist in the inflated layout; otherwise the lookup returns null and the
     * setInteractType calls below fail.
     */
    void getViews() {
        vgContent = findViewById(EngErrorIds.vgContent);
        ivBack = findViewById(EngErrorIds.ivBack);
        vBackReserved = findViewById(EngErrorIds.vBackReserved);
        tvLeft = findViewById(EngErrorIds.tvLeft);
        ivLeft = findViewById(EngErrorIds.ivLeft);
        vgRight = findViewById(EngErrorIds.vgRight);
        tvRight = findViewById(EngErrorIds.tvRight);
        ivRight = findViewById(EngErrorIds.ivRight);
        ivRight2 = findViewById(EngErrorIds.ivRight2);
        ivRightBadge = findViewById(EngErrorIds.ivRightBadge);
        vShadow = findViewById(EngErrorIds.vShadow);
        tvCenter = findViewById(EngErrorIds.tvCenter);
        ivLeft.setInteractType(2);
        ivRight.setInteractType(2);
        ivRight2.setInteractType(2);
    }

    void initViews(Context context, AttributeSet attrs) {
        // Reads only the NavigationBar styleable, and the typed array must be recycled at the end,
        // after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, EngErrorStyleable.NavigationBar);
        mCanBack = typedArray.getBoolean(EngErrorStyleable.NavigationBar_nBarCanBack, true);
        if (!mCanBack) {
            setBackViewVisible(false);
        }
        tvLeft.getPaint().setFakeBoldText(true);
        // A resource id of 0 means the attribute was not given, so the image set in the layout is
        // kept.
        int backImageRes = typedArray.getResourceId(EngErrorStyleable.NavigationBar_nBarBackImage, 0);
        if (backImageRes != 0) {
            setBackImageResource(backImageRes);
        }
        String leftText = typedArray.getString(EngErrorStyleable.NavigationBar_nBarLeftText);
        if (leftText != null) {
            setLeftText(leftText);
        }
        int leftImageRes = typedArray.getResourceId(EngErrorStyleable.NavigationBar_nBarLeftImage, 0);
        if (leftImageRes != 0) {
            setLeftImageResource(leftImageRes);
        }
        // Right text is applied before the right image, so if both are given,
        // setRightImageResource runs last and leaves vgRight visible even when the text is empty.
        String rightText = typedArray.getString(EngErrorStyleable.NavigationBar_nBarRightText);
        if (rightText != null) {
            setRightText(rightText);
        }
        int rightImage = typedArray.getResourceId(EngErrorStyleable.NavigationBar_nBarRightImage, 0);
        if (rightImage != 0) {
            setRightImageResource(rightImage);
        }
        boolean showShadow = typedArray.getBoolean(EngErrorStyleable.NavigationBar_nBarShowShadow, true);
        if (!showShadow) {
            vShadow.setVisibility(GONE);
        }
        // hasValue guards the read, so 0 is never passed on; the call goes through the overridden
        // setBackgroundResource, which paints vgContent rather than the bar.
        if (typedArray.hasValue(EngErrorStyleable.NavigationBar_nBarBackground)) {
            setBackgroundResource(typedArray.getResourceId(EngErrorStyleable.NavigationBar_nBarBackground, 0));
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST (typically wrap_content), the height becomes bar_height plus vertical
        // padding; for example, 96 px plus 10 top and 0 bottom gives 106. EXACTLY and UNSPECIFIED
        // keep the size the parent passed.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            size = (int) getResources().getDimension(ResDimen.bar_height) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), size);
        // Children are always measured against an exact height, so the RelativeLayout lays them
        // out within the chosen bar height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    public void setBackViewVisible(boolean showBack) {
        if (showBack) {
            ivBack.setVisibility(VISIBLE);
            vBackReserved.setVisibility(VISIBLE);
        } else {
            ivBack.setVisibility(GONE);
            vBackReserved.setVisibility(GONE);
        }
    }

    /**
     * Sends the resource to the content container instead of this view, then clears the
     * backgrounds of the back button and the right group so the content background shows through.
     */
    @Override
    public void setBackgroundResource(int resid) {
        vgContent.setBackgroundResource(resid);
        ivBack.setBackgroundResource(0);
        vgRight.setBackgroundResource(0);
    }

    /**
     * Colours the bar view itself, unlike setBackgroundResource, which targets vgContent.
     */
    public void setContentColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setLeftTextColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setRightBadgeVisible(boolean show) {
        ivRightBadge.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A resId of 0 hides the whole right group, whatever else it shows; any other id shows the
     * image and makes sure the group is visible.
     */
    public void setRightImageResource(int resId) {
        if (resId == 0) {
            vgRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(VISIBLE);
            vgRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Each image is shown only if its id is non-zero; for example, (0, R) hides ivRight, shows
     * ivRight2 and keeps the group visible. Only (0, 0) hides the group.
     */
    public void setRightImageResources(int resId1, int resId2) {
        if (resId1 == 0 && resId2 == 0) {
            vgRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(resId1);
            ivRight.setVisibility(resId1 == 0 ? GONE : VISIBLE);
            ivRight2.setImageResource(resId2);
            ivRight2.setVisibility(resId2 == 0 ? GONE : VISIBLE);
            vgRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty text clears the label and hides the whole right group; any other text shows
     * it.
     */
    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            tvRight.setText("");
            vgRight.setVisibility(GONE);
        } else {
            tvRight.setText(text);
            vgRight.setVisibility(VISIBLE);
        }
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * One listener serves the right text and both right images. The null checks matter for
     * SearchBar, whose getViews never assigns ivRight or ivRight2.
     */
    public void setRightViewOnClickListener(OnClickListener onClickListener) {
        if (tvRight != null) {
            tvRight.setOnClickListener(onClickListener);
        }
        if (ivRight2 != null) {
            ivRight2.setOnClickListener(onClickListener);
        }
        if (ivRight != null) {
            ivRight.setOnClickListener(onClickListener);
        }
    }
}
