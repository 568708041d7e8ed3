/*
 * Turns one inflated copy of the activity_lecture_details_pad layout into an object whose final
 * fields point at its child views, so callers reach each view by field instead of by repeated id
 * lookups. Callers enter through either inflate overload, which builds the view tree and hands its
 * root to bind, or call bind directly on a tree they already have. bind looks up each child id in
 * a fixed order and only when all are found passes them to the private constructor, which stores
 * them unchanged. An absent id ends the lookup with an exception naming it, so a returned binding
 * never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.palfish.reading.camp.R;

public final class LectureDetailsPadBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which satisfies the ViewBinding contract; it must be a
   * ConstraintLayout because of the cast in bind.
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
   * Declared as plain View, like the other View-typed icons, so callers get only View methods from
   * it and no cast is applied when bind looks it up.
   */
  @NonNull
  public final View ivReport;

  @NonNull
  public final View ivShare;

  @NonNull
  public final View ivShow;

  @NonNull
  public final View ivSingSong;

  @NonNull
  public final View ivStar;

  @NonNull
  public final View ivWpm;

  @NonNull
  public final LinearLayout llExpContainer;

  @NonNull
  public final LinearLayout llStarContainer;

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
  public final AppCompatTextView tvExpNum;

  @NonNull
  public final AppCompatTextView tvGiftTitle;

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
  public final TextView tvSingSong;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final AppCompatTextView tvStarNum;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvWpm;

  @NonNull
  public final AppCompatImageView vLeftDivider;

  @NonNull
  public final ConstraintLayout vReportBg;

  @NonNull
  public final AppCompatImageView vRightDivider;

  @NonNull
  public final ConstraintLayout vShareBg;

  @NonNull
  public final ConstraintLayout vShowBg;

  /**
   * Backed by R.id.v_sing_song, a separate id from ivSingSong and tvSingSong; bind looks up each
   * of the three on its own.
   */
  @NonNull
  public final ConstraintLayout vSingSong;

  @NonNull
  public final ConstraintLayout vStarBg;

  @NonNull
  public final ConstraintLayout vWpmBg;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Many
   * parameters share a type, so reordering them here without reordering the call in bind would
   * silently swap views of the same type.
   */
  private LectureDetailsPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull RoundLottieView imgBook,
      @NonNull RoundLottieView ivAd, @NonNull ImageView ivLike, @NonNull View ivReport,
      @NonNull View ivShare, @NonNull View ivShow, @NonNull View ivSingSong, @NonNull View ivStar,
      @NonNull View ivWpm,
      @NonNull LinearLayout llExpContainer, @NonNull LinearLayout llStarContainer,
      @NonNull ConstraintLayout rootContent, @NonNull ConstraintLayout rootExp,
      @NonNull ConstraintLayout rootTop, @NonNull RecyclerView rvFunctionList,
      @NonNull SeekBar seekBar, @NonNull TextView tvDes,
      @NonNull AppCompatTextView tvExpNum, @NonNull AppCompatTextView tvGiftTitle,
      @NonNull TextView tvLansi, @NonNull TextView tvPorgress, @NonNull TextView tvReadingNum,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvShow,
      @NonNull TextView tvSingSong, @NonNull TextView tvStarCount,
      @NonNull AppCompatTextView tvStarNum, @NonNull MarqueeTextView tvTitle,
      @NonNull TextView tvWpm, @NonNull AppCompatImageView vLeftDivider,
      @NonNull ConstraintLayout vReportBg, @NonNull AppCompatImageView vRightDivider,
      @NonNull ConstraintLayout vShareBg, @NonNull ConstraintLayout vShowBg,
      @NonNull ConstraintLayout vSingSong, @NonNull ConstraintLayout vStarBg,
      @NonNull ConstraintLayout vWpmBg) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.imgBook = imgBook;
    this.ivAd = ivAd;
    this.ivLike = ivLike;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivShow = ivShow;
    this.ivSingSong = ivSingSong;
    this.ivStar = ivStar;
    this.ivWpm = ivWpm;
    this.llExpContainer = llExpContainer;
    this.llStarContainer = llStarContainer;
    this.rootContent = rootContent;
    this.rootExp = rootExp;
    this.rootTop = rootTop;
    this.rvFunctionList = rvFunctionList;
    this.seekBar = seekBar;
    this.tvDes = tvDes;
    this.tvExpNum = tvExpNum;
    this.tvGiftTitle = tvGiftTitle;
    this.tvLansi = tvLansi;
    this.tvPorgress = tvPorgress;
    this.tvReadingNum = tvReadingNum;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvShow = tvShow;
    this.tvSingSong = tvSingSong;
    this.tvStarCount = tvStarCount;
    this.tvStarNum = tvStarNum;
    this.tvTitle = tvTitle;
    this.tvWpm = tvWpm;
    this.vLeftDivider = vLeftDivider;
    this.vReportBg = vReportBg;
    this.vRightDivider = vRightDivider;
    this.vShareBg = vShareBg;
    this.vShowBg = vShowBg;
    this.vSingSong = vSingSong;
    this.vStarBg = vStarBg;
    this.vWpmBg = vWpmBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind was given, not a parent, so placing it in a container is the
    // caller's job unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static LectureDetailsPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, since the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static LectureDetailsPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: with true, LayoutInflater returns the
    // parent instead of the layout's own root, and bind would then search and cast the wrong view.
    // The parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.activity_lecture_details_pad, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the layout's top view while still giving
      // the caller the attached result they asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout; the view must be a ConstraintLayout, or the
   * final cast throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static LectureDetailsPadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw below. Because the checks stop at the first null, only the first missing id in
    // this order is reported, even if several are absent.
    missingId: {
      id = R.id.backTitle;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. Its type is inferred from the local variable, so a view of
      // another class under this id fails with ClassCastException at this assignment rather than
      // at the null check.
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

      id = R.id.iv_sing_song;
      View ivSingSong = ViewBindings.findChildViewById(rootView, id);
      if (ivSingSong == null) {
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

      id = R.id.ll_exp_container;
      LinearLayout llExpContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExpContainer == null) {
        break missingId;
      }

      id = R.id.ll_star_container;
      LinearLayout llStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStarContainer == null) {
        break missingId;
      }

      // rootContent is an inner container found by id, distinct from rootView, the view this
      // method received.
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
      AppCompatTextView tvExpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      AppCompatTextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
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

      id = R.id.tv_sing_song;
      TextView tvSingSong = ViewBindings.findChildViewById(rootView, id);
      if (tvSingSong == null) {
        break missingId;
      }

      id = R.id.tv_star_count;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.tv_star_num;
      AppCompatTextView tvStarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNum == null) {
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

      id = R.id.v_left_divider;
      AppCompatImageView vLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLeftDivider == null) {
        break missingId;
      }

      id = R.id.v_report_bg;
      ConstraintLayout vReportBg = ViewBindings.findChildViewById(rootView, id);
      if (vReportBg == null) {
        break missingId;
      }

      id = R.id.v_right_divider;
      AppCompatImageView vRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRightDivider == null) {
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

      id = R.id.v_sing_song;
      ConstraintLayout vSingSong = ViewBindings.findChildViewById(rootView, id);
      if (vSingSong == null) {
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

      // The argument order must match the constructor's parameter list exactly, since neighbouring
      // parameters often share a type.
      return new LectureDetailsPadBinding((ConstraintLayout) rootView, backTitle, imgBook, ivAd,
          ivLike, ivReport, ivShare, ivShow, ivSingSong, ivStar, ivWpm,
          llExpContainer, llStarContainer, rootContent, rootExp, rootTop, rvFunctionList,
          seekBar, tvDes, tvExpNum, tvGiftTitle, tvLansi, tvPorgress,
          tvReadingNum, tvReport, tvShare, tvShow, tvSingSong, tvStarCount, tvStarNum, tvTitle,
          tvWpm, vLeftDivider, vReportBg, vRightDivider, vShareBg, vShowBg, vSingSong, vStarBg,
          vWpmBg);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a full name of the form package:id/entry; for example, if only imgBook is absent, id is
    // R.id.imgBook and the message ends with id/imgBook.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding;
    // nothing in this method catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
