/*
 * Poster template showing a course title, an optional lesson number, the user's name and round
 * avatar, an add icon paired with a default image, and a PosterBottomView footer. Statistics, the
 * QR code and the footer text scale are handed straight to that footer. Everything else is set by
 * the caller through individual setters.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.AutoResizeTextView;
import com.palfish.reading.camp.R;

import me.grantland.widget.AutofitTextView;

public class PosterTempOneView extends RelativeLayout {


    private ImageView ivTemp;
    private AutoResizeTextView tvCourseName;
    private AutoResizeTextView tvCourseNameNum;
    private AutofitTextView tvName;
    private ImageView ivHeader;
    private ImageView ivAdd;
    private ImageView ivDef;
    private PosterBottomView bottomView;

    public PosterTempOneView(Context context) {
        super(context);
        initLayout();
    }

    public PosterTempOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterTempOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_temp_one_view, this);
        ivTemp = findViewById(R.id.ivTemp);
        tvCourseName = findViewById(R.id.tvCourseName);
        tvCourseNameNum = findViewById(R.id.tvCourseNameNum);
        tvName = findViewById(R.id.tvName);
        ivHeader = findViewById(R.id.ivHeader);
        ivAdd = findViewById(R.id.ivAdd);
        bottomView = findViewById(R.id.bottomView);
        ivDef = findViewById(R.id.ivDef);
        // On tablet-sized devices the auto-fitting name gets a 16sp upper bound, while both course
        // texts are fixed at 16sp.
        if (isPad) {
            tvName.setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvCourseName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvCourseNameNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * Applies the same 1dp left, right and bottom padding, with none on top, to both the
     * background and the default image.
     */
    public void setIvContentPading() {
        int padding = DeviceUtils.dpToPx(1, getContext());
        ivTemp.setPadding(padding, 0, padding, padding);
        ivDef.setPadding(padding, 0, padding, padding);
    }

    /**
     * There are three cases. With no course name, the lecture's name is shown alone. With a course
     * name but a lecture number of zero or less, only the course name is shown. Otherwise the
     * course name is shown with a lesson label, such as 第3课 for lecture 3. A null lecture leaves
     * both texts as they were.
     */
    public void setCourseName(MainBookList.Lecture ent) {
        if (ent == null) return;
        if (TextUtils.isEmpty(ent.getCourseName())) {
            tvCourseNameNum.setVisibility(GONE);
            tvCourseName.setText(ent.getName());
        } else {

            if (ent.getLectureNumber() <= 0) {
                tvCourseNameNum.setVisibility(GONE);
                tvCourseName.setText(ent.getCourseName());
            } else {
                tvCourseNameNum.setVisibility(VISIBLE);
                tvCourseName.setText(ent.getCourseName());
                tvCourseNameNum.setText("第" + ent.getLectureNumber() + "课");
            }
        }
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setImgHead(String imgUrl) {
        // Loading goes through GlideImageHelper into the header view, using the view's own
        // context.
        GlideImageHelper.loadRoundHeadPic(ivHeader.getContext(), imgUrl, ivHeader);
    }

    public void initInfo(GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt) {
        bottomView.initInfo(getCheckInShareEnt);
    }

    public void setBottomTextSizeScale(float scale) {
        bottomView.setTextSizeScale(scale);
    }

    public void setAddIconClick(View.OnClickListener clickListener) {
        ivAdd.setOnClickListener(clickListener);
    }

    public void setQrBmp(Bitmap bmp) {
        bottomView.setQrBmp(bmp);
    }

    /**
     * The add icon and the default image are shown or hidden together.
     */
    public void showAddIcon(boolean isShow) {
        ivAdd.setVisibility(isShow ? VISIBLE : GONE);
        ivDef.setVisibility(isShow ? VISIBLE : GONE);
    }
}
