/*
 * Wraps the home_no_we_chat_layout tree, a ConstraintLayout root with a close image and a
 * SelectableRoundedImageView beneath it, so callers use two final fields instead of repeated
 * lookups. The inflate overloads inflate without attaching, optionally add the root to a parent,
 * and finish in bind. bind resolves each child by id in turn and throws on the first one that is
 * absent.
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

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

@SuppressWarnings("all")
public final class HomeNoWeChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectableRoundedImageView vQrCode;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private HomeNoWeChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull SelectableRoundedImageView vQrCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vQrCode = vQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNoWeChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNoWeChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it; the explicit addView below does the single attach.
    View root = inflater.inflate(R.layout.home_no_we_chat_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNoWeChatLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run iv_close then v_qr_code; if both are absent, only iv_close is reported, because
    // the block is left at the first null.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_qr_code;
      SelectableRoundedImageView vQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vQrCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new HomeNoWeChatLayoutBinding((ConstraintLayout) rootView, ivClose, vQrCode);
    }
    // The resource name, not the raw int, goes into the message so the missing id is readable in a
    // crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
