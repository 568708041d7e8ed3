/*
 * Binds the activity_grading_test_level_info layout to typed view references. inflate builds the
 * tree from that resource, and bind finds six required children by ID: a ScrollView, two
 * ImageViews, a SubsamplingScaleImageView, a nested ConstraintLayout and a TextView. A missing
 * child stops bind with a NullPointerException naming the first absent ID in lookup order. The
 * root is kept only privately, and getRoot is the one way to reach it.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.yueduying.R;

/**
 * Unlike the other bindings, this one keeps the root only in a private field, with no public
 * alias.
 */
public final class ActivityGradingTestLevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView infoRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final SubsamplingScaleImageView ivScale;

  @NonNull
  public final ConstraintLayout navBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityGradingTestLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView infoRoot, @NonNull ImageView ivBack, @NonNull ImageView ivInfo,
      @NonNull SubsamplingScaleImageView ivScale, @NonNull ConstraintLayout navBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.infoRoot = infoRoot;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivScale = ivScale;
    this.navBar = navBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradingTestLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingTestLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of parent, while parent, if given,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_grading_test_level_info, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradingTestLevelInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.infoRoot;
      // The expected type comes from the variable; a view with this ID of another class throws
      // ClassCastException here.
      ScrollView infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivScale;
      // The variable's declared type, from the subsampling scale image view library, fixes what
      // this view must be; a view with this ID of another class fails the cast.
      SubsamplingScaleImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.navBar;
      ConstraintLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ActivityGradingTestLevelInfoBinding((ConstraintLayout) rootView, infoRoot, ivBack,
          ivInfo, ivScale, navBar, tvTitle);
    }
    // Turns the ID left in id into a name of the form package:id/navBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so later missing IDs are not reported in the same
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
