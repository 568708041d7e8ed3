/*
 * Binds layout include_no_we_chat_layout, whose ConstraintLayout root holds an ImageView and a
 * SelectableRoundedImageView. The inflate overloads build the tree and pass it to bind, which
 * checks both children before constructing, so neither field of a returned instance is null.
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

public final class IncludeNoWeChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectableRoundedImageView vQrCode;

  private IncludeNoWeChatLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeNoWeChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoWeChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_no_we_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoWeChatLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_qr_code;
      // The view found under v_qr_code must be a SelectableRoundedImageView, or this assignment
      // throws ClassCastException instead of breaking out.
      SelectableRoundedImageView vQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vQrCode == null) {
        break missingId;
      }

      return new IncludeNoWeChatLayoutBinding((ConstraintLayout) rootView, ivClose, vQrCode);
    }
    // If only v_qr_code is missing, id holds R.id.v_qr_code and the message ends with a name
    // shaped package:id/v_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
