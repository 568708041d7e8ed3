/*
 * Holds the seven child views of the home_search_book_item_pad layout under a ConstraintLayout
 * root. It uses the same ids, field types and lookup order as the non-pad search item binding, but
 * a different layout resource. inflate creates the tree, optionally adds it to a parent, and calls
 * bind. bind resolves each id in sequence and returns a binding only when all seven are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

@SuppressWarnings("all")
public final class HomeSearchBookItemPadBinding implements ViewBinding {
  /**
   * getRoot returns this; the seven public fields refer to views inside this same tree, not to
   * copies.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverBottom;

  @NonNull
  public final SelectableRoundedImageView ivBookCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadStatus;

  /**
   * Declared as plain View, so any widget type satisfies its lookup.
   */
  @NonNull
  public final View vLockBg;

  @NonNull
  public final ImageView vTopCover;

  /**
   * Private, so the non-null contract on every field rests on the checks in bind.
   */
  private HomeSearchBookItemPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverBottom, @NonNull SelectableRoundedImageView ivBookCover,
      @NonNull ImageView ivLock, @NonNull TextView tvBookName, @NonNull TextView tvReadStatus,
      @NonNull View vLockBg, @NonNull ImageView vTopCover) {
    this.rootView = rootView;
    this.coverBottom = coverBottom;
    this.ivBookCover = ivBookCover;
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
  public static HomeSearchBookItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchBookItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is attached only by the explicit addView below, and
    // only once.
    View root = inflater.inflate(R.layout.home_search_book_item_pad, parent, false);
    // A null parent together with true causes a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchBookItemPadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is written to id before its search, so the first null breaks out with id naming that
    // view; if cover_bottom is absent, none of the other six ids is searched.
    missingId: {
      id = R.id.cover_bottom;
      ImageView coverBottom = ViewBindings.findChildViewById(rootView, id);
      if (coverBottom == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      SelectableRoundedImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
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
      // Unlike the ImageView and TextView assignments, which throw ClassCastException on a
      // mismatched widget, this one accepts any view type.
      View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      id = R.id.vTopCover;
      ImageView vTopCover = ViewBindings.findChildViewById(rootView, id);
      if (vTopCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new HomeSearchBookItemPadBinding((ConstraintLayout) rootView, coverBottom, ivBookCover,
          ivLock, tvBookName, tvReadStatus, vLockBg, vTopCover);
    }
    // Turns the numeric id into its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
