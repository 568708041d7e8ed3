/*
 * Binds the three image views of the include_no_wechat_qrcode layout to typed fields. The inflate
 * overloads build the tree and delegate to bind. bind looks up each image by ID and aborts with an
 * exception naming the first one it cannot find. Otherwise it builds an instance whose getRoot
 * returns the top ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

public final class NoWechatQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoWechatCode;

  @NonNull
  public final ImageView ivTopFish;

  /**
   * Reached only from bind, once all three lookups have succeeded.
   */
  private NoWechatQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivNoWechatCode, @NonNull ImageView ivTopFish) {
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
  public static NoWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root. The parent, if
    // any, only supplies layout params, and it is added to only when attachToParent is true.
    View root = inflater.inflate(LayoutResources.include_no_wechat_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoWechatQrcodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the order close, code, then top image. id holds the ID of the current lookup,
    // so the message after the block names the one that failed.
    missingId: {
      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_no_wechat_code;
      ImageView ivNoWechatCode = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWechatCode == null) {
        break missingId;
      }

      id = ResourceIds.iv_top_fish;
      ImageView ivTopFish = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFish == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here, only after all three children were found.
      return new NoWechatQrcodeBinding((ConstraintLayout) rootView, ivClose, ivNoWechatCode,
          ivTopFish);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // identified by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
