/*
 * Holds typed references to the views of the activity_lecture_details_pad layout, so callers can
 * reach them without their own id lookups. A caller gets an instance from one of the inflate
 * methods, which inflate that layout and pass its root to bind, or calls bind directly on a root
 * that is already inflated. bind finds every required child by id and passes them all to the
 * private constructor, which stores them in final fields. If any child is absent, bind throws
 * instead of returning a partly filled object. Beyond those references an instance keeps no state.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor after checking each argument against null, so all thirty-one child references on an
 * instance a caller holds are non-null.
 */
public final class ActivityLectureDetailsPadBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and reachable only through getRoot; bind casts the root
     * it is given to ConstraintLayout, so the layout's top element must stay that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final RoundLottieView imgBook;

    @NonNull
    public final RoundLottieView ivAd;

    @NonNull
    public final ImageView ivLike;

    /**
     * Typed as plain View, like the ivShare, ivShow, ivStar and ivWpm fields after it, so only
     * View methods are available here without a cast, unlike ivLike, which is an ImageView.
     */
    @NonNull
    public final View ivReport;

    @NonNull
    public final View ivShare;

    @NonNull
    public final View ivShow;

    @NonNull
    public final View ivStar;

    @NonNull
    public final View ivWpm;

    @NonNull
    public final LottieAnimationView lavGetExp;

    /**
     * Despite its name this is a child container found by id inside the layout, not the object
     * getRoot returns; the same holds for rootExp and rootTop.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final ConstraintLayout rootExp;

    @NonNull
    public final ConstraintLayout rootTop;

    @NonNull
    public final RecyclerView rvFunctionList;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvExpNum;

    @NonNull
    public final TextView tvLansi;

    @NonNull
    public final TextView tvPorgress;

    @NonNull
    public final TextView tvReadingNum;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvShow;

    @NonNull
    public final TextView tvStarCount;

    @NonNull
    public final MarqueeTextView tvTitle;

    @NonNull
    public final TextView tvWpm;

    /**
     * The five v_*_bg fields are ConstraintLayouts, and each field type must match the view in the
     * layout, because bind assigns each lookup to a local of this type and a mismatch fails there
     * with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout vReportBg;

    @NonNull
    public final ConstraintLayout vShareBg;

    @NonNull
    public final ConstraintLayout vShowBg;

    @NonNull
    public final ConstraintLayout vStarBg;

    @NonNull
    public final ConstraintLayout vWpmBg;

    /**
     * Only bind calls this. Many parameters share a type such as TextView or View, so a swapped
     * argument in bind's call would still compile and silently bind the wrong view; the order
     * there must match this list exactly.
     */
    private ActivityLectureDetailsPadBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View backTitle, @NonNull RoundLottieView imgBook,
            @NonNull RoundLottieView ivAd, @NonNull ImageView ivLike, @NonNull View ivReport,
            @NonNull View ivShare, @NonNull View ivShow, @NonNull View ivStar, @NonNull View ivWpm,
            @NonNull LottieAnimationView lavGetExp, @NonNull ConstraintLayout rootContent,
            @NonNull ConstraintLayout rootExp, @NonNull ConstraintLayout rootTop,
            @NonNull RecyclerView rvFunctionList, @NonNull SeekBar seekBar, @NonNull TextView tvDes,
            @NonNull TextView tvExpNum, @NonNull TextView tvLansi, @NonNull TextView tvPorgress,
            @NonNull TextView tvReadingNum, @NonNull TextView tvReport, @NonNull TextView tvShare,
            @NonNull TextView tvShow, @NonNull TextView tvStarCount,
            @NonNull MarqueeTextView tvTitle, @NonNull TextView tvWpm,
            @NonNull ConstraintLayout vReportBg, @NonNull ConstraintLayout vShareBg,
            @NonNull ConstraintLayout vShowBg, @NonNull ConstraintLayout vStarBg,
            @NonNull ConstraintLayout vWpmBg) {
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.imgBook = imgBook;
        this.ivAd = ivAd;
        this.ivLike = ivLike;
        this.ivReport = ivReport;
        this.ivShare = ivShare;
        this.ivShow = ivShow;
        this.ivStar = ivStar;
        this.ivWpm = ivWpm;
        this.lavGetExp = lavGetExp;
        this.rootContent = rootContent;
        this.rootExp = rootExp;
        this.rootTop = rootTop;
        this.rvFunctionList = rvFunctionList;
        this.seekBar = seekBar;
        this.tvDes = tvDes;
        this.tvExpNum = tvExpNum;
        this.tvLansi = tvLansi;
        this.tvPorgress = tvPorgress;
        this.tvReadingNum = tvReadingNum;
        this.tvReport = tvReport;
        this.tvShare = tvShare;
        this.tvShow = tvShow;
        this.tvStarCount = tvStarCount;
        this.tvTitle = tvTitle;
        this.tvWpm = tvWpm;
        this.vReportBg = vReportBg;
        this.vShareBg = vShareBg;
        this.vShowBg = vShowBg;
        this.vStarBg = vStarBg;
        this.vWpmBg = vWpmBg;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind was given, the top of the inflated tree, not any of the root-named
        // child containers held in the fields.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityLectureDetailsPadBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no container to build layout params from, so its
        // layout_ attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityLectureDetailsPadBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view itself: a given parent only supplies layout params for
        // the root, and attaching is done separately below, so bind always receives the layout's
        // own root rather than the parent it was added to.
        View root = inflater.inflate(R.layout.activity_lecture_details_pad, parent, false);
        // Passing true requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any attaching, so a missing child still throws even though the root
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated root of this layout, not only views that come from the inflate
     * methods. Lookups follow a fixed order from backTitle to v_wpm_bg; if both iv_ad and tvDes
     * are missing, only iv_ad is reported, because the block is left at the first null.
     */
    @androidx.annotation.NonNull
    public static ActivityLectureDetailsPadBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The labeled block lets every failed lookup jump to the same error code after it; the
        // single return inside the block is the only way out without an exception.
        missingId: {
            // id is set before each lookup, so after a break it still holds the id whose view was
            // not found, which the message built after the block relies on.
            id = R.id.backTitle;
            // ViewBindings.findChildViewById searches the views beneath rootView rather than
            // rootView itself, and the result is cast to the local's declared type on assignment.
            BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.imgBook;
            RoundLottieView imgBook = ViewBindings.findChildViewById(rootView, id);
            if (imgBook == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            RoundLottieView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_report;
            View ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.iv_share;
            View ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_show;
            View ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.iv_star;
            View ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.iv_wpm;
            View ivWpm = ViewBindings.findChildViewById(rootView, id);
            if (ivWpm == null) {
                break missingId;
            }

            id = R.id.lav_get_exp;
            LottieAnimationView lavGetExp = ViewBindings.findChildViewById(rootView, id);
            if (lavGetExp == null) {
                break missingId;
            }

            id = R.id.rootContent;
            ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
            if (rootContent == null) {
                break missingId;
            }

            id = R.id.rootExp;
            ConstraintLayout rootExp = ViewBindings.findChildViewById(rootView, id);
            if (rootExp == null) {
                break missingId;
            }

            id = R.id.rootTop;
            ConstraintLayout rootTop = ViewBindings.findChildViewById(rootView, id);
            if (rootTop == null) {
                break missingId;
            }

            id = R.id.rv_function_list;
            RecyclerView rvFunctionList = ViewBindings.findChildViewById(rootView, id);
            if (rvFunctionList == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_exp_num;
            TextView tvExpNum = ViewBindings.findChildViewById(rootView, id);
            if (tvExpNum == null) {
                break missingId;
            }

            id = R.id.tvLansi;
            TextView tvLansi = ViewBindings.findChildViewById(rootView, id);
            if (tvLansi == null) {
                break missingId;
            }

            id = R.id.tvPorgress;
            TextView tvPorgress = ViewBindings.findChildViewById(rootView, id);
            if (tvPorgress == null) {
                break missingId;
            }

            id = R.id.tvReadingNum;
            TextView tvReadingNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReadingNum == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = ViewBindings.findChildViewById(rootView, id);
            if (tvShow == null) {
                break missingId;
            }

            id = R.id.tv_star_count;
            TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStarCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wpm;
            TextView tvWpm = ViewBindings.findChildViewById(rootView, id);
            if (tvWpm == null) {
                break missingId;
            }

            id = R.id.v_report_bg;
            ConstraintLayout vReportBg = ViewBindings.findChildViewById(rootView, id);
            if (vReportBg == null) {
                break missingId;
            }

            id = R.id.v_share_bg;
            ConstraintLayout vShareBg = ViewBindings.findChildViewById(rootView, id);
            if (vShareBg == null) {
                break missingId;
            }

            id = R.id.v_show_bg;
            ConstraintLayout vShowBg = ViewBindings.findChildViewById(rootView, id);
            if (vShowBg == null) {
                break missingId;
            }

            id = R.id.v_star_bg;
            ConstraintLayout vStarBg = ViewBindings.findChildViewById(rootView, id);
            if (vStarBg == null) {
                break missingId;
            }

            id = R.id.v_wpm_bg;
            ConstraintLayout vWpmBg = ViewBindings.findChildViewById(rootView, id);
            if (vWpmBg == null) {
                break missingId;
            }

            // All lookups succeeded; the cast of rootView throws ClassCastException if the root is
            // not a ConstraintLayout, a check that only happens after every child has been found.
            return new ActivityLectureDetailsPadBinding((ConstraintLayout) rootView, backTitle,
                    imgBook, ivAd, ivLike, ivReport, ivShare, ivShow, ivStar, ivWpm, lavGetExp,
                    rootContent, rootExp, rootTop, rvFunctionList, seekBar, tvDes, tvExpNum, tvLansi,
                    tvPorgress, tvReadingNum, tvReport, tvShare, tvShow, tvStarCount, tvTitle, tvWpm,
                    vReportBg, vShareBg, vShowBg, vStarBg, vWpmBg);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form, so the message names the view as its id is written in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception goes to whoever called bind or inflate, so no partly built binding ever
        // escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
