/*
 * Holds the ConstraintLayout root and two text views of one inflated layout as typed final fields.
 * inflate builds the tree. bind resolves tv_wx_circle and then tv_wx_friend, throwing a
 * NullPointerException that names the first one absent.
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

public final class IncludeShareToWxBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWxCircle;

  @NonNull
  public final TextView tvWxFriend;

  private IncludeShareToWxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWxCircle, @NonNull TextView tvWxFriend) {
    this.rootView = rootView;
    this.tvWxCircle = tvWxCircle;
    this.tvWxFriend = tvWxFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShareToWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShareToWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the layout's own root. The manual addView then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.include_share_to_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShareToWxBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_wx_circle;
      TextView tvWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvWxCircle == null) {
        break missingId;
      }

      // Checked only after tv_wx_circle is found, so if both are missing the message names
      // tv_wx_circle.
      id = R.id.tv_wx_friend;
      TextView tvWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvWxFriend == null) {
        break missingId;
      }

      // The root cast happens here, after both lookups, so it cannot hide a missing child.
      return new IncludeShareToWxBinding((ConstraintLayout) rootView, tvWxCircle, tvWxFriend);
    }
    // Resolves the id left by the break to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
