/*
 * Holds typed references to the views of the activity_lecture_details layout, so callers can reach
 * them without doing their own id lookups. Callers get an instance from inflate, which inflates
 * that layout and hands the new tree to bind, or by calling bind directly on a tree that is
 * already inflated. bind looks up forty-four child views by id in a fixed order and stops at the
 * first one that is absent. It then either builds the binding with all of them or throws an
 * exception naming that id. Every field of a built instance is final and non-null, and the object
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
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

/**
 * Final with a private constructor, so passing bind's checks is the only way an instance comes to
 * exist.
 */
public final class LectureDetailsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and handed out only by getRoot, unlike the public
   * child fields.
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
   * This and the other iv fields typed as plain View accept any view class at their ids, so their
   * lookups cannot fail on a class mismatch, but callers get only View methods without casting.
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
  public final ConstraintLayout rootExp;

  @NonNull
  public final ConstraintLayout rootLeft;

  @NonNull
  public final ConstraintLayout rootRight;

  @NonNull
  public final ConstraintLayout rootTop;

  /**
   * Only the view is bound here; no adapter or layout manager is set, so the caller must supply
   * both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvFunctionList;

  /**
   * The four Space fields are required like every other field, so removing any of their ids from
   * the layout makes bind throw, even though a Space draws nothing.
   */
  @NonNull
  public final Space sLB;

  @NonNull
  public final Space sLT;

  @NonNull
  public final Space sRB;

  @NonNull
  public final Space sRT;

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
   * Distinct from ivSingSong: this one comes from the v_sing_song id and is a ConstraintLayout,
   * while the other comes from iv_sing_song and is a plain View.
   */
  @NonNull
  public final ConstraintLayout vSingSong;

  @NonNull
  public final ConstraintLayout vStarBg;

  @NonNull
  public final ConstraintLayout vWpmBg;

  private LectureDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull RoundLottieView imgBook,
      @NonNull RoundLottieView ivAd, @NonNull ImageView ivLike, @NonNull View ivReport,
      @NonNull View ivShare, @NonNull View ivShow, @NonNull View ivSingSong, @NonNull View ivStar,
      @NonNull View ivWpm, @NonNull LinearLayout llExpContainer,
      @NonNull LinearLayout llStarContainer, @NonNull ConstraintLayout rootExp,
      @NonNull ConstraintLayout rootLeft, @NonNull ConstraintLayout rootRight,
      @NonNull ConstraintLayout rootTop, @NonNull RecyclerView rvFunctionList, @NonNull Space sLB,
      @NonNull Space sLT, @NonNull Space sRB, @NonNull Space sRT, @NonNull SeekBar seekBar,
      @NonNull TextView tvDes, @NonNull AppCompatTextView tvExpNum,
      @NonNull AppCompatTextView tvGiftTitle, @NonNull TextView tvLansi,
      @NonNull TextView tvPorgress, @NonNull TextView tvReadingNum, @NonNull TextView tvReport,
      @NonNull TextView tvShare, @NonNull TextView tvShow, @NonNull TextView tvSingSong,
      @NonNull TextView tvStarCount, @NonNull AppCompatTextView tvStarNum,
      @NonNull MarqueeTextView tvTitle, @NonNull TextView tvWpm,
      @NonNull AppCompatImageView vLeftDivider, @NonNull ConstraintLayout vReportBg,
      @NonNull AppCompatImageView vRightDivider, @NonNull ConstraintLayout vShareBg,
      @NonNull ConstraintLayout vShowBg, @NonNull ConstraintLayout vSingSong,
      @NonNull ConstraintLayout vStarBg, @NonNull ConstraintLayout vWpmBg) {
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

  /**
   * Returns the same object bind received, cast to ConstraintLayout, so it is the top of the tree
   * rather than one of the looked-up children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static LectureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LectureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand still lets the parent shape the root's layout
    // parameters during inflation, while returning the layout root itself; inflating with true
    // would return the parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.activity_lecture_details, parent, false);
    // When true, this requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind, so a layout missing a required id fails here, after
    // inflation, with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout; the root is cast only in
   * the final return, so a root of another class throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static LectureDetailsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block used as an early exit: a full pass ends in the return inside it, so leaving
    // the block happens only through a break, and the code after it is purely the failure path.
    missingId: {
      // id is assigned before each lookup rather than after, which lets the failure path report
      // the right name; for example, if backTitle is present but imgBook is not, id still holds
      // R.id.imgBook when the break runs.
      id = R.id.backTitle;
      // findChildViewById takes its return type from the variable, so a view found under this id
      // but of another class throws ClassCastException here instead of breaking out of the block.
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
      // A view under tvTitle that is not a MarqueeTextView fails this assignment with
      // ClassCastException, not with the missing-view exception below.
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

      // Last lookup; reaching the next statement means all forty-four views were found.
      id = R.id.v_wpm_bg;
      ConstraintLayout vWpmBg = ViewBindings.findChildViewById(rootView, id);
      if (vWpmBg == null) {
        break missingId;
      }

      // Reached only when nothing broke out, and rootView itself becomes the private root. The
      // arguments must follow the constructor's parameter order, which the compiler checks only by
      // type, so swapping two views of the same type, such as two TextViews, would still compile
      // and bind them to the wrong fields.
      return new LectureDetailsBinding((ConstraintLayout) rootView, backTitle, imgBook, ivAd,
          ivLike, ivReport, ivShare, ivShow, ivSingSong, ivStar, ivWpm, llExpContainer,
          llStarContainer, rootExp, rootLeft, rootRight, rootTop, rvFunctionList, sLB, sLT, sRB,
          sRT, seekBar, tvDes, tvExpNum, tvGiftTitle, tvLansi, tvPorgress, tvReadingNum, tvReport,
          tvShare, tvShow, tvSingSong, tvStarCount, tvStarNum, tvTitle, tvWpm, vLeftDivider,
          vReportBg, vRightDivider, vShareBg, vShowBg, vSingSong, vStarBg, vWpmBg);
    }
    // Turns the integer id into its full resource name in package:type/entry form, so the message
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never see a null field; being
    // unchecked, it needs no throws clause on bind or inflate and surfaces only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
