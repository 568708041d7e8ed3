/*
 * Holds references into the view tree of layout include_main_add_teacher_qr_code_pad: a
 * ConstraintLayout root plus four required children. Callers get an instance either from an
 * inflate overload, which builds the tree and hands it to bind, or from bind directly on a tree
 * they already have. Bind checks each child before constructing, so every public field of a
 * returned instance is non-null. The root must be a ConstraintLayout for the cast to succeed.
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

public final class IncludeMainAddTeacherQrCodePadBinding implements ViewBinding {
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

  private IncludeMainAddTeacherQrCodePadBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeMainAddTeacherQrCodePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainAddTeacherQrCodePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to addView,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.include_main_add_teacher_qr_code_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainAddTeacherQrCodePadBinding bind(@NonNull View rootView) {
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

      // Reached only when all four lookups returned a view; a lookup that finds a view of another
      // class throws ClassCastException at its assignment instead of breaking out.
      return new IncludeMainAddTeacherQrCodePadBinding((ConstraintLayout) rootView, ivClose,
          ivTeacherCodeView, ivTeacherView, tvAddTeacher);
    }
    // Example: if tv_add_teacher alone is absent, id was last set to R.id.tv_add_teacher, so
    // getResourceName yields its package:id/tv_add_teacher name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
