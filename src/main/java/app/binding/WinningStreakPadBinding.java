/*
 * Binds the fragment_personal_winning_streak_pad tree. Its ConstraintLayout root holds left and
 * right containers, check-in and revive views, month navigation images, a ViewPager2, a goal
 * container and several text views. The inflate overloads pass the new tree to bind, which
 * resolves 21 children by ID in a fixed order and then calls the private constructor. That
 * constructor sets both root fields from the same view. A missing child stops bind at the first
 * gap with a NullPointerException naming that ID, so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alvevel.base.widget.PathStrokeTextView;
import com.palfish.reading.camp.R;

/**
 * View binding for the pad layout of the personal winning streak fragment.
 */
public final class WinningStreakPadBinding implements ViewBinding {
  /**
   * The root that getRoot returns. The trailing underscore keeps it apart from the public rootView
   * field, and bind passes the same object for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View bgCheckIn;

  @NonNull
  public final View bgRevive;

  @NonNull
  public final ConstraintLayout clLeftContainer;

  @NonNull
  public final ConstraintLayout clRightContainer;

  @NonNull
  public final AppCompatImageView guideCardFire;

  @NonNull
  public final AppCompatImageView ivCheckIn;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivNextMoth;

  @NonNull
  public final AppCompatImageView ivPreMoth;

  @NonNull
  public final AppCompatImageView ivRevive;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llGoalContainer;

  /**
   * The binding only keeps this reference. It sets no adapter or current page, so the pager shows
   * nothing until a caller configures it.
   */
  @NonNull
  public final ViewPager2 monthViewPaper;

  /**
   * The same ConstraintLayout as rootView_, because bind passes one cast root for both. It gives
   * callers public access to the root under this name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCheckInDays;

  @NonNull
  public final AppCompatTextView tvCurTime;

  @NonNull
  public final AppCompatTextView tvMrdHoursTips;

  @NonNull
  public final AppCompatTextView tvReviveCount;

  @NonNull
  public final AppCompatTextView tvReviveTips;

  @NonNull
  public final AppCompatTextView tvWinningSetNewGoal;

  @NonNull
  public final PathStrokeTextView tvWinningStreakDays;

  @NonNull
  public final AppCompatTextView tvWinningTips;

  @NonNull
  public final View vProgressBg;

  /**
   * When called from bind, rootView_ and rootView2 are the same view, which fills both root
   * fields.
   */
  private WinningStreakPadBinding(@NonNull ConstraintLayout rootView_, @NonNull View bgCheckIn,
      @NonNull View bgRevive, @NonNull ConstraintLayout clLeftContainer,
      @NonNull ConstraintLayout clRightContainer, @NonNull AppCompatImageView guideCardFire,
      @NonNull AppCompatImageView ivCheckIn, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivNextMoth, @NonNull AppCompatImageView ivPreMoth,
      @NonNull AppCompatImageView ivRevive, @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayout llGoalContainer, @NonNull ViewPager2 monthViewPaper,
      @NonNull ConstraintLayout rootView2, @NonNull AppCompatTextView tvCheckInDays,
      @NonNull AppCompatTextView tvCurTime, @NonNull AppCompatTextView tvMrdHoursTips,
      @NonNull AppCompatTextView tvReviveCount, @NonNull AppCompatTextView tvReviveTips,
      @NonNull AppCompatTextView tvWinningSetNewGoal, @NonNull PathStrokeTextView tvWinningStreakDays,
      @NonNull AppCompatTextView tvWinningTips, @NonNull View vProgressBg) {
    this.rootView_ = rootView_;
    this.bgCheckIn = bgCheckIn;
    this.bgRevive = bgRevive;
    this.clLeftContainer = clLeftContainer;
    this.clRightContainer = clRightContainer;
    this.guideCardFire = guideCardFire;
    this.ivCheckIn = ivCheckIn;
    this.ivHelp = ivHelp;
    this.ivNextMoth = ivNextMoth;
    this.ivPreMoth = ivPreMoth;
    this.ivRevive = ivRevive;
    this.ivShare = ivShare;
    this.llGoalContainer = llGoalContainer;
    this.monthViewPaper = monthViewPaper;
    // Assigned from rootView2, not rootView_. The two are equal here only because bind supplies
    // the same object for both.
    this.rootView = rootView2;
    this.tvCheckInDays = tvCheckInDays;
    this.tvCurTime = tvCurTime;
    this.tvMrdHoursTips = tvMrdHoursTips;
    this.tvReviveCount = tvReviveCount;
    this.tvReviveTips = tvReviveTips;
    this.tvWinningSetNewGoal = tvWinningSetNewGoal;
    this.tvWinningStreakDays = tvWinningStreakDays;
    this.tvWinningTips = tvWinningTips;
    this.vProgressBg = vProgressBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static WinningStreakPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinningStreakPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching waits for the check below, so
    // attachToParent set to true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_personal_winning_streak_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinningStreakPadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the child that was not found.
    // Children are tried in the order listed here, so the first absent one is the only one
    // reported.
    missingId: {
      id = R.id.bgCheckIn;
      // findChildViewById searches the root's descendants, never the root itself.
      View bgCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (bgCheckIn == null) {
        break missingId;
      }

      id = R.id.bgRevive;
      View bgRevive = ViewBindings.findChildViewById(rootView, id);
      if (bgRevive == null) {
        break missingId;
      }

      // The left and right containers are separate children found by ID; neither one is the root.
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

      id = R.id.guide_card_fire;
      AppCompatImageView guideCardFire = ViewBindings.findChildViewById(rootView, id);
      if (guideCardFire == null) {
        break missingId;
      }

      id = R.id.ivCheckIn;
      AppCompatImageView ivCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIn == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivNextMoth;
      AppCompatImageView ivNextMoth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMoth == null) {
        break missingId;
      }

      id = R.id.ivPreMoth;
      AppCompatImageView ivPreMoth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreMoth == null) {
        break missingId;
      }

      id = R.id.ivRevive;
      AppCompatImageView ivRevive = ViewBindings.findChildViewById(rootView, id);
      if (ivRevive == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_goal_container;
      LinearLayout llGoalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoalContainer == null) {
        break missingId;
      }

      id = R.id.monthViewPaper;
      ViewPager2 monthViewPaper = ViewBindings.findChildViewById(rootView, id);
      if (monthViewPaper == null) {
        break missingId;
      }

      // The root cannot be found by ID, since findChildViewById skips it. It is cast directly, has
      // no missing-ID check, and throws a ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvCheckInDays;
      AppCompatTextView tvCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDays == null) {
        break missingId;
      }

      id = R.id.tvCurTime;
      AppCompatTextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_mrd_hours_tips;
      AppCompatTextView tvMrdHoursTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMrdHoursTips == null) {
        break missingId;
      }

      id = R.id.tvReviveCount;
      AppCompatTextView tvReviveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviveCount == null) {
        break missingId;
      }

      id = R.id.tvReviveTips;
      AppCompatTextView tvReviveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReviveTips == null) {
        break missingId;
      }

      id = R.id.tv_winning_set_new_goal;
      AppCompatTextView tvWinningSetNewGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningSetNewGoal == null) {
        break missingId;
      }

      id = R.id.tvWinningStreakDays;
      // PathStrokeTextView is a project widget; a view with this ID of another type fails with a
      // ClassCastException.
      PathStrokeTextView tvWinningStreakDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningStreakDays == null) {
        break missingId;
      }

      id = R.id.tv_winning_tips;
      AppCompatTextView tvWinningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningTips == null) {
        break missingId;
      }

      id = R.id.vProgressBg;
      View vProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBg == null) {
        break missingId;
      }

      // All 21 lookups succeeded. The root is passed twice, as rootView_ and as rootView2.
      return new WinningStreakPadBinding((ConstraintLayout) rootView, bgCheckIn, bgRevive,
          clLeftContainer, clRightContainer, guideCardFire, ivCheckIn, ivHelp, ivNextMoth, ivPreMoth,
          ivRevive, ivShare, llGoalContainer, monthViewPaper, rootView2, tvCheckInDays, tvCurTime,
          tvMrdHoursTips, tvReviveCount, tvReviveTips, tvWinningSetNewGoal, tvWinningStreakDays,
          tvWinningTips, vProgressBg);
    }
    // The resource name of the last ID tried, which is the missing one, makes up the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
