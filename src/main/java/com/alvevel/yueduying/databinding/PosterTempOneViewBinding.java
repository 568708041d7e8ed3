/*
 * Inflates the poster_temp_one_view layout, or takes an already inflated root, and exposes its
 * eight required children as final public fields beside the ConstraintLayout root. Both inflate
 * overloads lead to bind. bind resolves the IDs one by one in field order and builds the binding
 * only if all are found; otherwise it throws with the resource name of the first missing ID. The
 * constructor is private, so instances exist only through these factories.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.AutoResizeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.poster.view.PosterBottomView;

import me.grantland.widget.AutofitTextView;

public final class PosterTempOneViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterBottomView bottomView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RoundLottieView ivDef;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RoundLottieView ivTemp;

  @NonNull
  public final AutoResizeTextView tvCourseName;

  @NonNull
  public final AutoResizeTextView tvCourseNameNum;

  @NonNull
  public final AutofitTextView tvName;

  private PosterTempOneViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterBottomView bottomView, @NonNull ImageView ivAdd,
      @NonNull RoundLottieView ivDef, @NonNull ImageView ivHeader, @NonNull RoundLottieView ivTemp,
      @NonNull AutoResizeTextView tvCourseName, @NonNull AutoResizeTextView tvCourseNameNum,
      @NonNull AutofitTextView tvName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivAdd = ivAdd;
    this.ivDef = ivDef;
    this.ivHeader = ivHeader;
    this.ivTemp = ivTemp;
    this.tvCourseName = tvCourseName;
    this.tvCourseNameNum = tvCourseNameNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterTempOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout attributes have no parent to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterTempOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the root is added exactly
    // once, by the addView below; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.poster_temp_one_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterTempOneViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break it names the view that was
      // not found. For example, a missing ivHeader leaves id at R.id.ivHeader even though ivAdd
      // and ivDef were found.
      id = R.id.bottomView;
      PosterBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivDef;
      RoundLottieView ivDef = ViewBindings.findChildViewById(rootView, id);
      if (ivDef == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      RoundLottieView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      // The variable type fixes the cast, so tvCourseName and tvCourseNameNum must be
      // AutoResizeTextView in the layout and tvName an AutofitTextView. A mismatch throws
      // ClassCastException here, not the missing-view exception.
      AutoResizeTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseNameNum;
      AutoResizeTextView tvCourseNameNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNameNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutofitTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All eight views were found; the cast requires the root to be a ConstraintLayout.
      return new PosterTempOneViewBinding((ConstraintLayout) rootView, bottomView, ivAdd, ivDef,
          ivHeader, ivTemp, tvCourseName, tvCourseNameNum, tvName);
    }
    // Turns the numeric id into its full resource name, so the message identifies the layout child
    // rather than just an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
