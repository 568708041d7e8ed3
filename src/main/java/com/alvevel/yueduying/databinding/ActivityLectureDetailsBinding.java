/*
 * Looks up the views of the activity_lecture_details layout and keeps each one in a typed final
 * field, so callers reach them without repeated id lookups. The two-argument inflate passes a null
 * parent and false to the three-argument inflate. That method inflates the layout detached, adds
 * it to the parent if asked, and hands the root to bind. bind finds all 36 child views by id in a
 * fixed order and builds the instance only when every one is found. Otherwise it throws
 * NullPointerException naming the first id that was missing. No field changes after construction.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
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
 * The constructor is private, so bind is the only way to get an instance, and every field is a
 * view that was found under the root passed to bind.
 */
public final class ActivityLectureDetailsBinding implements ViewBinding {
  /**
   * This is the same view passed to bind. bind casts it to ConstraintLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  /**
   * imgBook and ivAd are typed as RoundLottieView, so the views with those ids must be that class
   * or a subclass; a different type fails with ClassCastException inside bind.
   */
  @NonNull
  public final RoundLottieView imgBook;

  @NonNull
  public final RoundLottieView ivAd;

  @NonNull
  public final ImageView ivLike;

  /**
   * ivReport through ivWpm are typed only as View, so only View methods can be called on them
   * without a cast, whatever class the layout declares.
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

  @NonNull
  public final ConstraintLayout rootExp;

  @NonNull
  public final ConstraintLayout rootLeft;

  @NonNull
  public final ConstraintLayout rootRight;

  @NonNull
  public final ConstraintLayout rootTop;

  @NonNull
  public final RecyclerView rvFunctionList;

  /**
   * The four Space fields are required like every other field, so deleting any of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space sLB;

  @NonNull
  public final Space sLT;

  @NonNull
  public final Space sRB;

  @NonNull
  public final Space sRT;

  /**
   * seekBar must be a SeekBar in the layout, because the assignment in bind checks the type.
   */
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

  /**
   * tvTitle is typed as MarqueeTextView, so a plain TextView with id tvTitle in the layout would
   * fail the cast in bind.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvWpm;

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
   * Every argument is already known to be non-null, because bind breaks out before this call when
   * any lookup returns null.
   */
  private ActivityLectureDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull RoundLottieView imgBook,
      @NonNull RoundLottieView ivAd, @NonNull ImageView ivLike, @NonNull View ivReport,
      @NonNull View ivShare, @NonNull View ivShow, @NonNull View ivStar, @NonNull View ivWpm,
      @NonNull LottieAnimationView lavGetExp, @NonNull ConstraintLayout rootExp,
      @NonNull ConstraintLayout rootLeft, @NonNull ConstraintLayout rootRight,
      @NonNull ConstraintLayout rootTop, @NonNull RecyclerView rvFunctionList, @NonNull Space sLB,
      @NonNull Space sLT, @NonNull Space sRB, @NonNull Space sRT, @NonNull SeekBar seekBar,
      @NonNull TextView tvDes, @NonNull TextView tvExpNum, @NonNull TextView tvLansi,
      @NonNull TextView tvPorgress, @NonNull TextView tvReadingNum, @NonNull TextView tvReport,
      @NonNull TextView tvShare, @NonNull TextView tvShow, @NonNull TextView tvStarCount,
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
    this.rootExp = rootExp;
    this.rootLeft = rootLeft;
    this.rootRight = rootRight;
    this.rootTop = rootTop;
    this.rvFunctionList = rvFunctionList;
    this.sLB = sLB;
    this.sLT = sLT;
    this.sRB = sRB;
    this.sRT = sRT;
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

  /**
   * Returns the root stored at construction; every child field was found by searching beneath this
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned detached, and its layout_ attributes are not
   * turned into layout params by a parent.
   */
  @NonNull
  public static ActivityLectureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLectureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which is the view bind must receive; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_lecture_details, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout. If it is some other class, the cast fails
   * only after all 36 lookups have succeeded. Lookups run in field order and stop at the first
   * miss, so only one missing id is ever reported. Example: if tv_wpm is absent, id still holds
   * R.id.tv_wpm when the block is left, and the lookups after it never run.
   */
  @NonNull
  public static ActivityLectureDetailsBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the missing view's id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw. id is
    // declared outside the block so that its last value survives the break.
    missingId: {
      id = R.id.backTitle;
      // findChildViewById searches the descendants of rootView. Its result is cast to the declared
      // local type, so a view with the right id but the wrong class throws ClassCastException
      // rather than breaking out.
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

      id = R.id.rootExp;
      ConstraintLayout rootExp = ViewBindings.findChildViewById(rootView, id);
      if (rootExp == null) {
        break missingId;
      }

      id = R.id.rootLeft;
      ConstraintLayout rootLeft = ViewBindings.findChildViewById(rootView, id);
      if (rootLeft == null) {
        break missingId;
      }

      id = R.id.rootRight;
      ConstraintLayout rootRight = ViewBindings.findChildViewById(rootView, id);
      if (rootRight == null) {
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

      id = R.id.sLB;
      Space sLB = ViewBindings.findChildViewById(rootView, id);
      if (sLB == null) {
        break missingId;
      }

      id = R.id.sLT;
      Space sLT = ViewBindings.findChildViewById(rootView, id);
      if (sLT == null) {
        break missingId;
      }

      id = R.id.sRB;
      Space sRB = ViewBindings.findChildViewById(rootView, id);
      if (sRB == null) {
        break missingId;
      }

      id = R.id.sRT;
      Space sRT = ViewBindings.findChildViewById(rootView, id);
      if (sRT == null) {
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

      // This is reached only when all 36 lookups returned non-null views, so the constructor gets
      // no nulls.
      return new ActivityLectureDetailsBinding((ConstraintLayout) rootView, backTitle, imgBook,
          ivAd, ivLike, ivReport, ivShare, ivShow, ivStar, ivWpm, lavGetExp, rootExp, rootLeft,
          rootRight, rootTop, rvFunctionList, sLB, sLT, sRB, sRT, seekBar, tvDes, tvExpNum, tvLansi,
          tvPorgress, tvReadingNum, tvReport, tvShare, tvShow, tvStarCount, tvTitle, tvWpm,
          vReportBg, vShareBg, vShowBg, vStarBg, vWpmBg);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, such as
    // package:id/tv_wpm, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, and the message carries the name of the one id that
    // was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
