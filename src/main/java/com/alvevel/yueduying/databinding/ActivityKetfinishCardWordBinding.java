/*
 * Holds typed references to five child views of activity_ketfinish_card_word, including a Lottie
 * animation view and a custom title bar, plus the ConstraintLayout root. inflate builds the tree
 * and bind resolves each id in order. bind returns a holder only when all five are present and
 * otherwise throws with the first missing id's resource name.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityKetfinishCardWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final LottieAnimationView lavFishView;

  /**
   * A second ConstraintLayout distinct from rootView; the lookup in bind searches beneath the
   * root, so this must be a nested element, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final TextView tvFinishTips;

  @NonNull
  public final TextView tvRestart;

  private ActivityKetfinishCardWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View backTitle, @NonNull LottieAnimationView lavFishView,
      @NonNull ConstraintLayout rootContent, @NonNull TextView tvFinishTips,
      @NonNull TextView tvRestart) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.lavFishView = lavFishView;
    this.rootContent = rootContent;
    this.tvFinishTips = tvFinishTips;
    this.tvRestart = tvRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKetfinishCardWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKetfinishCardWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload pattern, parent only supplies layout params here; the view is added
    // to it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ketfinish_card_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKetfinishCardWordBinding bind(@NonNull View rootView) {
    int id;
    // After each break, id holds the id that returned null, so the exception names exactly that
    // view. For example, a missing tvRestart is reported even though the four earlier views were
    // found.
    missingId: {
      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.lav_fish_view;
      LottieAnimationView lavFishView = ViewBindings.findChildViewById(rootView, id);
      if (lavFishView == null) {
        break missingId;
      }

      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tv_finish_tips;
      TextView tvFinishTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTips == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      return new ActivityKetfinishCardWordBinding((ConstraintLayout) rootView, backTitle,
          lavFishView, rootContent, tvFinishTips, tvRestart);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
