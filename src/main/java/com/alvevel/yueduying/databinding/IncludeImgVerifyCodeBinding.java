/*
 * Binds the include_img_verify_code layout to final fields: a ConstraintLayout holding a code
 * input field, an image view, two dividers, and cancel and confirm text views. inflate builds the
 * tree and hands it to bind, which looks up the six child views by id. It either returns a
 * complete binding or throws, naming the first id it could not find.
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

public final class IncludeImgVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final View iOriDivider;

  @NonNull
  public final View iVerDivider;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Only bind calls this, and only once every lookup has returned a non-null view.
   */
  private IncludeImgVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCodeInput, @NonNull View iOriDivider, @NonNull View iVerDivider,
      @NonNull ImageView ivImgCode, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.iOriDivider = iOriDivider;
    this.iVerDivider = iVerDivider;
    this.ivImgCode = ivImgCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImgVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImgVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root itself, while the parent still
    // supplies layout params. Attachment happens through addView when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_img_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImgVerifyCodeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The six lookups run in field order. If both et_code_input and iv_img_code were absent, only
    // et_code_input would be reported, because the first null breaks out before later ids are
    // tried.
    missingId: {
      id = R.id.et_code_input;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.i_ori_divider;
      View iOriDivider = ViewBindings.findChildViewById(rootView, id);
      if (iOriDivider == null) {
        break missingId;
      }

      id = R.id.i_ver_divider;
      View iVerDivider = ViewBindings.findChildViewById(rootView, id);
      if (iVerDivider == null) {
        break missingId;
      }

      id = R.id.iv_img_code;
      ImageView ivImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new IncludeImgVerifyCodeBinding((ConstraintLayout) rootView, etCodeInput, iOriDivider,
          iVerDivider, ivImgCode, tvCancel, tvConfirm);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
