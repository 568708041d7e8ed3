/*
 * Gives typed access to the views of the activity_exp_lecture_introduce_pad layout, so callers
 * never look views up by id themselves. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required view, wraps each of the eleven included button layouts
 * in an ItemButtonInExpIntroPadBinding, and passes all the results to the private constructor. If
 * any lookup comes back null, bind throws instead of returning a partly filled binding. The fields
 * are final and set once, so a binding keeps pointing at the views it was built from for its whole
 * life.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

import me.grantland.widget.AutofitTextView;

/**
 * Instances are created only through bind, because the constructor is private. Every public field
 * is therefore non-null once construction succeeds, and callers can use the fields without null
 * checks.
 */
public final class ActivityExpLectureIntroducePadBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to ConstraintLayout there. A layout
     * whose root is some other view type fails in bind with a ClassCastException before this field
     * is ever set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View backTitle;

    @NonNull
    public final LinearLayout clButtonContainer;

    @NonNull
    public final ScrollView hsvContainer;

    /**
     * Holds a nested binding rather than a raw view. bind builds it by passing the view found
     * under i_creative_writing to ItemButtonInExpIntroPadBinding.bind, so the button's inner views
     * are reached through this object. The other nine i* fields below follow the same pattern.
     */
    @NonNull
    public final ItemButtonInExpIntroPadBinding iCreativeWriting;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iFollowRead;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iGuide;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iKetExam;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iKetPractice;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iMyWork;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iOrigin;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iPlay;

    @NonNull
    public final ItemButtonInExpIntroPadBinding iPractice;

    /**
     * The field name iWirte matches its layout id i_wirte, which bind uses; renaming one without
     * the other breaks the lookup.
     */
    @NonNull
    public final ItemButtonInExpIntroPadBinding iWirte;

    @NonNull
    public final RoundLottieView ivAd;

    @NonNull
    public final ImageView ivBack;

    /**
     * Declared as plain View, so only View methods are available here without a cast. The same
     * holds for ivShare, ivShow, ivStar, ivWpm, vIntroFish and the plain-View v* fields.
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
    public final TextView tvLectureInfo;

    /**
     * Declared as AutofitTextView, and bind casts the lookup result to that type. The layout must
     * therefore declare this exact class, or a subclass, under tv_lecture_name.
     */
    @NonNull
    public final AutofitTextView tvLectureName;

    @NonNull
    public final TextView tvLectureSeries;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvShow;

    @NonNull
    public final TextView tvStarCount;

    @NonNull
    public final TextView tvWpm;

    @NonNull
    public final View vIntroFish;

    /**
     * bind casts this lookup to SelectableRoundedImageView. A plain ImageView under v_lecture_img
     * would fail with a ClassCastException, not with the missing-view exception.
     */
    @NonNull
    public final SelectableRoundedImageView vLectureImg;

    @NonNull
    public final View vLectureImgBg;

    @NonNull
    public final View vLectureLeftBg;

    /**
     * This is a second ConstraintLayout inside the layout and is a separate object from rootView.
     * Code that changes constraints must pick the right one.
     */
    @NonNull
    public final ConstraintLayout vLectureLeftRoot;

    @NonNull
    public final View vLectureNameBg;

    @NonNull
    public final View vLectureStore;

    /**
     * Bound like the i* button fields, even though its layout id is written as vSyleVik rather
     * than in underscore form.
     */
    @NonNull
    public final ItemButtonInExpIntroPadBinding vSyleVik;

    /**
     * The six *Bg fields that follow are all typed ConstraintLayout. bind casts each of them, so
     * changing their container type in the XML requires changing the type here as well.
     */
    @NonNull
    public final ConstraintLayout vReportBg;

    @NonNull
    public final ConstraintLayout vRightBg;

    @NonNull
    public final ConstraintLayout vShareBg;

    @NonNull
    public final ConstraintLayout vShowBg;

    @NonNull
    public final ConstraintLayout vStarBg;

    @NonNull
    public final ConstraintLayout vWpmBg;

    /**
     * Only assigns the fields. It does no null or type checks of its own and relies on bind having
     * checked every lookup first.
     */
    private ActivityExpLectureIntroducePadBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View backTitle, @NonNull LinearLayout clButtonContainer,
            @NonNull ScrollView hsvContainer, @NonNull ItemButtonInExpIntroPadBinding iCreativeWriting,
            @NonNull ItemButtonInExpIntroPadBinding iFollowRead, @NonNull ItemButtonInExpIntroPadBinding iGuide,
            @NonNull ItemButtonInExpIntroPadBinding iKetExam,
            @NonNull ItemButtonInExpIntroPadBinding iKetPractice, @NonNull ItemButtonInExpIntroPadBinding iMyWork,
            @NonNull ItemButtonInExpIntroPadBinding iOrigin, @NonNull ItemButtonInExpIntroPadBinding iPlay,
            @NonNull ItemButtonInExpIntroPadBinding iPractice, @NonNull ItemButtonInExpIntroPadBinding iWirte,
            @NonNull RoundLottieView ivAd, @NonNull ImageView ivBack, @NonNull View ivReport,
            @NonNull View ivShare, @NonNull View ivShow, @NonNull View ivStar, @NonNull View ivWpm,
            @NonNull TextView tvLectureInfo, @NonNull AutofitTextView tvLectureName,
            @NonNull TextView tvLectureSeries, @NonNull TextView tvReport, @NonNull TextView tvShare,
            @NonNull TextView tvShow, @NonNull TextView tvStarCount, @NonNull TextView tvWpm,
            @NonNull View vIntroFish, @NonNull SelectableRoundedImageView vLectureImg,
            @NonNull View vLectureImgBg, @NonNull View vLectureLeftBg,
            @NonNull ConstraintLayout vLectureLeftRoot, @NonNull View vLectureNameBg,
            @NonNull View vLectureStore, @NonNull ItemButtonInExpIntroPadBinding vSyleVik,
            @NonNull ConstraintLayout vReportBg, @NonNull ConstraintLayout vRightBg,
            @NonNull ConstraintLayout vShareBg, @NonNull ConstraintLayout vShowBg,
            @NonNull ConstraintLayout vStarBg, @NonNull ConstraintLayout vWpmBg) {
        // Arguments are matched by position. Eleven are ItemButtonInExpIntroPadBinding and several
        // are plain View or TextView, so swapping two of the same type would still compile but
        // would bind the wrong views.
        this.rootView = rootView;
        this.backTitle = backTitle;
        this.clButtonContainer = clButtonContainer;
        this.hsvContainer = hsvContainer;
        this.iCreativeWriting = iCreativeWriting;
        this.iFollowRead = iFollowRead;
        this.iGuide = iGuide;
        this.iKetExam = iKetExam;
        this.iKetPractice = iKetPractice;
        this.iMyWork = iMyWork;
        this.iOrigin = iOrigin;
        this.iPlay = iPlay;
        this.iPractice = iPractice;
        this.iWirte = iWirte;
        this.ivAd = ivAd;
        this.ivBack = ivBack;
        this.ivReport = ivReport;
        this.ivShare = ivShare;
        this.ivShow = ivShow;
        this.ivStar = ivStar;
        this.ivWpm = ivWpm;
        this.tvLectureInfo = tvLectureInfo;
        this.tvLectureName = tvLectureName;
        this.tvLectureSeries = tvLectureSeries;
        this.tvReport = tvReport;
        this.tvShare = tvShare;
        this.tvShow = tvShow;
        this.tvStarCount = tvStarCount;
        this.tvWpm = tvWpm;
        this.vIntroFish = vIntroFish;
        this.vLectureImg = vLectureImg;
        this.vLectureImgBg = vLectureImgBg;
        this.vLectureLeftBg = vLectureLeftBg;
        this.vLectureLeftRoot = vLectureLeftRoot;
        this.vLectureNameBg = vLectureNameBg;
        this.vLectureStore = vLectureStore;
        this.vSyleVik = vSyleVik;
        this.vReportBg = vReportBg;
        this.vRightBg = vRightBg;
        this.vShareBg = vShareBg;
        this.vShowBg = vShowBg;
        this.vStarBg = vStarBg;
        this.vWpmBg = vWpmBg;
    }

    /**
     * Returns the stored ConstraintLayout, which is the same view instance the binding was built
     * from. Callers pass it to setContentView or add it to a parent themselves.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. The layout's root is therefore
     * inflated without a parent to resolve its layout_ attributes against, and the result is left
     * detached.
     */
    @NonNull
    public static ActivityExpLectureIntroducePadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used during inflation to create layout params for the root. It may be null
     * only when attachToParent is false, because attaching dereferences it.
     */
    @NonNull
    public static ActivityExpLectureIntroducePadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand just below. The view is thus
        // added at most once, and bind runs on the layout's own root rather than on the parent
        // that LayoutInflater would return when it attaches.
        View root = inflater.inflate(R.layout.activity_exp_lecture_introduce_pad, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws a NullPointerException.
            // Attachment happens before bind, so if a required view is missing, the root has
            // already been added to the parent when bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts the root of an already inflated activity_exp_lecture_introduce_pad layout. It looks
     * up all required views, one at a time in the same order, and stops at the first one that is
     * missing.
     */
    @NonNull
    public static ActivityExpLectureIntroducePadBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed; the error message below is built from this value.
        int id;
        // Each failed lookup breaks out of this block, which skips the return at its end and falls
        // through to the throw. A successful run always returns from inside the block.
        missingId: {
            id = R.id.backTitle;
            // View.findViewById checks the root itself and then its descendants. The cast is
            // unchecked here, so a view of the wrong class under this id fails with a
            // ClassCastException, not with the missing-view path.
            BaseBackTitle2View backTitle = (BaseBackTitle2View) rootView.findViewById(id);
            if (backTitle == null) {
                break missingId;
            }

            id = R.id.cl_button_container;
            LinearLayout clButtonContainer = (LinearLayout) rootView.findViewById(id);
            if (clButtonContainer == null) {
                break missingId;
            }

            id = R.id.hsv_container;
            ScrollView hsvContainer = (ScrollView) rootView.findViewById(id);
            if (hsvContainer == null) {
                break missingId;
            }

            id = R.id.i_creative_writing;
            // Included layouts are looked up as plain View and only wrapped after the null check.
            // A missing include therefore reports its own id, i_creative_writing, rather than
            // failing inside the nested bind.
            View iCreativeWriting = rootView.findViewById(id);
            if (iCreativeWriting == null) {
                break missingId;
            }
            // Nested bind runs straight away, so any view the included button layout lacks is
            // reported before the lookups that come later in this method.
            ItemButtonInExpIntroPadBinding binditCreativeWriting = ItemButtonInExpIntroPadBinding.bind(iCreativeWriting);

            id = R.id.i_follow_read;
            View iFollowRead = rootView.findViewById(id);
            if (iFollowRead == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditFollowRead = ItemButtonInExpIntroPadBinding.bind(iFollowRead);

            id = R.id.i_guide;
            View iGuide = rootView.findViewById(id);
            if (iGuide == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditGuide = ItemButtonInExpIntroPadBinding.bind(iGuide);

            id = R.id.i_ket_exam;
            View iKetExam = rootView.findViewById(id);
            if (iKetExam == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditKetExam = ItemButtonInExpIntroPadBinding.bind(iKetExam);

            id = R.id.i_ket_practice;
            View iKetPractice = rootView.findViewById(id);
            if (iKetPractice == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditKetPractice = ItemButtonInExpIntroPadBinding.bind(iKetPractice);

            id = R.id.i_my_work;
            View iMyWork = rootView.findViewById(id);
            if (iMyWork == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditMyWork = ItemButtonInExpIntroPadBinding.bind(iMyWork);

            id = R.id.i_origin;
            View iOrigin = rootView.findViewById(id);
            if (iOrigin == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditOrigin = ItemButtonInExpIntroPadBinding.bind(iOrigin);

            id = R.id.i_play;
            View iPlay = rootView.findViewById(id);
            if (iPlay == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditPlay = ItemButtonInExpIntroPadBinding.bind(iPlay);

            id = R.id.i_practice;
            View iPractice = rootView.findViewById(id);
            if (iPractice == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditPractice = ItemButtonInExpIntroPadBinding.bind(iPractice);

            // The lookup uses the id spelled i_wirte, exactly as declared in the layout.
            // Correcting the spelling in only one place makes this lookup return null and throw.
            id = R.id.i_wirte;
            View iWirte = rootView.findViewById(id);
            if (iWirte == null) {
                break missingId;
            }
            ItemButtonInExpIntroPadBinding binditWirte = ItemButtonInExpIntroPadBinding.bind(iWirte);

            // The result is cast to RoundLottieView. The layout must declare this class, or a
            // subclass, under iv_ad.
            id = R.id.iv_ad;
            RoundLottieView ivAd = (RoundLottieView) rootView.findViewById(id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_report;
            // No cast is applied here, so any view type in the layout satisfies this lookup, and
            // the same holds for the other plain-View lookups.
            View ivReport = rootView.findViewById(id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.iv_share;
            View ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_show;
            View ivShow = rootView.findViewById(id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.iv_star;
            View ivStar = rootView.findViewById(id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.iv_wpm;
            View ivWpm = rootView.findViewById(id);
            if (ivWpm == null) {
                break missingId;
            }

            id = R.id.tv_lecture_info;
            TextView tvLectureInfo = (TextView) rootView.findViewById(id);
            if (tvLectureInfo == null) {
                break missingId;
            }

            id = R.id.tv_lecture_name;
            AutofitTextView tvLectureName = (AutofitTextView) rootView.findViewById(id);
            if (tvLectureName == null) {
                break missingId;
            }

            id = R.id.tv_lecture_series;
            TextView tvLectureSeries = (TextView) rootView.findViewById(id);
            if (tvLectureSeries == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = (TextView) rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = (TextView) rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = (TextView) rootView.findViewById(id);
            if (tvShow == null) {
                break missingId;
            }

            id = R.id.tv_star_count;
            TextView tvStarCount = (TextView) rootView.findViewById(id);
            if (tvStarCount == null) {
                break missingId;
            }

            id = R.id.tv_wpm;
            TextView tvWpm = (TextView) rootView.findViewById(id);
            if (tvWpm == null) {
                break missingId;
            }

            // This lookup is required just like the others. A layout variant without v_intro_fish
            // cannot be bound, even if no caller uses the field.
            id = R.id.v_intro_fish;
            View vIntroFish = rootView.findViewById(id);
            if (vIntroFish == null) {
                break missingId;
            }

            id = R.id.v_lecture_img;
            SelectableRoundedImageView vLectureImg = (SelectableRoundedImageView) rootView.findViewById(id);
            if (vLectureImg == null) {
                break missingId;
            }

            id = R.id.v_lecture_img_bg;
            View vLectureImgBg = rootView.findViewById(id);
            if (vLectureImgBg == null) {
                break missingId;
            }

            id = R.id.v_lecture_left_bg;
            View vLectureLeftBg = rootView.findViewById(id);
            if (vLectureLeftBg == null) {
                break missingId;
            }

            id = R.id.v_lecture_left_root;
            ConstraintLayout vLectureLeftRoot = (ConstraintLayout) rootView.findViewById(id);
            if (vLectureLeftRoot == null) {
                break missingId;
            }

            id = R.id.v_lecture_name_bg;
            View vLectureNameBg = rootView.findViewById(id);
            if (vLectureNameBg == null) {
                break missingId;
            }

            id = R.id.v_lecture_store;
            View vLectureStore = rootView.findViewById(id);
            if (vLectureStore == null) {
                break missingId;
            }

            // The id is written in camelCase, unlike the other ids. R.id takes the exact name from
            // the layout, so the XML id and this constant must change together.
            id = R.id.vSyleVik;
            View vSyleVik = rootView.findViewById(id);
            if (vSyleVik == null) {
                break missingId;
            }
            // Same nested binding pattern as the i* buttons, and stored in the vSyleVik field.
            ItemButtonInExpIntroPadBinding binditSyleVik = ItemButtonInExpIntroPadBinding.bind(vSyleVik);

            id = R.id.v_report_bg;
            ConstraintLayout vReportBg = (ConstraintLayout) rootView.findViewById(id);
            if (vReportBg == null) {
                break missingId;
            }

            id = R.id.v_right_bg;
            ConstraintLayout vRightBg = (ConstraintLayout) rootView.findViewById(id);
            if (vRightBg == null) {
                break missingId;
            }

            id = R.id.v_share_bg;
            ConstraintLayout vShareBg = (ConstraintLayout) rootView.findViewById(id);
            if (vShareBg == null) {
                break missingId;
            }

            id = R.id.v_show_bg;
            ConstraintLayout vShowBg = (ConstraintLayout) rootView.findViewById(id);
            if (vShowBg == null) {
                break missingId;
            }

            id = R.id.v_star_bg;
            ConstraintLayout vStarBg = (ConstraintLayout) rootView.findViewById(id);
            if (vStarBg == null) {
                break missingId;
            }

            id = R.id.v_wpm_bg;
            ConstraintLayout vWpmBg = (ConstraintLayout) rootView.findViewById(id);
            if (vWpmBg == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after every lookup has succeeded, so a wrong
            // root type surfaces here, last. The argument order must mirror the constructor's
            // parameter order.
            return new ActivityExpLectureIntroducePadBinding((ConstraintLayout) rootView, backTitle,
                    clButtonContainer, hsvContainer, binditCreativeWriting, binditFollowRead, binditGuide,
                    binditKetExam, binditKetPractice, binditMyWork, binditOrigin, binditPlay,
                    binditPractice, binditWirte, ivAd, ivBack, ivReport, ivShare, ivShow, ivStar,
                    ivWpm, tvLectureInfo, tvLectureName, tvLectureSeries, tvReport, tvShare, tvShow,
                    tvStarCount, tvWpm, vIntroFish, vLectureImg, vLectureImgBg, vLectureLeftBg,
                    vLectureLeftRoot, vLectureNameBg, vLectureStore, binditSyleVik, vReportBg,
                    vRightBg, vShareBg, vShowBg, vStarBg, vWpmBg);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry. For
        // example, a missing iv_ad yields a name ending in id/iv_ad, which points straight at the
        // layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never receive a
        // binding with absent views. Because bind stops at the first failure, the message names
        // only one id, even when several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
