/*
 * Feed card for a post's text and media, without a poster header. Text and post time go to an
 * embedded PublishTextView, and the like icon and count sit on the image area. The two image slots
 * and the video icon are driven by a PublishResourceCarousel registered as the card's exposure
 * callback. updateInfo binds an item and must come before updateLike, and taps on the like area or
 * either image go to a TextImgEventListener.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.widget.ExposureConstraintLayout;
import com.alvevel.yueduying.ui.publish.helper.PublishResourceCarousel;
import com.palfish.reading.camp.R;

public class PublishTextImgView extends RelativeLayout implements View.OnClickListener {

    private ExposureConstraintLayout expRoot;
    /**
     * Only its setText and setTime setters are used by this card, chained in updateInfo.
     */
    private PublishTextView textInfo;
    private ImageView ivCotent2;
    private ImageView ivCotent;
    private ConstraintLayout likeRoot;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private ImageView ivVideo;
    private ReadingShowList.Item item;
    private PublishResourceCarousel imgFadeHelper;
    private TextImgEventListener iEventListener;
    private ImageView[] showImgArr;

    public PublishTextImgView(Context context) {
        super(context);
        initLayout();
    }

    public PublishTextImgView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishTextImgView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.publish_text_img_item, this);
        expRoot = findViewById(R.id.expRoot);
        textInfo = findViewById(R.id.textInfo);
        ivCotent = findViewById(R.id.ivCotent);
        ivCotent2 = findViewById(R.id.ivCotent2);
        // The like fields point at the image-area widgets (likeRootImg and related), not at the
        // like row inside textInfo.
        likeRoot = findViewById(R.id.likeRootImg);
        ivLike = findViewById(R.id.ivLikeImg);
        tvLikeNum = findViewById(R.id.tvLikeNumImg);
        ivVideo = findViewById(R.id.ivVideo);
        showImgArr = new ImageView[]{ivCotent, ivCotent2};
        imgFadeHelper = new PublishResourceCarousel(showImgArr, ivVideo);
        // Exposure wiring matches PublishHeadTextImgView: show ratio 0.7, no time limit, and the
        // carousel as callback.
        expRoot.setShowRatio(0.7f);
        expRoot.setTimeLimit(0);
        expRoot.setIExposureCallback(imgFadeHelper);
        likeRoot.setOnClickListener(this);
        ivCotent.setOnClickListener(this);
        ivCotent2.setOnClickListener(this);
    }

    private void updateLikeImg(boolean liked) {
        ivLike.setImageResource(liked ? R.drawable.publish_ic_like : R.drawable.publish_ic_dislike);
    }

    @Override
    public void onClick(View view) {
        // Identity checks choose the branch, and with no listener the tap is dropped.
        if (view == likeRoot) {
            if (iEventListener != null) {
                iEventListener.onLikeClick();
            }
            //点赞
        } else if (view == ivCotent || view == ivCotent2) {
            if (iEventListener != null) {
                iEventListener.onResourceClick();
            }
        }
    }

    public void setIEventListener(TextImgEventListener iEventListener) {
        this.iEventListener = iEventListener;
    }

    /**
     * There are no null checks here, so the item must carry a check-in, unlike
     * PublishHeadTextImgView.updateInfo, which returns early. The created time is passed in
     * seconds, and PublishTextView converts it.
     */
    public void updateInfo(ReadingShowList.Item item) {
        this.item = item;
        ReadingShowList.CheckIn checkIn = item.getCheckin();
        textInfo.setText(checkIn.getContent())
                .setTime(checkIn.getCreatedTime());
        tvLikeNum.setText(checkIn.getLikeCount() + "");

        updateLikeImg(item.getLiked());
        // The carousel is reset after the text so it reflects the new item.
        imgFadeHelper.reset(item);
    }

    /**
     * Same local toggle as PublishHeadTextImgView.updateLike: a count of 5 that is liked becomes
     * 6, and a count of 0 that is unliked would be -1, so it is clamped to 0. The result is stored
     * in the item for later rebinding.
     */
    public void updateLike(boolean liked) {
        item.setLiked(liked);
        int num = item.getCheckin().getLikeCount();
        num = num + (liked ? 1 : -1);
        if (num < 0) {
            num = 0;
        }
        item.getCheckin().setLikeCount(num);
        tvLikeNum.setText(num + "");
        updateLikeImg(item.getLiked());
    }

    public interface TextImgEventListener {
        void onLikeClick();

        void onResourceClick();
    }
}
