/*
 * Binds the view tree of layout include_main_add_teacher_qr_code to an object whose public final
 * fields hold its four required children, three ImageViews and one TextView. Both inflate
 * overloads funnel into bind, which resolves every child by id before calling the private
 * constructor, so no field of a returned instance is null. A missing child ends in a
 * NullPointerException naming its id. A root that is not a ConstraintLayout ends in a
 * ClassCastException at the cast in bind.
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

public final class IncludeMainAddTeacherQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTeacherCodeView;

  @NonNull
  public final ImageView ivTeacherView;

  @NonNull
  public final TextView tvAddTeacher;

  private IncludeMainAddTeacherQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTeacherCodeView,
      @NonNull ImageView ivTeacherView, @NonNull TextView tvAddTeacher) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTeacherCodeView = ivTeacherCodeView;
    this.ivTeacherView = ivTeacherView;
    this.tvAddTeacher = tvAddTeacher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainAddTeacherQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainAddTeacherQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so attaching happens only through the addView below; with
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_main_add_teacher_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainAddTeacherQrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_teacher_code_view;
      ImageView ivTeacherCodeView = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherCodeView == null) {
        break missingId;
      }

      id = R.id.iv_teacher_view;
      ImageView ivTeacherView = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherView == null) {
        break missingId;
      }

      id = R.id.tv_add_teacher;
      TextView tvAddTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTeacher == null) {
        break missingId;
      }

      return new IncludeMainAddTeacherQrCodeBinding((ConstraintLayout) rootView, ivClose,
          ivTeacherCodeView, ivTeacherView, tvAddTeacher);
    }
    // id still holds the last id tried: with iv_close found but iv_teacher_code_view absent, the
    // message is "Missing required view with ID: " plus that view's full resource name, shaped
    // package:id/iv_teacher_code_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
