/*
 * Renders one numbered lecture tile whose title, number badge, background tint, label icon and
 * three-star progress row come from a LectureFunctionItem. Each constructor inflates a tablet or
 * phone layout and caches the child views. initInfo then fills those views, taking its colors from
 * the item's IconConf and handing the star row to setStarNum. The view needs its context to be an
 * Activity.
 */
package com.alvevel.yueduying.ui.lecture.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.service.model.IconConf;
import com.alvevel.base.service.model.LectureFunctionItem;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.utils.GlideUtils;
import com.alvevel.yueduying.R;

public class LectureDetailItemView extends RelativeLayout {

    private Activity mContext;
    private TextView tvNum,tvTitle;
    private ImageView itemBg,ivLabel,ivStar1,ivStar2,ivStar3;
    private ImageView tvNumBg;
    private ImageView[] starArr;
    private ConstraintLayout itemRoot;

    public LectureDetailItemView(Context context) {
        super(context);
        initLayout();
    }

    public LectureDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public LectureDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        // The cast throws ClassCastException when the view is created with any context that is not
        // itself an Activity.
        mContext = (Activity) getContext();
        boolean need_card = AndroidPlatformUtil.isOver7d5InchDevice(mContext);
        LayoutInflater.from(getContext()).inflate(need_card ? R.layout.lec_detail_item_pad : R.layout.lec_detail_item,this);
        itemRoot = findViewById(R.id.itemRoot);
        itemBg = findViewById(R.id.itemBg);
        tvNum = findViewById(R.id.tvNum);
        tvNumBg = findViewById(R.id.tvNumBg);
        ivLabel = findViewById(R.id.ivLabel);
        tvTitle = findViewById(R.id.tvTitle);
        ivStar2 = findViewById(R.id.ivStar2);
        ivStar1 = findViewById(R.id.ivStar1);
        ivStar3 = findViewById(R.id.ivStar3);
        // The order in this array sets the fill order, so ivStar1 is filled first no matter which
        // order the views were looked up in above.
        starArr = new ImageView[]{ivStar1,ivStar2,ivStar3};

    }

    /**
     * The badge shows index+1, so index is zero-based. A null item does nothing. Without an
     * IconConf only the title and number change, so the colors, icon and stars keep whatever an
     * earlier bind left.
     */
    public void initInfo(LectureFunctionItem lectureFunctionItem,int index, MainBookList.UserLectures mainBooks){
        if(lectureFunctionItem == null){
            return;
        }
        tvTitle.setText(lectureFunctionItem.getMName());
        tvNum.setText(String.valueOf(index+1));
        IconConf iconConf = lectureFunctionItem.getIconConf();
        if(iconConf != null){
            // getTextColor turns the background color into #RRGGBB with no alpha, so the number
            // text takes the tile's opaque background color. A string Color.parseColor cannot read
            // throws IllegalArgumentException.
            tvNum.setTextColor(Color.parseColor(getTextColor(iconConf.getBgColor())));
            tvNumBg.setColorFilter(Color.parseColor(iconConf.getLeftUpColor()), PorterDuff.Mode.SRC_IN);
            itemBg.setColorFilter(Color.parseColor(iconConf.getBgColor()), PorterDuff.Mode.SRC_IN);
            GlideUtils.loadImg(getContext(),iconConf.getMainIcon(),ivLabel);
            setStarNum(lectureFunctionItem.getCurProgress(),iconConf.getStarColor());
        }
    }
    /**
     * num is a star count. -1 hides all three stars, and 0 shows all three in color. A value from
     * 1 to 3 paints the first num stars in the fixed yellow and the rest in color; for example,
     * num=2 gives stars 1 and 2 yellow and star 3 in color. A value above 3 indexes past starArr
     * and throws.
     */
    private void setStarNum(int num,String color){
        if(num == -1){
            for (ImageView star : starArr) {
                star.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if(num == 0){
            for (ImageView star : starArr) {
                star.setVisibility(View.VISIBLE);
                star.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
            }
            return;
        }
        // curIndex carries across both loops, so the second loop picks up at the first star the
        // first loop did not fill.
        int curIndex = 0;
        for (int i = 0; i < num ; i++) {
            starArr[curIndex].setVisibility(View.VISIBLE);
            starArr[curIndex].setColorFilter(Color.parseColor("#FFE146"), PorterDuff.Mode.SRC_IN);
            curIndex++;
        }
        for (int i = num; i < starArr.length; i++) {
            starArr[curIndex].setVisibility(View.VISIBLE);
            starArr[curIndex].setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
            curIndex++;
        }
    }

    /**
     * For example, "#80FF0000" parses with alpha 0x80 and comes back as "#FF0000".
     */
    private String getTextColor(String bgColor) {
        int intValue = Color.parseColor(bgColor);
        return String.format("#%02X%02X%02X", Color.red(intValue), Color.green(intValue), Color.blue(intValue));
    }
}
