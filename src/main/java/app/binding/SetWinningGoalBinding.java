/*
 * Binds the activity_set_new_winning_goal layout's views to typed, final fields. Either inflate
 * overload creates the tree without letting the inflater attach it and passes its root to bind.
 * Bind looks up ten child views in order and also takes the root itself as the main field. All
 * found views go with the root to the private constructor, and the first missing one stops bind
 * with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.BottomTriangleLayout;
import com.palfish.reading.camp.R;

public final class SetWinningGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final BottomTriangleLayout bubbleContainer;

  /**
   * Guideline is a View subclass, so bind finds and requires it by id like any other child.
   */
  @NonNull
  public final Guideline guidelineLeftColEnd;

  /**
   * Typed as LottieAnimationView so callers can drive the animation without a cast.
   */
  @NonNull
  public final LottieAnimationView ivFire;

  @NonNull
  public final LinearLayout llGoalOptions;

  /**
   * Holds the same object as rootView, so main and getRoot return the one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvBubbleDay;

  @NonNull
  public final TextView tvBubbleTips;

  @NonNull
  public final TextView tvUnit;

  private SetWinningGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull TextView btnConfirm,
      @NonNull BottomTriangleLayout bubbleContainer, @NonNull Guideline guidelineLeftColEnd,
      @NonNull LottieAnimationView ivFire, @NonNull LinearLayout llGoalOptions,
      @NonNull ConstraintLayout main, @NonNull ScrollView svContent, @NonNull TextView tvBubbleDay,
      @NonNull TextView tvBubbleTips, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.btnConfirm = btnConfirm;
    this.bubbleContainer = bubbleContainer;
    this.guidelineLeftColEnd = guidelineLeftColEnd;
    this.ivFire = ivFire;
    this.llGoalOptions = llGoalOptions;
    this.main = main;
    this.svContent = svContent;
    this.tvBubbleDay = tvBubbleDay;
    this.tvBubbleTips = tvBubbleTips;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetWinningGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetWinningGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater hands back the new root, not the parent, and bind
    // can cast it. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_set_new_winning_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetWinningGoalBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id looked up last, which names it in the error.
    int id;
    // A failure at any step skips every later step, including the root cast for main when the
    // failure comes before it.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.bubble_container;
      BottomTriangleLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.guideline_left_col_end;
      Guideline guidelineLeftColEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftColEnd == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      LottieAnimationView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.ll_goal_options;
      LinearLayout llGoalOptions = ViewBindings.findChildViewById(rootView, id);
      if (llGoalOptions == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only among the root's children, so the root
      // itself is cast directly. This step leaves id unchanged, and a root that is not a
      // ConstraintLayout throws ClassCastException here, before sv_content and the later views are
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_bubble_day;
      TextView tvBubbleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleDay == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tips;
      TextView tvBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTips == null) {
        break missingId;
      }

      // For example, if only tvUnit is missing, the nine earlier lookups and the cast succeed, id
      // ends at R.id.tvUnit, and the message names package:id/tvUnit.
      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast again here; this cast cannot fail, because the same cast already passed
      // for main.
      return new SetWinningGoalBinding((ConstraintLayout) rootView, backTitle, btnConfirm,
          bubbleContainer, guidelineLeftColEnd, ivFire, llGoalOptions, main, svContent, tvBubbleDay,
          tvBubbleTips, tvUnit);
    }
    // getResourceName gives the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
