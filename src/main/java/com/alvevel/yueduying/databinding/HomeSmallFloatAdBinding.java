/*
 * Binds the home_small_float_ad tree, whose root is a LinearLayout holding a Lottie animation view
 * and a close image. The inflate overloads inflate the layout, attach it only on request, and end
 * in bind. bind looks up the two children by id and throws on the first one absent. It fills the
 * container field by casting the root itself instead of searching for it.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.yueduying.R;

@SuppressWarnings("all")
public final class HomeSmallFloatAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as rlAdContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivAdLottileIcon;

  @NonNull
  public final ImageView ivCloseAd;

  /**
   * Always the same instance as rootView, because bind casts the root instead of looking the
   * container up by id.
   */
  @NonNull
  public final LinearLayout rlAdContainer;

  /**
   * Private; bind passes the root twice, once as rootView and once as rlAdContainer.
   */
  private HomeSmallFloatAdBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivAdLottileIcon, @NonNull ImageView ivCloseAd,
      @NonNull LinearLayout rlAdContainer) {
    this.rootView = rootView;
    this.ivAdLottileIcon = ivAdLottileIcon;
    this.ivCloseAd = ivCloseAd;
    this.rlAdContainer = rlAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSmallFloatAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSmallFloatAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the attach, when requested, happens in
    // the addView below.
    View root = inflater.inflate(R.layout.home_small_float_ad, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSmallFloatAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the two looked-up views can break out here; with the animation view absent, id is
    // R.id.iv_ad_lottile_icon, and iv_close_ad is never searched.
    missingId: {
      id = R.id.iv_ad_lottile_icon;
      LottieAnimationView ivAdLottileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLottileIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot trigger the
      // missing-view error; this cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rlAdContainer = (LinearLayout) rootView;

      return new HomeSmallFloatAdBinding((LinearLayout) rootView, ivAdLottileIcon, ivCloseAd,
          rlAdContainer);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
