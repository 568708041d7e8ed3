/*
 * Wraps one inflated screen layout and holds typed references to thirteen of its child views plus
 * the root. Callers either use an inflate overload, which inflates the layout and hands the new
 * view to bind, or call bind directly on a view they already have. bind resolves every child by id
 * in a fixed order and builds an instance only when all thirteen are found, so a constructed
 * binding never holds a null field. Every field is final and set once in the constructor, so the
 * references stay fixed for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.BottomTriangleLayout;
import com.palfish.reading.camp.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityFinishWinningGoalBinding implements ViewBinding {
  /**
   * Root of the layout. It is exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final AppCompatTextView btnPersist;

  @NonNull
  public final BottomTriangleLayout bubbleContainer;

  @NonNull
  public final ConstraintLayout clLeftContainer;

  @NonNull
  public final ConstraintLayout clRightContainer;

  @NonNull
  public final FrameLayout flOverlayContainer;

  @NonNull
  public final AppCompatImageView ivBgWinningDay;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LottieAnimationView lavFire;

  @NonNull
  public final LinearLayout llWeekDays;

  @NonNull
  public final AppCompatTextView tvBubbleTips;

  @NonNull
  public final TextView tvStreakCount;

  @NonNull
  public final AppCompatTextView tvStreakTitle;

  /**
   * Stores each argument unchanged. bind is the only caller, and it passes views it has already
   * checked for null.
   */
  private ActivityFinishWinningGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull AppCompatTextView btnPersist,
      @NonNull BottomTriangleLayout bubbleContainer, @NonNull ConstraintLayout clLeftContainer,
      @NonNull ConstraintLayout clRightContainer, @NonNull FrameLayout flOverlayContainer,
      @NonNull AppCompatImageView ivBgWinningDay, @NonNull AppCompatImageView ivShare,
      @NonNull LottieAnimationView lavFire, @NonNull LinearLayout llWeekDays,
      @NonNull AppCompatTextView tvBubbleTips, @NonNull TextView tvStreakCount,
      @NonNull AppCompatTextView tvStreakTitle) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.btnPersist = btnPersist;
    this.bubbleContainer = bubbleContainer;
    this.clLeftContainer = clLeftContainer;
    this.clRightContainer = clRightContainer;
    this.flOverlayContainer = flOverlayContainer;
    this.ivBgWinningDay = ivBgWinningDay;
    this.ivShare = ivShare;
    this.lavFire = lavFire;
    this.llWeekDays = llWeekDays;
    this.tvBubbleTips = tvBubbleTips;
    this.tvStreakCount = tvStreakCount;
    this.tvStreakTitle = tvStreakTitle;
  }

  /**
   * Returns the exact view given to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is not in any view hierarchy.
   */
  @NonNull
  public static ActivityFinishWinningGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves two roles here: it supplies layout params during inflation, and it is the target
   * of addView when attachToParent is true.
   */
  @NonNull
  public static ActivityFinishWinningGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with true would return parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_finish_winning_goal, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id in lookup order that is not found. If rootView
   * is not a ConstraintLayout, that only surfaces as ClassCastException at the final constructor
   * call.
   */
  @NonNull
  public static ActivityFinishWinningGoalBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, if both btn_persist and lav_fire
      // are absent, only btn_persist appears in the message.
      id = R.id.backTitle;
      // findChildViewById infers its return type from the variable. A view of another class under
      // this id therefore fails with ClassCastException on this line, not with the missing-view
      // error.
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.btn_persist;
      AppCompatTextView btnPersist = ViewBindings.findChildViewById(rootView, id);
      if (btnPersist == null) {
        break missingId;
      }

      id = R.id.bubble_container;
      BottomTriangleLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.cl_left_container;
      ConstraintLayout clLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContainer == null) {
        break missingId;
      }

      id = R.id.cl_right_container;
      ConstraintLayout clRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRightContainer == null) {
        break missingId;
      }

      id = R.id.fl_overlay_container;
      FrameLayout flOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (flOverlayContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg_winning_day;
      AppCompatImageView ivBgWinningDay = ViewBindings.findChildViewById(rootView, id);
      if (ivBgWinningDay == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lav_fire;
      LottieAnimationView lavFire = ViewBindings.findChildViewById(rootView, id);
      if (lavFire == null) {
        break missingId;
      }

      id = R.id.ll_week_days;
      LinearLayout llWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (llWeekDays == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tips;
      AppCompatTextView tvBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTips == null) {
        break missingId;
      }

      id = R.id.tv_streak_count;
      // Declared as plain TextView, so any TextView subclass in the layout passes this cast.
      TextView tvStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCount == null) {
        break missingId;
      }

      id = R.id.tv_streak_title;
      AppCompatTextView tvStreakTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast here is the only check on the
      // root's type.
      return new ActivityFinishWinningGoalBinding((ConstraintLayout) rootView, backTitle, btnPersist,
          bubbleContainer, clLeftContainer, clRightContainer, flOverlayContainer, ivBgWinningDay,
          ivShare, lavFire, llWeekDays, tvBubbleTips, tvStreakCount, tvStreakTitle);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: <package>:id/lav_fire" when lav_fire
    // was the first lookup to fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
