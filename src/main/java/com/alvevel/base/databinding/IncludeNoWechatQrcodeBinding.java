/*
 * Holds typed references to the ConstraintLayout root and three image views of one inflated
 * layout. inflate builds the tree and defers to bind. bind resolves the three ids in order and
 * either constructs the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.alvevel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.R;

public final class IncludeNoWechatQrcodeBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field exposes the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoWechatCode;

  @NonNull
  public final ImageView ivTopFish;

  private IncludeNoWechatQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivNoWechatCode, @NonNull ImageView ivTopFish) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNoWechatCode = ivNoWechatCode;
    this.ivTopFish = ivTopFish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned root is the layout's own. addView attaches it only when
    // asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.include_no_wechat_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoWechatQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The root is cast only at construction, so a missing child is reported even if the root has
      // another type.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_no_wechat_code;
      ImageView ivNoWechatCode = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWechatCode == null) {
        break missingId;
      }

      id = R.id.iv_top_fish;
      ImageView ivTopFish = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFish == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new IncludeNoWechatQrcodeBinding((ConstraintLayout) rootView, ivClose, ivNoWechatCode,
          ivTopFish);
    }
    // Example: if iv_close is found but iv_no_wechat_code is missing, id holds
    // R.id.iv_no_wechat_code and iv_top_fish is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
