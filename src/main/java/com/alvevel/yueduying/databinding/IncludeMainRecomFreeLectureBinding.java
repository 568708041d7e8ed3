/*
 * Binds layout include_main_recom_free_lecture, whose RelativeLayout root holds an ImageView and a
 * LottieAnimationView. The inflate overloads build the tree and pass it to bind. Bind looks up the
 * two children by id and throws a NullPointerException naming the first one that is missing. The
 * rlAdContainer field is the root itself, so getRoot() and rlAdContainer always return the same
 * object.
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

public final class IncludeMainRecomFreeLectureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseFreeLecture;

  @NonNull
  public final LottieAnimationView ivFreeLectureLottile;

  @NonNull
  public final RelativeLayout rlAdContainer;

  private IncludeMainRecomFreeLectureBinding(@NonNull RelativeLayout rootView,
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
  public static IncludeMainRecomFreeLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainRecomFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it instead and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_main_recom_free_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainRecomFreeLectureBinding bind(@NonNull View rootView) {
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

      // No id lookup is needed because the container is the root, so this step can never take the
      // missing-id exit. The cast still throws ClassCastException for a root that is not a
      // RelativeLayout.
      RelativeLayout rlAdContainer = (RelativeLayout) rootView;

      return new IncludeMainRecomFreeLectureBinding((RelativeLayout) rootView, ivCloseFreeLecture,
          ivFreeLectureLottile, rlAdContainer);
    }
    // If iv_close_free_lecture is found but iv_free_lecture_lottile is not, id still holds the
    // latter, and the message ends with its full resource name, shaped
    // package:id/iv_free_lecture_lottile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
