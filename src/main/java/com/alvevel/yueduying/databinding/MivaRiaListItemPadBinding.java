/*
 * Holds typed references to the views of the third_auth_list_item_pad layout, with the same five
 * children, lookup order and error handling as the non-pad holder. The inflate overloads create
 * the tree and delegate to bind, which resolves every required child by ID before calling the
 * private constructor, so a holder is never built with a missing child.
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

import com.alvevel.yueduying.R;

/**
 * Pad variant of MivaRiaListItemBinding over R.layout.third_auth_list_item_pad. Here too the
 * root's own ID rootView makes the public field alias getRoot().
 */
public final class MivaRiaListItemPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  private MivaRiaListItemPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar,
      @NonNull ConstraintLayout rootView2, @NonNull TextView tvBind, @NonNull TextView tvMode,
      @NonNull TextView tvName) {
    this.rootView_ = rootView;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.rootView = rootView2;
    this.tvBind = tvBind;
    this.tvMode = tvMode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MivaRiaListItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root element's layout
    // attributes, so the container the view is later added to supplies its defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MivaRiaListItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the view is added only after
    // inflation; parent must then be non-null.
    View root = inflater.inflate(R.layout.third_auth_list_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MivaRiaListItemPadBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    // Checks ivArrow, ivAvatar, tvBind, tvMode and tvName in that order; the first null breaks out
    // with id still naming that view, and getResourceName turns it into the package:type/entry
    // form used in the message.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Cast before the tvBind lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here if both image views were present.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvBind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MivaRiaListItemPadBinding((ConstraintLayout) rootView, ivArrow, ivAvatar,
          rootView2, tvBind, tvMode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
