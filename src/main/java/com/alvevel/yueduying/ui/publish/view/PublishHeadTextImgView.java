/*
 * Renders one reading-show feed entry: the poster's avatar, name and post time, optional text, a
 * like count, and up to two media images. After inflation, the two image slots and the video icon
 * are handed to a PublishResourceCarousel, and that carousel is also registered on expRoot so it
 * receives the card's exposure events. updateInfo must bind an item before updateLike is called or
 * the avatar is tapped, because both read the stored item. Like and media taps are forwarded to
 * the ItemEventListener, and the caller reports the result back through updateLike.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.utils.BuriedPointReporter;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.ExposureConstraintLayout;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.my.UserInfoActivity;
import com.alvevel.yueduying.ui.publish.helper.PublishResourceCarousel;
import com.palfish.reading.camp.R;

public class PublishHeadTextImgView extends RelativeLayout implements View.OnClickListener {

    private ExposureConstraintLayout expRoot;
    private RoundLottieView ivCoten2;
    private RoundLottieView ivCotent;
    private ConstraintLayout likeRoot;
    private TextView tvCotent;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvTime;
    /**
     * Entry bound by the last updateInfo call and read by onClick, checkData and updateLike; it is
     * null until the first bind.
     */
    private ReadingShowList.Item item;
    private PublishResourceCarousel imgFadeHelper;
    private ItemEventListener iEventListener;
    private ConstraintLayout likeRootImg;
    private ImageView ivLikeImg;
    private TextView tvLikeNumImg;
    private ImageView ivVideo;
    /**
     * The two image slots in display order; this same array is given to the carousel, so the view
     * and the carousel refer to the same ImageViews.
     */
    private ImageView[] showImgArr;

    public PublishHeadTextImgView(Context context) {
        super(context);
        initLayout();
    }

    public PublishHeadTextImgView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishHeadTextImgView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    /**
     * Reports whether the bound item has a check-in with a user, which the name, avatar, time and
     * profile jump all need. It expects item to be non-null, so it only makes sense after
     * updateInfo.
     */
    private boolean checkData() {
        if (item.getCheckin() == null) {
            return false;
        } else if (item.getCheckin().getUser() == null) {
            return false;
        }
        return true;
    }

    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.publish_head_text_img_item, this);
        ivHead = findViewById(R.id.ivHead);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvCotent = findViewById(R.id.tvCotent);
        likeRoot = findViewById(R.id.likeRoot);
        ivLike = findViewById(R.id.ivLike);
        tvLikeNum = findViewById(R.id.tvLikeNum);
        expRoot = findViewById(R.id.expRoot);
        ivCotent = findViewById(R.id.ivCotent);
        ivCoten2 = findViewById(R.id.ivCotent2);
        likeRootImg = findViewById(R.id.likeRootImg);
        ivLikeImg = findViewById(R.id.ivLikeImg);
        tvLikeNumImg = findViewById(R.id.tvLikeNumImg);
        ivVideo = findViewById(R.id.ivVideo);
        // Order matters here: the carousel is built from these views, so every lookup must finish
        // before it is constructed.
        showImgArr = new ImageView[]{ivCotent, ivCoten2};
        imgFadeHelper = new PublishResourceCarousel(showImgArr, ivVideo);
        // The carousel is attached to the card's exposure tracking once per view instance; later
        // rebinding only calls reset on it.
        expRoot.setShowRatio(0.7f);
        expRoot.setTimeLimit(0);
        expRoot.setIExposureCallback(imgFadeHelper);
        // Only the avatar, the like area and the two image slots get click handling, and onClick
        // tells them apart by identity.
        ivHead.setOnClickListener(this);
        likeRoot.setOnClickListener(this);
        ivCotent.setOnClickListener(this);
        ivCoten2.setOnClickListener(this);
    }

    private void updateLikeImg(boolean liked) {
        ivLikeImg.setImageResource(liked ? R.drawable.publish_ic_like : R.drawable.publish_ic_dislike);
    }

    @Override
    public void onClick(View view) {
        // Like and media taps are dropped silently when no listener has been set.
        if (view == likeRoot) {
            if (iEventListener != null) {
                iEventListener.onLikeClick();
            }
        } else if (view == ivCotent || view == ivCoten2) {
            if (iEventListener != null) {
                iEventListener.onResourceClick();
            }
        } else if (view == ivHead && checkData()) {
            BuriedPointReporter.INSTANCE.clickReadingShowHead();
            UserInfoActivity.Companion.startUserInfoActivity(item.getCheckin().getUser().getId(), getContext());
        }
    }

    public void setIEventListener(ItemEventListener iEventListener) {
        this.iEventListener = iEventListener;
    }

    public void updateInfo(ReadingShowList.Item item) {
        this.item = item;

        // item is stored before this check, so an incomplete entry still replaces the previous
        // one; the views then keep what they showed for the earlier item.
        if (!checkData()) {
            return;
        }

        ReadingShowList.CheckIn checkIn = item.getCheckin();

        // TextUtils.isEmpty treats null and "" alike, and GONE collapses the text so no blank line
        // is left.
        if (TextUtils.isEmpty(checkIn.getContent())) {
            tvCotent.setVisibility(GONE);
        } else {
            tvCotent.setVisibility(VISIBLE);
            tvCotent.setText(checkIn.getContent());
        }

        tvName.setText(checkIn.getUser().getName());
        GlideImageHelper.loadRoundHeadPic(ivHead.getContext(), checkIn.getUser().getAvatar(), ivHead);
        // Created time is in seconds, and multiplying by 1000L forces long arithmetic to get
        // milliseconds, e.g. 1,700,000,000 becomes 1,700,000,000,000; date and hour-minute parts
        // are then joined by a space.
        tvTime.setText(DateUtils.INSTANCE.getYearMonthDay(checkIn.getCreatedTime() * 1000L) + " " + DateUtils.INSTANCE.getHourMinutes(checkIn.getCreatedTime() * 1000L));
        tvLikeNumImg.setText(checkIn.getLikeCount() + "");

        updateLikeImg(item.getLiked());
        // The carousel is reset last so it works from the newly bound item.
        imgFadeHelper.reset(item);
    }

    /**
     * Applies a like toggle locally: the count moves by one in the given direction and is written
     * back into the item, so a later rebind shows the same value. A count of 0 that is unliked
     * would become -1 and is clamped to 0. This needs a bound item with a check-in.
     */
    public void updateLike(boolean liked) {
        item.setLiked(liked);
        int num = item.getCheckin().getLikeCount();
        num = num + (liked ? 1 : -1);
        if (num < 0) {
            num = 0;
        }
        item.getCheckin().setLikeCount(num);
        tvLikeNumImg.setText(num + "");
        updateLikeImg(item.getLiked());
    }

    /**
     * Callbacks for the taps this view does not handle itself.
     */
    public interface ItemEventListener {
        void onLikeClick();

        void onResourceClick();
    }
}
