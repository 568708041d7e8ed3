/*
 * Holds typed references to the widgets of the activity_exp_lecture_introduce layout, so screen
 * code reads fields instead of looking views up itself. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated root to bind. Both paths
 * end in bind, which looks up each id under the root, wraps eleven included button layouts in
 * ItemButtonInExpIntroBinding objects and hands everything to the private constructor. The object
 * holds only final references, so it stays tied to the one view tree it was bound against. A
 * single absent id stops binding with a NullPointerException naming that id, so no half-filled
 * instance is returned.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityExpLectureIntroduceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final LinearLayout clButtonContainer;

  @NonNull
  public final HorizontalScrollView hsvContainer;

  /**
   * This is the first of eleven fields typed ItemButtonInExpIntroBinding (nine here plus vMyWork
   * and vSyleVik further down). Each wraps an included layout, so its inner widgets are reached
   * through that nested binding rather than through this class.
   */
  @NonNull
  public final ItemButtonInExpIntroBinding iCreativeWriting;

  @NonNull
  public final ItemButtonInExpIntroBinding iFollowRead;

  @NonNull
  public final ItemButtonInExpIntroBinding iGuide;

  @NonNull
  public final ItemButtonInExpIntroBinding iKetExam;

  @NonNull
  public final ItemButtonInExpIntroBinding iKetPractice;

  @NonNull
  public final ItemButtonInExpIntroBinding iOrigin;

  @NonNull
  public final ItemButtonInExpIntroBinding iPlay;

  @NonNull
  public final ItemButtonInExpIntroBinding iPractice;

  @NonNull
  public final ItemButtonInExpIntroBinding iWirte;

  @NonNull
  public final RoundLottieView ivAd;

  @NonNull
  public final ImageView ivBack;

  /**
   * Several fields, this one included, are typed plain View. Only View methods such as visibility
   * or click listeners are available on them without a cast.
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

  @NonNull
  public final SelectableRoundedImageView vLectureImg;

  @NonNull
  public final View vLectureImgBg;

  @NonNull
  public final View vLectureLeftBg;

  @NonNull
  public final ConstraintLayout vLectureLeftRoot;

  @NonNull
  public final View vLectureNameBg;

  @NonNull
  public final View vLectureStore;

  @NonNull
  public final ItemButtonInExpIntroBinding vMyWork;

  @NonNull
  public final ItemButtonInExpIntroBinding vSyleVik;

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
   * Private, so instances come only from bind, after every lookup has succeeded; the constructor
   * itself checks nothing and trusts bind to pass non-null views.
   */
  private ActivityExpLectureIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull LinearLayout clButtonContainer,
      @NonNull HorizontalScrollView hsvContainer,
      @NonNull ItemButtonInExpIntroBinding iCreativeWriting,
      @NonNull ItemButtonInExpIntroBinding iFollowRead, @NonNull ItemButtonInExpIntroBinding iGuide,
      @NonNull ItemButtonInExpIntroBinding iKetExam,
      @NonNull ItemButtonInExpIntroBinding iKetPractice,
      @NonNull ItemButtonInExpIntroBinding iOrigin, @NonNull ItemButtonInExpIntroBinding iPlay,
      @NonNull ItemButtonInExpIntroBinding iPractice, @NonNull ItemButtonInExpIntroBinding iWirte,
      @NonNull RoundLottieView ivAd, @NonNull ImageView ivBack, @NonNull View ivReport,
      @NonNull View ivShare, @NonNull View ivShow, @NonNull View ivStar, @NonNull View ivWpm,
      @NonNull TextView tvLectureInfo, @NonNull AutofitTextView tvLectureName,
      @NonNull TextView tvLectureSeries, @NonNull TextView tvReport, @NonNull TextView tvShare,
      @NonNull TextView tvShow, @NonNull TextView tvStarCount, @NonNull TextView tvWpm,
      @NonNull View vIntroFish, @NonNull SelectableRoundedImageView vLectureImg,
      @NonNull View vLectureImgBg, @NonNull View vLectureLeftBg,
      @NonNull ConstraintLayout vLectureLeftRoot, @NonNull View vLectureNameBg,
      @NonNull View vLectureStore, @NonNull ItemButtonInExpIntroBinding vMyWork,
      @NonNull ItemButtonInExpIntroBinding vSyleVik, @NonNull ConstraintLayout vReportBg,
      @NonNull ConstraintLayout vRightBg, @NonNull ConstraintLayout vShareBg,
      @NonNull ConstraintLayout vShowBg, @NonNull ConstraintLayout vStarBg,
      @NonNull ConstraintLayout vWpmBg) {
    // Every field is final, so references never change after construction; to point at a different
    // view tree, call bind again on that tree's root.
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.clButtonContainer = clButtonContainer;
    this.hsvContainer = hsvContainer;
    this.iCreativeWriting = iCreativeWriting;
    this.iFollowRead = iFollowRead;
    this.iGuide = iGuide;
    this.iKetExam = iKetExam;
    this.iKetPractice = iKetPractice;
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
    this.vMyWork = vMyWork;
    this.vSyleVik = vSyleVik;
    this.vReportBg = vReportBg;
    this.vRightBg = vRightBg;
    this.vShareBg = vShareBg;
    this.vShowBg = vShowBg;
    this.vStarBg = vStarBg;
    this.vWpmBg = vWpmBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the view to hand to setContentView or to add to a
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityExpLectureIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the layout parameters declared on the layout's root
    // element are not resolved against any parent, which fits a layout used as a whole activity
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpLectureIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The parent
    // is still passed so the root's layout parameters are built for that parent's type. Attaching
    // is then done by hand so that root stays the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.activity_exp_lecture_introduce, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpLectureIntroduceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block gives one exit for every failed lookup; falling out of it means some id
    // was not found, and only the return at the end of the block leaves the method normally.
    missingId: {
      // Each step assigns id before searching, so when a break fires, id still holds the id that
      // was missing. findViewById searches the root and all its descendants, so each id only needs
      // to exist somewhere in the tree.
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = rootView.findViewById(id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.cl_button_container;
      LinearLayout clButtonContainer = rootView.findViewById(id);
      if (clButtonContainer == null) {
        break missingId;
      }

      id = R.id.hsv_container;
      HorizontalScrollView hsvContainer = rootView.findViewById(id);
      if (hsvContainer == null) {
        break missingId;
      }

      id = R.id.i_creative_writing;
      View iCreativeWriting = rootView.findViewById(id);
      if (iCreativeWriting == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as its root view is found. Any exception raised by
      // that bind call propagates out of this method before the later ids are checked.
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding = ItemButtonInExpIntroBinding.bind(iCreativeWriting);

      id = R.id.i_follow_read;
      View iFollowRead = rootView.findViewById(id);
      if (iFollowRead == null) {
        break missingId;
      }
      // The numbered suffixes on these local names follow lookup order, 0 through 10. They must
      // reach the constructor in that same order so each wrapper lands in the field for its own
      // included view.
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding1 = ItemButtonInExpIntroBinding.bind(iFollowRead);

      id = R.id.i_guide;
      View iGuide = rootView.findViewById(id);
      if (iGuide == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding2 = ItemButtonInExpIntroBinding.bind(iGuide);

      id = R.id.i_ket_exam;
      View iKetExam = rootView.findViewById(id);
      if (iKetExam == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding3 = ItemButtonInExpIntroBinding.bind(iKetExam);

      id = R.id.i_ket_practice;
      View iKetPractice = rootView.findViewById(id);
      if (iKetPractice == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding4 = ItemButtonInExpIntroBinding.bind(iKetPractice);

      id = R.id.i_origin;
      View iOrigin = rootView.findViewById(id);
      if (iOrigin == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding5 = ItemButtonInExpIntroBinding.bind(iOrigin);

      id = R.id.i_play;
      View iPlay = rootView.findViewById(id);
      if (iPlay == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding6 = ItemButtonInExpIntroBinding.bind(iPlay);

      id = R.id.i_practice;
      View iPractice = rootView.findViewById(id);
      if (iPractice == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding7 = ItemButtonInExpIntroBinding.bind(iPractice);

      // The id and field names here are spelled as the layout declares them; renaming either side
      // breaks the lookup or every caller that reads the field.
      id = R.id.i_wirte;
      View iWirte = rootView.findViewById(id);
      if (iWirte == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding8 = ItemButtonInExpIntroBinding.bind(iWirte);

      // From here on, the views are used as found, with no wrapping. Each assignment into a
      // narrower local type, such as RoundLottieView, needs the layout to declare a view of that
      // class, otherwise the assignment fails at runtime with a cast error.
      id = R.id.iv_ad;
      RoundLottieView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_report;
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
      TextView tvLectureInfo = rootView.findViewById(id);
      if (tvLectureInfo == null) {
        break missingId;
      }

      // AutofitTextView comes from an external widget library, so the layout must use that class
      // for this id or the typed assignment fails.
      id = R.id.tv_lecture_name;
      AutofitTextView tvLectureName = rootView.findViewById(id);
      if (tvLectureName == null) {
        break missingId;
      }

      id = R.id.tv_lecture_series;
      TextView tvLectureSeries = rootView.findViewById(id);
      if (tvLectureSeries == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      TextView tvStarCount = rootView.findViewById(id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.tv_wpm;
      TextView tvWpm = rootView.findViewById(id);
      if (tvWpm == null) {
        break missingId;
      }

      id = R.id.v_intro_fish;
      View vIntroFish = rootView.findViewById(id);
      if (vIntroFish == null) {
        break missingId;
      }

      id = R.id.v_lecture_img;
      SelectableRoundedImageView vLectureImg = rootView.findViewById(id);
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
      ConstraintLayout vLectureLeftRoot = rootView.findViewById(id);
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

      // vMyWork and vSyleVik use camel-case ids unlike the snake_case ids around them, yet they
      // are bound through ItemButtonInExpIntroBinding exactly like the i_ entries above.
      id = R.id.vMyWork;
      View vMyWork = rootView.findViewById(id);
      if (vMyWork == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding9 = ItemButtonInExpIntroBinding.bind(vMyWork);

      id = R.id.vSyleVik;
      View vSyleVik = rootView.findViewById(id);
      if (vSyleVik == null) {
        break missingId;
      }
      ItemButtonInExpIntroBinding binditemButtonInExpIntroBinding10 = ItemButtonInExpIntroBinding.bind(vSyleVik);

      // These background containers are looked up as ConstraintLayout. Changing their tag in the
      // layout to another view group requires changing the field type here too.
      id = R.id.v_report_bg;
      ConstraintLayout vReportBg = rootView.findViewById(id);
      if (vReportBg == null) {
        break missingId;
      }

      id = R.id.v_right_bg;
      ConstraintLayout vRightBg = rootView.findViewById(id);
      if (vRightBg == null) {
        break missingId;
      }

      id = R.id.v_share_bg;
      ConstraintLayout vShareBg = rootView.findViewById(id);
      if (vShareBg == null) {
        break missingId;
      }

      id = R.id.v_show_bg;
      ConstraintLayout vShowBg = rootView.findViewById(id);
      if (vShowBg == null) {
        break missingId;
      }

      id = R.id.v_star_bg;
      ConstraintLayout vStarBg = rootView.findViewById(id);
      if (vStarBg == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below proves that all ids listed in this block
      // were found.
      id = R.id.v_wpm_bg;
      ConstraintLayout vWpmBg = rootView.findViewById(id);
      if (vWpmBg == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type (View, TextView,
      // ItemButtonInExpIntroBinding), so swapping two of the same type still compiles but wires a
      // field to the wrong widget. The cast requires the passed root to be a ConstraintLayout.
      return new ActivityExpLectureIntroduceBinding((ConstraintLayout) rootView, backTitle,
          clButtonContainer, hsvContainer, binditemButtonInExpIntroBinding,
          binditemButtonInExpIntroBinding1, binditemButtonInExpIntroBinding2,
          binditemButtonInExpIntroBinding3, binditemButtonInExpIntroBinding4,
          binditemButtonInExpIntroBinding5, binditemButtonInExpIntroBinding6,
          binditemButtonInExpIntroBinding7, binditemButtonInExpIntroBinding8, ivAd, ivBack,
          ivReport, ivShare, ivShow, ivStar, ivWpm, tvLectureInfo, tvLectureName, tvLectureSeries,
          tvReport, tvShare, tvShow, tvStarCount, tvWpm, vIntroFish, vLectureImg, vLectureImgBg,
          vLectureLeftBg, vLectureLeftRoot, vLectureNameBg, vLectureStore,
          binditemButtonInExpIntroBinding9, binditemButtonInExpIntroBinding10, vReportBg, vRightBg,
          vShareBg, vShowBg, vStarBg, vWpmBg);
    }
    // Reached only through a break, with id naming the first lookup that failed in the order
    // above. For example, if only tv_wpm were absent, every earlier lookup succeeds, id is
    // R.id.tv_wpm, and getResourceName returns its full name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning null, so callers of bind and inflate receive either a fully
    // populated binding or this exception carrying the missing name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
