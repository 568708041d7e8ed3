/*
 * Holds typed references to the views of the fragment_personal_winning_streak layout, so callers
 * can reach them without doing their own lookups. Either inflate overload inflates that layout and
 * hands its root to bind. bind looks up each required child by its resource ID in a fixed order,
 * casts the root to ConstraintLayout, and passes everything to the private constructor. The first
 * child it cannot find stops binding with a NullPointerException that names that ID, so a returned
 * binding never holds a null view. Every field is final and set once, so a binding stays tied to
 * the one inflated tree it was built from.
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

public final class PersonalWinningStreakBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object for this field and for the public
   * rootView field, so the two always refer to one view.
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
   * Typed as the library ViewPager2, so callers get its paging API directly without a cast.
   */
  @NonNull
  public final ViewPager2 monthViewPaper;

  /**
   * This is the layout root itself, not a child: bind fills it from a cast of the root, so it is
   * the same object getRoot returns.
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

  /**
   * bind assigns the generic lookup result to this custom type, so a view of another class under
   * this ID fails with a ClassCastException in bind rather than reaching the null check.
   */
  @NonNull
  public final PathStrokeTextView tvWinningStreakDays;

  @NonNull
  public final AppCompatTextView tvWinningTips;

  @NonNull
  public final View vProgressBg;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order in bind must match
   * these parameters exactly: many parameters share a type, so a swapped pair would still compile
   * but would bind the wrong views.
   */
  private PersonalWinningStreakBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCheckIn,
      @NonNull View bgRevive, @NonNull ConstraintLayout clLeftContainer,
      @NonNull ConstraintLayout clRightContainer, @NonNull AppCompatImageView guideCardFire,
      @NonNull AppCompatImageView ivCheckIn, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivNextMoth, @NonNull AppCompatImageView ivPreMoth,
      @NonNull AppCompatImageView ivRevive, @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayout llGoalContainer, @NonNull ViewPager2 monthViewPaper,
      @NonNull ConstraintLayout rootView_, @NonNull AppCompatTextView tvCheckInDays,
      @NonNull AppCompatTextView tvCurTime, @NonNull AppCompatTextView tvMrdHoursTips,
      @NonNull AppCompatTextView tvReviveCount, @NonNull AppCompatTextView tvReviveTips,
      @NonNull AppCompatTextView tvWinningSetNewGoal, @NonNull PathStrokeTextView tvWinningStreakDays,
      @NonNull AppCompatTextView tvWinningTips, @NonNull View vProgressBg) {
    // The names cross over here: the parameter rootView feeds the private rootView_, and the
    // parameter rootView_ feeds the public rootView. bind supplies the same cast root for both.
    this.rootView_ = rootView;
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
    this.rootView = rootView_;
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

  /**
   * Returns rootView_ to satisfy ViewBinding; for a binding made by inflate, this is the view the
   * caller adds to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Shortcut with no parent and no attaching: the root's layout_ attributes have no parent to
   * resolve against, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static PersonalWinningStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static PersonalWinningStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root itself
    // rather than parent. parent, when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_personal_winning_streak, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root, not parent, as the value passed to bind.
      parent.addView(root);
    }
    // If bind throws here after attachToParent was true, the tree has already been added to
    // parent, yet no binding is returned.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a ConstraintLayout. For example, a
   * root from another layout that lacks bgCheckIn throws a NullPointerException naming bgCheckIn.
   */
  @NonNull
  public static PersonalWinningStreakBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID, which leads to the throw; reaching the return skips the throw. Checks run in a fixed
    // order, so if both bgCheckIn and vProgressBg are absent, only bgCheckIn is reported.
    missingId: {
      id = R.id.bgCheckIn;
      View bgCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (bgCheckIn == null) {
        break missingId;
      }

      id = R.id.bgRevive;
      View bgRevive = ViewBindings.findChildViewById(rootView, id);
      if (bgRevive == null) {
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

      // The public rootView field is the root itself, so it comes from a cast instead of a child
      // lookup, which searches only below rootView. A root that is not a ConstraintLayout throws a
      // ClassCastException here, after the earlier lookups have passed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // The root is cast again for the first argument. It and rootView_ are the same object, which
      // fills both root fields.
      return new PersonalWinningStreakBinding((ConstraintLayout) rootView, bgCheckIn, bgRevive,
          clLeftContainer, clRightContainer, guideCardFire, ivCheckIn, ivHelp, ivNextMoth,
          ivPreMoth, ivRevive, ivShare, llGoalContainer, monthViewPaper, rootView_, tvCheckInDays,
          tvCurTime, tvMrdHoursTips, tvReviveCount, tvReviveTips, tvWinningSetNewGoal,
          tvWinningStreakDays, tvWinningTips, vProgressBg);
    }
    // Reached only through a break. getResourceName turns the last-set numeric id into its full
    // resource name (package:type/entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; a mismatched layout fails
    // at inflate or bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
