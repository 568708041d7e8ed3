/*
 * Wraps the permission_tips_view layout, whose root is a ConstraintLayout, and exposes its dialog
 * container, middle view, title and left and right text views as typed fields. inflate creates the
 * layout and passes it to bind, which finds each required child by id and passes them, with the
 * root, to the private constructor. Because perRoot is the root itself rather than a looked-up
 * child, only five of the six fields can be missing. The first absent one ends bind with a
 * NullPointerException that names it.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

public final class PermissionTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout perDlgRoot;

  @NonNull
  public final View perMiddleView;

  /**
   * Holds the same object as rootView, since bind fills both from the root view it was given.
   */
  @NonNull
  public final ConstraintLayout perRoot;

  @NonNull
  public final TextView tvPerDlgTitle;

  @NonNull
  public final TextView tvPerLeft;

  @NonNull
  public final TextView tvPerRight;

  private PermissionTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout perDlgRoot, @NonNull View perMiddleView,
      @NonNull ConstraintLayout perRoot, @NonNull TextView tvPerDlgTitle,
      @NonNull TextView tvPerLeft, @NonNull TextView tvPerRight) {
    this.rootView = rootView;
    this.perDlgRoot = perDlgRoot;
    this.perMiddleView = perMiddleView;
    this.perRoot = perRoot;
    this.tvPerDlgTitle = tvPerDlgTitle;
    this.tvPerLeft = tvPerLeft;
    this.tvPerRight = tvPerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if any, only shapes layout params,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.permission_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipsViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.perDlgRoot;
      ConstraintLayout perDlgRoot = ViewBindings.findChildViewById(rootView, id);
      if (perDlgRoot == null) {
        break missingId;
      }

      id = R.id.per_middle_view;
      View perMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (perMiddleView == null) {
        break missingId;
      }

      // No lookup is made for perRoot, so it cannot trigger the missing-id exit; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout perRoot = (ConstraintLayout) rootView;

      id = R.id.tvPerDlgTitle;
      TextView tvPerDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerDlgTitle == null) {
        break missingId;
      }

      id = R.id.tvPerLeft;
      TextView tvPerLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPerLeft == null) {
        break missingId;
      }

      id = R.id.tvPerRight;
      TextView tvPerRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPerRight == null) {
        break missingId;
      }

      return new PermissionTipsViewBinding((ConstraintLayout) rootView, perDlgRoot, perMiddleView,
          perRoot, tvPerDlgTitle, tvPerLeft, tvPerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
