/*
 * Wraps the tree of layout include_main_recom_free_lecture_pad, a RelativeLayout root with two
 * required children, an ImageView and a LottieAnimationView. Either inflate overload creates the
 * tree and delegates to bind, which constructs an instance only once both children are found. It
 * reuses the root as rlAdContainer, so that field and getRoot() are one reference.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvevel.yueduying.R;

public final class IncludeMainRecomFreeLecturePadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseFreeLecture;

  @NonNull
  public final LottieAnimationView ivFreeLectureLottile;

  @NonNull
  public final RelativeLayout rlAdContainer;

  private IncludeMainRecomFreeLecturePadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseFreeLecture,
      @NonNull LottieAnimationView ivFreeLectureLottile,
      @NonNull RelativeLayout rlAdContainer) {
    this.rootView = rootView;
    this.ivCloseFreeLecture = ivCloseFreeLecture;
    this.ivFreeLectureLottile = ivFreeLectureLottile;
    this.rlAdContainer = rlAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainRecomFreeLecturePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with a null parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainRecomFreeLecturePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView below does it and a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_main_recom_free_lecture_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainRecomFreeLecturePadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_close_free_lecture;
      ImageView ivCloseFreeLecture = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFreeLecture == null) {
        break missingId;
      }

      id = R.id.iv_free_lecture_lottile;
      LottieAnimationView ivFreeLectureLottile = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeLectureLottile == null) {
        break missingId;
      }

      // The root doubles as rlAdContainer, so there is no id to check and id stays at
      // R.id.iv_free_lecture_lottile; this line cannot reach the exception below.
      RelativeLayout rlAdContainer = (RelativeLayout) rootView;

      return new IncludeMainRecomFreeLecturePadBinding((RelativeLayout) rootView, ivCloseFreeLecture,
          ivFreeLectureLottile, rlAdContainer);
    }
    // Example: a tree lacking iv_close_free_lecture breaks out at the first check, so the message
    // names package:id/iv_close_free_lecture even if the other child is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
