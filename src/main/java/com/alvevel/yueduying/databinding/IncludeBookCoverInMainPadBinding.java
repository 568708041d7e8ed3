/*
 * Binds the include_book_cover_in_main_pad layout: a ConstraintLayout root with a
 * SelectableRoundedImageView, an ImageView, two TextViews and a plain View. inflate builds the
 * tree and passes it to bind. bind looks up all five ids in order, builds the instance only if all
 * are found and otherwise throws naming the first missing id.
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

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class IncludeBookCoverInMainPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadStatus;

  /**
   * Typed as plain View, so any view class with id v_lock_bg passes the lookup.
   */
  @NonNull
  public final View vLockBg;

  private IncludeBookCoverInMainPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivBookCover, @NonNull ImageView ivLock,
      @NonNull TextView tvBookName, @NonNull TextView tvReadStatus, @NonNull View vLockBg) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.ivLock = ivLock;
    this.tvBookName = tvBookName;
    this.tvReadStatus = tvReadStatus;
    this.vLockBg = vLockBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookCoverInMainPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookCoverInMainPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflated root is returned; attaching happens
    // afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_book_cover_in_main_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookCoverInMainPadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups use the snake_case ids from the layout, which map to the camelCase fields. id keeps
    // the last one tried, so a missing iv_lock leaves id at R.id.iv_lock and the lookups from
    // tv_book_name onward are skipped.
    missingId: {
      id = R.id.iv_book_cover;
      // The generic lookup casts to SelectableRoundedImageView, so a view of another class under
      // iv_book_cover throws ClassCastException.
      SelectableRoundedImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView tvReadStatus = rootView.findViewById(id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.v_lock_bg;
      View vLockBg = rootView.findViewById(id);
      if (vLockBg == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or this cast throws ClassCastException.
      return new IncludeBookCoverInMainPadBinding((ConstraintLayout) rootView, ivBookCover, ivLock,
          tvBookName, tvReadStatus, vLockBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
