/*
 * Binds the dlg_mrd_delete_lecture_in_book_list layout: a ConstraintLayout root holding an inner
 * ConstraintLayout and AppCompat image and text views for the close icon, the cancel and confirm
 * labels and the tips text. Both inflate overloads build the tree and pass it to bind. bind looks
 * up the five children one by one and returns a binding only when all of them are present. The
 * first absent id ends the lookup and is named in a NullPointerException.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class DlgMrdDeleteLectureInBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child container looked up by id, unlike rootView, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clDeleteLecture;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCancelDelete;

  @NonNull
  public final AppCompatTextView tvConfirmDelete;

  @NonNull
  public final AppCompatTextView tvDeleteTips;

  private DlgMrdDeleteLectureInBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeleteLecture, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvCancelDelete, @NonNull AppCompatTextView tvConfirmDelete,
      @NonNull AppCompatTextView tvDeleteTips) {
    this.rootView = rootView;
    this.clDeleteLecture = clDeleteLecture;
    this.ivClose = ivClose;
    this.tvCancelDelete = tvCancelDelete;
    this.tvConfirmDelete = tvConfirmDelete;
    this.tvDeleteTips = tvDeleteTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMrdDeleteLectureInBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMrdDeleteLectureInBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root joins parent only through the explicit addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_mrd_delete_lecture_in_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMrdDeleteLectureInBookListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cl_delete_lecture, iv_close, tv_cancel_delete, tv_confirm_delete, tv_delete_tips.
    // With both iv_close and tv_delete_tips missing, the block is left at iv_close, so only that
    // id is reported.
    missingId: {
      id = R.id.cl_delete_lecture;
      ConstraintLayout clDeleteLecture = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteLecture == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findChildViewById is generic, and the cast happens at this assignment. A view with this id
      // but of another type fails with ClassCastException, not with the missing-view error.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel_delete;
      AppCompatTextView tvCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDelete == null) {
        break missingId;
      }

      id = R.id.tv_confirm_delete;
      AppCompatTextView tvConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_tips;
      AppCompatTextView tvDeleteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTips == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a wrong root type surfaces only
      // when every child was found.
      return new DlgMrdDeleteLectureInBookListBinding((ConstraintLayout) rootView, clDeleteLecture,
          ivClose, tvCancelDelete, tvConfirmDelete, tvDeleteTips);
    }
    // Turns the failed numeric id into its resource name, for example the iv_close entry, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
