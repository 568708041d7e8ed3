/*
 * Binds the layout include_search_result_book_cover_item: a rounded cover image, a lock icon with
 * its background view, the book name and a read-status text, all under a ConstraintLayout root.
 * inflate builds the layout and calls bind, which looks up the five ids in order and constructs
 * the binding only when each one was found. Otherwise bind throws a NullPointerException naming
 * the first missing id.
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

public final class IncludeSearchResultBookCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById's result is cast to this type on assignment, so a view of another class under
   * iv_book_cover fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadStatus;

  /**
   * This is typed as plain View; bind only checks that a view with this id exists.
   */
  @NonNull
  public final View vLockBg;

  private IncludeSearchResultBookCoverItemBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeSearchResultBookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and false, so the caller must attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchResultBookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_search_result_book_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchResultBookCoverItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id holding that view's id. For example, a missing
    // iv_lock is reported even if later views are absent too.
    missingId: {
      id = R.id.iv_book_cover;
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

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new IncludeSearchResultBookCoverItemBinding((ConstraintLayout) rootView, ivBookCover,
          ivLock, tvBookName, tvReadStatus, vLockBg);
    }
    // The stored int id is mapped back to its resource name, so the exception identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
