/*
 * Drives a share panel for a poster bitmap. The constructor looks up the panel's views and makes
 * this object their click listener. show stores the bitmap and flag. With the flag true it only
 * reveals the panel, and the user then picks how to share, draws another text, or taps the root to
 * close it. With the flag false the image is shared at once and the panel is left as it was.
 */
package com.alvevel.yueduying.ui.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.base.widget.AutoResizeTextView;
import com.alvevel.business.share.WeiXinShare;
import com.alvevel.business.util.ClipboardUtil;
import com.alvevel.yueduying.ui.poster.viewmodel.PosterShareViewModel;
import com.palfish.reading.camp.R;

import java.util.Random;

public class PosterShareController implements View.OnClickListener {
    private boolean isShareFriend = false;
    private Activity activity;
    private ConstraintLayout shareRoot;
    private TextView tvCopyAndShare;
    private TextView tvDirectShare;
    private TextView tvTips;
    private ImageView ivChange;
    private TextView tvChange;
    /**
     * Poster image to share; null until show has run, and the panel buttons read it at click time.
     */
    private Bitmap bitmap;
    private Random random;
    /**
     * Pool of invitation texts; each pick draws an index from 0 to length-1, so 0 to 7 for these
     * eight.
     */
    private static String[] shareTextArr = {
            "孩子非常喜欢Tina老师讲的英文绘本故事，真正感觉到学英语是一种享受，有兴趣的可以扫码申请试听哦👏",
            "在英语启蒙这条路上，我也像很多新手妈妈一样走过很多弯路，直到遇见伴鱼阅读营，我深刻认同【读纸质书，听音频，轻陪伴】的理念，并且有全网5亿听众的Tina大王传授理论，经验分享和答疑，我们的英语启蒙最终稳稳的开启了，感兴趣的可以扫码免费体验一下👇👇👇一起开启2024年的阅读之旅💪",
            "阅读营的课程每个级别都有配套的纸质书籍，有培生、大猫等系列的故事书，也有丽声、highlights等系列的科普书，宝贝都挺喜欢的，不仅学习了英语也培养了阅读习惯，推荐一下👍",
            "这个英语分级阅读课搞定了我没时间 又不会辅导娃英语的难题，有同样困扰的宝妈可以给娃试试🌹",
            "你的成长是我最大的惊喜~新的一年要再接再厉哦🤗（英语分级阅读课真的蛮不错的，感兴趣的可以自行扫码，趁着现在有活动，可以免费试听~）",
            "不知不觉中英语分级阅读课都学了一段时间啦，宝贝对课程的喜爱超出了我的预期🤗，感兴趣的可以自行扫码，现在正赶上有活动免费试听哦~",
            "宝贝坚持英语阅读了一段时间，词汇量不断增加，并在阅读中产生对英语的兴趣，在阅读中学会做人做事的道理，开拓眼界，确实不错，分享给大家🌹",
            "从来没想到英语可以这么有意思，宝贝可喜欢上了，如果我小时候有这样的学习方式，该有多好❤️~~"};

    /**
     * Views are looked up immediately, so the activity's layout holding these ids must already be
     * set; otherwise findViewById returns null and initView throws a NullPointerException.
     */
    public PosterShareController(Activity activity, PosterShareViewModel mPosterShareViewModel) {
        this.activity = activity;
        this.mPosterShareViewModel = mPosterShareViewModel;
        initView();

    }

    private PosterShareViewModel mPosterShareViewModel;

    private AutoResizeTextView tvSubTitle;

    private void initView(){
        random = new Random();
        shareRoot = activity.findViewById(R.id.shareRoot);
        tvCopyAndShare = activity.findViewById(R.id.tvCopyAndShare);
        tvDirectShare = activity.findViewById(R.id.tvDirectShare);
        ivChange = activity.findViewById(R.id.ivChange);
        tvChange = activity.findViewById(R.id.tvChange);
        tvTips = activity.findViewById(R.id.tvTips);
        tvSubTitle = activity.findViewById(R.id.tvSubTitle);
        // Only the trailing phrase sits inside the font tag, so only that phrase shows in the
        // accent colour.
        tvSubTitle.setText(Html.fromHtml("把邀请语也分享到朋友圈，获得奖励的几率能<font color='#ff5005'>提高3倍哦！</font>"));
        // A text is picked at construction, so the panel already has one when first shown.
        tvTips.setText(shareTextArr[random.nextInt(shareTextArr.length)]);

        shareRoot.setOnClickListener(this);
        tvTips.setOnClickListener(this);
        ivChange.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvCopyAndShare.setOnClickListener(this);
        tvDirectShare.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        // Order: share the image, copy the text currently shown, hide the panel, then call the
        // view model's upload; the plain share button below skips both the copy and the upload.
        if (view == tvCopyAndShare) {
            WeiXinShare.instance().shareImage(isShareFriend, bitmap);
            ClipboardUtil.copyText(view.getContext(),tvTips.getText().toString());
            shareRoot.setVisibility(View.GONE);
            mPosterShareViewModel.uploadAndCreatePosterActivity();
        } else if (view == tvDirectShare) {
            WeiXinShare.instance().shareImage(isShareFriend, bitmap);
            shareRoot.setVisibility(View.GONE);
        } else if (view == ivChange || view == tvChange) {
            // Each draw is independent, so the same text can come up again.
            tvTips.setText(shareTextArr[random.nextInt(shareTextArr.length)]);
        } else if (view == shareRoot) {
            shareRoot.setVisibility(View.GONE);
        }


    }

    public void show(Bitmap bitmap,boolean isShareFriend) {
        this.bitmap = bitmap;
        this.isShareFriend = isShareFriend;
        if (isShareFriend) {
            shareRoot.setVisibility(View.VISIBLE);
        } else {
            WeiXinShare.instance().shareImage(isShareFriend,bitmap);

        }
    }

}
