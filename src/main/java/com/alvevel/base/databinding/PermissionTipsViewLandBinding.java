/*
 * Same binding shape as the portrait permission tips binding, but for the
 * permission_tips_view_land layout: a ConstraintLayout root with a dialog container, a middle
 * view, a title and left and right text views. Both inflate overloads build the layout and
 * delegate to bind, which looks each child up by id under the root and returns a binding only when
 * all are found. The first id it fails to find, in the order the fields are declared, is named in
 * the NullPointerException it throws.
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

public final class PermissionTipsViewLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout perDlgRoot;

  @NonNull
  public final View perMiddleView;

  /**
   * Refers to the root view itself, the same object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout perRoot;

  @NonNull
  public final TextView tvPerDlgTitle;

  @NonNull
  public final TextView tvPerLeft;

  @NonNull
  public final TextView tvPerRight;

  private PermissionTipsViewLandBinding(@NonNull ConstraintLayout rootView,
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
  public static PermissionTipsViewLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipsViewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; attaching, when asked for, is done afterwards by addView, so
    // parent may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.permission_tips_view_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipsViewLandBinding bind(@NonNull View rootView) {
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

      // Taken straight from the root rather than searched for, so it never sets id or breaks out;
      // the cast requires the root to be a ConstraintLayout.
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

      return new PermissionTipsViewLandBinding((ConstraintLayout) rootView, perDlgRoot, perMiddleView,
          perRoot, tvPerDlgTitle, tvPerLeft, tvPerRight);
    }
    // id still holds the last value set before the break, so the message names exactly the child
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
