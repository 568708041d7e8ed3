/*
 * Keeps typed references to the views of the third_auth_list_item layout so callers avoid repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind, which finds each
 * required child by ID and hands them to the private constructor; bind can also wrap a tree
 * inflated elsewhere. The ConstraintLayout root ends up in two fields, the private one behind
 * getRoot() and the public rootView, and both hold the same object.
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

public final class MivaRiaListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Holds the same instance as rootView_, since bind passes the one root view for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  private MivaRiaListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MivaRiaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MivaRiaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false applies the parent's layout params without adding
    // the view; the add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.third_auth_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MivaRiaListItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view; if
    // only tvMode is absent, the thrown message carries the resource name of R.id.tvMode.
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

      // The cast sits after the first two lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once ivArrow and ivAvatar have been found.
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

      return new MivaRiaListItemBinding((ConstraintLayout) rootView, ivArrow, ivAvatar,
          rootView2, tvBind, tvMode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
