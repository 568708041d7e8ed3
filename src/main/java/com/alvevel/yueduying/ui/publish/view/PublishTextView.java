/*
 * Text row for a post: content, post time and an optional like row. Setters return this so calls
 * can be chained, as PublishTextImgView does with setText and setTime. The view keeps no item
 * state, and the caller pushes in every value.
 */
package com.alvevel.yueduying.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.utils.DateUtils;
import com.palfish.reading.camp.R;

public class PublishTextView extends RelativeLayout {

    private ConstraintLayout likeRoot;
    private TextView tvCotent;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private TextView tvTime;

    public PublishTextView(Context context) {
        super(context);
        initLayout();
    }

    public PublishTextView(Context context, AttributeSet set) {
        super(context, set);
        initLayout();
    }

    public PublishTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.publish_text_item, this);
        tvTime = findViewById(R.id.tvTime);
        tvCotent = findViewById(R.id.tvCotent);
        likeRoot = findViewById(R.id.likeRoot);
        ivLike = findViewById(R.id.ivLike);
        tvLikeNum = findViewById(R.id.tvLikeNum);
    }

    public PublishTextView setText(String text) {
        tvCotent.setText(text);
        return this;
    }

    /**
     * Takes seconds and multiplies by 1000 in long arithmetic, e.g. 1,700,000,000 becomes
     * 1,700,000,000,000 ms, then shows the date and hour-minute parts separated by a space.
     */
    public PublishTextView setTime(long mills){
        tvTime.setText(DateUtils.INSTANCE.getYearMonthDay(mills * 1000) + " " + DateUtils.INSTANCE.getHourMinutes(mills * 1000));
        return this;
    }

    /**
     * GONE removes the like row from layout, so the row collapses when hidden.
     */
    public PublishTextView showLikeRoot(boolean show) {
        likeRoot.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * Uses the second drawable pair, which differs from the pair the card views use in
     * updateLikeImg.
     */
    public PublishTextView setIsLiked(boolean liked) {
        ivLike.setImageResource(liked ? R.drawable.publish_ic_like2 : R.drawable.publish_ic_dislike2);
        return this;
    }

    /**
     * Clicks are passed through to the caller; the row does not change its own icon or count, so
     * updating them is up to the caller through setIsLiked and setLikeNum.
     */
    public PublishTextView setLikeClick(OnClickListener listener) {
        likeRoot.setOnClickListener(listener);
        return this;
    }

    /**
     * String.valueOf is needed because setText with a bare int would be read as a string resource
     * id.
     */
    public PublishTextView setLikeNum(int num) {
        tvLikeNum.setText(String.valueOf(num));
        return this;
    }
}
