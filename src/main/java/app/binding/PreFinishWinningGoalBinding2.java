/*
 * Holds typed references to the views of the activity_pre_finish_winning_goal_pad layout, built
 * either by inflate, which inflates that layout and passes the tree to bind, or by bind on an
 * existing tree. bind looks up seventeen child views by id in a fixed order and throws, naming the
 * first missing id, if any of them is absent. The main field is not looked up at all; it is the
 * root itself, so main and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.BottomTriangleLayout;
import com.palfish.reading.camp.R;

/**
 * Final with a private constructor, so bind is the only path to an instance, and every field it
 * fills has passed its null check.
 */
public final class PreFinishWinningGoalBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final BottomTriangleLayout bubbleContainer;

  @NonNull
  public final ImageView ivFinish1;

  @NonNull
  public final ImageView ivFinish2;

  @NonNull
  public final AppCompatImageView ivMilestoneFirst;

  @NonNull
  public final AppCompatImageView ivMilestoneSecond;

  @NonNull
  public final AppCompatImageView ivMilestoneThird;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llStarCount;

  /**
   * Holds the same ConstraintLayout as rootView; because it is public, callers can reach the root
   * as main as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar pbPreWinning;

  @NonNull
  public final AppCompatTextView tvBubbleTips;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMilestoneFirst;

  @NonNull
  public final AppCompatTextView tvMilestoneSecond;

  @NonNull
  public final AppCompatTextView tvMilestoneThird;

  @NonNull
  public final TextView tvStarCount;

  /**
   * Receives the root twice, as rootView and as main, and stores both as given.
   */
  private PreFinishWinningGoalBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull Button btnContinue,
      @NonNull BottomTriangleLayout bubbleContainer, @NonNull ImageView ivFinish1,
      @NonNull ImageView ivFinish2, @NonNull AppCompatImageView ivMilestoneFirst,
      @NonNull AppCompatImageView ivMilestoneSecond, @NonNull AppCompatImageView ivMilestoneThird,
      @NonNull ImageView ivStar, @NonNull LinearLayout llStarCount, @NonNull ConstraintLayout main,
      @NonNull ProgressBar pbPreWinning, @NonNull AppCompatTextView tvBubbleTips,
      @NonNull TextView tvMessage, @NonNull AppCompatTextView tvMilestoneFirst,
      @NonNull AppCompatTextView tvMilestoneSecond, @NonNull AppCompatTextView tvMilestoneThird,
      @NonNull TextView tvStarCount) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.btnContinue = btnContinue;
    this.bubbleContainer = bubbleContainer;
    this.ivFinish1 = ivFinish1;
    this.ivFinish2 = ivFinish2;
    this.ivMilestoneFirst = ivMilestoneFirst;
    this.ivMilestoneSecond = ivMilestoneSecond;
    this.ivMilestoneThird = ivMilestoneThird;
    this.ivStar = ivStar;
    this.llStarCount = llStarCount;
    this.main = main;
    this.pbPreWinning = pbPreWinning;
    this.tvBubbleTips = tvBubbleTips;
    this.tvMessage = tvMessage;
    this.tvMilestoneFirst = tvMilestoneFirst;
    this.tvMilestoneSecond = tvMilestoneSecond;
    this.tvMilestoneThird = tvMilestoneThird;
    this.tvStarCount = tvStarCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreFinishWinningGoalBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreFinishWinningGoalBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handles layout parameters the same way as the other binding: the parent shapes inflation,
    // but attaching, when requested, is done by addView, so bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_pre_finish_winning_goal_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreFinishWinningGoalBinding2 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Unlike LectureDetailsBinding, which looks up R.id.backTitle, this lookup uses
      // R.id.back_title, so the two layouts cannot share one id for this widget.
      id = R.id.back_title;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.bubble_container;
      BottomTriangleLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.iv_finish_1;
      ImageView ivFinish1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish1 == null) {
        break missingId;
      }

      id = R.id.iv_finish_2;
      ImageView ivFinish2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish2 == null) {
        break missingId;
      }

      id = R.id.iv_milestone_first;
      AppCompatImageView ivMilestoneFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivMilestoneFirst == null) {
        break missingId;
      }

      id = R.id.iv_milestone_second;
      AppCompatImageView ivMilestoneSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivMilestoneSecond == null) {
        break missingId;
      }

      id = R.id.iv_milestone_third;
      AppCompatImageView ivMilestoneThird = ViewBindings.findChildViewById(rootView, id);
      if (ivMilestoneThird == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ll_star_count;
      LinearLayout llStarCount = ViewBindings.findChildViewById(rootView, id);
      if (llStarCount == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, since the lookups search only below
      // the root. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run. id is left holding R.id.ll_star_count, which has already succeeded,
      // and no break follows this line.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // No range is set on the ProgressBar here, so its max and progress stay as the layout
      // declares them until the caller changes them.
      id = R.id.pb_pre_winning;
      ProgressBar pbPreWinning = ViewBindings.findChildViewById(rootView, id);
      if (pbPreWinning == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tips;
      AppCompatTextView tvBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTips == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_milestone_first;
      AppCompatTextView tvMilestoneFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneFirst == null) {
        break missingId;
      }

      id = R.id.tv_milestone_second;
      AppCompatTextView tvMilestoneSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneSecond == null) {
        break missingId;
      }

      id = R.id.tv_milestone_third;
      AppCompatTextView tvMilestoneThird = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneThird == null) {
        break missingId;
      }

      // Last lookup; after it, all seventeen views are known to be present.
      id = R.id.tv_star_count;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter and main is passed as well, so both fields
      // refer to the same view.
      return new PreFinishWinningGoalBinding2((ConstraintLayout) rootView, backTitle, btnContinue,
          bubbleContainer, ivFinish1, ivFinish2, ivMilestoneFirst, ivMilestoneSecond,
          ivMilestoneThird, ivStar, llStarCount, main, pbPreWinning, tvBubbleTips, tvMessage,
          tvMilestoneFirst, tvMilestoneSecond, tvMilestoneThird, tvStarCount);
    }
    // Reports the id left by the failed lookup; for example, if everything is present except
    // tv_message, the name resolved here is that of R.id.tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing one of these ids fails at runtime when bind runs, not at
    // build time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
