/*
 * Holds typed references to the activity_pre_finish_winning_goal layout: a title bar, a continue
 * button, a bubble with tip text, finish and star images, a progress bar, a message, a star count
 * and three milestone image and text pairs. inflate builds the tree and passes it to bind. bind
 * resolves seventeen children by id, takes the root itself as main, and only then calls the
 * private constructor. A missing child stops bind with an exception before any object exists, so
 * every field of a returned holder is non-null.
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

public final class PreFinishWinningGoalBinding implements ViewBinding {
  /**
   * Same object as main; both come from casts of the view given to bind.
   */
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
   * Not a child: this is the root view itself, so main and getRoot() return the same
   * ConstraintLayout.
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
   * Nineteen references in the order bind passes them; rootView and main receive the same object.
   */
  private PreFinishWinningGoalBinding(@NonNull ConstraintLayout rootView,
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
  public static PreFinishWinningGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreFinishWinningGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attaching is done below so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_pre_finish_winning_goal, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreFinishWinningGoalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break jumps to the error code with id set to the failing lookup.
    missingId: {
      id = R.id.back_title;
      // The lookup returns the type of the variable it is assigned to, so a view of another class
      // under this id fails with ClassCastException rather than a missing-view error.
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

      // main is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // id still holds R.id.ll_star_count until this line, which does no harm because the cast
      // above cannot break out of the block.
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

      id = R.id.tv_star_count;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument; it and main are one object.
      return new PreFinishWinningGoalBinding((ConstraintLayout) rootView, backTitle, btnContinue,
          bubbleContainer, ivFinish1, ivFinish2, ivMilestoneFirst, ivMilestoneSecond,
          ivMilestoneThird, ivStar, llStarCount, main, pbPreWinning, tvBubbleTips, tvMessage,
          tvMilestoneFirst, tvMilestoneSecond, tvMilestoneThird, tvStarCount);
    }
    // Example: if everything through tv_message is found but tv_milestone_first is absent, id is
    // R.id.tv_milestone_first here and tv_milestone_second, tv_milestone_third and tv_star_count
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required child fails here instead of yielding a holder with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
