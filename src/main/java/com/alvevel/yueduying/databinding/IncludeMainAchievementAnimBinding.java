/*
 * Binds the include_main_achievement_anim layout to final public fields: a ConstraintLayout
 * holding a close image, a Lottie animation view and three text views. inflate produces the tree,
 * and bind resolves the five children by id in field order. The first absent child aborts binding
 * with an exception naming its id, so a binding exists only when all five are present.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.yueduying.R;

public final class IncludeMainAchievementAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as LottieAnimationView so callers can use the Lottie animation API on it without a cast.
   */
  @NonNull
  public final LottieAnimationView lavAnimView;

  @NonNull
  public final TextView tvAchieveStr;

  @NonNull
  public final TextView tvGetAchieve;

  @NonNull
  public final TextView tvLookAchieve;

  private IncludeMainAchievementAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lavAnimView,
      @NonNull TextView tvAchieveStr, @NonNull TextView tvGetAchieve,
      @NonNull TextView tvLookAchieve) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lavAnimView = lavAnimView;
    this.tvAchieveStr = tvAchieveStr;
    this.tvGetAchieve = tvGetAchieve;
    this.tvLookAchieve = tvLookAchieve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainAchievementAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainAchievementAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is a separate addView step so that
    // bind receives the layout root, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.include_main_achievement_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainAchievementAnimBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // For example, if lav_anim_view is absent, iv_close is found, id becomes R.id.lav_anim_view,
    // that lookup returns null, and the exception reports that resource name; the three text views
    // are never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_anim_view;
      LottieAnimationView lavAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimView == null) {
        break missingId;
      }

      id = R.id.tv_achieve_str;
      TextView tvAchieveStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveStr == null) {
        break missingId;
      }

      id = R.id.tv_get_achieve;
      TextView tvGetAchieve = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAchieve == null) {
        break missingId;
      }

      id = R.id.tv_look_achieve;
      TextView tvLookAchieve = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAchieve == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws a ClassCastException.
      return new IncludeMainAchievementAnimBinding((ConstraintLayout) rootView, ivClose,
          lavAnimView, tvAchieveStr, tvGetAchieve, tvLookAchieve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
