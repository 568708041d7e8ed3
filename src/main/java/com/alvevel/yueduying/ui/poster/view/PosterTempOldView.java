/*
 * Quote-style poster template: a background picture chosen from sixteen drawables, today's date, a
 * Chinese and an English quote with its author, and a PosterBottomView footer. Statistics, the QR
 * code and the footer text scale are handed straight to that footer. The header and quote texts
 * are scaled here from base sizes recorded at inflation, using the same dp conversion and tablet
 * enlargement as the footer.
 */
package com.alvevel.yueduying.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.service.model.GetCheckInShareResponse;
import com.alvevel.base.service.model.GetReadShareInfoResponse;
import com.alvevel.base.utils.DateUtils;
import com.palfish.reading.camp.R;

import java.util.Random;

public class PosterTempOldView extends RelativeLayout {


    private ImageView ivTemp;
    private TextView tvMonthDay;
    private TextView tvYearWeek;
    private TextView tvChineseContent;
    private TextView tvEnglishContent;
    private TextView tvAuthor;
    private PosterBottomView bottomView;
    private TextView[] textViewArr;
    private float[] textSizeArr;
    private Random random;
    /**
     * setBgIndex indexes this array directly, so valid indices are 0 through 15.
     */
    private int[] drawableIds = new int[] {
            R.drawable.edit_success_bg_1,
            R.drawable.edit_success_bg_2,
            R.drawable.edit_success_bg_3,
            R.drawable.edit_success_bg_4,
            R.drawable.edit_success_bg_5,
            R.drawable.edit_success_bg_6,
            R.drawable.edit_success_bg_7,
            R.drawable.edit_success_bg_8,
            R.drawable.edit_success_bg_9,
            R.drawable.edit_success_bg_10,
            R.drawable.edit_success_bg_11,
            R.drawable.edit_success_bg_12,
            R.drawable.edit_success_bg_13,
            R.drawable.edit_success_bg_14,
            R.drawable.edit_success_bg_15,
            R.drawable.edit_success_bg_16
    };

    public PosterTempOldView(Context context) {
        super(context);
        initLayout();
    }

    public PosterTempOldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PosterTempOldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.poster_temp_old_view, this);
        ivTemp = findViewById(R.id.ivTemp);
        tvMonthDay = findViewById(R.id.tv_month_day);
        tvYearWeek = findViewById(R.id.tv_year_week);
        tvChineseContent = findViewById(R.id.tv_chinese_content);
        tvEnglishContent = findViewById(R.id.tv_english_content);
        tvAuthor = findViewById(R.id.tv_author);
        bottomView = findViewById(R.id.bottomView);
        // The date is written once at inflation, so a view kept past midnight still shows the day
        // it was created.
        tvMonthDay.setText(DateUtils.INSTANCE.getCurMonthStr() + "/" + DateUtils.INSTANCE.getCurDayStr());
        tvYearWeek.setText(DateUtils.INSTANCE.getCurDayOfWeek() + "/" + DateUtils.INSTANCE.getCurYear());
        // Base sizes are stored in the same order as these five views.
        textViewArr = new TextView[] {tvMonthDay, tvYearWeek, tvChineseContent, tvEnglishContent, tvAuthor};
        textSizeArr = new float[textViewArr.length];
        for (int i = 0; i < textViewArr.length; i++) {
            textSizeArr[i] = DeviceUtils.pxToDp(textViewArr[i].getTextSize(), getContext());
            if (isPad) {
                textSizeArr[i] *= 1.5f;
            }
        }
    }

    /**
     * A null response changes nothing. An exception while reading the nested quote fields is
     * caught and printed; texts already set stay, and the rest keep their previous values.
     */
    public void setContent(GetReadShareInfoResponse response, String edtChinese) {
        if (response == null) return;
        try {
            // A non-empty edited Chinese text takes priority over the quote's own Chinese content,
            // while the English text and the author come from the quote.
            if (TextUtils.isEmpty(edtChinese)) {
                tvChineseContent.setText(response.ent.quote.chineseContent);
            } else {
                tvChineseContent.setText(edtChinese);
            }
            tvEnglishContent.setText(response.ent.quote.englishContent);
            tvAuthor.setText(response.ent.quote.author);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initInfo(GetCheckInShareResponse.GetCheckInShareEnt getCheckInShareEnt) {
        bottomView.initInfo(getCheckInShareEnt);
    }

    public void setBgIndex(int bgIdx) {
        ivTemp.setImageResource(drawableIds[bgIdx]);
    }

    public void setInfoTextSizeScale(float scale) {
        for (int i = 0; i < textViewArr.length; i++) {
            // Example: a 14dp base with scale 0.5 gives 7dp. Each call starts from the stored
            // base, so scales do not compound.
            textViewArr[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeArr[i] * scale);
        }
    }

    public void setBottomTextSizeScale(float scale) {
        bottomView.setTextSizeScale(scale);
    }


    /**
     * Adds 1dp of padding on the left, right and bottom of the background image and none on top.
     */
    public void setIvContentPading() {
        int padding = DeviceUtils.dpToPx(1, getContext());
        ivTemp.setPadding(padding, 0, padding, padding);
    }

    public void setQrBmp(Bitmap bmp) {
        bottomView.setQrBmp(bmp);
    }
}
