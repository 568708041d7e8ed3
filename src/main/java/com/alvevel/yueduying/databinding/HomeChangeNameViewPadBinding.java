/*
 * Gives typed access to the views of the home_change_name_view_pad layout by holding each one in a
 * final field next to the root. Both inflate overloads inflate the layout without attaching it,
 * attach it by hand if asked, and then hand the tree to bind. bind can also be called directly on
 * a tree inflated elsewhere. It looks up each child by id in a fixed order and either builds the
 * binding or throws, naming the first view it could not find.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

@SuppressWarnings("all")
public final class HomeChangeNameViewPadBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; the public fields are views found below it by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id clRoot under the root, so it is a separate field from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HomeChangeNameViewPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etName, @NonNull ImageView ivClose,
       @NonNull TextView tvSave,  @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etName = etName;
    this.ivClose = ivClose;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params against, and
   * the caller must add the root somewhere itself.
   */
  @NonNull
  public static HomeChangeNameViewPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChangeNameViewPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it; attachToRoot
    // stays false because the addView below does the attaching, and attaching in both places would
    // add the view twice.
    View root = inflater.inflate(R.layout.home_change_name_view_pad, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChangeNameViewPadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id on the failed view; with
    // etName absent, id is R.id.etName and iv_close, tvSave and tvTitle are never searched.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new HomeChangeNameViewPadBinding((ConstraintLayout) rootView, clRoot, etName, ivClose,
          tvSave, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // something like :id/etName rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
