/*
 * Binds the dlg_ket_continue_rest layout, a ConstraintLayout holding a close image and four text
 * views, so callers can set texts and click handlers through fields. inflate builds the layout and
 * passes its root to bind. bind looks up the five ids in a fixed order and returns a binding only
 * when all are present; otherwise it throws naming the first absent one.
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

import com.alvevel.yueduying.R;

public final class DlgKetContinueRestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContinueRestName;

  @NonNull
  public final TextView tvContinueRestTips;

  /**
   * Private, so every instance comes from bind and therefore has all five views set.
   */
  private DlgKetContinueRestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContinueRestName, @NonNull TextView tvContinueRestTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContinueRestName = tvContinueRestName;
    this.tvContinueRestTips = tvContinueRestTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgKetContinueRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgKetContinueRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params here. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_ket_continue_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgKetContinueRestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If both tv_confirm and tv_continue_rest_tips are missing, the break at tv_confirm leaves id
    // on that value. The error then mentions tv_confirm only, and tv_continue_rest_name is never
    // looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_continue_rest_name;
      TextView tvContinueRestName = rootView.findViewById(id);
      if (tvContinueRestName == null) {
        break missingId;
      }

      id = R.id.tv_continue_rest_tips;
      TextView tvContinueRestTips = rootView.findViewById(id);
      if (tvContinueRestTips == null) {
        break missingId;
      }

      return new DlgKetContinueRestBinding((ConstraintLayout) rootView, ivClose, tvCancel,
          tvConfirm, tvContinueRestName, tvContinueRestTips);
    }
    // Turns the failed integer id back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
