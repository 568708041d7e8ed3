/*
 * Wraps the include_book_cover_in_main layout so callers get its eight child views as typed
 * fields. inflate inflates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks the children up by id in a fixed order. It either builds the binding from the
 * ConstraintLayout root and all eight views or throws naming the first id it could not find.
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

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public final class IncludeBookCoverInMainBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; this is the ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverBottom;

  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final ImageView ivBottomBookClub;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final View vLockBg;

  @NonNull
  public final ImageView vTopCover;

  /**
   * Only bind calls this, once each view has been found, so none of the fields is ever null.
   */
  private IncludeBookCoverInMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverBottom, @NonNull SelectableRoundedImageView ivBookCover,
      @NonNull ImageView ivBottomBookClub, @NonNull ImageView ivLock, @NonNull TextView tvBookName,
      @NonNull TextView tvReadStatus, @NonNull View vLockBg, @NonNull ImageView vTopCover) {
    this.rootView = rootView;
    this.coverBottom = coverBottom;
    this.ivBookCover = ivBookCover;
    this.ivBottomBookClub = ivBottomBookClub;
    this.ivLock = ivLock;
    this.tvBookName = tvBookName;
    this.tvReadStatus = tvReadStatus;
    this.vLockBg = vLockBg;
    this.vTopCover = vTopCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookCoverInMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, which leaves the root unattached and without
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookCoverInMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, and a true value with a
    // null parent would fail at that call.
    View root = inflater.inflate(R.layout.include_book_cover_in_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookCoverInMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover_bottom;
      ImageView coverBottom = ViewBindings.findChildViewById(rootView, id);
      if (coverBottom == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      // The generic lookup result is assigned to a SelectableRoundedImageView variable, so a view
      // of another type under this id fails with ClassCastException.
      SelectableRoundedImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ivBottomBookClub;
      ImageView ivBottomBookClub = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBookClub == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.v_lock_bg;
      View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      id = R.id.vTopCover;
      ImageView vTopCover = ViewBindings.findChildViewById(rootView, id);
      if (vTopCover == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views; the root cast requires a
      // ConstraintLayout.
      return new IncludeBookCoverInMainBinding((ConstraintLayout) rootView, coverBottom,
          ivBookCover, ivBottomBookClub, ivLock, tvBookName, tvReadStatus, vLockBg, vTopCover);
    }
    // id still holds the value set just before the failed lookup, so this resolves the name of the
    // missing view, for example tv_book_name when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
