/*
 * Poster template view that fills a fixed layout with a lecture title, a user name, a round
 * avatar, a template image and a bottom strip. Every constructor calls initLayout, which caches
 * the child views that the public setters write to later. The QR bitmap, share info and text-size
 * scale go unchanged to the PosterBottomView strip. Callers fill the view through the setters
 * after construction.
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

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.AutoResizeTextView;
import com.palfish.reading.camp.R;

import cn.cydevex.util.DeviceUtils;
import me.grantland.widget.AutofitTextView;

public class PosterTempTwoView extends RelativeLayout {
    private ImageView ivTemp;
    private AutoResizeTextView tvCourseName;
    private AutofitTextView tvName;
    private ImageView ivHeader;
    private ImageView ivAdd;
    private PosterBottomView bottomView;
    private ImageView ivDef;

    public PosterTempTwoView(Context context) {
        super(context);
        initLayout();
    }

    public PosterTempTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterTempTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * On devices the helper reports as over 7.5 inches, the name's maximum size and the title's
     * size are both set to 16sp; on smaller devices the layout's sizes stay.
     */
    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_temp_two_view, this);
        ivTemp = findViewById(R.id.ivTemp);
        tvCourseName = findViewById(R.id.tvCourseName);
        tvName = findViewById(R.id.tvName);
        ivHeader = findViewById(R.id.ivHeader);
        ivAdd = findViewById(R.id.ivAdd);
        bottomView = findViewById(R.id.bottomView);
        ivDef = findViewById(R.id.ivDef);

        // Lets the auto-resizing course title shrink to a minimum size of 4, so long titles can
        // still fit.
        tvCourseName.setMinTextSize(4);
        if (isPad) {
            tvName.setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvCourseName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public void setAddIconClick(View.OnClickListener listener) {
        ivAdd.setOnClickListener(listener);
    }

    /**
     * The add button and the default placeholder image always share one visibility.
     */
    public void showAddIcon(boolean show) {
        ivAdd.setVisibility(show ? VISIBLE : GONE);
        ivDef.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBottomTextSizeScale(float scale) {
        bottomView.setTextSizeScale(scale);
    }

    /**
     * A null lecture leaves the title unchanged. With no course name, the lecture name is shown.
     * With a course name and a lecture number of 0 or less, only the course name is shown.
     * Otherwise both appear, e.g. course "Phonics" and number 3 give "Phonics  第3课" (two spaces,
     * then "Lesson 3").
     */
    public void setCourseName(MainBookList.Lecture lecture) {
        if (lecture == null) {
            return;
        }
        if (TextUtils.isEmpty(lecture.getCourseName())) {
            tvCourseName.setText(lecture.getName());
        } else {
            if (lecture.getLectureNumber() <= 0) {
                tvCourseName.setText(lecture.getCourseName());
            } else {
                tvCourseName.setText(lecture.getCourseName() + "  第" + lecture.getLectureNumber() + "课");
            }
        }
    }

    public void setImgHead(String url) {
        GlideImageHelper.loadRoundHeadPic(ivHeader.getContext(), url, ivHeader);
    }

    /**
     * Pads the template and default images by 1dp on the left, right and bottom but not the top,
     * converted to pixels for this screen.
     */
    public void setIvContentPading() {
        int padding = DeviceUtils.dpToPx(1, getContext());
        ivTemp.setPadding(padding, 0, padding, padding);
        ivDef.setPadding(padding, 0, padding, padding);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setQrBmp(Bitmap qrBmp) {
        bottomView.setQrBmp(qrBmp);
    }

    public void initInfo(GetCheckInShareResponse.GetCheckInShareEnt entity) {
        bottomView.initInfo(entity);
    }
}
